package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for the views of one farmer field inspection row; the adapter fills and reads every
 * field.
 */
public final class FieldInspectionHolder {
    public TextView inspectionDateText;
    public TextView observerText;
    public TextView observationDateText;
    public TextView cropStageText;
    public TextView cropHealthText;
    public ImageView moreButton;
}
