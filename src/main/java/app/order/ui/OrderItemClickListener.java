/*
 * Handles taps in the dealer suggestion list. Mode 0 picks the dealer: it stores the tapped map
 * and fills the dealer search field and address label. It also copies the dealer into the ship-to
 * slot if that slot is still empty, builds the dealer's depot list from productResults and selects
 * the first depot. Any other mode picks only the ship-to party. Both modes read from the shared
 * dealerSuggestions list and hide both suggestion lists afterwards.
 */
package app.order.ui;

import android.view.View;
import android.widget.AdapterView;

import app.listener.FormUtils;
import app.util.StringUtils;
import app.request.RequestParams;
import com.employee.order.Add_Order_Activity_5;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Add_Order_Activity_5 activity;
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id){
        switch(mode){
            case 0 :{

                // Taps during a running search are ignored, and the bounds check below ignores any
                // position beyond the current suggestion list.
                if (activity.isSearching) return; // search running ignore

                if (activity.dealerSuggestions.size() <= position) return;

                // Get dealer map
                activity.dealerInfo = (HashMap) activity.dealerSuggestions.get(position);

                // Set search text
                FormUtils.setTextFromMap(activity.dealerSearchInput,"COMPANYNAME",activity.dealerInfo);

                // Set dealer name label
                RequestParams.bindText(
                        activity.dealerInfo,
                        "ADDRESS_DETAILS",
                        activity.dealerNameLabel
                );
                activity.dealerNameLabel.setVisibility(View.VISIBLE);

                // Ship-to still empty, use the dealer as ship-to
                if (activity.shipToInfo.isEmpty()) {

                    // The same map object then serves as both dealerInfo and shipToInfo.
                    activity.shipToInfo = (HashMap) activity.dealerSuggestions.get(position);

                    FormUtils.setTextFromMap(activity.productSearchInput,"COMPANYNAME",activity.shipToInfo);

                    RequestParams.bindText(
                            activity.shipToInfo,
                            "ADDRESS_DETAILS",
                            activity.shipToLabel
                    );

                    activity.shipToLabel.setVisibility(View.VISIBLE);
                }

                // Hide suggestion panel
                activity.dealerList.setVisibility(View.GONE);
                activity.productList.setVisibility(View.GONE);

                // Show dealer panel
                activity.dealerPanel.setVisibility(View.VISIBLE);

                // Collect the depots listed in the dealer's FDepoIDs
                activity.schemeResults = new ArrayList();

                // FDepoIDs is split by StringUtils.splitList. For each id, every productResults
                // entry whose DepoID matches is appended, so the result follows FDepoIDs order and
                // an entry appears once per matching id. Example: ids 3 then 7, with entries of
                // DepoID 7 and 3, yield [the DepoID 3 entry, the DepoID 7 entry].
                ArrayList fdepotList = StringUtils.splitList(StringUtils.toStr(activity.dealerInfo.get("FDepoIDs")));

                for (int i = 0; i < fdepotList.size(); i++) {

                    String depotId = (String) fdepotList.get(i);

                    for (int j = 0; j < activity.productResults.size(); j++) {

                        HashMap productMap = (HashMap) activity.productResults.get(j);

                        if (FormUtils.isFieldEqual(productMap,"DepoID",depotId)) {
                            activity.schemeResults.add(productMap);
                        }
                    }
                }

                // With at least one match, the first becomes the current depot, its DepoName fills
                // shipToInput and schemes are reloaded. With none, depotMap keeps its previous
                // value.
                if (activity.schemeResults.size() > 0) {

                    activity.depotMap = (HashMap) activity.schemeResults.get(0);

                    activity.shipToInput.setText(
                            StringUtils.toStr(activity.depotMap.get("DepoName")));

                    activity.loadSchemes();
                }
            }
            break;

            default:{
                // The ship-to pick uses the same search and bounds guards as the dealer pick, but
                // leaves dealerInfo, the dealer panel and the depots alone.
                if (activity.isSearching) return;

                if (activity.dealerSuggestions.size() <= position) return;

                // set ship to map
                activity.shipToInfo = (HashMap) activity.dealerSuggestions.get(position);

                // set search text
                FormUtils.setTextFromMap(activity.productSearchInput,"COMPANYNAME",activity.shipToInfo);

                // set name label
                RequestParams.bindText(activity.shipToInfo,"ADDRESS_DETAILS",activity.shipToLabel);

                activity.shipToLabel.setVisibility(View.VISIBLE);

                // hide suggestion list
                activity.dealerList.setVisibility(View.GONE);
                activity.productList.setVisibility(View.GONE);
            }
            break;
        }
    }
    public OrderItemClickListener(Add_Order_Activity_5 activity, int _type){
        super();
        this.mode = _type;
        this.activity = activity;
    }
}
