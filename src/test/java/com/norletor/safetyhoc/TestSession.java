package com.norletor.safetyhoc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norletor.safetyhoc.core.login.LoginActivity;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.IncidenciaRestServer;

import static org.robolectric.Shadows.shadowOf;

/** A user logged in through the real login screen against the replacement server (stubs/server). */
public final class TestSession {

    /**
     * Controllers in the order open() built them; close() takes them newest first.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Fills the login form, taps the button and waits until the next screen starts or a message shows. */
    public static LoginActivity login(String user, String password) throws Exception {
        // Makes sure the replacement server is up before the login screen first calls it.
        IncidenciaRestServer.shared();
        LoginActivity activity = open(LoginActivity.class, null);
        ((TextView) activity.findViewById(R.id.login_user)).setText(user);
        ((TextView) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        // The message is dropped here; callers wanting it call await again, which returns it at
        // once while the dialog stays showing.
        await(activity);
        return activity;
    }

    /** Logs the user in and opens the menu the login starts. */
    public static MenuActivity menu(String user, String password) throws Exception {
        // getNextStartedActivity takes the intent off the login's queue, so it is handed to the
        // menu only once.
        Intent next = shadowOf(login(user, password)).getNextStartedActivity();
        return open(MenuActivity.class, next);
    }

    /** Opens a screen as Android does; close() destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(screen);
        return screen.get();
    }

    /** Destroys the screens open() left, as Android does after finish(), so the next test's singleton fragments start afresh. */
    public static void close() {
        // Newest first; each is paused, stopped and destroyed, and removing it leaves the list
        // empty for the next test.
        for (int i = OPEN.size() - 1; i >= 0; i--) OPEN.remove(i).pause().stop().destroy();
    }

    /** Idles the main looper until the activity starts another one or shows a message; returns that message. */
    public static String await(Activity activity) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 seconds, before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // peek leaves the started intent in place so the caller can still take it.
            if (shadowOf(activity).peekNextStartedActivity() != null) return null;
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog holding the app's message view counts; pickers and list
            // dialogs keep the loop waiting.
            TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.message_dialog);
            if (message != null) return message.getText().toString();
            Thread.sleep(50);
        }
        throw new AssertionError("nothing happened");
    }
}
