/*
 * Groups text views for a title, address, phone, email and status with one image view.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class LocationViews {
  public TextView titleText;
  public TextView addressText;
  public TextView phoneText;
  public TextView emailText;
  public TextView statusText;
  public ImageView photoView;
}
