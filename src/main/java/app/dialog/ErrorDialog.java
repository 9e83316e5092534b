/*
 * Shows a non-cancelable error popup built from a response code and body, with up to two buttons
 * whose labels the caller supplies. The constructor only stores the arguments and sets window
 * behaviour. onCreate inflates the layout, fills the texts, hides any button with an empty label
 * and wires both buttons to DialogButtonListener with kinds 0 and 1. It then animates the content
 * in and starts StepTask. The callback sits in a public field; the helpers receive the dialog
 * itself.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ErrorDialog extends Dialog {
    public LinearLayout contentLayout;
    public final DialogCallback callback;
    public TextView detailText;
    public TextView messageText;
    public LinearLayout negativeButton;
    public TextView negativeLabel;
    public String negativeText;
    public TextView positiveLabel;
    public LinearLayout positiveButton;
    public String positiveText;
    public View progressView;
    public final Activity owner;
    public int responseCode;
    public String responseBody;
    public TextView titleText;

    public ErrorDialog(Activity activity, int responseCode, String responseBody, String positiveText, String negativeText, DialogCallback callback) {
        super(activity, 2131951909);
        // Defaults are set first and then replaced by the arguments below.
        this.responseCode = 0;
        this.responseBody = "";
        this.positiveText = "";
        this.negativeText = "";
        // ColorDrawable(0) makes the window background fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Neither a back press nor an outside tap closes the dialog, so it stays until code
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Soft input mode 2 is SOFT_INPUT_STATE_HIDDEN, keeping the keyboard closed when the
        // dialog opens.
        getWindow().setSoftInputMode(2);
        this.owner = activity;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493243);
        this.contentLayout = (LinearLayout) findViewById(2131297073);
        this.progressView = findViewById(2131297920);
        this.titleText = (TextView) findViewById(2131297602);
        this.detailText = (TextView) findViewById(2131297659);
        this.messageText = (TextView) findViewById(2131297601);
        this.positiveLabel = (TextView) findViewById(2131297709);
        this.negativeLabel = (TextView) findViewById(2131297909);
        this.positiveButton = (LinearLayout) findViewById(2131297085);
        this.negativeButton = (LinearLayout) findViewById(2131297159);
        // Progress and content start INVISIBLE (4), so they keep their space, while the detail
        // text is GONE (8).
        this.progressView.setVisibility(4);
        this.contentLayout.setVisibility(4);
        this.detailText.setVisibility(8);
        this.titleText.setText("Error");
        // E.g. code 500 with body "timeout" shows "Response Code: 500", a line break, then "
        // Response: timeout".
        String responseMessage = "Response Code: " + responseCode + "\n Response: " + responseBody;
        this.messageText.setText(responseMessage);
        this.positiveLabel.setText(positiveText);
        this.negativeLabel.setText(negativeText);
        // A label equal to the empty string hides its button (GONE), and equals throws
        // NullPointerException if a label is null.
        if (positiveText.equals("")) {
            positiveButton.setVisibility(8);
        } else {
            positiveButton.setVisibility(0);
        }
        if (negativeText.equals("")) {
            negativeButton.setVisibility(8);
        } else {
            negativeButton.setVisibility(0);
        }
        // Kind 0 goes on the positive button and kind 1 on the negative one.
        positiveButton.setOnClickListener(
                new DialogButtonListener(this, 0));
        negativeButton.setOnClickListener(
                new DialogButtonListener(this, 1));
        contentLayout.requestLayout();
        // BounceInUp plays on the content over 1000 ms, with FadeInListener attached to the
        // animation.
        YoYo.with(Techniques.BounceInUp).withListener(
                        new FadeInListener(this))
                .duration(1000L)
                .playOn(contentLayout);
        // StepTask gets this dialog and the argument 0, and is started only after every view is
        // bound.
        new StepTask(this, 0).execute();
    }
}
