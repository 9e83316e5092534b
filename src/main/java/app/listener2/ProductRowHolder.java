package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of one product line: the quotation line in QuotationAdapter (material, depot, plant,
 * prices, freight, insurance and the row buttons) and the follow-up status row in
 * MultiTypeListAdapter (date, name, feedback, comment, decision).
 */
public final class ProductRowHolder {
    public TextView materialText;
    public TextView depoText;
    public TextView distanceText;
    public TextView qtyText;
    public TextView pallatizeText;
    public TextView plantText;
    public TextView usageText;
    public TextView reqOnText;
    public TextView amountText;
    public TextView price1Text;
    public TextView price2Text;
    public TextView freight1Text;
    public TextView freight2Text;
    public TextView oceanFrt1Text;
    public TextView oceanFrt2Text;
    public TextView insurance1Text;
    public TextView insurance2Text;
    public ImageView minusButton;
    public ImageView plusButton;
    public ImageView deleteButton;
    public ImageView editButton;
    public TextView dateView;
    public TextView nameView;
    public TextView feedbackView;
    public TextView commentView;
    public TextView decisionView;
}
