package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.widget.LayoutHost;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutHost {
    public static final int defaultMode = 0;

    /**
     * Passes null for both the context and the attributes to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
