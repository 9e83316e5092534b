/*
 * A full-screen, non-cancellable loading dialog showing a ripple background with a pulsing
 * circular launcher icon. showRipple shows the dialog and, if the ripple is idle, starts it and
 * fades the icon in, handing the animation on to RippleAnimationListener. dismissRipple hides the
 * dialog and stops the ripple. Both print and swallow any exception. The short methods at the end
 * only forward to one of these two.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.R;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

public final class RippleDialog extends Dialog {

	public RippleBackground rippleBackground;
	public ImageView imageView;

	/**
	 * Neither back presses nor outside touches close the dialog, so it stays until dismissRipple
	 * or one of its aliases is called.
	 */
	public RippleDialog(Context context) {
		super(context);
		final Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public void dismissRipple() {
		try {
			// The ripple is checked and stopped even when the dialog was already hidden.
			if (isShowing()) dismiss();


			// Only runs while the ripple animation is running, and stops it.
			if (rippleBackground != null && rippleBackground.isRippleAnimationRunning()) {
				rippleBackground.stopRippleAnimation();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showRipple() {
		try {
			// A second call while the dialog is showing does nothing, so the animations are not
			// restarted.
			if (!isShowing()) {
				show();

				// rippleBackground and imageView are set in onCreate, which Dialog runs from the
				// first show(), so this check has to come after show().
				if (rippleBackground != null && !rippleBackground.isRippleAnimationRunning()) {

					rippleBackground.startRippleAnimation();

					// The fade-in plays only on a show that found the animation stopped.
					YoYo.with(Techniques.FadeIn)
						.withListener(new RippleAnimationListener(this))
						.duration(500)
						.playOn(imageView);
				}


			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ripple_layout);

		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		getWindow().setLayout(-1, -1);

		rippleBackground=findViewById(R.id.content);

		imageView = findViewById(R.id.centerImage);
		// Kept invisible until the fade-in starts, when RippleAnimationListener shows it.
		imageView.setVisibility(View.INVISIBLE);

		// Loads the launcher foreground, passes it through CircleCropTransform and fits it to the
		// image view.
		com.squareup.picasso.RequestCreator im = com.squareup.picasso.Picasso.get().load(R.mipmap.ic_launcher_foreground);



		im.transform(    new CircleCropTransform());

		im.centerCrop(17);
		im.fit();

		im.into(imageView, null);





	}

	// The callers' further names for closing and showing this dialog.

	public final void close() { dismissRipple(); }
	public final void closeDialog() { dismissRipple(); }
	public final void dismissDialog() { dismissRipple(); }
	public final void dismissProgress() { dismissRipple(); }
	public final void dismissLoader() { dismissRipple(); }
	public final void dismissLoading() { dismissRipple(); }
	public final void dismissSafely() { dismissRipple(); }
	public final void hideProgress() { dismissRipple(); }
	public final void hideLoading() { dismissRipple(); }
	public final void hideRipple() { dismissRipple(); }

	public final void showProgress() { showRipple(); }
	public final void showLoading() { showRipple(); }
	public final void showLoader() { showRipple(); }
	/** Shows the ripple as a request starts (ProductPlan_Activity's progress). */
	public final void start() { showRipple(); }
	/** Shows the ripple before the survey answers are sent (SuvayEntryActivity's submit). */
	public final void commitEdits() { showRipple(); }
	/**
	 * reset dismisses the dialog, while clear shows it.
	 */
	public final void reset() { dismissRipple(); }
	public final void clear() { showRipple(); }
}
