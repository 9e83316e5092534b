/*
 * Lets a WebView in Video_View_Activity play video fullscreen. onShowCustomView adds the player
 * view over the window's decor, saves the current system UI flags, applies new ones and switches
 * to sensor landscape. onHideCustomView removes that view, restores the saved flags, returns to
 * sensor portrait and notifies the WebView through its callback. customView, customViewCallback
 * and savedVisibility carry state from show to hide, and getDefaultVideoPoster supplies a bitmap
 * from resources.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import app.util.AppUtils;

import com.employee.tracker.Video_View_Activity;

public final class VideoChromeClient extends
        WebChromeClient {

    /**
     * Non-null only while a fullscreen view is attached; onShowCustomView checks it to tell a
     * repeated show from a first one.
     */
    public View customView;
    public CustomViewCallback customViewCallback;
    /**
     * System UI flags captured before going fullscreen and written back on hide.
     */
    public int savedVisibility;
    public final Video_View_Activity activity;

    public VideoChromeClient(Video_View_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        Video_View_Activity activity = this.activity;
        Context context = activity.getApplicationContext();
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources, 2130837573);
    }

    @Override
    public final void onHideCustomView() {
        Activity activity = this.activity;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        FrameLayout parent = (FrameLayout) decor;

        // The decor view is cast to FrameLayout because onShowCustomView added the view to that
        // same container.
        parent.removeView(this.customView);
        customView = null;

        Window window2 = this.activity.getWindow();
        decor = window2.getDecorView();
        decor.setSystemUiVisibility(this.savedVisibility);
        this.activity.setRequestedOrientation( 7 /* ORIENTATION_SENSOR_PORTRAIT */);
        CustomViewCallback custom = this.customViewCallback;
        // The WebView is notified only after the view is removed; clearing the reference lets the
        // next show store a fresh callback.
        custom.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // A show while a view is already attached hides the existing one instead, and the new view
        // is not added.
        if (this.customView != null) {
            onHideCustomView();
            return;
        }
        this.customView = view;
        Video_View_Activity activity = this.activity;
        Context context = activity.getApplicationContext();
        int bgColor = AppUtils.getColor(context, 2131034170);
        view.setBackgroundColor(bgColor);
        Window window = this.activity.getWindow();
        View decor = window.getDecorView();
        // Saved before the flags below replace them, so onHideCustomView can restore the exact
        // previous state.
        this.savedVisibility = decor.getSystemUiVisibility();
        activity.getRequestedOrientation();
        this.customViewCallback = callback;
        Window window2 = this.activity.getWindow();
        decor = window2.getDecorView();
        FrameLayout parent = (FrameLayout) decor;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(-1, -1);
        parent.addView(view, params);
        Window window3 = this.activity.getWindow();
        decor = window3.getDecorView();
        decor.setSystemUiVisibility(3846);
        this.activity.setRequestedOrientation( 6 /* ORIENTATION_SENSOR_LANDSCAPE */);
    }
}
