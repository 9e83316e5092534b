/*
 * Keeps the day picker's maximum in step with the month and year of a DatePickerFragment. Mode 0
 * handles a month change and sets 31, 30 or 28 days. Any other mode handles a year change and
 * raises the bound to 29 when the year is a leap year and the current bound is 28.
 * picker.maxDayValue carries the bound between the two modes.
 */
package app.util;

import android.widget.NumberPicker;

import java.util.Calendar;

public final class DayPickerListener implements NumberPicker.OnValueChangeListener {
	public final DatePickerFragment picker;
	public final int mode;
	
	
	public DayPickerListener(DatePickerFragment picker, int mode)
	{
		this.mode = mode;
		this.picker = picker;
	}
	
	@Override
	public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue)
	{
		switch (mode){
			case 0:
			{
				DatePickerFragment picker = this.picker;
				int maxDayValue = 1;
				// The new value is read as a month from 1 to 12; any other value matches no case
				// and leaves the bound unchanged.
				switch (newValue)
				{
					case 1:
					case 3:
					case 5:
					case 7:
					case 8:
					case 10:
					case 12:
						{
							maxDayValue = 31;
							picker.maxDayValue = 31;
							picker.dayPicker.setMaxValue(maxDayValue);
							return;
						}
					case 2:
						{
							maxDayValue = 28;
							picker.maxDayValue = 28;
							picker.dayPicker.setMaxValue(maxDayValue);
							return;
						}
					case 4:
					case 6:
					case 9:
					case 11:
						{
							maxDayValue = 30;
							picker.maxDayValue = 30;
							picker.dayPicker.setMaxValue(maxDayValue);
							return;
						}
				}
				break;
			}
			default:
			{
				try
				{
					int maxDayValue = numberPicker.getValue();
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, maxDayValue);
					// A leap year has 366 days. For 2024 this gives 366 and February's bound rises
					// to 29; for 2023 it gives 365 and nothing changes.
					maxDayValue = c.getActualMaximum(Calendar.DAY_OF_YEAR);
					// leap year: February gets 29 days
					if (maxDayValue > 365 && picker.maxDayValue == 28)
					{
						picker.maxDayValue = 29;
						picker.dayPicker.setMaxValue(29);
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				break;
			}
		}

	}
	
}
