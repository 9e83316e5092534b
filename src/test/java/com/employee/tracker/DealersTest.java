package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.ErrorDialog;
import app.dialog.SearchDialog;
import app.ui2.GridFragment;
import app.util.AppUtils;

import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.dealer.SuvayEntryActivity;

/**
 * Finding and adding dealers: the home tile opens the dealer list, its add button the dealer form
 * (country, state, then district -> taluka -> town as each list comes from the server); a saved
 * dealer is then found by the list's search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DealersTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** Taps the home tile with the given title (the app asks for location and GPS first). */
    static void tapTile(HomeActivity home, String title) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GridFragment grid = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GridFragment) {
                grid = (GridFragment) fragment;
            }
        }
        GridFragment tiles = grid;
        AppRun.await("the tiles", () -> tiles.recyclerView.getAdapter() != null && tiles.items.size() > 0);
        int position = -1;
        for (int i = 0; i < tiles.items.size(); i++) {
            HashMap item = tiles.items.get(i);
            if (title.equals(item.get("MenuTitle")) && !Boolean.TRUE.equals(item.get("IsHeader"))) {
                position = i;
            }
        }
        int tile = position;
        // Robolectric starts each test's clock afresh, while the app's double-tap guard keeps the
        // last click time of the test before: forget it, as a new app process would.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", -1_000_000L);
        tiles.recyclerView.scrollToPosition(tile);
        AppRun.await("the tile " + title, () -> tiles.recyclerView.findViewHolderForAdapterPosition(tile) != null);
        RecyclerView.ViewHolder holder = tiles.recyclerView.findViewHolderForAdapterPosition(tile);
        AppRun.tap(holder.itemView.findViewById(R.id.card_item));
    }

    /** Picks the row holding text in the search dialog that is open. */
    static void pick(String text) {
        SearchDialog dialog = (SearchDialog) ShadowDialog.getLatestDialog();
        AppRun.await("the choices", () -> dialog.resultList.getAdapter() != null && dialog.resultList.getAdapter().getCount() > 0);
        for (int i = 0; i < dialog.filteredItems.size(); i++) {
            if (((HashMap) dialog.filteredItems.get(i)).containsValue(text)) {
                dialog.resultList.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not among " + dialog.filteredItems);
    }

    /** What a dropdown offers. */
    static List<String> choices(AutoCompleteTextView dropdown) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = dropdown.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    static DealerListActivity dealerList(HomeActivity home) {
        tapTile(home, "Dealers");
        DealerListActivity list = AppRun.next(DealerListActivity.class);
        AppRun.await("the dealers", () -> list.dealerList.getAdapter() != null && list.dealerList.getAdapter().getCount() > 0);
        return list;
    }

    /** Types a search into the list's search field and waits for its one row. */
    static void search(DealerListActivity list, String text) {
        AppRun.tap(list.searchEditText);
        list.searchEditText.setText(text);
        list.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await("the search", () -> list.dealerList.getAdapter().getCount() == 1 && list.dealerList.getChildCount() == 1);
    }

    /** Opens the menu of the list's first row (its entries as the user scrolls it: FieldWork.rows). */
    static ListView rowMenu(DealerListActivity list) {
        AppRun.tap(list.dealerList.getChildAt(0).findViewById(R.id.item_icon));
        ListView menu = VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        AppRun.await("the menu", () -> menu.getChildCount() > 0);
        return menu;
    }

    /** Opens the history of the list's first dealer from its row menu, once it shows the dealer's details. */
    static Dealer_History_Activity history(DealerListActivity list) {
        PickerSteps.pick(rowMenu(list), "History");
        Dealer_History_Activity history = AppRun.next(Dealer_History_Activity.class);
        AppRun.await("the dealer's details", () -> history.budgetText.getText().length() > 0);
        return history;
    }

    static Add_Dealer_Activity dealerForm(DealerListActivity list) {
        AppRun.tap(list.addDealerButton);
        Add_Dealer_Activity form = AppRun.next(Add_Dealer_Activity.class);
        AppRun.await("the form's lists", () -> form.customerTypeNames.size() > 0 && form.customerTypeIds.size() > 0
                && form.companyTypeIds.size() > 0);
        return form;
    }

    @Test
    public void addedDealerIsFoundInTheList() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = AppRun.signIn("9898054321", "amit@123");
        DealerListActivity list = dealerList(home);
        // once the last page has loaded, the tabs count the dealers and total their credit and debit balances
        AppRun.await("the totals", () -> list.dealerCountView.getText().length() > 0);
        List<String> tabs = AppRun.texts(list.dealerCountView.getRootView());
        assertTrue(tabs.toString(), java.util.Collections.indexOfSubList(tabs, List.of("All", "2", "Credit", "0", "Debit", "72250.5")) >= 0);
        Add_Dealer_Activity form = dealerForm(list);
        assertEquals("India", form.anniversaryInput.getText().toString());

        AppRun.tap(form.dateOfBirthInput);
        pick("Gujarat");
        AppRun.await("the districts", () -> !choices(form.districtDropdown).isEmpty());
        assertEquals(List.of("Ahmedabad", "Rajkot", "Vadodara"), choices(form.districtDropdown));
        form.districtDropdown.setText("Rajkot");
        AppRun.await("the talukas", () -> !choices(form.talukaDropdown).isEmpty());
        assertEquals(List.of("Rajkot", "Gondal"), choices(form.talukaDropdown));
        form.talukaDropdown.setText("Gondal");
        AppRun.await("the towns", () -> !choices(form.cityDropdown).isEmpty());
        assertEquals(List.of("Gondal"), choices(form.cityDropdown));
        form.cityDropdown.setText("Gondal");
        form.companyNameInput.setText("Om Sai Agro Traders");
        form.contactNo1Input.setText("9825066666");
        form.authorisePersonNameInput.setText("Bharat Vaghela");
        form.addressInput.setText("Market Yard, Gondal");
        // the additional customer group picker lists the groups by name, and the form shows the one picked
        AppRun.tap(form.firstPickerInput);
        SearchDialog groups = (SearchDialog) ShadowDialog.getLatestDialog();
        pick("Domestic");
        assertEquals(List.of("Domestic"), AppRun.texts(groups.resultList.getAdapter().getView(0, null, groups.resultList)));
        assertEquals("Domestic", form.firstPickerInput.getText().toString());
        AppRun.tap(form.photoCard);
        AppRun.await("the save", form::isFinishing);
        assertEquals("Dealer registered successfully", ShadowToast.getTextOfLatestToast());
        // the authorised person's name typed is the one stored (the other "Authorise person" field left empty)
        assertEquals("Bharat Vaghela", AppRun.storedRow(store, "Dealers").getString("AuthorisePerson"));

        // (he has no team: the search field shows all the same)
        search(list, "Om Sai");
        // (its balance then loads, and the row is drawn again)
        AppRun.settle();
        List<String> row = AppRun.texts(list.dealerList.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(List.of("Om Sai Agro Traders", "9825066666", "Market Yard, Gondal", "Officer: Amit Shah")));
        // not yet in the ERP, the dealer's menu offers to create it there; created, the list read again no longer does
        ListView menu = rowMenu(list);
        assertTrue(FieldWork.rows(menu).toString(), FieldWork.rows(menu).contains("Create party in SAP"));
        PickerSteps.pick(menu, "Create party in SAP");
        AppRun.await("the party created", () -> "Record updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        DealerListActivity reloaded = dealerList(home);
        search(reloaded, "Om Sai");
        assertFalse(FieldWork.rows(rowMenu(reloaded)).contains("Create party in SAP"));

        // the manager's employee filter opens from its word, and his search still finds the dealer of the one picked
        HomeActivity.logout(home);
        DealerListActivity team = dealerList(AppRun.signIn("9824012345", "rajesh@123"));
        AppRun.tap(team.getWindow().getDecorView(), "employee");
        pick("Priya Desai");
        search(team, "Umiya");
        row = AppRun.texts(team.dealerList.getChildAt(0));
        assertTrue(row.toString(), row.contains("Shree Umiya Fertilizers"));
        // a dealer already in the ERP is not offered there
        assertFalse(FieldWork.rows(rowMenu(team)).contains("Create party in SAP"));
    }

    @Test
    public void dealerFormStopsOnMissingFieldsAndOffersRetryWhenTheServerFails() {
        DealerListActivity list = dealerList(AppRun.signIn("9727011122", "priya@123"));
        Add_Dealer_Activity form = dealerForm(list);
        AppRun.tap(form.photoCard);
        assertEquals("Please enter the company name", String.valueOf(form.companyNameInput.getError()));
        form.companyNameInput.setText("Shiv Shakti Beej Bhandar");
        AppRun.tap(form.photoCard);
        assertEquals("Please select the state", ShadowToast.getTextOfLatestToast());
        AppRun.tap(form.dateOfBirthInput);
        pick("Maharashtra");
        assertEquals("Maharashtra", form.dateOfBirthInput.getText().toString());
        AppRun.tap(form.photoCard);
        assertEquals("Please enter a valid contact number", String.valueOf(form.contactNo1Input.getError()));
        form.contactNo1Input.setText("9822077777");
        AppRun.tap(form.photoCard);
        assertEquals("Please enter the authorised person's name", String.valueOf(form.authorisePersonNameInput.getError()));
        form.authorisePersonNameInput.setText("Sunil Pawar");
        form.emailInput.setText("sunil.pawar");
        AppRun.tap(form.photoCard);
        assertEquals("Please enter a valid email address", String.valueOf(form.emailInput.getError()));
        form.emailInput.setText("");

        // The server cannot be reached: the app shows the failure and offers Retry, which sends
        // the form again once the server is back.
        AppRun.settle();
        String server = AppUtils.getBaseUrl(form);
        AppUtils.saveBaseUrl(form, "http://127.0.0.1:1/");
        AppRun.tap(form.photoCard);
        AppRun.await("the failure", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog
                && ((ErrorDialog) ShadowDialog.getLatestDialog()).positiveButton != null);
        ErrorDialog failure = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertFalse(form.isFinishing());
        assertEquals("Retry", failure.negativeLabel.getText().toString());
        AppUtils.saveBaseUrl(form, server);
        AppRun.tap(failure.negativeButton);
        AppRun.await("the save", form::isFinishing);
        assertEquals("Dealer registered successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void surveyAnsweredFromTheDealersHistoryShowsInItsSurveys() {
        DealerListActivity list = dealerList(AppRun.signIn("9898054321", "amit@123"));
        AppRun.await("the rows", () -> list.dealerList.getChildCount() > 0);
        // the row's balance (coloured by its kind, as the row's card is) and buttons read against what is behind them
        View dealer = list.dealerList.getChildAt(0);
        for (String word : List.of("Bal.: 48500.00 Dr", "Call", "Share outstanding")) {
            android.widget.TextView text = (android.widget.TextView) PickerSteps.find(dealer, word);
            assertTrue(word + " readable", contrast(text.getCurrentTextColor(), behind(text)) >= 3);
        }
        Dealer_History_Activity history = history(list);
        assertTrue(history.headerNameText.getText().toString(), history.headerNameText.getText().toString().contains("Firm Name: Krishna Agro Centre"));
        // of the credit limit (200000), the balance owed (48500.00 Dr) uses and what is left; no orders yet
        assertTrue(AppRun.texts(history.headerPhoneText).toString(), AppRun.texts(history.headerPhoneText).get(0)
                .contains("Used Credit: 48500.00\nPending Credit: 151500.00\nTotal Business: 0.00"));
        AppRun.settle();
        // the details scrolled down to the budget block, as a user scrolls
        ((View) history.budgetText.getParent().getParent()).scrollTo(0, history.budgetText.getTop());
        AppRun.settle();
        List<String> budget = AppRun.texts(history.budgetText);
        assertTrue(budget.toString(), budget.size() == 1 && budget.get(0).startsWith("Sales Budget: 150000.00\nSales Plan: 120000.00")
                && budget.get(0).endsWith("Collection Achievement: 9700.00"));

        AppRun.tap(history.getWindow().getDecorView(), "Survey");
        AppRun.tap(AppRun.next(SurveyActivity.class).addSurveyButton);
        SuvayEntryActivity entry = AppRun.next(SuvayEntryActivity.class);
        assertEquals(View.VISIBLE, entry.questionsContainer.getVisibility());
        assertEquals("Krishna Agro Centre", entry.titleView.getText().toString());
        AppRun.await("the questions", () -> entry.questionList.getChildCount() == 3);
        // the dealer picked shows in its field
        AppRun.tap(entry.questionsContainer);
        AppRun.await("the dealers", () -> ShadowDialog.getLatestDialog() instanceof app.dialog.EmployeeSelectDialog);
        PaymentTest.pick(((app.dialog.EmployeeSelectDialog) ShadowDialog.getLatestDialog()).employeeList, "Krishna Agro Centre");
        AppRun.await("the dealer", () -> entry.dealerField.getText().toString().equals("Krishna Agro Centre"));
        AppRun.tap(PickerSteps.find(entry.questionList.getChildAt(0), "Good"));
        ((EditText) entry.questionList.getChildAt(2).findViewById(R.id.editText)).setText("Stock more 450 g packets");
        entry.remarksInput.setText("Happy with the new hybrid");
        AppRun.tap(entry.submitCard);
        assertEquals("Please give customer rating 1 to 5", ShadowToast.getTextOfLatestToast());
        entry.ratingBar.setRating(4);
        AppRun.tap(entry.submitCard);
        AppRun.await("the save", entry::isFinishing);

        AppRun.tap(history.getWindow().getDecorView(), "Survey");
        SurveyActivity surveys = AppRun.next(SurveyActivity.class);
        AppRun.await("the answered survey", () -> surveys.surveyList.getExpandableListAdapter() != null
                && surveys.surveyList.getExpandableListAdapter().getGroupCount() == 1);
        List<String> shown = ExpenseTest.rows(surveys.surveyList);
        assertTrue(shown.toString(), shown.containsAll(List.of("Krishna Agro Centre", "Amit Shah", "4", "Happy with the new hybrid",
                "How satisfied are you with product availability?", "Good", "Any suggestion for us?", "Stock more 450 g packets")));
    }
    /** The colour drawn behind a view: its own or its nearest parent's background, a card's colour, else the window's white. */
    static int behind(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at instanceof androidx.cardview.widget.CardView) {
                return ((androidx.cardview.widget.CardView) at).getCardBackgroundColor().getDefaultColor();
            }
            if (at.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && ((android.graphics.drawable.ColorDrawable) at.getBackground()).getAlpha() == 255) {
                return ((android.graphics.drawable.ColorDrawable) at.getBackground()).getColor();
            }
        }
        return android.graphics.Color.WHITE;
    }

    /** The contrast ratio of two colours (1 to 21), as the web's accessibility guidelines reckon it. */
    static double contrast(int a, int b) {
        double la = android.graphics.Color.luminance(a) + 0.05;
        double lb = android.graphics.Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }
}
