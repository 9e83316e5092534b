/*
 * Turns a click inside DealerLocationDialog into one of three actions chosen by the code fixed at
 * construction. Code 0 closes the dialog, code 1 shows the current location, and any other value
 * posts the dialog's stored coordinates for its dealer to the server.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;

import java.util.HashMap;

/**
 * Click handler for the dealer location dialog; {@code action} selects close,
 * show current location or send the location to the server.
 */
public final class ActionClickListener implements View.OnClickListener {

	public final int action;

	/** The encapsulating dialog. */
	public final DealerLocationDialog dialog;

    public ActionClickListener(DealerLocationDialog dialog, int action) {

		this.action = action;
		this.dialog = dialog;

	}

    @Override
    public final void onClick(View view) {

    	switch (action) {

    	// The map fragment is removed before dismiss, so the dialog closes with no map attached.
    	case 0: {
			final DealerLocationDialog dialog = this.dialog;

    		dialog.removeMapFragment();
    		dialog.dismiss();
			return;
    	}

    	case 1:
    		this.dialog.showCurrentLocation();
    		return;

    	// Every code other than 0 and 1 lands here, not just 2.
    	default: {
    		final DealerLocationDialog dialog = this.dialog;
    		double latitude = dialog.latitude;
    		double longitude = dialog.longitude;
    		HashMap map = RequestParams.createParams(dialog.progressDialog);
    		map.put("DEALERID", dialog.dealerId);
    		// Coordinates are sent as their Java string form, so a latitude of 12.5 is sent as
    		// "12.5".
    		map.put("LAT", "" + latitude);
    		map.put("LNG", "" + longitude);
    		String payload = AppUtils.buildRequest("UPDATEDEALERLATLNG", map, new HashMap<>(), 3);
    		HashMap headers = FormUtils.logAndMapOf("=", payload, "DealerLoc", "AuthKey", "");
    		// The response goes to ActivityCallback2 with code 29, which holds this dialog.
    		ActivityCallback2 handler = new ActivityCallback2(dialog, 29);
    		Activity activity = dialog.activity;
    		new ApiRequest(activity, "WSRest/KCaller.svc/InvokeCRUD", headers, payload, handler).execute();
    		return;
    	}
    	}

    }

}
