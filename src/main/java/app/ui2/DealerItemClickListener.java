/*
 * Handles a tap on an entry of a popup list opened for one row of the party visit list. The popup
 * is dismissed first. Index 0 opens the visit details screen for the dealer held in the host's
 * extraParams, passing its id and company name as extras. Index 1 copies the row map at the stored
 * position into extraParams and shows a cancel-visit dialog bound to that map. Each branch is
 * skipped when AppUtils.isActionBlocked returns true for the host, and any other index does
 * nothing. The adapter's host must be a Party_Visit_Activity or the casts throw.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.MultiListAdapter;
import app.util.AppUtils;
import app.util.StringUtils;

public final class DealerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final MultiListAdapter holder;

    public final ListPopupWindow popup;

    /**
     * Row index into the host's partyList, read only by the index 1 branch; it must still be in
     * range when the tap arrives or get throws.
     */
    public final int position;

    public DealerItemClickListener(MultiListAdapter holder, ListPopupWindow popup, int position) {
        this.holder = holder;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int index, long id) {
        // Dismissing before any check closes the popup even when the action is blocked or the
        // index matches no branch.
        this.popup.dismiss();
        MultiListAdapter holder = this.holder;
        if (index == 0) {
            if (!AppUtils.isActionBlocked((Party_Visit_Activity) holder.host)) {
                ((Party_Visit_Activity) holder.host).needsReload = true;
                Log.e("mapSelectedDealer", "=" + ((Party_Visit_Activity) holder.host).extraParams.toString());
                Party_Visit_Activity activity = (Party_Visit_Activity) holder.host;
                Intent intent = new Intent(activity, Party_Visit_Details_Activity.class);

                // Index 0 reads whatever dealer extraParams already holds, not the row at
                // position; an earlier index 1 tap on another row will have replaced that map.
                Object object = ((Party_Visit_Activity) holder.host).extraParams.get("FDealerID");
                intent.putExtra("ID", StringUtils.parseId(object));

                Object object2 = ((Party_Visit_Activity) holder.host).extraParams.get("DealerCompanyName");
                intent.putExtra("NAME", StringUtils.toStr(object2));

                ((Party_Visit_Activity) holder.host).startActivity(intent);
              return;
            }
        }
        if (index == 1) {
            if (!AppUtils.isActionBlocked((Party_Visit_Activity) holder.host)) {
                Party_Visit_Activity activity = (Party_Visit_Activity) holder.host;

                ArrayList partiesList = activity.partyList;

                int position = this.position;

                Object object = partiesList.get(position);

                // The row's map object itself becomes extraParams, so the host's partyList,
                // extraParams and the dialog's params below all refer to one instance and see each
                // other's changes.
                activity.extraParams = (HashMap) object;

                Party_Visit_Activity activity2 = (Party_Visit_Activity) holder.host;
                HashMap selectedMap = activity2.extraParams;
                CallbackDispatcher mapLoadedCallback = new CallbackDispatcher(this, 6);
                CancelVisitDialog dialog = new CancelVisitDialog(activity2, 2131951908);
                // Dialog fields are reset to empty first. params is then replaced by the row's
                // map below.
                dialog.visitInfo = "";
                dialog.items = new ArrayList<>();
                dialog.params = new HashMap<>();
                dialog.cancelData = new HashMap<>();
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout is drawn;
                // soft input mode 2 starts with the keyboard hidden.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setSoftInputMode(2);
                dialog.ownerActivity = activity2;
                dialog.params = selectedMap;
                Log.e("mapSelected", "=" + selectedMap);
                // The callback built with mode 6 is attached before show(), so it is in place as
                // soon as the dialog starts.
                dialog.dataLoader = mapLoadedCallback;
                dialog.show();
            }
        }
    }
}
