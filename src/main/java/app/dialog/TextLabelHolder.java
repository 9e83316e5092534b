package app.dialog;

import android.widget.TextView;

public final class TextLabelHolder {
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;

}
