/*
 * Holds six text view references for one list row, in two sets of three.
 */
package app.ui2;

import android.widget.TextView;

public final class ThreeTextHolder {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public TextView leaveTypeText;
    public TextView yearlyText;
    public TextView monthlyText;
}
