/*
 * Groups four text views for a date, label, amount and value.
 */
package app.ui2;

import android.widget.TextView;

public final class SummaryViews {
  public TextView dateText;
  public TextView labelText;
  public TextView amountText;
  public TextView valueText;
}
