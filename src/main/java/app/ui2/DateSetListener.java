/*
 * Turns a month or year chosen in the summary screen's picker into start and end dates on the
 * ClickHandler's fragment, shows the period, then refetches the summary. Kind 0 handles a month,
 * any other kind a financial year.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import app.util.AppUtils;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Its fragment must be set, so only handlers built from a SummaryFragment work here.
     */
    public final ClickHandler clickHandler;
    public final int kind;

    public DateSetListener(ClickHandler clickHandler, int kind) {
        this.kind = kind;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (this.kind) {
            case 0:
                // month arrives 1-based, as set(2, month - 1) shows; month 2 of a leap year gives
                // a start on day 01 and an end on day 29, from getActualMaximum(5).
                String monthYear = month + "-" + year;
                String startText = "01-" + AppUtils.formatMonthYear(monthYear);
                Calendar instance = Calendar.getInstance();
                // Day is set to 1 before year and month, so a current day of 31 cannot roll a
                // shorter month into the next one.
                instance.set(5, 1);
                instance.set(1, year);
                instance.set(2, month - 1);
                String endText = instance.getActualMaximum(5) + "-" + AppUtils.formatMonthYear(monthYear);
                Log.e("sStartDMY", "=" + startText);
                Log.e("EndDate", "=" + endText);
                ClickHandler clickHandler = this.clickHandler;
                clickHandler.fragment.dateView.setText(AppUtils.formatMonthYear(monthYear));
                SummaryFragment datePickerDialogFragment = clickHandler.fragment;
                datePickerDialogFragment.startDate = AppUtils.parseDate(startText);
                SummaryFragment datePickerDialogFragment2 = clickHandler.fragment;
                datePickerDialogFragment2.endDate = AppUtils.parseDate(endText);
                // The reset runs before fetchSummaryList, so the fetch for the new period starts
                // from a cleared state.
                clickHandler.fragment.dataHelper.reset();
                clickHandler.fragment.fetchSummaryList();
                return;
            default:
                ClickHandler clickHandler2 = this.clickHandler;
                int nextYear = year + 1;
                // financial year: 1 April to 31 March of the next year
                String fromText = "01-Apr-" + year;
                String toText = "31-Mar-" + nextYear;
                // Picking year Y shows "Y - Y+1".
                clickHandler2.fragment.dateView.setText(year + " - " + nextYear);
                SummaryFragment datePickerDialogFragment3 = clickHandler2.fragment;
                datePickerDialogFragment3.startDate = AppUtils.parseDate(fromText);
                SummaryFragment datePickerDialogFragment4 = clickHandler2.fragment;
                datePickerDialogFragment4.endDate = AppUtils.parseDate(toText);
                clickHandler2.fragment.dataHelper.reset();
                clickHandler2.fragment.fetchSummaryList();
                return;
        }
    }
}
