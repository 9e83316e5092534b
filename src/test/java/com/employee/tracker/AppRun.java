package com.employee.tracker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.base.BackgroundTask;
import app.util.AppUtils;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import erp.ErpServer;

/**
 * Test helper: runs the stand-in ERP server for the app (through the erp.server setting), waits
 * for the app's background calls, follows the screens the app starts and reads what they show.
 */
final class AppRun {

    static ErpServer server;

    private AppRun() {
    }

    /**
     * Plays the host's part at app start: starts the stand-in afresh from its seed (no test depends
     * on what another wrote, whatever their order), points the app at it, gives the device its
     * default sounds (Robolectric's media player knows none), and creates the content
     * providers the manifest declares (Android creates them before the app runs; Robolectric leaves
     * that to the test). Each test is a new app process: the double-tap guard's last click time
     * does not carry over from the test before (whose clock Robolectric has reset), nor does the
     * ML Kit context that ML Kit's provider makes once per process, nor the file provider's folders
     * (each test has its own), nor the manifest values Play services read once per process (read
     * by a call of the test before as its app was torn down, they stay missing).
     */
    static void start() {
        startServer();
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", -1_000_000L);
        for (java.lang.reflect.Field field : MlKitContext.class.getDeclaredFields()) {
            if (field.getType() == MlKitContext.class) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
        ReflectionHelpers.setStaticField(com.google.android.gms.common.internal.zzah.class, "zzb", false);
        // nor Picasso's images kept in memory (the stand-in's file addresses repeat from test to test)
        ReflectionHelpers.setStaticField(com.squareup.picasso.Picasso.class, "singleton", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        // as on a device, the public folders (Download) are on the external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Context app = RuntimeEnvironment.getApplication();
        // as a device has them, the default ringtone and notification sounds (3 s each) that the
        // media player plays
        for (int type : new int[] {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(type)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void startServer() {
        // on the same port each time: what an earlier test's app kept of the address stays true
        if (server == null) {
            try {
                server = ErpServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            // the test before may end with calls still on their way: they finish against its server
            // (not as refused or unauthorised calls on this test's screens)
            settle();
            restartServer(null);
        }
        System.setProperty("erp.server", server.baseUrl());
    }

    /** The last row the stand-in stored in table (its store kept in the file store). */
    static org.json.JSONObject storedRow(java.io.File store, String table) throws Exception {
        org.json.JSONArray rows = storedRows(store, table);
        return rows.getJSONObject(rows.length() - 1);
    }

    /** The rows of table that the stand-in holds in its store file. */
    static org.json.JSONArray storedRows(java.io.File store, String table) throws Exception {
        return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(store.toPath()))).getJSONArray(table);
    }

    /** A new store file for the stand-in, which restarts on it (its rows outlive a stop and a restart). */
    static java.io.File storeFile() throws java.io.IOException {
        java.io.File store = new java.io.File(java.nio.file.Files.createTempDirectory("erp").toFile(), "store.json");
        restartServer(store);
        return store;
    }

    /**
     * The app's next sign-ins (times of them: each call the server refuses signs in again) are
     * answered 503 (Service Unavailable) at the address the app signs in at; the later ones reach
     * the server.
     */
    static void signInFails(int times) throws java.io.IOException {
        String server = System.getProperty("erp.server");
        java.net.ServerSocket down = new java.net.ServerSocket(0);
        System.setProperty("erp.server", "http://127.0.0.1:" + down.getLocalPort() + "/");
        Thread answer = new Thread(() -> {
            try (down) {
                for (int i = 0; i < times; i++) {
                    try (java.net.Socket call = down.accept()) {
                        if (i == times - 1) {
                            System.setProperty("erp.server", server);
                        }
                        call.getOutputStream().write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        answer.setDaemon(true);
        answer.start();
    }

    /**
     * Stops the stand-in and starts it again on its port: its store read back from store (the seed
     * when the file does not exist yet), or afresh from the seed without one.
     */
    static void restartServer(java.io.File store) {
        int port = server.port();
        server.stop();
        try {
            server = ErpServer.start(port, store);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The connection drops (the stand-in stops) while request runs: once the error dialog shows,
     * the stand-in is started again (restartServer(store)) and the dialog's Retry is tapped.
     */
    static void failThenRetry(java.io.File store, Runnable request) {
        settle();
        server.stop();
        request.run();
        retryOnceBack(store);
    }

    /** Once the error dialog shows, the stand-in is started again (restartServer(store)) and the dialog's Retry is tapped. */
    private static void retryOnceBack(java.io.File store) {
        await("the error dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.ErrorDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        restartServer(store);
        tap(error.getWindow().getDecorView(), "Retry");
    }

    /**
     * As failThenRetry, for the call the app sends once it reads the answer to request's call: the
     * stand-in stops after answering that one (before the app, on the main looper, reads it).
     */
    static void failNextThenRetry(java.io.File store, Runnable request) {
        settle();
        request.run();
        answered();
        server.stop();
        retryOnceBack(store);
    }

    /**
     * Waits until the app's calls on their way have their answers, without the main looper running:
     * the app has not read them yet, nor sent the calls that follow.
     */
    static void answered() {
        ThreadPoolExecutor tasks = ReflectionHelpers.getStaticField(BackgroundTask.class, "EXECUTOR");
        long end = System.currentTimeMillis() + 60_000;
        for (int quiet = 0; quiet < 3; quiet = tasks.getActiveCount() == 0 ? quiet + 1 : 0) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for the app's calls");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the main looper (and its clock) until cond holds; the app's HTTP calls finish on
     * background threads and post their answers back to it.
     */
    static void await(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60_000;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the main looper until cond holds while scroller (a pager or drawer sliding to its place)
     * moves on: it moves in computeScroll, which the screen's drawn frames call and nothing draws here.
     */
    static void awaitScroll(View scroller, String what, BooleanSupplier cond) {
        await(what, () -> {
            scroller.computeScroll();
            return cond.getAsBoolean();
        });
    }

    /**
     * Waits until the app's background tasks (its server calls among them) have all answered and
     * the main looper has run what they posted, as a user waits for a screen to settle: the home
     * screen's start-up checks (the company's logout version, the profile check with the stored
     * password) log out when they answer after a logout or a password change.
     */
    static void settle() {
        ThreadPoolExecutor tasks = ReflectionHelpers.getStaticField(BackgroundTask.class, "EXECUTOR");
        int[] quiet = {0};
        await("the app's background tasks", () -> {
            boolean idle = tasks.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] > 2;
        });
    }

    /**
     * Taps view as a user does: scrolled to, it must show inside its window with a size (a hidden
     * or zero-height view fails the test).
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect at = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(at)) {
            fail(view + " is not on screen to tap");
        }
        // the finger lands on its centre: the clickable view drawn topmost there (children and later
        // siblings draw over) takes the touch, and it must be the view or one it lies in
        View top = null;
        java.util.ArrayDeque<View> walk = new java.util.ArrayDeque<>(List.of(view.getRootView()));
        while (!walk.isEmpty()) {
            View next = walk.pop();
            Rect rect = new Rect();
            if (next.isShown() && next.getGlobalVisibleRect(rect) && rect.contains(at.centerX(), at.centerY())) {
                top = next.isClickable() ? next : top;
                for (int i = next instanceof ViewGroup ? ((ViewGroup) next).getChildCount() - 1 : -1; i >= 0; i--) {
                    walk.push(((ViewGroup) next).getChildAt(i));
                }
            }
        }
        View around = view;
        while (around != top && around.getParent() instanceof View) {
            around = (View) around.getParent();
        }
        if (top != null && around != top) {
            fail(view + " is covered by " + top);
        }
        view.performClick();
    }

    /** Taps the word text where the screen under root shows it: the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        TextView[] word = new TextView[1];
        await("\"" + text + "\" on screen", () -> (word[0] = HomeSessionTest.shown(root, text)) != null && word[0].getHeight() > 0);
        View view = word[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Waits for the app to start a screen of the given class, brings that screen up and waits for
     * its loads, as a user waits for a screen before using it (its pickers show the lists loaded
     * by the time they open).
     */
    static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        await(screen.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        T shown = Robolectric.buildActivity(screen, started[0]).setup().get();
        settle();
        return shown;
    }

    /**
     * Signs in through the app's own screens (MainActivity -> LoginActivity -> HomeActivity) with a
     * seeded user of the stand-in and returns the home screen.
     */
    static HomeActivity signIn(String user, String password) {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        await("company.txt", () -> !AppUtils.getServerUrl(login.getApplicationContext()).isEmpty());
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        login.rememberCheckBox.setChecked(true);
        login.btLogin.performClick();
        return next(HomeActivity.class);
    }

    /**
     * The texts of the text views (labels, fields, buttons) under root that are on screen, in order
     * (all the shown ones for a list row that is not attached to a window).
     */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || view.isAttachedToWindow() && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
