/*
 * Logs in through the real login screen against the shared server and checks what a login leaves
 * behind: the menu's welcome line, the master data it loads, a user that survives a parcel, and
 * the dialogs shown for a wrong or empty password. One test builds a login answer by hand to check
 * that an incomplete user is not a success.
 */
package com.norletor.safetyhoc.core.login;

import android.os.Parcel;
import android.widget.TextView;

import com.norletor.safetyhoc.DataPreferences;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.model.UserResponse;
import com.norletor.safetyhoc.store.preferences.PreferencesConstants;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        // Destroys the screens each test opened, so the next test begins without them.
        TestSession.close();
    }

    @Test
    public void seededUserLogsInLoadsMasterDataAndSeesTheWelcome() throws Exception {
        // U001 with clave123 is the seeded user whose name the welcome line shows.
        MenuActivity menu = TestSession.menu("U001", "clave123");
        assertEquals("Bienvenido(a): Ana Pérez al Reporte SafetyHOC",
                ((TextView) menu.findViewById(R.id.userName)).getText().toString());
        // Unit lists, questions and tools are loaded by the login itself; the seeded data gives
        // exactly two tools.
        assertTrue(Unit.getListUnit(Unit.TYPE_LEVEL_RISK).length > 0);
        assertTrue(Unit.getListUnit(Unit.TYPE_TURN_OBSERVER).length > 0);
        assertFalse(new DataPreferences(menu).getQuestions().isEmpty());
        assertEquals(2, Tool.getListTool().size());

        // The password is kept only as a hash, and the user the login hands on keeps its full name through a parcel.
        assertFalse(menu.getSharedPreferences(PreferencesConstants.KEY, 0).getAll().toString().contains("clave123"));
        Parcel parcel = Parcel.obtain();
        menu.getCurrentUser().writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would read from where
        // the writing stopped.
        parcel.setDataPosition(0);
        assertEquals("Ana Pérez", User.CREATOR.createFromParcel(parcel).getNombreApellido());
    }

    @Test
    public void successfulAnswerLackingAUserFieldIsNoSuccess() throws Exception {
        // The answer has resultado "1", but usuario carries only identificador, so the parsed
        // response must report failure.
        JSONObject answer = new JSONObject("{\"resultado\":\"1\",\"mensaje\":\"ok\",\"token\":\"t\",\"usuario\":{\"identificador\":\"U001\"}}");
        assertFalse(new UserResponse.LoginResponse(new User(), answer).getResult());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = TestSession.login("U001", "mala");
        // await returns the text of the dialog the login shows, here the server's own message.
        assertEquals("Usuario o contraseña incorrectos", TestSession.await(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        LoginActivity login = TestSession.login("U001", "");
        // An empty password gets the app's own string, and no next screen is started.
        assertEquals(login.getString(R.string.login_error_empty_fields), TestSession.await(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
