/*
 * Receives the date picked in a DatePickerDialog that several screens share. The mode decides how
 * the date becomes text and where it goes. `target` is cast to a different type in each mode, so
 * the object passed at construction must match the mode or the cast throws ClassCastException.
 * Full dates are parsed from day-month-year text. Month-year modes format `month-year` text and
 * then reload their screen.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.AppUtils;
import app.util.DateCallback;

import com.employee.tracker.CheckOut_Activity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.Report_View_Activity;

import java.util.Date;

public final class DatePickerHandler implements DatePickerDialog.OnDateSetListener {

    /**
     * Selects the branch in onDateSet. 0 to 4 are specific screens, and any other value hands a
     * Date to a DateCallback.
     */
    public final int mode;

    /**
     * Its type depends on mode: CheckOut_Activity, CollectionClickListener2,
     * VisitDetailsClickListener, ProductPlanClickListener, ReportViewClickListener or
     * DateCallback.
     */
    public final Object target;

    public DatePickerHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            case 0:
                // The picker's month is zero-based, so it is increased by 1 here. Day 5 of the
                // third month arrives as month 2 and becomes "5-3-" followed by the year before it
                // is parsed and reformatted.
                String formattedDate = AppUtils.formatDate(AppUtils.parseDate(dayOfMonth + "-" + (month + 1) + "-" + year));
                CheckOut_Activity checkOut_Activity = (CheckOut_Activity) this.target;
                checkOut_Activity.locationInput.setText(formattedDate);
                // The same formatted text is both shown in locationInput and kept in followUpText.
                checkOut_Activity.followUpText = formattedDate;
                return;
            case 1:
                // the month-year pickers pass the zero-based month on as it is
                Collection_List_Activity.monthYear = AppUtils.formatMonthYear(month + "-" + year);
                // The year is stored as text through string concatenation, for example 2 digits
                // stay as typed without padding.
                Collection_List_Activity.currentYear = "" + year;
                CollectionClickListener2 collectionClickListener2 = (CollectionClickListener2) this.target;
                collectionClickListener2.activity.monthLabel.setText(Collection_List_Activity.monthYear);
                Collection_List_Activity collection_List_Activity = collectionClickListener2.activity;
                // The screen is marked for refresh and paging is reset to page 1 before
                // loadDealers, so the reload starts from the first page.
                collection_List_Activity.needsRefresh = true;
                collection_List_Activity.pageIndex = 1;
                collection_List_Activity.loadDealers();
                return;
            case 2:
                String str = month + "-" + year;
                VisitDetailsClickListener visitDetailsClickListener = (VisitDetailsClickListener) this.target;
                visitDetailsClickListener.activity.selectedMonth = AppUtils.formatMonthYear(str);
                visitDetailsClickListener.activity.loadWebPage();
                return;
            case 3:
                String monthText = AppUtils.formatMonthYear(month + "-" + year);
                ProductPlan_Activity.monthYear = monthText;
                ProductPlanClickListener productPlanClickListener = (ProductPlanClickListener) this.target;
                productPlanClickListener.activity.monthLabel.setText(monthText);
                ProductPlan_Activity productPlan_Activity = productPlanClickListener.activity;
                productPlan_Activity.needsRefresh = true;
                productPlan_Activity.pageIndex = 1;
                productPlan_Activity.loadPlans();
                return;
            case 4:
                ReportViewClickListener reportViewClickListener = (ReportViewClickListener) this.target;
                // The raw `month-year` text is stored first and then overwritten with its
                // formatted form. That form is what monthText shows and what loadReport finds in
                // selectedMonth.
                reportViewClickListener.activity.selectedMonth = month + "-" + year;
                Report_View_Activity report_View_Activity = reportViewClickListener.activity;
                report_View_Activity.selectedMonth = AppUtils.formatMonthYear(report_View_Activity.selectedMonth);
                report_View_Activity.monthText.setText(report_View_Activity.selectedMonth);
                report_View_Activity.loadReport();
                return;
            default:
                // Parsed the same way as mode 0, with the month increased by 1, but handed on as a
                // Date instead of text.
                Date date = AppUtils.parseDate(dayOfMonth + "-" + (month + 1) + "-" + year);
                ((DateCallback) this.target).onDateSelected(date);
                return;
        }
    }
}
