package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.R;

/**
 * A custom dialog with icon, yes, no and not now and callback.
 */
public final class ActionDialog extends Dialog {

	/**
	 * Layout for the entire dialog.
	 */
	public LinearLayout contentLayout;

	/**
	 * Overlay to display when displaying dialog.
	 */
	public View overlay;

	/**
	 * Dialog title.
	 */
	public TextView titleView;

	/**
	 * Dialog message.
	 */
	public TextView messageView;

	/**
	 * Text to display for the positive button.
	 */
	public TextView primaryLabel;

	/**
	 * Text to display for the negative button.
	 */
	public TextView secondaryLabel;

	/**
	 * Text to display for the extra button.
	 */
	public TextView extraLabel;

	/**
	 * Positive button in the dialog.
	 */
	public LinearLayout positiveButton;

	/**
	 * Negative button in the dialog.
	 */
	public LinearLayout negativeButton;

	/**
	 * Extra button in the dialog.
	 */
	public LinearLayout neutralButton;

	/**
	 * Icon in the dialog.
	 */
	public ImageView iconView;

	/**
	 * Strings to display
	 */
	public String title;
	public String message;
	public String positiveText;
	public String negativeText;
	public String extraText;
	
	/**
	 * Icon to display.
	 */
	public int iconRes;

	/**
	 * Listener for button click callbacks
	 */
	public PlanActionCallback listener;
	
	/**
	 * Init a new ActionDialog with the specified parameters.
	 *
	 * @param context     Context this view is in (used to access resources).
	 *
	 * @param title       Title of dialog.
	 * @param message     Message to show in dialog.
	 * @param iconRes     Res ID of icon to show in dialog.
	 * @param labelRes    Res ID of text to display for the negative button, or 0 for none.
	 * @param listener    Listener for click events.
	 */
	public ActionDialog(final Activity context,
			final String title,
			final String message,
			final int iconRes,
			final int labelRes,
			final PlanActionCallback listener) {

		// Both constructors use the same theme and window setup; keep them in step when changing
		// either one.
		super(context, R.style.ThemeDialog);
		this.title = "";
		this.message = "";
		this.positiveText = "";
		this.negativeText = "";
		this.extraText = "";
		// A transparent window background leaves the layout's own overlay and content as the only
		// visible surfaces.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// With both cancel paths off, back presses and outside taps do nothing, so the dialog
		// closes only through its buttons.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.title = title;
		this.message = message;
		// This constructor never sets a positive label, so the positive button is always hidden
		// and only the negative one can show.
		this.positiveText = "";
		// A labelRes of 0 means no negative button, because the empty string hides it in onCreate.
		if (labelRes == 0)
			this.negativeText = "";
		else
			this.negativeText = context.getResources().getString(labelRes);
		this.iconRes = iconRes;
		this.listener = listener;
	}

	/**
	 * Init a new ActionDialog with the specified parameters.
	 *
	 * @param context      Context this view is in (used to access resources).
	 *
	 * @param title          Title of dialog.
	 * @param message        Message to show in dialog.
	 * @param positiveLabel  Label to show for the positive button.
	 * @param negativeLabel  Label to show for the negative button.
	 * @param listener       Listener for click events.
	 */
	public ActionDialog(final Activity context,
			final String title,
			final String message,
			final String positiveLabel,
			final String negativeLabel,
			final PlanActionCallback listener) {

		super(context, R.style.ThemeDialog);
		this.title = "";
		this.message = "";
		this.positiveText = "";
		this.negativeText = "";
		this.extraText = "";
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.title = title;
		this.message = message;
		this.positiveText = positiveLabel;
		this.negativeText = negativeLabel;
		// An icon resource of 0 makes onCreate hide the icon view.
		this.iconRes = 0;
		this.listener = listener;
	}

	/**
	 * Do not use this constructor; it leaves the texts unset.
	 *
	 * @param      context Context of the dialog.
	 * @param      theme   Theme resource of the dialog.
	 */
	public ActionDialog(final Context context, final int theme) {
		super(context, theme);
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	/**
	 * Inflate all assets and configure layout for dialog.
	 *
	 * @param savedInstanceState Bundle containing saved settings.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message);
		this.contentLayout = (LinearLayout) findViewById(R.id.content_view);
		this.overlay = findViewById(R.id.overlay);
		this.titleView = (TextView) findViewById(R.id.title_view);
		this.messageView = (TextView) findViewById(R.id.message_view);
		this.primaryLabel = (TextView) findViewById(R.id.primary_label);
		this.secondaryLabel = (TextView) findViewById(R.id.secondary_label);
		this.extraLabel = (TextView) findViewById(R.id.extra_label);
		this.positiveButton = (LinearLayout) findViewById(R.id.primary_button);
		this.negativeButton = (LinearLayout) findViewById(R.id.second_button);
		this.neutralButton = (LinearLayout) findViewById(R.id.third_button);
		this.iconView = (ImageView) findViewById(R.id.remove_icon);

		// Both start INVISIBLE rather than GONE so they keep their place in the layout until the
		// bounce-in animation reveals them.
		overlay.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);

		// No constructor sets extraText, so the neutral button stays hidden unless the public
		// field is assigned before the dialog is shown.
		if (extraText.isEmpty()) {
			neutralButton.setVisibility(View.GONE);
		}
		else {
			extraLabel.setText(extraText);
			neutralButton.setVisibility(View.VISIBLE);
		}

		if (iconRes == 0) {
			this.iconView.setVisibility(View.GONE);
		}
		else {
			// INVISIBLE keeps the icon's space in the layout while it waits for its own animation.
			this.iconView.setVisibility(View.INVISIBLE);
			iconView.setImageResource(iconRes);
		}

		// The title and message are both parsed as HTML. An empty string hides the view instead of
		// leaving a blank line.
		if (!title.equals("")) {
			this.titleView.setText(Html.fromHtml(title));
			this.titleView.setVisibility(View.VISIBLE);
		}
		else {
			this.titleView.setVisibility(View.GONE);
		}

		if (!message.equals("")) {
			this.messageView.setText(Html.fromHtml(message));
			this.messageView.setVisibility(View.VISIBLE);
		}
		else {
			this.messageView.setVisibility(View.GONE);
		}

		// Labels are set even when they are empty; the visibility checks below decide whether each
		// button shows.
		this.primaryLabel.setText(positiveText);
		this.secondaryLabel.setText(negativeText);

		if (positiveText.equals("")) {
			positiveButton.setVisibility(View.GONE);
		}
		else {
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (negativeText.equals("")) {
			negativeButton.setVisibility(View.GONE);
		}
		else {
			negativeButton.setVisibility(View.VISIBLE);
		}

		// Indexes 0, 1 and 2 tell the click listener which button was pressed: positive, negative
		// or neutral.
		positiveButton.setOnClickListener(new PlanClickListener(this, 0));
		negativeButton.setOnClickListener(new PlanClickListener(this, 1));
		neutralButton.setOnClickListener(new PlanClickListener(this, 2));

		contentLayout.requestLayout();
		// This 1000 ms bounce is the first step of the reveal; its listener starts the remaining
		// steps.
		YoYo.with(Techniques.BounceInUp).
			withListener(new FadeInAnimStartListener(this)).
			duration(1000).
			playOn(contentLayout);
	}
}
