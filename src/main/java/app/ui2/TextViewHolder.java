/*
 * Holds six TextView references as plain public fields, with no behaviour of its own.
 */
package app.ui2;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
}
