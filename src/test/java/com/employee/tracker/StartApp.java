/*
 * Walks the app from its launcher through login to the home screen for a person to look at, and
 * asserts nothing. It signs in with the user and password system properties, or a default account
 * when they are unset. It then waits for the home tiles, clicks each of the three tabs and opens
 * the drawer. After each step, show draws the window into a bitmap, prints every text on it joined
 * by bars, and saves a PNG under target/screens. The numbered file names sort in the order the
 * screens were visited.
 */
package com.employee.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.ui2.GridFragment;
import app.ui2.HomeScreen;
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
        // The user grants the location permission the home screen's map tabs ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Prints the server's base URL before any screen output.
        System.out.println("Stand-in ERP server: " + AppRun.server.baseUrl());
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("1-MainActivity", splash);
        LoginActivity login = AppRun.next(LoginActivity.class);
        // Same wait as the sign-in tests: the credentials are filled in only after a server URL
        // has been read.
        AppRun.await("company.txt", () -> !AppUtils.getServerUrl(login.getApplicationContext()).isEmpty());
        // A property overrides the default, e.g. -Duser=9824012345 -Dpassword=rajesh@123 signs in
        // as a different account.
        login.usernameInput.setText(System.getProperty("user", "9898054321"));
        login.passwordInput.setText(System.getProperty("password", "amit@123"));
        login.rememberCheckBox.setChecked(true);
        show("2-LoginActivity", login);
        login.btLogin.performClick();
        HomeActivity home = AppRun.next(HomeActivity.class);
        // Home is captured only after some GridFragment holds at least one item, so the picture
        // shows tiles rather than an empty grid.
        AppRun.await("the home tiles", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GridFragment && ((GridFragment) f).items.size() > 0));
        // A further second of main-looper time runs posted layout and animation work before the
        // view is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("3-HomeActivity", home);
        View[] tabs = {home.tabServerLayout, home.tabQuoteLayout, home.tabOrderLayout};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The page has settled when scrollX equals current item times pager width, e.g. at
            // 411dp xhdpi an 822-pixel pager on item 2 needs scrollX 1644.
            AppRun.awaitScroll(home.viewPager, "the tab's page", () -> home.viewPager.getScrollX() == home.viewPager.getCurrentItem() * home.viewPager.getWidth());
            show("4-HomeActivity-tab" + (i + 1), home);
        }
        // Passing false opens the drawer without animation, so it is fully out when drawn.
        HomeScreen.drawerLayout.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("5-HomeActivity-drawer", home);
        AppRun.server.stop();
    }

    private static void show(String name, Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        System.out.println("== " + name + ": " + String.join(" | ", AppRun.texts(root)));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
