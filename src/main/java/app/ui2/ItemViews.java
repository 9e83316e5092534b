/*
 * Groups eight TextView references in public fields, with no logic of its own.
 */
package app.ui2;

import android.widget.TextView;

public final class ItemViews {
    public TextView firstView;
    public TextView fourthView;
    public TextView secondView;
    public TextView thirdView;
    public TextView codeText;
    public TextView nameText;
    public TextView packingText;
    public TextView detailsText;
}
