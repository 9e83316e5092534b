package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.listener2.ProductEntryDialog;
import app.listener2.ProductOrderDialog;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.FollowUp_View_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Sample_List_Activity;

/**
 * M20 quotations and samples: a quotation made from the Quotations tile shows in the quotation list;
 * a manager approves a pending one from its row menu; a sample order made from the sample list
 * shows in that list and in its Edit; a follow-up taken on its line shows in View follow-ups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class QuotationSampleTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** The quotation form with customer, terms, unit type and trucks filled in (no product yet). */
    private static M20_Quotation_activity quotationForm(HomeActivity home) {
        M20_Quotation_List_Activity list = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        AppRun.tap(list.addButton);
        M20_Quotation_activity form = AppRun.next(M20_Quotation_activity.class);
        AppRun.await("the default country", () -> form.selectedCountry.size() > 0);
        form.commissionInput.setText("Krishna");
        PickerSteps.pick(form.customerList, "Krishna Agro Centre");
        // the pickers show the lists the form has loaded when they open
        AppRun.settle();
        // an export country: the unloading port picker lists the company's unloading ports
        AppRun.tap(form.countryInput);
        PickerSteps.pick("United Arab Emirates");
        AppRun.settle();
        AppRun.tap(form.loadingPortInput);
        PickerSteps.pick("Mundra");
        AppRun.tap(form.unloadingPortInput);
        ListView ports = PickerSteps.shownList(PickerSteps.dialog().getWindow().getDecorView());
        AppRun.await("the unloading ports", () -> ports.getChildCount() > 0);
        assertEquals(List.of("Jebel Ali", "Chittagong"), AppRun.texts(ports));
        PickerSteps.pick("Jebel Ali");
        assertEquals("Jebel Ali", form.unloadingPortInput.getText().toString());
        // Add product names the field it lacks: the inco terms, then the number of trucks
        ShadowToast.reset();
        AppRun.tap(form.customerLayout);
        assertEquals("Please select the inco terms", ShadowToast.getTextOfLatestToast());
        AppRun.tap(form.incoTermsInput);
        PickerSteps.pick("FOB");
        AppRun.tap(form.truckSizeInput);
        PickerSteps.pick("20 Ft");
        AppRun.tap(form.customerLayout);
        assertEquals("Please enter the number of trucks", ShadowToast.getTextOfLatestToast());
        form.noOfTrucksInput.setText("1");
        AppRun.tap(form.unitTypeInput);
        PickerSteps.pick("Ton");
        assertEquals("Ton", form.unitTypeInput.getText().toString());
        AppRun.tap(form.termsTypeInput);
        PickerSteps.pick("Standard terms");
        AppRun.tap(form.paymentTypeInput);
        PickerSteps.pick("30 days credit");
        form.inputTermsInput.setText("Delivery in 15 days");
        form.inputPaymentTermsInput.setText("20% advance");
        return form;
    }

    /**
     * Adds one product line (palletised) to the filled form and saves it; the form closes with the
     * toast. With a store, the SAP prices' request fails first (the stand-in stopped) and is retried.
     */
    private static M20_Quotation_activity saveQuotation(HomeActivity home, java.io.File store) {
        M20_Quotation_activity form = quotationForm(home);
        AppRun.tap(form.customerLayout);
        ProductOrderDialog product = (ProductOrderDialog) PickerSteps.dialog();
        // Zinc EDTA, sold only in Gujarat, is offered for the Gujarat customer
        product.productSearch.setText("Zinc");
        FieldWork.shownRow(product.productList, "GH-ZN12");
        product.productSearch.setText("GH-121");
        PickerSteps.pick(product.productList, "GH-121");
        AppRun.await("the product's depot", () -> product.soldToParty.size() > 0);
        product.qtyField.setText("10");
        product.price2Field.setText("850");
        AppRun.tap(product.palletField);
        PickerSteps.pick("YES");
        AppRun.await("the SAP price", () -> !product.isPriceFetching);
        AppRun.tap(product.priceSection);
        AppRun.await("the product line", () -> !product.isShowing());
        if (store != null) {
            AppRun.failThenRetry(store, () -> AppRun.tap(form.addProductText));
        } else {
            AppRun.tap(form.addProductText);
        }
        AppRun.await("the SAP prices", () -> form.productCard.getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        AppRun.tap(form.productCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        return form;
    }

    /** An 18% tax product: the tax is worked out on the deal price typed with a thousands separator. */
    @Test
    public void productTaxIsWorkedOutOnADealPriceWithAThousandsSeparator() {
        M20_Quotation_activity form = quotationForm(PickerSteps.home("9898054321", "amit@123"));
        AppRun.tap(form.customerLayout);
        ProductOrderDialog product = (ProductOrderDialog) PickerSteps.dialog();
        product.productSearch.setText("GH-NPK19");
        PickerSteps.pick(product.productList, "GH-NPK19");
        AppRun.await("the product's depot", () -> product.soldToParty.size() > 0);
        product.qtyField.setText("10");
        product.price2Field.setText("1,200");
        AppRun.await("the SAP price", () -> !product.isPriceFetching);
        AppRun.settle();
        assertEquals("18", product.taxPercentField.getText().toString());
        assertEquals("2160.00", product.taxAmountField.getText().toString());
    }

    /** The quotation list's first row, once the list reply has arrived. */
    private static List<String> firstRow(M20_Quotation_List_Activity list) {
        AppRun.await("the quotation row", () -> list.quotationList.getAdapter() != null && list.quotationList.getAdapter().getCount() > 0);
        return AppRun.texts(list.quotationList.getAdapter().getView(0, null, list.quotationList));
    }

    /** Saved with the unit type picked (Ton, CommissionTp 2), after the SAP prices were retried. */
    @Test
    public void quotationIsSavedAndShowsInTheList() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        M20_Quotation_activity form = saveQuotation(home, store);
        assertEquals(2, AppRun.storedRow(store, "Quotations").getInt("CommissionTp"));

        M20_Quotation_List_Activity list = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        List<String> row = firstRow(list);
        assertTrue(row.toString(), row.contains("Krishna Agro Centre") && row.contains("Pending")
                && row.contains(form.quotationDateInput.getText().toString())
                && row.contains(AppRun.storedRow(store, "Quotations").getInt("QuotationPIID") + " - Amit Shah"));

        AppRun.await("the row laid out", () -> list.quotationList.getChildCount() > 0);
        // tapped, the row opens the quotation's details, titled with its number and who made it
        PickerSteps.pick(list.quotationList, "Krishna Agro Centre");
        AppRun.await("the details", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.listener2.DetailDialog);
        android.app.Dialog details = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(AppRun.storedRow(store, "Quotations").getInt("QuotationPIID") + " - Amit Shah",
                ((android.widget.TextView) details.findViewById(R.id.tv_cont)).getText().toString());
        details.dismiss();
        // its Edit shows the customer, ship-to, country, inco terms, truck size and unit type saved
        AppRun.tap(list.quotationList.getChildAt(0).findViewById(2131296935));
        PickerSteps.pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()),
                list.getString(2131886299));
        M20_Quotation_activity edit = AppRun.next(M20_Quotation_activity.class);
        AppRun.await("the quotation's lines", () -> edit.productItems.size() > 0 && edit.productCard.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Krishna Agro Centre", "Krishna Agro Centre", "United Arab Emirates", "FOB", "20 Ft", "Ton"),
                List.of(edit.commissionInput.getText().toString(), edit.shipToSearchInput.getText().toString(), edit.countryInput.getText().toString(),
                        edit.incoTermsInput.getText().toString(), edit.truckSizeInput.getText().toString(), edit.unitTypeInput.getText().toString()));
        // its line palletised, as picked
        List<String> line = AppRun.texts(edit.extraList.getAdapter().getView(0, null, edit.extraList));
        assertTrue(line.toString(), line.contains("YES"));
        // saved again as loaded: the quotation keeps its ship-to, terms, trucks and its line's deal price
        AppRun.await("the SAP prices", () -> !edit.loadingDialog.isShowing());
        ShadowToast.reset();
        AppRun.tap(edit.productCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record updated successfully.", ShadowToast.getTextOfLatestToast());
        org.json.JSONObject saved = AppRun.storedRow(store, "Quotations");
        assertEquals(List.of(1, 1, 1, 2, 2), List.of(saved.getInt("ShipToDealerID"), saved.getInt("IncoTermID"), saved.getInt("TruckSize"),
                saved.getInt("CommissionTp"), saved.getInt("CountryID")));
        org.json.JSONObject savedLine = AppRun.storedRow(store, "QuotationLines");
        assertEquals(List.of(850, 1), List.of(savedLine.getInt("DealPrice"), savedLine.getInt("PALLATTIZE")));

        // Revise from its row menu saves a revision; the quotation revised no longer offers Revise
        M20_Quotation_List_Activity revising = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        firstRow(revising);
        AppRun.await("the row laid out", () -> revising.quotationList.getChildCount() > 0);
        AppRun.tap(revising.quotationList.getChildAt(0).findViewById(2131296935));
        PickerSteps.pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Revise");
        M20_Quotation_activity revision = AppRun.next(M20_Quotation_activity.class);
        AppRun.await("the quotation's lines", () -> revision.productItems.size() > 0 && revision.productCard.getVisibility() == View.VISIBLE);
        AppRun.await("the SAP prices", () -> !revision.loadingDialog.isShowing());
        ShadowToast.reset();
        AppRun.tap(revision.productCard);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());
        M20_Quotation_List_Activity revised = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        AppRun.await("both rows laid out", () -> revised.quotationList.getChildCount() == 2);
        AppRun.tap(revised.quotationList.getChildAt(1).findViewById(2131296935));
        ListView menu = PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        AppRun.await("the menu", () -> menu.getAdapter() != null);
        assertTrue(FieldWork.rows(menu).toString(), FieldWork.rows(menu).contains("Edit") && !FieldWork.rows(menu).contains("Revise"));
    }

    /**
     * A manager approves a pending quotation from its row menu; the list shows it approved. The team
     * panel's employee picker and the status filter list their rows; an employee picked filters the list.
     */
    @Test
    public void managerApprovesAPendingQuotation() {
        HomeActivity home = PickerSteps.home("9824012345", "rajesh@123");
        saveQuotation(home, null);
        M20_Quotation_List_Activity list = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        firstRow(list);
        AppRun.await("the row laid out", () -> list.quotationList.getChildCount() > 0);
        AppRun.tap(list.quotationList.getChildAt(0).findViewById(2131296935));
        ListView menu = PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // a quotation not yet revised offers Revise
        AppRun.await("the menu", () -> menu.getAdapter() != null);
        assertTrue(FieldWork.rows(menu).toString(), FieldWork.rows(menu).contains("Revise"));
        ShadowToast.reset();
        PickerSteps.pick(menu, list.getString(2131886293));
        AppRun.await("the status update", () -> ShadowToast.getLatestToast() != null);
        assertTrue(firstRow(list).toString(), firstRow(list).contains("Confirm"));

        M20_Quotation_List_Activity again = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        List<String> shown = firstRow(again);
        assertTrue(shown.toString(), shown.contains("Confirm"));
        // white words on the status colour of the card
        AppRun.await("the row laid out", () -> HomeSessionTest.shown(again.quotationList, "Confirm") != null);
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) HomeSessionTest.shown(again.quotationList, "Confirm")).getCurrentTextColor());

        // the team panel's employee picker lists the team; the one picked names the label and
        // filters the list (Amit Shah has no quotation); the status filter lists the statuses
        AppRun.tap(again.findViewById(R.id.iv_downline));
        AppRun.tap(again.findViewById(R.id.ll_downline_filter));
        assertTrue(PickerSteps.rows().toString(), PickerSteps.rows().containsAll(List.of("Amit Shah", "Priya Desai")));
        PickerSteps.pick("Amit Shah");
        AppRun.await("Amit Shah's quotations", () -> again.quotationList.getAdapter().getCount() == 0);
        assertEquals("Amit Shah", again.filterSummary.getText().toString());
        AppRun.tap(again.filterButton);
        assertEquals(List.of("All", "Pending", "Approved", "Rejected", "Dispatched", "Cancelled"), PickerSteps.rows());
    }

    /** Adds a line of qty of the product code through the line dialog. */
    private static void addLine(M20_Add_Sample_Order_Activity form, String code, String qty) {
        AppRun.tap(form.layoutB);
        ProductEntryDialog line = (ProductEntryDialog) PickerSteps.dialog();
        // Zinc EDTA, sold only in Gujarat, is offered for the Gujarat dealer
        line.productCodeInput.setText("Zinc");
        FieldWork.shownRow(line.suggestionList, "GH-ZN12");
        line.productCodeInput.setText(code);
        FieldWork.shownRow(line.suggestionList, code);
        line.suggestionList.performItemClick(null, 0, 0);
        AppRun.await("the depot", () -> line.depoInput.length() > 0);
        line.qtyInput.setText(qty);
        AppRun.tap(line.productLayout);
    }

    /**
     * Makes a sample order for an unregistered dealer from the sample list's add button: the save
     * stops for the missing line, then two lines are added and the order saved (the form closes).
     */
    private static void saveSampleOrder(HomeActivity home) {
        M20_Sample_List_Activity list = PickerSteps.openTile(home, "Sample Orders", M20_Sample_List_Activity.class);
        AppRun.tap(list.addButton);
        M20_Add_Sample_Order_Activity form = AppRun.next(M20_Add_Sample_Order_Activity.class);
        AppRun.tap(form.statusInput);
        PickerSteps.pick("Un-Registered");
        form.sellToText.setText("Krishna");
        PickerSteps.pick(form.sellToListView, "Krishna Agro Centre");
        form.marketingGroupText.setText("Cott");
        PickerSteps.pick(form.marketingGroupListView, "Cotton");
        AppRun.settle();
        AppRun.tap(form.tempGroupInput);
        PickerSteps.pick("Retailer");
        ShadowToast.reset();
        AppRun.tap(form.cardView);
        assertEquals("Please add product", ShadowToast.getTextOfLatestToast());

        addLine(form, "GH-121", "5");
        addLine(form, "GH-NEEM", "3");
        assertEquals(2, form.orderItemListView.getAdapter().getCount());
        // each line's competitors are its own product's; the neem line's asked for with its ship-to dealer: one reported at Krishna Agro Centre
        AppRun.settle();
        for (int i = 0; i < 2; i++) {
            AppRun.tap(form.orderItemListView.getChildAt(i).findViewById(2131296899));
            app.listener2.CompetitorDialog competitors = (app.listener2.CompetitorDialog) PickerSteps.dialog();
            AppRun.await("the competitors", () -> competitors.listView.getChildCount() > 0);
            assertEquals(i == 0 ? List.of("Kisan Gold", "A", "520.00", "FieldMax", "B", "480.00") : List.of("NeemGuard", "B", "410.00"), AppRun.texts(competitors.listView));
            AppRun.tap(competitors.getWindow().getDecorView(), competitors.getContext().getString(android.R.string.ok));
        }

        form.techPersonNameInput.setText("Ramesh Patel");
        form.techPersonEmailInput.setText("ramesh@krishnaagro.in");
        form.techPersonContactInput.setText("9825011111");
        form.dispatchAddressInput.setText("Near APMC Market, Rajkot");
        form.destinationSearchInput.setText("Rajk");
        PickerSteps.pick(form.destinationListView, "Rajkot");
        form.pincodeInput.setText("360001");
        ShadowToast.reset();
        AppRun.tap(form.cardView);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
    }

    /**
     * A saved sample order shows in the sample list; its Edit shows the dealer type and both lines.
     * Then the list's load for a past week fails (the stand-in stopped); its Retry loads that week (none).
     */
    @Test
    public void sampleOrderIsSavedAndShowsInTheList() throws Exception {
        java.io.File store = AppRun.storeFile();
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        saveSampleOrder(home);
        // each line stored with its own product's competitors (GH-121 two, GH-NEEM one)
        org.json.JSONArray lines = AppRun.storedRows(store, "SampleOrderLines");
        assertEquals(List.of(2, 1), List.of(lines.getJSONObject(0).getJSONArray("Competitors").length(), lines.getJSONObject(1).getJSONArray("Competitors").length()));
        // with no technical details or dose typed, none are sent
        assertEquals(List.of("", ""), List.of(lines.getJSONObject(0).getString("TechnicalItemDetails"), lines.getJSONObject(0).getString("DosePer")));

        M20_Sample_List_Activity again = PickerSteps.openTile(home, "Sample Orders", M20_Sample_List_Activity.class);
        AppRun.await("the sample row", () -> again.sampleListView.getAdapter() != null && again.sampleListView.getAdapter().getCount() > 0);
        List<String> row = AppRun.texts(again.sampleListView.getAdapter().getView(0, null, again.sampleListView));
        assertTrue(row.toString(), row.contains("Krishna Agro Centre") && row.contains("Pending")
                && row.contains(AppRun.storedRow(store, "SampleOrders").getInt("SampleOrderID") + " - Amit Shah"));

        AppRun.await("the row laid out", () -> again.sampleListView.getChildCount() > 0);
        AppRun.tap(again.sampleListView.getChildAt(0).findViewById(2131296935));
        PickerSteps.pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()),
                again.getString(2131886299));
        M20_Add_Sample_Order_Activity edit = AppRun.next(M20_Add_Sample_Order_Activity.class);
        AppRun.await("the order's lines", () -> edit.orderItemList.size() > 0);
        assertEquals("Un-Registered", edit.statusInput.getText().toString());
        // the lines scrolled to, as a user scrolls the form: each with its quantity and unit
        AppRun.settle();
        edit.orderItemListView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, edit.orderItemListView.getWidth(), edit.orderItemListView.getHeight()), true);
        AppRun.settle();
        assertEquals(2, edit.orderItemListView.getChildCount());
        for (int i = 0; i < 2; i++) {
            List<String> line = AppRun.texts(edit.orderItemListView.getChildAt(i));
            assertTrue(line.toString(), line.containsAll(List.of(i == 0 ? "GH-121" : "GH-NEEM", i == 0 ? "5.00" : "3.00", "Kg", "Commercial")));
        }
        assertTrue(AppRun.texts(edit.orderItemListView).contains("Agri Dealers"));
        // the Edit shows the customer, product type, temp group, country and dispatch city saved
        assertEquals(List.of("Krishna Agro Centre", "Cotton", "Retailer", "India", "Rajkot"), List.of(edit.sellToText.getText().toString(),
                edit.marketingGroupText.getText().toString(), edit.tempGroupInput.getText().toString(),
                edit.countryText.getText().toString(), edit.destinationSearchInput.getText().toString()));

        // a line added in the Edit: the suggestion shows the product's group, the line its price
        AppRun.tap(edit.layoutB);
        ProductEntryDialog added = (ProductEntryDialog) PickerSteps.dialog();
        added.productCodeInput.setText("GH-NPK19");
        List<String> suggestion = AppRun.texts(FieldWork.shownRow(added.suggestionList, "GH-NPK19"));
        assertTrue(suggestion.toString(), suggestion.contains("Crop Nutrition"));
        added.suggestionList.performItemClick(null, 0, 0);
        AppRun.await("the depot", () -> added.depoInput.length() > 0);
        added.qtyInput.setText("2");
        assertEquals("Price: 145 * Qty: 2 = Net Amt.: 290", added.netAmountView.getText().toString());
        AppRun.tap(added.productLayout);

        // saved again as it was loaded, with the line added: the Edit opened again shows all three
        ShadowToast.reset();
        AppRun.tap(edit.cardView);
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record updated successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        AppRun.tap(again.sampleListView.getChildAt(0).findViewById(2131296935));
        PickerSteps.pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()),
                again.getString(2131886299));
        M20_Add_Sample_Order_Activity reopened = AppRun.next(M20_Add_Sample_Order_Activity.class);
        AppRun.await("the order's lines", () -> reopened.orderItemList.size() == 3);
        assertEquals(List.of("Krishna Agro Centre", "Cotton", "Retailer", "Rajkot"), List.of(reopened.sellToText.getText().toString(),
                reopened.marketingGroupText.getText().toString(), reopened.tempGroupInput.getText().toString(),
                reopened.destinationSearchInput.getText().toString()));
        reopened.finish();

        edit.finish();
        java.util.Calendar weekAgo = java.util.Calendar.getInstance();
        weekAgo.add(java.util.Calendar.DATE, -7);
        AppRun.failThenRetry(store, () -> {
            AppRun.tap(again.endDateButton);
            app.dialog.DateRangeDialog range = (app.dialog.DateRangeDialog) PickerSteps.dialog();
            LeaveTest.pickDate(range.startDateInput, weekAgo);
            LeaveTest.pickDate(range.endDateInput, weekAgo);
            AppRun.tap(range.getWindow().getDecorView(), "Apply");
        });
        AppRun.await("the past week's samples", () -> again.sampleListView.getAdapter().getCount() == 0);
        assertTrue(again.filterInfoText.getText().toString(), again.filterInfoText.getText().toString().contains(" To "));
    }

    /** The saved sample order's line shows in the sample follow-up list and takes a follow-up. */
    @Test
    public void sampleOrderLineShowsInTheFollowUpsAndTakesAFollowUp() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        saveSampleOrder(home);
        FollowUp_List_Activity followUps = PickerSteps.openTile(home, "Sample Follow-ups", FollowUp_List_Activity.class);
        AppRun.await("the follow-up row", () -> followUps.resultList.getAdapter() != null && followUps.resultList.getAdapter().getCount() > 0);
        List<String> row = AppRun.texts(followUps.resultList.getAdapter().getView(0, null, followUps.resultList));
        assertTrue(row.toString(), row.contains("Krishna Agro Centre") && row.contains("GH-121(Cotton Seed GH-121 BG-II)"));

        AppRun.await("the row laid out", () -> followUps.resultList.getChildCount() > 0);
        AppRun.tap(followUps.resultList.getChildAt(0).findViewById(R.id.iv_menu));
        PickerSteps.pick(PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()),
                followUps.getString(2131886642));
        FollowUp_Add_Activity add = AppRun.next(FollowUp_Add_Activity.class);
        // the card shows the line's product code
        assertEquals("GH-121", add.LabelCode.getText().toString());
        AppRun.await("the statuses", () -> add.Status_Items.size() > 0 && add.Dicision_Items.size() > 0);
        AppRun.tap(add.TextInputStatus);
        PickerSteps.pickFirst();
        AppRun.tap(add.TextInputDicision);
        PickerSteps.pickFirst();
        add.TextInputComment.setText("Sample received, trial sown");
        AppRun.tap(add.CheckClosed);
        ShadowToast.reset();
        AppRun.tap(add.MaterialCard_Submit);
        AppRun.await("the follow-up save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());
        AppRun.await("the history", () -> add.LV_History.getAdapter() != null && add.LV_History.getAdapter().getCount() > 0);
        // the history: who entered it, the feedback and decision picked (the lists' first) in words
        List<String> history = AppRun.texts(add.LV_History.getAdapter().getView(0, null, add.LV_History));
        assertTrue(history.toString(), history.containsAll(List.of("Sample received, trial sown", "Amit Shah", "Positive", "Accepted")));

        // the list opened again: the line shows closed with its feedback and decision, and its menu
        // no longer offers Add follow-up; View follow-ups shows the saved follow-up
        add.finish();
        followUps.finish();
        FollowUp_List_Activity again = PickerSteps.openTile(home, "Sample Follow-ups", FollowUp_List_Activity.class);
        AppRun.await("the row laid out", () -> again.resultList.getChildCount() > 0);
        List<String> closed = AppRun.texts(again.resultList.getChildAt(0));
        assertTrue(closed.toString(), closed.containsAll(List.of("Yes", "Positive", "Accepted")) && !closed.contains("No"));
        AppRun.tap(again.resultList.getChildAt(0).findViewById(R.id.iv_menu));
        ListView menu = PickerSteps.shownList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(FieldWork.rows(menu).toString(), !FieldWork.rows(menu).contains(again.getString(2131886642)));
        PickerSteps.pick(menu, again.getString(2131887370));
        FollowUp_View_Activity view = AppRun.next(FollowUp_View_Activity.class);
        assertEquals("GH-121", view.LabelCode.getText().toString());
        AppRun.await("the follow-ups", () -> view.LV_History.getAdapter() != null && view.LV_History.getAdapter().getCount() > 0);
        List<String> shown = AppRun.texts(view.LV_History.getAdapter().getView(0, null, view.LV_History));
        assertTrue(shown.toString(), shown.containsAll(List.of("Sample received, trial sown", "Amit Shah", "Positive", "Accepted")));
    }
}
