/*
 * Chains the contact dialog's entry animations. When the bounce on the content starts, the content
 * becomes visible and the close button fades in over 700 ms. The other animator events do nothing.
 */
package app.dialog;

import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInAnimatorListener implements Animator.AnimatorListener
{
    public final ContactOptionsDialog dialog;

    public FadeInAnimatorListener(final ContactOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // The value 0 is View.VISIBLE.
        this.dialog.contentLayout.setVisibility(0);
        YoYo.with(Techniques.FadeIn).withListener(new ShowAnimationListener(this, 4)).duration(700L).playOn(this.dialog.closeButton);
    }
}
