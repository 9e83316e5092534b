/*
 * Infers whether the soft keyboard opened or closed from how the visible window frame of a root
 * view changes between global layout passes. Each constructor fixes kind and the target: 0 for a
 * ProductTypeFragment, 1 for an OrderProductFragment and 2 for a LoginActivity. A shrink of more
 * than 150 pixels counts as shown and a growth of more than 150 as hidden. On show, kinds 0 and 1
 * hide a fragment view and post a TaskRunner 400 ms later, and kind 2 hides the version label; on
 * hide, kind 2 shows it again.
 */
package app.order.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.runner.TaskRunner;

import com.employee.tracker.LoginActivity;

/**
 * Keyboard visibility detector for layout adjustments.
 * Kind mapping:
 * 0: ProductTypeFragment - hide buttonBar when keyboard shown
 * 1: OrderProductFragment - hide emptyContainer when keyboard shown
 * 2: LoginActivity - hide/show versionLabel when keyboard shown/hidden
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public final View view;
    /**
     * Reused on every layout pass to receive the visible frame, so no Rect is allocated per
     * callback.
     */
    public final Rect visibleFrame = new Rect();
    /**
     * Zero until the first layout pass, which only records the height without comparing.
     */
    public int lastHeight;

    public KeyboardVisibilityListener(ProductTypeFragment fragment, View rootView) {
        this.kind = 0;
        this.target = fragment;
        this.view = rootView;
    }

    public KeyboardVisibilityListener(OrderProductFragment fragment, View rootView) {
        this.kind = 1;
        this.target = fragment;
        this.view = rootView;
    }

    public KeyboardVisibilityListener(LoginActivity activity, View rootView) {
        this.kind = 2;
        this.target = activity;
        this.view = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(visibleFrame);
        int height = visibleFrame.height();
        if (lastHeight != 0) {
            // Example: a height of 1800 followed by 1000 gives 1800 > 1150, counted as shown; 1800
            // followed by 1700 matches neither branch.
            if (lastHeight > height + 150) {
                switch (kind) {
                    case 0:
                        Log.e("Keyboard", "SHOW");
                        ((ProductTypeFragment) target).buttonBar.setVisibility(View.GONE);
                        // Run a follow-up on the main thread after 400 ms
                        Handler resetHandler = new Handler(Looper.getMainLooper());
                        // The delayed TaskRunner gets this listener, its handler and code 5, while
                        // kind 1 passes code 7.
                        resetHandler.postDelayed(new TaskRunner(this, resetHandler, 5, false), 400L);
                        break;
                    case 1:
                        Log.e("Keyboard", "SHOW");
                        ((OrderProductFragment) target).emptyContainer.setVisibility(View.GONE);
                        // Run a follow-up on the main thread after 400 ms
                        Handler resetHandler2 = new Handler(Looper.getMainLooper());
                        resetHandler2.postDelayed(new TaskRunner(this, resetHandler2, 7, false), 400L);
                        break;
                    case 2:
                        ((LoginActivity) target).versionLabel.setVisibility(View.GONE);
                        break;
                }
            } else if (lastHeight + 150 < height) {
                // On hide only kind 2 changes a view; kinds 0 and 1 just log.
                switch (kind) {
                    case 0:
                        Log.e("Keyboard", "HIDE");
                        break;
                    case 1:
                        Log.e("Keyboard", "HIDE");
                        break;
                    case 2:
                        ((LoginActivity) target).versionLabel.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // Saved on every pass, so each comparison is against the previous layout and not against
        // the height before the keyboard appeared.
        lastHeight = height;
    }
}
