package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Used to display the dialog appear animations.
 */
public final class DialogFadeInListener implements Animator.AnimatorListener {

	/**
	 * Dialog this listener is for.
	 */
	public final MessageDialog2 dialog;

	/**
	 * Build a new animation listener that will listen for our dialog to 'show'.
	 *
	 * @param dialog The dialog this listener is for.
	 */
	public DialogFadeInListener(final MessageDialog2 dialog) {
		this.dialog = dialog;
	}

	/**
	 * Called when the animation will start; makes the content visible and
	 * fades in the overlay.
	 *
	 * @param animation Animation that has started.
	 */
	@Override
	public void onAnimationStart(final Animator animation) {
		// This runs as the 1000 ms content bounce begins, so the content shows and the 400 ms
		// overlay fade starts at once rather than after the bounce.
		dialog.contentLayout.setVisibility(View.VISIBLE);
		// The reveal listener chains the next step, giving the order content bounce, overlay fade,
		// then icon.
		YoYo.with(Techniques.FadeIn).
			withListener(new DialogRevealListener(this)).
			duration(400).
			playOn(dialog.overlay);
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
