/*
 * Handles OrderFragment's order-type list and the ManageSalesOrder reply. onResult2 stores the
 * order types and preselects the first one. onSuccess2 reads the result code and treats a positive
 * one as the saved order id, which it uses to fetch that order through MyOrders with a
 * TaggedDelegate bound to the fragment. Errors and non-positive codes dismiss the fragment's
 * ripple and tell the user, by a retry dialog or a toast.
 */
package app.order.ui;

import android.util.Log;

import app.request.RequestParams;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.listener2.VehicleCallbacks;
import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderResponseHandler implements ResultCallback, ListCallback {

    public final OrderFragment fragment;

    public OrderResponseHandler( OrderFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onError( int statusCode, String errorMessage ) {
        // The null and showing checks let this run even if the ripple was never created or is
        // already closed.
        if (fragment.progressHelper != null && fragment.progressHelper.isShowing()) {
            fragment.progressHelper.dismissRipple();
        }
        // Retry goes through a VehicleCallbacks that holds this handler.
        new ErrorDialog( fragment.requireActivity(), statusCode, errorMessage, "Cancel", "Retry", new VehicleCallbacks( this, 17 ) ).show();
    }

    @Override
    public void onSuccess2( String resultOrder ) {
        int orderId = RequestParams.logAndParseCode( "=", resultOrder, "ResultOrder", resultOrder );
        Log.e( "iCode", "=" + orderId );

        // Example: a code of 105 sends OrderID '105' to MyOrders; 0 or a negative code takes the
        // error branch.
        if (orderId > 0) {
            String orderIdStr = "" + orderId;

            // The EMPLOYEEID preference is converted with StringUtils.toInt; DealerID and
            // EmployeeIDToGetMyDealers are sent as 0 and both dates as null.
            HashMap < String, Object > headerParams = RequestParams.newMap( "AuthKey", "" );
            headerParams.put( "EMPLOYEEID",       StringUtils.toInt( AppUtils.getPreference( fragment.requireActivity(), "EmployeeID" ) ) );
            headerParams.put( "DealerID",         0 );
            headerParams.put( "OrderID",          orderIdStr );
            headerParams.put( "EmployeeIDToGetMyDealers", 0 );
            headerParams.put( "FromDate",         null );
            headerParams.put( "ToDate",           null );

            Log.e( "Header", "=" + headerParams.toString() );

            new ApiRequest( fragment.requireActivity(), "WSRest/KCaller.svc/MyOrders", headerParams,
                    new TaggedDelegate( fragment, orderIdStr, 20, false ) ).send();
            // The toast shows right after sending, before the MyOrders reply arrives; the ripple
            // is not dismissed here.
            AppUtils.showToast( 1, fragment.requireActivity(), fragment.getResources().getString( 2131886857 ) );
        } else {
            fragment.progressHelper.dismissRipple();
            // The toast may show an empty message when the server sends none.
            String errorMsg = StringUtils.orEmpty( AppUtils.getMessage( resultOrder ) );
            AppUtils.showToast( 1, fragment.requireActivity(), errorMsg );
        }
    }

    @Override
    public void onResult2( ArrayList dealerData ) {
        fragment.dealerItems = dealerData;
        // An empty list leaves dealerValues and the dealer field as they were.
        if (fragment.dealerItems.size() > 0) {
            fragment.dealerValues = (HashMap) fragment.dealerItems.get( 0 );
            FormUtils.setTextFromMap( fragment.dealerInput, "VALUE", fragment.dealerValues );
        }
    }
}
