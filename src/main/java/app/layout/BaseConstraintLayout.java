package app.layout;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widget.LayoutHost;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutHost {
    public static final int defaultMode = 0;

    /**
     * Passes the context, and null for the attributes, to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }
}
