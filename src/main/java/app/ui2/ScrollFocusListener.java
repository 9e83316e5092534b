/*
 * Scroll listener for the order screen that moves focus away from the product search box when the
 * view scrolls. The scroll offsets are ignored; only the search box's focus state matters, so each
 * scroll event while it holds focus moves focus again.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Add_Order_Activity_2;

public final class ScrollFocusListener implements View.OnScrollChangeListener {
    public final Add_Order_Activity_2 activity;

    public ScrollFocusListener(Add_Order_Activity_2 add_Order_Activity_2) {
        this.activity = add_Order_Activity_2;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        Add_Order_Activity_2 add_Order_Activity_2 = this.activity;
        // truckEntryInput takes focus only while productSearchInput holds it.
        if (add_Order_Activity_2.productSearchInput.hasFocus()) {
            add_Order_Activity_2.truckEntryInput.requestFocus();
        }
    }
}
