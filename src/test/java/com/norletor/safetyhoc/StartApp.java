/*
 * Starts the shared replacement server, finds the launcher activity the package declares and
 * builds it under Robolectric on a 360×640dp xhdpi screen with native graphics. It then draws that
 * screen's decor view into a bitmap and writes it as start.png, printing the server address and
 * the file path.
 */
package com.norletor.safetyhoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.IncidenciaRestServer;

import static org.robolectric.Shadows.shadowOf;

/** The start (README): the replacement server, then the launcher activity pointed at it; a PNG of its first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The server is obtained before any activity is built, so it exists when the launcher
        // screen starts. Its base URL is printed so the run shows where requests go.
        System.out.println("Servidor: " + IncidenciaRestServer.shared().getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package declares no launcher, and the next
        // line then fails.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The unchecked cast here is why the method suppresses warnings.
        Class<Activity> type = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        View screen = Robolectric.buildActivity(type, launcher).setup().get().getWindow().getDecorView();
        // Runs the tasks posted to the main looper during setup, so the drawing includes them.
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap takes the laid-out screen size. For example, 360dp × 640dp at xhdpi's factor
        // of 2 gives 720 × 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Without a buildDir property the file goes to "target" under the working directory. The
        // path is made absolute so the printed path is complete.
        File png = new File(System.getProperty("buildDir", "target"), "start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(type.getSimpleName() + ": " + png);
    }
}
