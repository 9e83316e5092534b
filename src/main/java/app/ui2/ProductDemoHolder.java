package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * View holder for a product demo row: the demo list (RecordListAdapter) and the selected products
 * of a new demo (EmployeeListAdapter); each adapter sets the views its layout has.
 */
public final class ProductDemoHolder {
    public TextView employeeView;
    public TextView demoInfoView;
    public TextView farmerNameView;
    public TextView farmerMobileView;
    public TextView cropView;
    public TextView problemView;
    public TextView lastReviewView;
    public TextView ageView;
    public TextView ageOfCropView;
    public TextView productsView;
    public ImageView iconView;
    public CardView cardView;
    public ImageView actionButton;
    public TextView codeText;
    public TextView typeText;
    public TextView quantityText;
}
