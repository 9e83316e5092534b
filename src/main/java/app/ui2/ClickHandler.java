package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ListPopupWindow;

import app.data.IconListAdapter;
import app.data.ListenerDispatcher;
import app.data.ResultHandler;
import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.util.AppUtils;
import app.util.CancelListener;
import app.util.DatePickerFragment;

import java.util.Calendar;

/**
 * kind 0 opens the option list and 1 the period picker for the selected type. Kinds 2, 3 and any
 * other value open the report, detail and balance popups.
 */
public final class ClickHandler implements View.OnClickListener {
    public final DatePickerDialogFragment fragment;
    public final int kind;

    public ClickHandler(DatePickerDialogFragment datePickerDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = datePickerDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DatePickerDialogFragment datePickerDialogFragment = this.fragment;
                // Both pickers refuse to open while loading is true and show a toast instead.
                if (!datePickerDialogFragment.loading) {
                    new ListDialog(datePickerDialogFragment.m(), 2131887330, "Text", datePickerDialogFragment.options, new ListenerDispatcher(this, 21)).show();
                    return;
                } else {
                    AppUtils.showToast(1, datePickerDialogFragment.m(), "Please wait until getting data.");
                    return;
                }
            case 1:
                DatePickerDialogFragment datePickerDialogFragment2 = this.fragment;
                if (!datePickerDialogFragment2.loading) {
                    // ID 1 picks a month, 2 a year handled as April to March, 3 a date range and 4
                    // a single day; any other ID does nothing. "ID" must hold a non-null Integer.
                    int intValue = ((Integer) datePickerDialogFragment2.selectedType.get("ID")).intValue();
                    if (intValue == 1) {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar months count from 0, so the +1 passes the current month
                        // 1-based. DateSetListener subtracts it again.
                        DatePickerFragment newInstance = DatePickerFragment.newInstance(calendar.get(2) + 1, calendar.get(5), calendar.get(1), true);
                        newInstance.onDateSetListener = new DateSetListener(this, 0);
                        newInstance.Y(datePickerDialogFragment2.m().v(), "MonthYearPickerDialog");
                        return;
                    } else if (intValue != 2) {
                        if (intValue == 3) {
                            new DateRangeDialog(datePickerDialogFragment2.m(), true, datePickerDialogFragment2.startDate, datePickerDialogFragment2.endDate, new ResultHandler(this, 17)).show();
                            return;
                        } else if (intValue != 4) {
                            return;
                        } else {
                            androidx.fragment.app.s_2 host = datePickerDialogFragment2.m();
                            ListenerDispatcher listenerDispatcher = new ListenerDispatcher(this, 22);
                            Calendar calendar2 = Calendar.getInstance();
                            int year = calendar2.get(1);
                            int month = calendar2.get(2);
                            int day = calendar2.get(5);
                            // The platform DatePickerDialog takes the 0-based month unchanged, so
                            // there is no +1 here. A cancel is reported through the same
                            // dispatcher.
                            DatePickerDialog datePickerDialog = new DatePickerDialog(host, new DatePickerHandler(listenerDispatcher, 5), year, month, day);
                            datePickerDialog.setOnCancelListener(new CancelListener(listenerDispatcher, 0));
                            datePickerDialog.show();
                            return;
                        }
                    } else {
                        Calendar calendar3 = Calendar.getInstance();
                        DatePickerFragment newInstance2 = DatePickerFragment.newInstance(calendar3.get(2) + 1, calendar3.get(5), calendar3.get(1), false);
                        newInstance2.onDateSetListener = new DateSetListener(this, 1);
                        newInstance2.Y(datePickerDialogFragment2.m().v(), "MonthYearPickerDialog");
                        return;
                    }
                } else {
                    AppUtils.showToast(1, datePickerDialogFragment2.m(), "Please wait until getting data.");
                    return;
                }
            case 2:
                DatePickerDialogFragment datePickerDialogFragment3 = this.fragment;
                datePickerDialogFragment3.getClass();
                ListPopupWindow listPopupWindow = new ListPopupWindow(datePickerDialogFragment3.m());
                IconListAdapter iconListAdapter = new IconListAdapter(datePickerDialogFragment3.m(), datePickerDialogFragment3.reportItems, 1);
                // Each popup anchors to the clicked view and uses the same width. The index given
                // to GenericItemClickListener tells which list was tapped.
                listPopupWindow.setAnchorView(view);
                int dimensionPixelSize = datePickerDialogFragment3.r().getDimensionPixelSize(2131099799);
                datePickerDialogFragment3.r().getDimensionPixelSize(2131099794);
                listPopupWindow.setWidth(dimensionPixelSize);
                listPopupWindow.setAdapter(iconListAdapter);
                listPopupWindow.setOnItemClickListener(new GenericItemClickListener(0, datePickerDialogFragment3, listPopupWindow));
                listPopupWindow.show();
                return;
            case 3:
                DatePickerDialogFragment datePickerDialogFragment4 = this.fragment;
                datePickerDialogFragment4.getClass();
                ListPopupWindow listPopupWindow2 = new ListPopupWindow(datePickerDialogFragment4.m());
                IconListAdapter iconListAdapter2 = new IconListAdapter(datePickerDialogFragment4.m(), datePickerDialogFragment4.detailItems, 1);
                listPopupWindow2.setAnchorView(view);
                int dimensionPixelSize2 = datePickerDialogFragment4.r().getDimensionPixelSize(2131099799);
                int dimensionPixelSize3 = datePickerDialogFragment4.r().getDimensionPixelSize(2131099801);
                listPopupWindow2.setWidth(dimensionPixelSize2);
                // The negative offset shifts the popup left by a second dimension; the report
                // popup has no such shift.
                listPopupWindow2.setHorizontalOffset(-dimensionPixelSize3);
                listPopupWindow2.setAdapter(iconListAdapter2);
                listPopupWindow2.setOnItemClickListener(new GenericItemClickListener(1, datePickerDialogFragment4, listPopupWindow2));
                listPopupWindow2.show();
                return;
            default:
                DatePickerDialogFragment datePickerDialogFragment5 = this.fragment;
                datePickerDialogFragment5.getClass();
                ListPopupWindow listPopupWindow3 = new ListPopupWindow(datePickerDialogFragment5.m());
                IconListAdapter iconListAdapter3 = new IconListAdapter(datePickerDialogFragment5.m(), datePickerDialogFragment5.balanceItems, 1);
                listPopupWindow3.setAnchorView(view);
                int dimensionPixelSize4 = datePickerDialogFragment5.r().getDimensionPixelSize(2131099799);
                int dimensionPixelSize5 = datePickerDialogFragment5.r().getDimensionPixelSize(2131099796);
                listPopupWindow3.setWidth(dimensionPixelSize4);
                listPopupWindow3.setHorizontalOffset(-dimensionPixelSize5);
                listPopupWindow3.setAdapter(iconListAdapter3);
                listPopupWindow3.setOnItemClickListener(new GenericItemClickListener(2, datePickerDialogFragment5, listPopupWindow3));
                listPopupWindow3.show();
                return;
        }
    }
}
