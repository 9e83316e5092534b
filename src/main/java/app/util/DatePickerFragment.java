/*
 * Shows a date chooser in a dialog built from three NumberPickers for day, month and year, and
 * reports the choice through onDateSetListener when Ok is pressed. newInstance packs the starting
 * values and flags into the fragment arguments. onCreate unpacks them into the fields.
 * onCreateDialog inflates the layout, shows or hides the day and month pickers, sets ranges and
 * starting values, and wires the buttons. The caller must set onDateSetListener on the instance
 * itself, because it is not part of the arguments; while it stays null, nothing is reported.
 */
package app.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.employee.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    /**
     * Taken when the fragment is created; it supplies today's month, day and year for any picker
     * that gets no starting value.
     */
    public final Calendar calendar = Calendar.getInstance();

    public DatePickerDialog.OnDateSetListener onDateSetListener;

    public NumberPicker monthPicker,dayPicker,yearPicker;

    /**
     * Starting upper bound of the day picker; it stays 31 until the month is changed, whatever
     * month the dialog opens on.
     */
    public int maxDayValue=31;

    /**
     * -1 means no starting value was given, and the matching picker falls back to today from
     * calendar.
     */
    public int monthValue=-1,dayValue=-1,yearValue=-1;

    public boolean isDay=true,isMonth=true;



    public DatePickerFragment() {

    }


    /**
     * The ISDAY flag is always stored as false, so a fragment made here opens with the day picker
     * hidden; isMonth is passed through as given.
     */
    public static DatePickerFragment newInstance( int monthValue,int dayValue,int yearValue,boolean isMonth) {

        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putInt("monthValue", monthValue);
        args.putInt("dayValue", dayValue);
        args.putInt("yearValue", yearValue);
        args.putBoolean("ISDAY", false);
        args.putBoolean("ISMonth", isMonth);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get data you passed in the bundle
        Bundle args = getArguments();
        // Without arguments, as with the bare constructor, the field defaults stay: no starting
        // values and both pickers shown.
        if (args != null) {
            monthValue = args.getInt("monthValue", -1);
            dayValue = args.getInt("dayValue",-1);
            yearValue = args.getInt("yearValue", -1);
            isDay =  args.getBoolean("ISDAY", true);
            isMonth = args.getBoolean("ISMonth", true);

        }


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();


        View view = inflater.inflate(R.layout.dialog_date_select, null);


        monthPicker = view.findViewById(R.id.dpMonth);

        yearPicker = view.findViewById(R.id.dpYear);

        dayPicker=view.findViewById(R.id.dpDay);

        if(isDay) {
            dayPicker.setVisibility(View.VISIBLE);
        }
        else
            dayPicker.setVisibility(View.GONE);

        if(isMonth)
            monthPicker.setVisibility(View.VISIBLE);
        else
            monthPicker.setVisibility(View.GONE);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        // Months run 1 to 12 in this picker while Calendar.MONTH counts from 0, hence the plus one
        // in the fallback.
        if (monthValue != -1) {
            monthPicker.setValue(monthValue);
        } else {
            monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        }

        // Twelve labels for the range 1..12, so value 1 shows Jan and value 12 shows Dec.
        String[] monthList = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
        monthPicker.setDisplayedValues(monthList);

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(maxDayValue);

        if (dayValue != -1) {
            dayPicker.setValue(dayValue);
        } else {
            dayPicker.setValue(calendar.get(Calendar.DATE));
        }

        // Only a month change narrows the day range; for example, picking 4 limits days to 30 and
        // picking 2 limits them to 29.
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int daysInMonth = getDaysInMonth(newVal);
                dayPicker.setMaxValue(daysInMonth);
                dayPicker.setDisplayedValues(null);
                dayPicker.setMinValue(1); // Ensure minValue is set to 1
                dayPicker.setMaxValue(daysInMonth);
            }
        });

        int currentYear = calendar.get(Calendar.YEAR);

        int startYear = 1917;
        int endYear = currentYear + 1;

        // Counts every year in startYear..endYear inclusive, which is the number of labels
        // NumberPicker needs for that value range.
        int yearDifference = (endYear - startYear) + 1;


        // The first entry is a placeholder; the others are labelled from 1918 on
        final String[] yearList = new String[yearDifference];
        yearList[0] = "---";
        // startYear is advanced on every pass including the first, so index i stands for value
        // 1917 + i; each label carries a trailing space.
        for (int i = 0; i < yearList.length; i++) {
            if (i != 0) {
                String strYear = "" + startYear + " ";
                yearList[i] = strYear;
            }
            startYear++;
        }

        Log.i("", "onCreateDialog: " +yearList.length);

        yearPicker.setMinValue(1917);
        yearPicker.setMaxValue(endYear);
        yearPicker.setDisplayedValues(yearList);
        // A passed yearValue must lie within 1917..endYear, because it is the picker value itself
        // and not an index into yearList.
        if (yearValue != -1) {
            yearPicker.setValue(yearValue);
        } else {
            // With no value passed, the picker opens on the current year.
            yearPicker.setValue(currentYear);
        }

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });

        builder.setView(view)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        dialog.cancel();

                        // The month is sent 1-based (1 = Jan), the year is 1917 if the placeholder
                        // was left selected, and the DatePicker argument is always null.
                        if (onDateSetListener != null) {

                            onDateSetListener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        return builder.create();
    }

    /**
     * Gives 29 for February whatever the year, and 0 for any value outside 1..12.
     */
    private int getDaysInMonth(int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                return 29;

            default:
                return 0;
        }


    }

}
