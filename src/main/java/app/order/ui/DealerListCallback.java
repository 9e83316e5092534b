/*
 * Receives list results for the order screen. Depending on the mode given at construction, it
 * either derives the single-order report URL from the company details or loads the
 * preferred-transport list into the depot dropdown. OrderFragment passes mode 0 for its
 * company-details load and mode 1 for its preferred-transport sync, and both branches write
 * straight into that fragment's public fields.
 */
package app.order.ui;

import android.util.Log;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.data.ResultCallback;
import app.listener.DropdownFocusListener;
import app.util.AppUtils;
import app.util.StringUtils;
import app.text.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public final class DealerListCallback implements ListCallback, ResultCallback {

    public final int mode;
    public final OrderFragment fragment;

    public DealerListCallback(OrderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResult2( ArrayList list ) {
        // Any mode other than 0 takes the default branch; OrderFragment only passes 0 or 1.
        switch (this.mode) {
            case 0:
                // An empty result leaves reportUrl untouched, so it keeps its previous value.
                if (list.size() > 0) {
                    String str = StringUtils.toText( ((HashMap) list.get( 0 )).get( "WebsiteURL" ) );
                    OrderFragment fragment = this.fragment;
                    fragment.reportUrl = str;
                    Log.e( "sReportURL", "=" + fragment.reportUrl );
                    str = AppUtils.getPreferenceString( fragment.requireActivity(), "EmployeeID" );
                    OrderFragment fragment2 = this.fragment;

                    // Only the first row's WebsiteURL is used: it is passed with the report path,
                    // the stored EmployeeID and the oid parameter name to UrlBuilder, and the
                    // result replaces the base URL stored just above.
                    fragment2.reportUrl = UrlBuilder.build(
                            new StringBuilder(), fragment2.reportUrl, "/Arpt/FrmSingleOrder.aspx?empid=", str, "&oid=" );
                    return;
                }
                return;
            default:
                OrderFragment fragment3 = this.fragment;
                fragment3.productList = list;
                // The list becomes both the fragment's productList and the adapter's data, so both
                // refer to the same object; the numeric argument is a row layout resource.
                ArrayAdapter adapter = new ArrayAdapter<>( fragment3.requireActivity(), 2131492925, fragment3.productList );
                fragment3.depotInput.setAdapter( adapter );

                fragment3.depotInput
                        .setOnFocusChangeListener( new DropdownFocusListener(
                                fragment3.depotInput, 1 ) );
                return;
        }
    }
}
