/*
 * Shows two tappable areas, top and bottom, each routed to DialogClickListener with code 0 or 1.
 * The content field is not assigned in this class, so whoever shows the dialog is expected to set
 * it.
 */
package app.dialog;

import app.R;
import app.ui2.PickerAction;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public final class OptionsDialog extends Dialog {

    public LinearLayout firstLayout;
    public LinearLayout secondLayout;

    public PickerAction content;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.selection_view);

        firstLayout = findViewById(R.id.lay_top);

        secondLayout = findViewById(R.id.lay_bottom);

        // Top is code 0 and bottom is code 1; what each does is decided in DialogClickListener.
        firstLayout.setOnClickListener(new DialogClickListener(this, 0));

        secondLayout.setOnClickListener(new DialogClickListener(this, 1));
    }

    public OptionsDialog(Context context, int theme) {

        super(context, theme);
    }
}
