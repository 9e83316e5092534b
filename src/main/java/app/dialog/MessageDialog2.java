package app.dialog;

import android.app.Activity;
import android.app.Dialog;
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
 * A custom dialog with title, message, two buttons and callback.
 */
public final class MessageDialog2 extends Dialog {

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
	 * Positive button in the dialog.
	 */
	public LinearLayout positiveButton;

	/**
	 * Negative button in the dialog.
	 */
	public LinearLayout negativeButton;

	/**
	 * Icon in the dialog.
	 */
	public ImageView iconView;

	/**
	 * Strings to display
	 */
	public String titleText = "";
	public String messageText = "";
	public String positiveText = "";
	public String negativeText = "";
	/**
	 * Because this is final and 0, this dialog never shows an icon.
	 */
	public final int iconRes = 0;

	/**
	 * Listener for button click callbacks
	 */
	public final ActionReceiver listener;

	/**
	 * Init a new MessageDialog2 with the specified parameters.
	 *
	 * @param context        Context this view is in (used to access resources)
	 * @param title          Title of dialog
	 * @param message        Message to show in dialog
	 * @param listener       Listener for click events
	 */
	public MessageDialog2(final Activity context,
			final String title,
			final String message,
			final ActionReceiver listener) {

		super(context, R.style.ThemeDialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Unlike ActionDialog, outside taps and back presses dismiss this dialog.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.titleText = title;
		this.messageText = message;
		// No positive label is ever set, so only the negative button shows, labelled from
		// R.string.close.
		this.positiveText = "";
		this.negativeText = context.getResources().getString(R.string.close);
		this.listener = listener;
	}

	/**
	 * Inflate all assets and configure layout for dialog.
	 *
	 * @param savedInstanceState Bundle containing saved settings.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message2);
		this.contentLayout = (LinearLayout) findViewById(R.id.content_view);
		this.overlay = findViewById(R.id.overlay);
		this.titleView = (TextView) findViewById(R.id.title_view);
		this.messageView = (TextView) findViewById(R.id.message_view);
		this.primaryLabel = (TextView) findViewById(R.id.primary_label);
		this.secondaryLabel = (TextView) findViewById(R.id.secondary_label);
		this.positiveButton = (LinearLayout) findViewById(R.id.primary_button);
		this.negativeButton = (LinearLayout) findViewById(R.id.second_button);
		this.iconView = (ImageView) findViewById(R.id.remove_icon);

		// INVISIBLE keeps both views laid out until the animation chain reveals them.
		overlay.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);

		if (iconRes == 0) {
			this.iconView.setVisibility(View.GONE);
		}
		else {
			this.iconView.setVisibility(View.INVISIBLE);
		}

		// The title is shown as plain text while the message is parsed as HTML. Empty strings hide
		// either view.
		if (!titleText.equals("")) {
			this.titleView.setText(titleText);
			this.titleView.setVisibility(View.VISIBLE);
		}
		else {
			this.titleView.setVisibility(View.GONE);
		}

		if (!messageText.equals("")) {
			this.messageView.setText(Html.fromHtml(messageText));
			this.messageView.setVisibility(View.VISIBLE);
		}
		else {
			this.messageView.setVisibility(View.GONE);
		}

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

		// Both buttons only dismiss the dialog, because DialogDismissListener handles every index
		// the same way.
		positiveButton.setOnClickListener(new DialogDismissListener(this, 0));
		negativeButton.setOnClickListener(new DialogDismissListener(this, 1));

		contentLayout.requestLayout();
		// This starts the reveal chain: a 1000 ms content bounce, with the 400 ms overlay fade
		// starting at its start.
		YoYo.with(Techniques.BounceInUp).
			withListener(new DialogFadeInListener(this)).
			duration(1000).
			playOn(contentLayout);
	}
}
