/*
 * Handles the buttons of a DatePickerFragment dialog. Mode 0 cancels the dialog. Any other mode
 * reads the year, month and day pickers and passes their values to the fragment's
 * OnDateSetListener.
 */
package app.util;

import android.content.DialogInterface;

public final class DatePickerClickListener implements DialogInterface.OnClickListener {

	public final DatePickerFragment picker;
	public final int mode;
	
	
	public DatePickerClickListener(DatePickerFragment picker, int mode)
	{
		this.mode = mode;
		this.picker = picker;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		switch (mode){
			case 0:
			{
				picker.getDialog().cancel();
				break;
			}
			default:
			{
				DatePickerFragment picker = this.picker;
				int year = picker.yearPicker.getValue();
				if (year == 1917)
				{
					year = 1904;
				}
				// The view is passed as null, and the month goes through exactly as its picker
				// holds it.
				picker.onDateSetListener.onDateSet(null, year, picker.monthPicker.getValue(), picker.dayPicker.getValue());
				break;
			}
		}

	}
	
}
