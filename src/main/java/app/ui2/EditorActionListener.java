/*
 * Handles the keyboard action key on search fields across nine list screens, and the variant picks
 * which activity the target is cast to. For the five accepted IME actions it resets that screen's
 * paging to the first page, resets any screen-specific flags and filters, and calls that screen's
 * loader. It returns true so the event counts as handled, and false for any other action so the
 * field's default handling goes on. The cast happens only after an accepted action, so a variant
 * that does not match the activity passed to the constructor throws ClassCastException then and
 * not earlier.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int variant;
    public final AppCompatActivity target;

    public EditorActionListener(AppCompatActivity baseActivity, int i) {
        this.variant = i;
        this.target = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        boolean z6;
        boolean z7;
        boolean z8;
        boolean z9;
        // Search, go, done, send or next IME action reloads from the first page
        switch (this.variant) {
            case 0:
                // Every case tests the same five action ids. Any other id, such as 0 from a
                // hardware Enter key, returns false without loading.
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    Collection_List_Activity collection_List_Activity = (Collection_List_Activity) this.target;
                    // Variant 0 also sets needsRefresh before the reload.
                    collection_List_Activity.needsRefresh = true;
                    collection_List_Activity.pageIndex = 1;
                    collection_List_Activity.loadDealers();
                }
                return z;
            // Variants 1, 2 and 6 (dealer list, dealer orders, party visits) only reset pageIndex
            // before reloading.
            case 1:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    DealerListActivity dealerListActivity = (DealerListActivity) this.target;
                    dealerListActivity.pageIndex = 1;
                    dealerListActivity.fetchDealers();
                }
                return z2;
            case 2:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                if (z3) {
                    DealerOrder_Activity dealerOrder_Activity = (DealerOrder_Activity) this.target;
                    dealerOrder_Activity.pageIndex = 1;
                    dealerOrder_Activity.loadOrders();
                }
                return z3;
            case 3:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                if (z4) {
                    Farmer_Activity farmer_Activity = (Farmer_Activity) this.target;
                    // The farmer screen also sets hasMore back to true before asking for page 1.
                    farmer_Activity.hasMore = true;
                    farmer_Activity.pageIndex = 1;
                    farmer_Activity.loadFarmers();
                }
                return z4;
            case 4:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z5 = true;
                } else {
                    z5 = false;
                }
                if (z5) {
                    // A fresh empty HashMap replaces filterParams, so a keyboard search drops any
                    // filters chosen earlier. hasMore is set back to true before loading.
                    HashMap hashMap = new HashMap();
                    LR_List_Activity lR_List_Activity = (LR_List_Activity) this.target;
                    lR_List_Activity.filterParams = hashMap;
                    lR_List_Activity.hasMore = true;
                    lR_List_Activity.pageIndex = 1;
                    lR_List_Activity.loadOrders();
                }
                return z5;
            case 5:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z6 = true;
                } else {
                    z6 = false;
                }
                if (z6) {
                    // Variant 5 clears three things before loading: filterMap gets a new empty
                    // map, priorityFilter gets the empty string, and hasMorePages goes back to
                    // true.
                    HashMap hashMap2 = new HashMap();
                    NewParty_Activity newParty_Activity = (NewParty_Activity) this.target;
                    newParty_Activity.filterMap = hashMap2;
                    newParty_Activity.priorityFilter = "";
                    newParty_Activity.hasMorePages = true;
                    newParty_Activity.pageIndex = 1;
                    newParty_Activity.loadDealers();
                }
                return z6;
            case 6:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z7 = true;
                } else {
                    z7 = false;
                }
                if (z7) {
                    Party_Visit_Activity party_Visit_Activity = (Party_Visit_Activity) this.target;
                    party_Visit_Activity.pageIndex = 1;
                    party_Visit_Activity.loadParties();
                }
                return z7;
            case 7:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z8 = true;
                } else {
                    z8 = false;
                }
                if (z8) {
                    ProductList_Activity productList_Activity = (ProductList_Activity) this.target;
                    // The product list keeps its page in pageNumber rather than pageIndex.
                    productList_Activity.pageNumber = 1;
                    productList_Activity.loadProducts();
                }
                return z8;
            // Variant 8, and any value outside 0 to 7 including negatives, lands here and casts
            // the target to ProductPlan_Activity.
            default:
                if (i == 3 || i == 2 || i == 6 || i == 4 || i == 5) {
                    z9 = true;
                } else {
                    z9 = false;
                }
                if (z9) {
                    ProductPlan_Activity productPlan_Activity = (ProductPlan_Activity) this.target;
                    // filterEnabled is switched on together with the page reset.
                    productPlan_Activity.filterEnabled = true;
                    productPlan_Activity.pageIndex = 1;
                    productPlan_Activity.loadPlans();
                }
                return z9;
        }
    }
}
