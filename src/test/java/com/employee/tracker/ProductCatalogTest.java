package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The product catalogue (ProductList_Activity) from the drawer's "Product list": the first page
 * of the stand-in's products (GETPRODUCTLIST1), a search that narrows it, an emptied search
 * field that brings the page back, the product type filter, and a product's page in the language
 * picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProductCatalogTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** The texts of every row the list's adapter gives. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(String.join(" | ", AppRun.texts(row)));
        }
        return out;
    }

    @Test
    public void catalogueListsProductsAndSearchNarrowsIt() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        HomeSessionTest.drawer(home, "Product list", null);
        ProductList_Activity products = AppRun.next(ProductList_Activity.class);
        ListView list = products.productListView;

        AppRun.await("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && !products.isLoading);
        String all = String.join("\n", rows(list));
        assertTrue(all, all.contains("Cotton Seed GH-121 BG-II"));
        assertTrue(all, all.contains("Water Soluble NPK 19:19:19"));

        products.searchField.setText("NutriMax");
        products.searchField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppRun.await("the search answer", () -> !products.isLoading);
        List<String> found = rows(list);
        assertEquals(String.valueOf(found), 1, found.size());
        assertTrue(found.get(0), found.get(0).contains("Water Soluble NPK 19:19:19"));
        assertFalse(found.get(0).contains("Cotton"));

        // emptying the search field brings the whole first page back
        products.searchField.setText("");
        AppRun.await("the first page again", () -> !products.isLoading);
        assertEquals(all, String.join("\n", rows(list)));

        // the type filter lists the products of the type picked
        AppRun.tap(products.searchButton);
        PickerSteps.pick("Pesticides");
        AppRun.await("the filtered page", () -> !products.isLoading);
        List<String> pesticides = rows(list);
        assertEquals(String.valueOf(pesticides), 1, pesticides.size());
        assertTrue(pesticides.get(0), pesticides.get(0).contains("Neem Oil 1500 ppm"));

        // the row's page opens in the language picked, for that product (GH-NEEM, id 3)
        AppRun.await("the row", () -> list.getChildCount() == 1);
        AppRun.tap(list.getChildAt(0).findViewById(R.id.id_7f0902b6));
        PickerSteps.pick("Hindi");
        WebView_Activity page = AppRun.next(WebView_Activity.class);
        assertEquals(AppRun.server.baseUrl() + "Arpt/FrmProductAddInfo.aspx?empid=2&lng=hi&pid=3", page.getIntent().getStringExtra("PAGEURL"));
    }
}
