/*
 * Robolectric tests of the main menu: each module button must start its own screen, a menu built
 * again for another user must get a new fragment carrying that user, and a module refused to U002
 * must show a message and start nothing. Every test gets its menu from TestSession by user id and
 * password, and tearDown closes the session afterwards.
 */
package com.norletor.safetyhoc.core.modules.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.modules.finding.FindingActivity;
import com.norletor.safetyhoc.core.modules.oto.OtoActivity;
import com.norletor.safetyhoc.core.modules.tools.ToolActivity;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.view.activity.ManagerialInspectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @After
    public void tearDown() {
        // The second test also closes the session midway, so tearDown then closes it a second
        // time.
        TestSession.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void menuOpensEachModuleTheUserMayOpen() throws Exception {
        MenuActivity menu = TestSession.menu("U001", "clave123");
        // buttons and screens are parallel arrays: index i pairs a button with the activity it
        // must start, so both need the same order and length.
        int[] buttons = {R.id.module_oto, R.id.module_findings, R.id.module_tools, R.id.module_managerial_inspections};
        Class<?>[] screens = {OtoActivity.class, FindingActivity.class, ToolActivity.class, ManagerialInspectionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the activity its own click started.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Starts the target screen with the very intent the menu sent and checks it did not
            // finish itself on creation; the cast is unchecked because the array is typed
            // Class<?>.
            assertFalse(TestSession.open((Class<Activity>) screens[i], next).isFinishing());
            // Runs pending main-looper work before the next click so tasks posted by this screen
            // do not spill into the next pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void menuOpenedAgainForAnotherUserIsBuiltForThatUser() throws Exception {
        MenuActivity menu = TestSession.menu("U001", "clave123");
        // Kept to compare with the fragment built after the second login.
        MenuFragment first = (MenuFragment) menu.getSupportFragmentManager().findFragmentById(R.id.content_menu);
        ((RecyclerView) menu.findViewById(R.id.drawer_list)).getChildAt(2).performClick();
        // Taps the third drawer entry (child index 2), waits on the menu and drains the intent it
        // queued, so the first session has used the menu before it is closed.
        TestSession.await(menu);
        shadowOf(menu).getNextStartedActivity();
        TestSession.close();
        // The fragment for U002 must be a new instance whose "bundle_arg_user" argument holds
        // U002.
        MenuFragment next = (MenuFragment) TestSession.menu("U002", "clave456").getSupportFragmentManager().findFragmentById(R.id.content_menu);
        assertNotSame(first, next);
        assertEquals("U002", ((User) next.getArguments().getParcelable("bundle_arg_user")).getmId());
    }

    @Test
    public void moduleWhoseAccessIsNotOneIsRefused() throws Exception {
        MenuActivity menu = TestSession.menu("U002", "clave456");
        menu.findViewById(R.id.module_managerial_inspections).performClick();
        // No activity may be queued after the refused click.
        assertEquals("Usted no tiene permisos para este modulo", TestSession.await(menu));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
