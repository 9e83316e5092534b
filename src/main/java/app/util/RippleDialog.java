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

/**
 * Full-screen ripple overlay that cannot be cancelled by touch or back.
 */
public final class RippleDialog extends Dialog {

	public RippleBackground rippleBackground;
	public ImageView imageView;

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
			if (isShowing()) dismiss();


			// Only runs when rippleBackground.b0 is true, and it resets b0 afterwards.
			if (rippleBackground != null && rippleBackground.b0 &&rippleBackground.b0) {
				rippleBackground.c0.end();
				rippleBackground.b0 = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showRipple() {
		try {
			if (!isShowing()) {
				// The first show() runs onCreate, which assigns rippleBackground and imageView.
				// The null check must come after this call.
				show();

				if (rippleBackground != null && !rippleBackground.b0) {

					if (!rippleBackground.b0) {
						for (t5.b_2 rippleRing : (ArrayList<t5.b_2>) rippleBackground.f0) {
							rippleRing.setVisibility(View.VISIBLE);
						}
						rippleBackground.c0.start();
						rippleBackground.b0 = true;
					}

					// The fade-in plays only on a show that found b0 false.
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

		// Must come before setContentView. Requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ripple_layout);

		// -1 is MATCH_PARENT for both width and height.
		getWindow().setLayout(-1, -1);

		rippleBackground=findViewById(R.id.content);

		imageView = findViewById(R.id.centerImage);
		imageView.setVisibility(View.INVISIBLE);

		u5.E_2 im = u5.y_2.d().e(R.mipmap.ic_launcher_foreground);



		im.h(    new CircleCropTransform());

		u5.C_2 options = im.b;
		options.e = true;
		options.f = 17;
		im.c = true;

		im.d(imageView, null);





	}
}
