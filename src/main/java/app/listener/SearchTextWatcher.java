/*
 * Routes search-field edits on many screens and dialogs to a reload on the matching object, using
 * one watcher class for all of them. The constructor stores a target and a mode. afterTextChanged
 * casts the target to the type that mode stands for and calls its load or update method, sometimes
 * after resetting paging or filter fields on it. Whoever creates the watcher must pair mode and
 * target correctly, because a mismatch fails with ClassCastException on the first edit. The other
 * two TextWatcher callbacks do nothing for any mode.
 */
package app.listener;

import app.dialog.BankListDialog;
import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.SearchDialog;
import app.listener2.ItemEditDialog;
import app.order.ui.ActionMatcher;
import app.order.ui.OrderProductFragment;
import app.order.ui.ProductTypeFragment;
import app.ui2.DocumentTask;
import app.ui2.TalukaIdTask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.customercomplain.Customer_Complain_Add_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Company_Document_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.Dealer_Transaction_Activity;
import com.employee.tracker.Document_Download_Activity;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.Help_Tutorial_Activity;
import com.employee.tracker.Image_Gallery_Activity;
import com.employee.tracker.LR_List_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchTextWatcher implements TextWatcher {

    /**
     * Fixed at construction: 0 to 28 each pick a named case in afterTextChanged. Any other value,
     * negative included, falls to the default branch, which treats the target as LR_List_Activity.
     */
    public final int mode;
    /**
     * Typed only as a context-menu listener so that activities, fragments and dialogs can share
     * one field; each case narrows it with the cast that matches mode.
     */
    public final View.OnCreateContextMenuListener target;

    /**
     * Nothing checks that target suits mode here; a bad pairing surfaces only when the text first
     * changes.
     */
    public SearchTextWatcher(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The mode selects which screen or dialog reacts to the edited search text.
        switch (this.mode) {

            // Modes 0 to 11, 13, 17, 20 to 24, 27 and 28 call one method on the target and nothing
            // else, so every edit, including clearing the field, triggers that call.
            case 0: {
                ((Customer_Complain_Activity)this.target).startLoading();
                return;
            }

            case 1: {
                ((Customer_Complain_Add_Activity)this.target).searchDealers();
                return;
            }

            case 2: {
                ((SurveyActivity)this.target).startLoading();
                return;
            }

            case 3: {
                var dialog = (BankListDialog)this.target;
                dialog.fetchBanks();
                return;
            }

            case 4: {
                var dialog = (EmployeeListDialog)this.target;
                dialog.requestLoad();
                return;
            }

            case 5: {
                var dialog = (EmployeeSelectDialog)this.target;
                dialog.refresh();
                return;
            }

            case 6: {
                var dialog = (SearchDialog)this.target;
                dialog.startLoad();
                return;
            }

            case 7: {
                ((FollowUp_List_Activity)this.target).refresh();
                return;
            }

            case 8: {
                ((ItemEditDialog)this.target).updateNetAmount();
                return;
            }

            case 9: {
                ((M20_Quotation_List_Activity)this.target).loadQuotations();
                return;
            }

            case 10: {
                ((M20_Sample_List_Activity)this.target).requestLoad();
                return;
            }

            case 11: {
                ((ProductTypeFragment)this.target).loadProducts();
                return;
            }

            case 12: {
                OrderProductFragment fragment = (OrderProductFragment)this.target;
                // hasMore is reset to true before each load, so the product load always starts
                // from that state whatever earlier loads left in it.
                fragment.hasMore = true;
                fragment.loadProducts();
                return;
            }

            case 13: {
                ((Activity_Activity)this.target).loadStates();
                return;
            }

            case 14: {
                Agronomy_Visit_Add_Activity visitActivity = (Agronomy_Visit_Add_Activity)this.target;
                // isLoaded acts as a guard: while it is true, edits do nothing here, so only one
                // DocumentTask starts until the flag is cleared again.
                if (!visitActivity.isLoaded) {
                    visitActivity.isLoaded = true;
                    String query = visitActivity.hybridInput.getText().toString();
                    // An empty query clears the guard again and swaps in a new empty stageList
                    // instead of starting a task.
                    if (query.equals("")) {
                        visitActivity.isLoaded = false;
                        visitActivity.stageList = new ArrayList<>();
                        return;
                    }
                    (new DocumentTask(visitActivity, query, 0)).execute();
                    return;
                }
                return;
            }

            case 15: {
                Attandence_Activity attendanceActivity = (Attandence_Activity)this.target;
                // lastQuery is blanked before requestLoad, so each edit loads with an empty
                // lastQuery rather than the previous one.
                attendanceActivity.lastQuery = "";
                attendanceActivity.requestLoad();
                return;
            }

            case 16: {
                Collection_List_Activity collectionActivity = (Collection_List_Activity)this.target;
                // Reloads only when ActionMatcher.isEmpty returns true for the search input. In
                // that case needsRefresh is set and the page goes back to 1 before loadDealers;
                // otherwise the edit leaves the list untouched.
                if (ActionMatcher.isEmpty(collectionActivity.searchInput)) {
                    collectionActivity.needsRefresh = true;
                    collectionActivity.pageIndex = 1;
                    collectionActivity.loadDealers();
                    return;
                }
                return;
            }

            case 17: {
                ((Company_Document_Activity)this.target).loadDocuments();
                return;
            }

            case 18: {
                DealerListActivity dealerListActivity = (DealerListActivity)this.target;
                // Same rule as the collection list: only when isEmpty holds for the search field
                // does the dealer list restart at page 1 and fetch again.
                if (ActionMatcher.isEmpty(dealerListActivity.searchEditText)) {
                    dealerListActivity.pageIndex = 1;
                    dealerListActivity.fetchDealers();
                    return;
                }
                return;
            }

            case 19: {
                DealerOrder_Activity orderActivity = (DealerOrder_Activity)this.target;
                // When isEmpty holds, statusFilter is replaced with a new empty map and paging
                // restarts at 1 before loadOrders, so earlier filters do not carry into the
                // reload.
                if (ActionMatcher.isEmpty(orderActivity.searchBox)) {
                    orderActivity.statusFilter = new HashMap<>();
                    orderActivity.pageIndex = 1;
                    orderActivity.loadOrders();
                    return;
                }
                return;
            }

            case 20: {
                ((DealerPayment_Activity)this.target).loadDealers();
                return;
            }

            case 21: {
                ((Dealer_Stock_Activity)this.target).refreshData();
                return;
            }

            case 22: {
                ((Dealer_Transaction_Activity)this.target).reloadOrders();
                return;
            }

            case 23: {
                ((Document_Download_Activity)this.target).reloadDocuments();
                return;
            }

            case 24: {
                ((Expense_Activity)this.target).refreshData();
                return;
            }

            case 25: {
                Farmer_Activity farmerActivity = (Farmer_Activity)this.target;
                // Resets hasMore and the page index together before loadFarmers, but only when
                // isEmpty holds for the search input.
                if (ActionMatcher.isEmpty(farmerActivity.searchInput)) {
                    farmerActivity.hasMore = true;
                    farmerActivity.pageIndex = 1;
                    farmerActivity.loadFarmers();
                    return;
                }
                return;
            }

            case 26: {
                Farmer_Add_Activity farmerAddActivity = (Farmer_Add_Activity)this.target;
                // Needs at least three characters: with "ab" (length 2) nothing happens, and with
                // "abc" (length 3) the branch below runs.
                if (farmerAddActivity.talukaDropdown.getText().toString().length() >= 3) {
                    // The first qualifying edit sets isPhotoLoaded, clears isLocationLoaded and
                    // starts one TalukaIdTask. Later qualifying edits start no task and only set
                    // isLocationLoaded, for as long as isPhotoLoaded stays true.
                    if (!farmerAddActivity.isPhotoLoaded) {
                        farmerAddActivity.isPhotoLoaded = true;
                        farmerAddActivity.isLocationLoaded = false;
                        (new TalukaIdTask(farmerAddActivity, 0)).execute();
                        return;
                    } else {
                        farmerAddActivity.isLocationLoaded = true;
                    }
                    return;
                }
                return;
            }

            case 27: {
                ((Help_Tutorial_Activity)this.target).loadTutorials();
                return;
            }

            case 28: {
                ((Image_Gallery_Activity)this.target).loadImages();
                return;
            }

            default: {
                // Reached for mode 29 and for every value outside 0 to 28, so a wrong mode lands
                // here and fails on this cast unless the target really is an LR_List_Activity.
                LR_List_Activity lrListActivity = (LR_List_Activity)this.target;
                // Only when isEmpty holds for the search box are filterParams, hasMore and the
                // page index reset together before loadOrders runs.
                if (ActionMatcher.isEmpty(lrListActivity.searchBox)) {
                    lrListActivity.filterParams = new HashMap<>();
                    lrListActivity.hasMore = true;
                    lrListActivity.pageIndex = 1;
                    lrListActivity.loadOrders();
                    return;
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // Every mode falls through an empty case, so nothing reacts before the change is applied.
        switch (this.mode) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Likewise empty for all modes, so all work waits until afterTextChanged sees the finished
        // text.
        switch (this.mode) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
        }
    }
}
