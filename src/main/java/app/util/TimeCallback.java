/*
 * Callback interface through which a chosen time comes back as text.
 */
package app.util;

public interface TimeCallback {

  void onTimeChosen(String time);
}
