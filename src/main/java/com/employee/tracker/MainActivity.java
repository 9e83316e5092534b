package com.employee.tracker;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.runner.TaskRunner;
import app.ui2.MainActivityCallbacks;
import app.ui2.PinLockDialog;
import app.ui2.TrackerCallbacks;
import app.util.AppUtils;

/**
 * The launcher. With the app lock on (preference "AppLockType": "1" PIN, "2" the device's own
 * screen lock) the user unlocks first. The splash then fades the logo in and the status text in
 * and out (TaskRunner 10 -> TaskRunnable 22 -> FadeInListener -> FadeOutListener ->
 * ShowAnimationListener 9, which calls goHome), and goHome opens HomeActivity when a signed-in
 * session is stored, LoginActivity when not. A language change and the end of Sync restart the
 * app here.
 */
public final class MainActivity extends AppCompatActivity {
    /** Pause before the logo starts to fade in, in milliseconds. */
    public static final long SPLASH_DELAY = 300L;

    public ImageView logoView;
    public TextView statusText;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Result of the device-credential screen: OK goes on through proceed(), else the app ends. */
    public final ActivityResultLauncher credentialLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFFFFFFFF);
        logoView = new ImageView(this);
        logoView.setImageResource(R.mipmap.ic_launcher);
        // Fully transparent until the fade-in; the status text is shown when its own fade starts.
        logoView.setAlpha(0f);
        statusText = new TextView(this);
        statusText.setText(R.string.app_name);
        statusText.setTextSize(18f);
        statusText.setGravity(Gravity.CENTER);
        statusText.setVisibility(View.INVISIBLE);
        root.addView(logoView);
        root.addView(statusText);
        setContentView(root);

        Object lockType = AppUtils.getPreference(getApplicationContext(), "AppLockType");
        KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if ("2".equals(lockType) && keyguard != null && keyguard.isKeyguardSecure()) {
            Intent intent = keyguard.createConfirmDeviceCredentialIntent(getString(R.string.app_name), null);
            credentialLauncher.launch(intent);
        } else if ("1".equals(lockType)) {
            // A correct PIN calls TrackerCallbacks.onDismiss, which opens the next screen.
            new PinLockDialog(this, new TrackerCallbacks(this, 7)).show();
        } else {
            proceed();
        }
    }

    /** Starts the splash animation once the app is unlocked (or has no lock). */
    public final void proceed() {
        handler.postDelayed(new TaskRunner(10, handler, this), SPLASH_DELAY);
    }

    /**
     * Opens HomeActivity when a user is signed in (Session/UID above 0 and a stored token),
     * otherwise LoginActivity, and closes the splash.
     */
    public final void goHome() {
        SharedPreferences session = getApplicationContext().getSharedPreferences("Session", 0);
        Object token = AppUtils.getString(getApplicationContext(), "Token");
        boolean signedIn = session.getInt("UID", 0) > 0 && token != null && !token.toString().isEmpty();
        startActivity(new Intent(this, signedIn ? HomeActivity.class : LoginActivity.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
