/*
 * Dialog that shows a photo, a date field, a card and a formatted amount. Taps on the photo, the
 * date field and the card go to ExpenseClickListener2 with codes 0, 1 and 2. The caller must set
 * amount before the dialog is first shown, because onCreate reads it once at that point.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;

import app.util.RippleDialog;
import app.util.StringUtils;

public final class DetailDialog extends Dialog
{
    public ActionDispatcher pickerListener;
    public Activity activity;
    public Date date;
    public ImageView photoView;
    /**
     * Read only in onCreate, so later changes do not update amountField.
     */
    public float amount;
    public TextInputEditText dateField;
    public CardView cardView;
    public TextInputEditText amountField;

    public DetailDialog(Context context, int themeRes)
    {
        super(context, themeRes);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_issue_list);
        photoView = (ImageView)findViewById(R.id.DialogPhoto);
        TextView photoLabel = (TextView)findViewById(R.id.DialogPhotoLabel);
        TextView dialogTitleFiled = (TextView)findViewById(R.id.dialogsubtitle);

        cardView = (CardView)findViewById(R.id.dialogDate);
        dateField = (TextInputEditText)findViewById(R.id.DialogDate);
        amountField = (TextInputEditText)findViewById(R.id.DialogAmount);
        // The amount is formatted with the shared StringUtils.amountFormat before display.
        amountField.setText(StringUtils.amountFormat.format(this.amount));
        RippleDialog rippleAction = new RippleDialog(activity);
        // Each listener receives this dialog so it can reach the fields above; the code number
        // separates the three views.
        photoView.setOnClickListener(new ExpenseClickListener2(this, 0));
        dateField.setOnClickListener(new ExpenseClickListener2(this, 1));
        cardView.setOnClickListener(new ExpenseClickListener2(this, 2));

    }



}
