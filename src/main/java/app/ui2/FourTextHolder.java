/*
 * Holds references to four text views of one row.
 */
package app.ui2;

import android.widget.TextView;

public final class FourTextHolder {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

}
