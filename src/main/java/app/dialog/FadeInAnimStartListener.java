/*
 * Starts the second step of an ActionDialog's entry animation. When the earlier animation begins,
 * the content layout is made visible and the overlay fades in over 400 ms, with ZoomInAnimListener
 * taking over from there. The other callbacks do nothing.
 */
package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInAnimStartListener implements Animator.AnimatorListener {

    public final ActionDialog owner;

    public FadeInAnimStartListener(ActionDialog owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

        owner.contentLayout.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.FadeIn).withListener(new ZoomInAnimListener(this)).duration(400).playOn(owner.overlay);
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
