/*
 * Builds a dialog with an icon, title, message and text input on a transparent window, and routes
 * clicks on the icon and the card to DialogClickListener2. Callers set the title, hint and message
 * resource ids after construction and before the first show, because onCreate reads them once when
 * it inflates the layout. A zero id keeps the layout's own text.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.RippleDialog;
import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dialog with a title, a message and a text input. Title, hint and message are taken
 * from string resource ids when they are non-zero; the input starts as "NA".
 */
public final class ProgressDialog2 extends Dialog {

    public final StringCallback listener;
    public final Activity ownerActivity;
    public ImageView iconView;
    public TextView titleText;
    public TextView messageText;
    public TextInputEditText inputField;
    public TextInputLayout inputLayout;
    public CardView cardView;
    public int titleResId;
    public int hintResId;
    public int messageResId;

    public ProgressDialog2(Activity ownerActivity, StringCallback listener) {
        super(ownerActivity, 0x7f130124);
        this.titleResId = 0;
        this.hintResId = 0;
        this.messageResId = 0;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside the dialog or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard does not open on its own when the dialog
        // appears.
        getWindow().setSoftInputMode(2);
        this.ownerActivity = ownerActivity;
        this.listener = listener;
        this.titleResId = 0;
        this.hintResId = 0;
        this.messageResId = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        this.iconView = (ImageView) findViewById(R.id.iconView);
        this.titleText = (TextView) findViewById(R.id.titleText);
        this.messageText = (TextView) findViewById(R.id.messageText);
        this.inputField = (TextInputEditText) findViewById(R.id.inputField);
        this.inputLayout = (TextInputLayout) findViewById(R.id.inputLayout);
        this.cardView = (CardView) findViewById(R.id.cardView);
        Context ctx = this.ownerActivity;
        // Each id is looked up only when non-zero, since 0 is never a valid Android resource id.
        if (this.titleResId != 0) {
            this.titleText.setText(ctx.getResources().getString(this.titleResId));
        }
        if (this.messageResId != 0) {
            this.messageText.setText(ctx.getResources().getString(this.messageResId));
        }
        if (this.hintResId != 0) {
            this.inputField.setHint(ctx.getResources().getString(this.hintResId));
            this.inputLayout.setHint(ctx.getResources().getString(this.hintResId));
        }
        // The input is reset to NA each time onCreate runs, replacing any earlier text.
        this.inputField.setText("NA");
        new RippleDialog(ctx);
        // The icon gets listener mode 0 and the card mode 1, so one listener class can tell the
        // two clicks apart.
        this.iconView.setOnClickListener(new DialogClickListener2(this, 0));
        this.cardView.setOnClickListener(new DialogClickListener2(this, 1));
    }
}
