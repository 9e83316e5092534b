package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Used to display the dialog appear animations.
 */
public final class DialogShowListener implements Animator.AnimatorListener {

	/**
	 * Dialog this listener is for.
	 */
	public final DateRangeDialog dialog;

	/**
	 * Build a new animation listener that will listen for our dialog to 'show'.
	 *
	 * @param dialog The dialog this listener is for.
	 */
	public DialogShowListener(final DateRangeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Called when the animation will start; makes the content visible and
	 * fades in the second view.
	 *
	 * @param animation Animation that has started.
	 */
	@Override
	public void onAnimationStart(final Animator animation) {
		// This runs when the content animation begins, so the content becomes visible as it starts
		// moving.
		dialog.contentLayout.setVisibility(View.VISIBLE);
		// The close button fades in over 700 ms alongside the content animation, and the next step is
		// chained through a ShowAnimationListener with index 3.
		YoYo.with(Techniques.FadeIn).
			withListener(new ShowAnimationListener(this, 3)).
			duration(700).
			playOn(dialog.closeButton);
	}

	/**
	 * Called when the animation ends.
	 *
	 * @param animation Animation that has finished.
	 */
	@Override
	public void onAnimationEnd(final Animator animation) {
	}

	/**
	 * Called when an animation is canceled.
	 *
	 * @param animation Animation that has been canceled.
	 */
	@Override
	public void onAnimationCancel(final Animator animation) {
	}

	/**
	 * Called when an animation repeats.
	 *
	 * @param animation Animation that is repeating.
	 */
	@Override
	public void onAnimationRepeat(final Animator animation) {
	}
}
