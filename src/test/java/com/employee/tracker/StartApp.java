package com.employee.tracker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppUtils;

/**
 * The start command (README): starts the stand-in ERP server and the app from its launcher, as the
 * host would, signs in with -Duser / -Dpassword, and for each screen prints what it shows and writes
 * a PNG under target/screens. Its name does not end in Test, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws IOException {
        AppRun.start();
        System.out.println("Stand-in ERP server: " + AppRun.server.baseUrl());
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("1-MainActivity", splash);
        LoginActivity login = AppRun.next(LoginActivity.class);
        AppRun.await("company.txt", () -> !AppUtils.getServerUrl(login.getApplicationContext()).isEmpty());
        login.usernameInput.setText(System.getProperty("user", "9898054321"));
        login.passwordInput.setText(System.getProperty("password", "amit@123"));
        login.rememberCheckBox.setChecked(true);
        show("2-LoginActivity", login);
        login.btLogin.performClick();
        HomeActivity home = AppRun.next(HomeActivity.class);
        show("3-HomeActivity", home);
        AppRun.server.stop();
    }

    private static void show(String name, Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + name + ": " + String.join(" | ", AppRun.texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
