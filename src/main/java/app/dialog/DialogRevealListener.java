package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Shows the overlay of the dialog and bounces in its icon once the overlay has faded in.
 */
public final class DialogRevealListener implements Animator.AnimatorListener {

	/**
	 * Listener whose dialog this listener works on.
	 */
	public final DialogFadeInListener owner;

	/**
	 * Build a new animation listener for the dialog of the given listener.
	 *
	 * @param owner The listener whose dialog this listener is for.
	 */
	public DialogRevealListener(final DialogFadeInListener owner) {
		this.owner = owner;
	}

	/**
	 * Called when the fade animation starts and makes the overlay visible.
	 *
	 * @param animation Animation that has started.
	 */
	@Override
	public void onAnimationStart(final Animator animation) {
		// The overlay was left INVISIBLE in onCreate and only appears once its fade starts.
		owner.dialog.overlay.setVisibility(View.VISIBLE);
	}

	/**
	 * Called when the fade animation ends; bounces in the icon if there is one.
	 *
	 * @param animation Animation that has finished.
	 */
	@Override
	public void onAnimationEnd(final Animator animation) {
		// Only dialogs with an icon get the 700 ms bounce. MessageDialog2 fixes iconRes at 0, so
		// for it this branch never runs.
		if (owner.dialog.iconRes != 0) {
			YoYo.with(Techniques.BounceIn).
				withListener(new ShowAnimationListener(this, 2)).
				duration(700).
				playOn(owner.dialog.iconView);
		}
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
