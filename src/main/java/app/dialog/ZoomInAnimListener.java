/*
 * Third step of an ActionDialog's entry animation. The overlay becomes visible as its fade starts,
 * and when the fade ends the icon bounces in over 700 ms through ShowAnimationListener code 1.
 * That step runs only when the dialog has an icon resource.
 */
package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ZoomInAnimListener implements Animator.AnimatorListener {

    public final FadeInAnimStartListener owner;

    public ZoomInAnimListener(FadeInAnimStartListener owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

        // The overlay is made visible at the start of the fade so that the fade-in is seen rather
        // than a sudden pop.
        owner.owner.overlay.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animator animation) {

        // An iconRes of 0 means there is no icon, so the bounce step is skipped and the chain ends
        // here.
        if (owner.owner.iconRes != 0) {

            YoYo.with(Techniques.BounceIn).withListener(new ShowAnimationListener(this, 1)).duration(700).playOn(owner.owner.iconView);
        }
    }
    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
