/*
 * One TextWatcher serves many screens: the constructor stores a kind number and a target object,
 * and each callback switches on the kind to cast the target and act on it. Kinds 0 to 11 act only
 * after the text has changed. Depending on the kind, that means reloading at once, reloading only
 * when a search box has been cleared, or starting a background load guarded by a pair of flags.
 * Any other kind treats the target as Reminder_Activity and refreshes it on both onTextChanged and
 * afterTextChanged.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import app.location.BackgroundTask;
import app.order.ui.ActionMatcher;
import app.order.ui.UiTask;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Payment_AgainstBill_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.Reminder_Activity;

import java.util.HashMap;

// Text watcher shared by several screens; `kind` selects the screen
public final class ActivityTextWatcher implements TextWatcher {
    /**
     * The kind must match the target's class, because every branch casts target without checking
     * and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kinds 0 to 11 fall through to break here and do their work in afterTextChanged instead.
        switch (kind) {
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
                break;
            default:
            ((Reminder_Activity) target).refreshReminders();
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int dummy = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Branches 4, 6, 9 and 10 reload only when their search field is empty, which restores the
        // full list after the user clears a search.
        switch (kind) {
            case 0:
                ((LeaveActivity) target).loadLookups();
                break;
            case 1:
                ((Meeting_Schedule_Activity) target).loadEmployees();
                break;
            case 2:
                Meeting_Schedule_Add_Activity msa = (Meeting_Schedule_Add_Activity) target;
                String talukaText = msa.talukaField.getText().toString();
                // Fewer than three characters starts nothing; for example, "Pu" is ignored and
                // "Pun" goes on.
                if (talukaText.length() < 3) {
                    break;
                }
                // start loading once; while a load runs, only mark that another is needed
                if (!msa.districtsLoaded) {
                    msa.districtsLoaded = true;
                    // The pending mark is cleared before the task starts, so only edits made while
                    // this load runs ask for another one.
                    msa.talukasLoaded = false;
                    new BackgroundTask(msa, 23).start();
                } else {
                    msa.talukasLoaded = true;
                }
                break;
            case 3:
                ((MyTour_Activity) target).loadEmployees();
                break;
            case 4:
                NewParty_Activity npa = (NewParty_Activity) target;
                if (ActionMatcher.isEmpty(npa.searchEdit)) {
                    npa.filterMap = new HashMap<>();
                    npa.priorityFilter = "";
                    // More pages are allowed again and paging restarts at page 1, so the new list
                    // is fetched from its start.
                    npa.hasMorePages = true;
                    npa.pageIndex = 1;
                    npa.loadDealers();
                }
                break;
            case 5:
                ((Order_Return_Activity) target).fetchDealers();
                break;
            case 6:
                Party_Visit_Activity pva = (Party_Visit_Activity) target;
                if (ActionMatcher.isEmpty(pva.searchEdit)) {
                    pva.searchParams = new HashMap<>();
                    pva.pageIndex = 1;
                    pva.loadParties();
                }
                break;
            case 7:
                ((PaymentActivity) target).loadPaymentsOnce();
                break;
            case 8:
                // For this kind the target is an EmployeeListAdapter, and the screen is reached
                // through its host field.
                Payment_AgainstBill_Activity pba =
                        (Payment_AgainstBill_Activity) ((EmployeeListAdapter) target).host;
                // isLoading and hasLoaded follow the same start-once, mark-pending pattern as kind
                // 2, with task selector 12.
                if (!pba.isLoading) {
                    pba.hasLoaded = false;
                    pba.isLoading = true;
                    new UiTask(pba, 12).start();
                } else {
                    pba.hasLoaded = true;
                }
                break;
            case 9:
                ProductList_Activity pl = (ProductList_Activity) target;
                if (ActionMatcher.isEmpty(pl.searchField)) {
                    pl.filters = new HashMap<>();
                    pl.pageNumber = 1;
                    pl.loadProducts();
                }
                break;
            case 10:
                ProductPlan_Activity ppa = (ProductPlan_Activity) target;
                if (ActionMatcher.isEmpty(ppa.searchEdit)) {
                    // This is the same reset that ProductPlanClickListener applies before it calls
                    // loadPlans.
                    ppa.resetList = true;
                    ppa.pageIndex = 1;
                    ppa.loadPlans();
                }
                break;
            case 11:
                ((Product_Demo_Activity) target).requestRefresh();
                break;
            // Any kind outside 0 to 11, negative values included, ends up here.
            default:
            ((Reminder_Activity) target).refreshReminders();
        }
    }
}
