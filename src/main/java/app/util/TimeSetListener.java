/*
 * Turns the hour and minute picked in a TimePickerDialog into 12-hour text such as "02:05 PM" and
 * passes it to the callback.
 */
package app.util;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

  public final TimeCallback callback;

  public TimeSetListener(TimeCallback callback) {
	this.callback = callback;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	String hour = hourOfDay+"";
	String min = minute+"";

	// Pads each part to two digits, so hour 14 and minute 5 give "14" and "05", and the string
	// below becomes "14:05:00".
	if(hour.length() == 1)
	  hour = "0"+hour;

	  if(min.length() == 1)
	  min = "0"+min;

	String second="00";

	String[] _time = {hour,min,second};

	String finalTime = TextUtils.join(":",_time);


	String formatedTime = "";
	try {
	  SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
	  SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

	  try {

		// Parses the 24-hour string and formats it in 12-hour form; for example, "00:30:00" gives
		// "12:30 AM". A parse failure keeps the 24-hour string, and any other exception leaves an
		// empty string.
		formatedTime =  displayFormat.format(parseFormat.parse(finalTime));


	  } catch (ParseException e) {

		formatedTime = finalTime;
	  }

	} catch (Exception e) {
	}

	// callback must not be null.
	callback.onTimeChosen(formatedTime);
  }
}
