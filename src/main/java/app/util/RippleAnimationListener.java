/*
 * Drives the centre image of a RippleDialog: the image is made visible as the fade-in starts, and
 * an endless pulse is started on it once the fade-in ends.
 */
package app.util;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class RippleAnimationListener implements Animator.AnimatorListener {

	public final RippleDialog owner;

	public RippleAnimationListener(RippleDialog owner) {
	  this.owner = owner;
	}
	@Override
	public void onAnimationStart(Animator animator) {
	  owner.imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animator) {
	  // repeat(-1) keeps the pulse running with no end count, and the empty adapter takes no
	  // action on its events.
	  YoYo.with(Techniques.Pulse)
		  .withListener(new android.animation.AnimatorListenerAdapter() {})
		  .duration(600)
		  .repeat(-1)
		  .playOn(owner.imageView);
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}
}
