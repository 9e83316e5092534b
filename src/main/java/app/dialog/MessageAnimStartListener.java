/*
 * Drives the reveal of a MessageDialog. When the BounceInUp animation on the body starts, this
 * shows the body, which was hidden until then, and fades the root view in over 700 ms.
 * ShowAnimationListener code 0 follows on from that fade.
 */
package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class MessageAnimStartListener implements Animator.AnimatorListener {

    public final MessageDialog owner;

    public MessageAnimStartListener(MessageDialog owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

        owner.bodyLayout.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.FadeIn).withListener(new ShowAnimationListener(this, 0)).duration(700).playOn(owner.rootView);
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
