/*
 * Listener for an ErrorDialog animation. When the animation starts, it makes the content layout
 * visible and fades in the progress view over 400 ms. Its other callbacks do nothing.
 */
package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInListener implements Animator.AnimatorListener {
    public final ErrorDialog dialog;

    public FadeInListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * contentLayout becomes visible here, at the start of the animation, so it is never shown
     * before the animation begins.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        // Make content layout visible
        dialog.contentLayout.setVisibility(View.VISIBLE);

        // Play FadeIn animation for progressView
        YoYo.with(Techniques.FadeIn)
                .withListener(new ShowAnimationListener(this, 6))
                .duration(400)
                .playOn(dialog.progressView);
    }

    /**
     * Nothing happens at end, cancel or repeat. A cancel after start still leaves the content
     * visible.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
