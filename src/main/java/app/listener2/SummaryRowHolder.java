/*
 * Plain holder of four TextView references for one row.
 */
package app.listener2;

import android.widget.TextView;

public final class SummaryRowHolder {
   public TextView firstText;
   public TextView secondText;
   public TextView thirdText;
   public TextView fourthText;
}
