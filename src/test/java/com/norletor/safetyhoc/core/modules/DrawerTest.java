/*
 * Logs in, checks the drawer's three items and their actions, and follows Salir back to the login
 * form. It then checks on the server that the old token is refused and that a new login gets a
 * different token the server accepts. The private helper calls the questions endpoint directly
 * with a token and returns the raw response body.
 */
package com.norletor.safetyhoc.core.modules;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.login.LoginActivity;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.core.modules.tools.ToolActivity;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import server.IncidenciaRestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @After
    public void tearDown() {
        TestSession.close();
    }

    @Test
    public void drawerOffersInicioHerramientasSalirAndSalirLogsOutToTheLoginForm() throws Exception {
        MenuActivity menu = TestSession.menu("U001", "clave123");
        // The token is taken before logout so the server can later be asked whether it still
        // accepts it.
        String token = PreferencesManager.getUser(menu).getmToken();
        RecyclerView drawer = menu.findViewById(R.id.drawer_list);
        String[] titles = {"Inicio", "Herramientas", "Salir"};
        for (int i = 0; i < titles.length; i++) {
            // The drawer's rows are its first children in order, laid out by the setup that opened
            // the menu.
            assertEquals(titles[i], ((TextView) drawer.getChildAt(i).findViewById(R.id.name_item)).getText().toString());
        }
        drawer.getChildAt(1).performClick();
        // getNextStartedActivity consumes this intent, so the check after Salir sees only the
        // logout's intent.
        assertEquals(ToolActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        drawer.getChildAt(2).performClick();
        // Idles until the logout starts the login screen.
        TestSession.await(menu);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferencesManager.getSession(menu));
        // After logout, the server answers the old token with resultado "0".
        assertTrue(questions(token).contains("\"resultado\":\"0\""));
        assertNotNull(TestSession.open(LoginActivity.class, next).findViewById(R.id.login_user));

        // A later login goes to the server: a wrong password gets its message, the right one a new token it accepts.
        assertEquals("Usuario o contraseña incorrectos", TestSession.await(TestSession.login("U001", "mala")));
        // The wrong-password dialog is still showing. Without dismissing it, the next login's
        // await would return the old message at once, and the menu would get no started intent.
        ShadowDialog.getLatestDialog().dismiss();
        String again = PreferencesManager.getUser(TestSession.menu("U001", "clave123")).getmToken();
        // The second login gets a new token, and the server answers it with resultado "1".
        assertNotEquals(token, again);
        assertTrue(questions(again).contains("\"resultado\":\"1\""));
    }

    private static String questions(String token) throws Exception {
        // The request is a GET to oto/getPreguntas, with the token sent as a "token" header.
        HttpURLConnection call = (HttpURLConnection) new URL(IncidenciaRestServer.shared().getBaseUrl() + "oto/getPreguntas").openConnection();
        call.setRequestProperty("token", token);
        // The \A delimiter makes the whole body one token, so next() returns it all.
        return new Scanner(call.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
