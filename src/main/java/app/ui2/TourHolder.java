package app.ui2;

import android.widget.TextView;

/**
 * View holder for a tour row: date, employee, plan, visited, parties and purpose.
 */
public final class TourHolder {
    public TextView dateText;
    public TextView employeeText;
    public TextView planText;
    public TextView visitedText;
    public TextView partiesText;
    public TextView purposeText;
}
