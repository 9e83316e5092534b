package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A dealer's pending bills (Dealer_Transaction_Activity, MyTallyPendingOrders): from the dealer
 * row's menu, Visit, then the visit screen's menu entry "Transactions"; a saved order shows as a
 * bill, and the search box narrows the bills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DealerTransactionsTest {

    @Before
    public void start() {
        AppRun.start();
    }

    /** A saved order, then its dealer's pending bills from the dealer row's visit screen. */
    private static Dealer_Transaction_Activity bills() {
        HomeActivity home = PickerSteps.home("9898054321", "amit@123");
        OrdersTest.saveAnOrder(home);
        AppRun.next(WebView_Activity.class);

        DealersTest.tapTile(home, "Dealers");
        DealerListActivity dealers = AppRun.next(DealerListActivity.class);
        Party_Visit_Details_Activity visit = VisitsTest.visitScreen(dealers);
        AppRun.tap(visit.tabTwoLayout);
        PickerSteps.pick(VisitsTest.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "Transactions");

        Dealer_Transaction_Activity bills = AppRun.next(Dealer_Transaction_Activity.class);
        AppRun.await("the bills", () -> rows(bills).size() > 0);
        return bills;
    }

    @Test
    public void aSavedOrderShowsInTheDealersPendingBills() {
        Dealer_Transaction_Activity bills = bills();
        assertEquals("Krishna Agro Centre", bills.dealerNameText.getText().toString());
        String bill = rows(bills).stream().filter(row -> row.contains("34560.00")).findFirst().orElse(String.valueOf(rows(bills)));
        assertTrue(bill, bill.matches("SO\\d+ \\| Krishna Agro Centre \\| 34560.00 \\| \\d\\d-\\w{3}-\\d{4}"));

        // the search box narrows the bills to those that hold its text
        bills.searchEditText.setText("no such bill");
        AppRun.await("the search", () -> !bills.loading);
        assertEquals(List.of(), rows(bills));
        bills.searchEditText.setText(bill.substring(0, bill.indexOf(' ')));
        AppRun.await("the search", () -> !bills.loading && rows(bills).size() > 0);
        assertTrue(rows(bills).contains(bill));
    }

    /** A bill's menu opens its printed copy, a PDF, in the PDF viewer, which shows its page. */
    @Test
    public void aBillOpensAsAPdfWithItsPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        Dealer_Transaction_Activity bills = bills();
        ListView list = bills.ordersListView;
        View row = list.getAdapter().getView(0, null, list);
        String bill = AppRun.texts(row).get(0);
        row.findViewById(R.id.id_7f0902ae).performClick();

        PDF_Viewer_Activity viewer = AppRun.next(PDF_Viewer_Activity.class);
        assertEquals("Transaction", ((android.widget.TextView) viewer.findViewById(R.id.captionTextView)).getText().toString());
        AppRun.await("the bill's page", () -> viewer.pageItems.size() > 0);
        assertEquals(1, viewer.pageItems.size());
        android.graphics.Bitmap page = (android.graphics.Bitmap) viewer.pageItems.get(0);
        // an A4 page, the bill's text drawn on it
        assertEquals(595 * 1000 / 842, page.getWidth() * 1000 / page.getHeight());
        int inked = 0;
        for (int y = 0; y < page.getHeight() / 4; y += 2) {
            for (int x = 0; x < page.getWidth(); x += 2) {
                inked += (page.getPixel(x, y) & 0xFFFFFF) < 0x808080 ? 1 : 0;
            }
        }
        assertTrue("text on the page: " + inked, inked > 100);
        assertTrue(viewer.tempFilePath, viewer.tempFilePath.contains(bill));
        pageFillsTheWidth(viewer.pageListView, page);
    }

    /** The list's first page shows on the screen as wide as the list, as high as the page's shape makes it. */
    static void pageFillsTheWidth(ListView pages, android.graphics.Bitmap page) {
        AppRun.await("the page's row", () -> pages.getChildCount() > 0);
        View image = pages.getChildAt(0).findViewById(R.id.image);
        assertTrue(image.getWidth() + " of " + pages.getWidth(), image.isShown() && image.getWidth() >= pages.getWidth() * 9 / 10);
        assertEquals((double) page.getHeight() / page.getWidth(), (double) image.getHeight() / image.getWidth(), 0.02);
    }

    /** The texts of every row the bill list's adapter gives. */
    private static List<String> rows(Dealer_Transaction_Activity bills) {
        List<String> out = new ArrayList<>();
        ListView list = bills.ordersListView;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" | ", AppRun.texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }
}
