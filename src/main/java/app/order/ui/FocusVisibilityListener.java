package app.order.ui;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Focus change listener for order and product fragments.
 * Kind mapping:
 * 0: ProductTypeFragment search - hide buttonBar when search gains focus
 * other: OrderProductFragment search - hide emptyContainer when search gains focus
 */
public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    /**
     * Kind must match the host type: 0 casts it to ProductTypeFragment, any other value to
     * OrderProductFragment.
     */
    public final int kind;
    public final Fragment host;

    public FocusVisibilityListener(int kind, Fragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Log.e("Focus", "=" + hasFocus);
        switch (kind) {
            case 0:
                // Only gaining focus hides the view; losing focus never makes it visible again
                // here.
                if (hasFocus) {
                    ((ProductTypeFragment) host).buttonBar.setVisibility(View.GONE);
                }
                break;
            default:
                if (hasFocus) {
                    ((OrderProductFragment) host).emptyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }
}
