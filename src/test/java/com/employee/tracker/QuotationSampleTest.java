package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.listener2.ProductOrderDialog;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;

/**
 * M20 quotations: a quotation made from the Quotations tile shows in the quotation list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class QuotationSampleTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** The quotation form with customer, terms and trucks filled in (no product yet). */
    private static M20_Quotation_activity quotationForm(HomeActivity home) {
        M20_Quotation_List_Activity list = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        list.addButton.performClick();
        M20_Quotation_activity form = AppRun.next(M20_Quotation_activity.class);
        AppRun.await("the default country", () -> form.selectedCountry.size() > 0);
        form.commissionInput.setText("Krishna");
        PickerSteps.pick(form.customerList, "Krishna Agro Centre");
        form.incoTermsInput.performClick();
        PickerSteps.pick("FOB");
        form.truckSizeInput.performClick();
        PickerSteps.pick("20 Ft");
        form.noOfTrucksInput.setText("1");
        form.termsTypeInput.performClick();
        PickerSteps.pick("Standard terms");
        form.paymentTypeInput.performClick();
        PickerSteps.pick("30 days credit");
        form.inputTermsInput.setText("Delivery in 15 days");
        form.inputPaymentTermsInput.setText("20% advance");
        return form;
    }

    @Test
    public void quotationIsSavedAndShowsInTheList() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        M20_Quotation_activity form = quotationForm(home);

        form.customerLayout.performClick();
        ProductOrderDialog product = (ProductOrderDialog) PickerSteps.dialog();
        product.productSearch.setText("GH-121");
        PickerSteps.pick(product.productList, "GH-121");
        AppRun.await("the product's depot", () -> product.soldToParty.size() > 0);
        product.qtyField.setText("10");
        product.price2Field.setText("850");
        AppRun.await("the SAP price", () -> !product.isPriceFetching);
        product.priceSection.performClick();
        AppRun.await("the product line", () -> !product.isShowing());
        form.addProductText.performClick();
        AppRun.await("the SAP prices", () -> form.productCard.getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        form.productCard.performClick();
        AppRun.await("the save", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Record saved successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        M20_Quotation_List_Activity list = PickerSteps.openTile(home, "Quotations", M20_Quotation_List_Activity.class);
        AppRun.await("the quotation row", () -> list.quotationList.getAdapter() != null && list.quotationList.getAdapter().getCount() > 0);
        List<String> row = AppRun.texts(list.quotationList.getAdapter().getView(0, null, list.quotationList));
        assertTrue(row.toString(), row.contains("Krishna Agro Centre") && row.contains("Pending")
                && row.contains(form.quotationDateInput.getText().toString()));
    }
}
