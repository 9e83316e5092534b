/*
 * Dialog that shows a title and an editable amount, with its close and save buttons wired to
 * PriceEditClickListener actions 0 and 1. The caller sets title and amount after construction and
 * before the dialog is first shown, because onCreate reads both once to fill the views.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.data.ResultRouter;
import app.util.StringUtils;

import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

public final class AmountDialog extends Dialog {
  public ResultRouter listener;
  public ImageView closeButton;
  public TextView titleView;
  public TextInputEditText amountInput;
  public CardView saveButton;
  public float amount;
  public String title;

  public AmountDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_price_edit);
    closeButton = findViewById(R.id.img_close);
    titleView = findViewById(R.id.txt_title);
    TextView nameView = findViewById(R.id.txt_label);
    saveButton = findViewById(R.id.card_submit);
    amountInput = findViewById(R.id.txt_price);
    // Both values are read only here, so changing them after the dialog is created does not update
    // the views.
    titleView.setText(title);
    // The amount is shown through the shared StringUtils.decimalFormat pattern rather than
    // Float.toString.
    amountInput.setText(StringUtils.decimalFormat.format(amount));
    closeButton.setOnClickListener(new PriceEditClickListener(this, 0));
    saveButton.setOnClickListener(new PriceEditClickListener(this, 1));
  }
}
