/*
 * Shows a popup that cannot be cancelled, with a product's target and achievement figures read
 * from the map passed to the constructor. The constructor sets the window style and stores the map
 * and the listener. onCreate binds the views, hides the root and close views, fills every text
 * from the map and sets an ActionClickListener with code 24 on the details area. It then starts a
 * one-second bounce-in on the root layout, and FadeInAnimatorListener receives that animation's
 * events.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.tracker.R;

import java.util.HashMap;

import app.dialog.ActionClickListener;
import app.listener.FormUtils;
import app.util.StringUtils;

public final class AchievementDialog extends Dialog {
    public HashMap data = new HashMap();

    public LinearLayout detailsLayout;

    public View contentView;

    public final MarkerInterface listener;

    public TextView productName;

    public TextView qtyPercent;

    public LinearLayout rootLayout;

    public TextView targetQty;

    public TextView achievedQty;

    public TextView remainingQty;

    public TextView targetValue;

    public TextView achievedValue;

    public AchievementDialog(Activity activity, HashMap data, MarkerInterface l) {
        super(activity, R.style.SpinnerDialogStyle);
        // Colour 0 is fully transparent, so only the layout's own background shows around the
        // popup.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Neither a tap outside nor the back key closes the dialog, so closing depends on the
        // dialog's own views and listeners.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Mode 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the soft keyboard hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(2);
        this.data = data;
        this.listener = l;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.achievement_popup_layout);
        this.rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        this.contentView = findViewById(R.id.closeContainer);
        this.productName = (TextView) findViewById(R.id.productName);
        this.detailsLayout = (LinearLayout) findViewById(R.id.detailsLayout);
        this.targetQty = (TextView) findViewById(R.id.targetQty);
        this.achievedQty = (TextView) findViewById(R.id.achievedQty);
        this.remainingQty = (TextView) findViewById(R.id.remainingQty);
        this.targetValue = (TextView) findViewById(R.id.targetValue);
        this.achievedValue = (TextView) findViewById(R.id.achievedValue);
        this.qtyPercent = (TextView) findViewById(R.id.qtyPercent);
        // Value 4 is View.INVISIBLE, so both views keep their layout space but are not drawn until
        // something makes them visible again.
        this.contentView.setVisibility(4);
        this.rootLayout.setVisibility(4);
        HashMap map = this.data;
        float fH = FormUtils.getFloatValue("TargetQty", map);
        float fH2 = FormUtils.getFloatValue("TargetValue", map);
        float fH3 = FormUtils.getFloatValue("AchievementQty", map);
        float fH4 = FormUtils.getFloatValue("AchievementPrice", map);
        this.productName.setText(StringUtils.asString(map.get("TradeName")) + " | " + StringUtils.asString(map.get("TechnicalName")));
        this.targetQty.setText(StringUtils.numberFormat.format(fH));
        this.targetValue.setText(" (" + StringUtils.numberFormat.format(fH2) + ")");
        this.achievedQty.setText(StringUtils.numberFormat.format(fH3));
        this.achievedValue.setText(" (" + StringUtils.numberFormat.format(fH4) + ")");
        // Remaining quantity is target minus achieved. For example, a target of 100 and 35
        // achieved gives 65, and the result goes negative once the target is exceeded.
        this.remainingQty.setText(StringUtils.numberFormat.format(fH - fH3));
        // This view shows the remaining value in brackets, which is target value minus achieved
        // price. For example, 5000 - 1750 shows " (3,250)" if numberFormat groups thousands.
        this.qtyPercent.setText(" (" + StringUtils.numberFormat.format(fH2 - fH4) + ")");
        this.detailsLayout.setOnClickListener(new ActionClickListener(this, 24));
        this.rootLayout.requestLayout();
        FadeInAnimatorListener fadeInAnimatorListener = new FadeInAnimatorListener(this);
        // The bounce runs for 1000 ms on the root layout, and the listener built above receives
        // its start and end events.
        YoYo.with(Techniques.BounceInUp).withListener(fadeInAnimatorListener).duration(1000L).playOn(this.rootLayout);
    }
}
