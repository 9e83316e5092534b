/*
 * Shared scroll listener for many list screens. The mode picks the screen class that the target
 * object is cast to, so a mode paired with a target of another type throws ClassCastException.
 * onScroll only copies the list's first visible index, visible count and total count into three
 * fields on the target. onScrollStateChanged later reads those fields back. When they show the
 * last row is on screen and that screen's guards pass, it raises the target's page counter and
 * calls the target's loader. Modes outside 0 to 10 treat the target as a ListPopupWindow in
 * onScrollStateChanged.
 */
package app.order.ui;

import android.os.Handler;
import android.util.Log;
import android.widget.AbsListView;

import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Farmer_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.Party_Visit_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;

import java.util.Locale;

import androidx.appcompat.widget.ListPopupWindow;
import app.util.StringUtils;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    /**
     * Used by both callbacks. Modes 0 to 10 are list screens. Any other value does nothing in
     * onScroll and is a ListPopupWindow in onScrollStateChanged.
     */
    public final int mode;
    /**
     * Kept as Object and cast again on every callback. The listener holds a strong reference to it
     * for as long as the list holds the listener.
     */
    public final Object target;

    public ListScrollListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void ignoreScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll frame, so it only stores numbers. In each case the three values
        // land in the target's fields in the order first visible, visible count, total, whatever
        // those fields are named. The matching case below adds the first two and compares the sum
        // with the third.
        switch (this.mode) {
            case 0:
                ProductTypeFragment productTypeFragment = (ProductTypeFragment) this.target;
                productTypeFragment.firstVisibleItem = firstVisibleItem;
                productTypeFragment.visibleItemCount = visibleItemCount;
                productTypeFragment.totalItemCount = totalItemCount;
                break;

            case 1:
                OrderProductFragment orderProductFragment = (OrderProductFragment) this.target;
                // OrderProductFragment keeps the first visible index in loadingFlag, the visible
                // count in lastPage and the total in totalCount. Case 1 of onScrollStateChanged
                // reads them back in that same pairing.
                orderProductFragment.loadingFlag = firstVisibleItem;
                orderProductFragment.lastPage = visibleItemCount;
                orderProductFragment.totalCount = totalItemCount;
                break;

            case 2:
                Collection_List_Activity collectionListActivity = (Collection_List_Activity) this.target;
                // The same pairing holds here: selectedCount is the first visible index,
                // dealerCount the visible count and scrollOffset the total.
                collectionListActivity.selectedCount = firstVisibleItem;
                collectionListActivity.dealerCount = visibleItemCount;
                collectionListActivity.scrollOffset = totalItemCount;
                break;

            case 3:
                DealerListActivity dealerListActivity = (DealerListActivity) this.target;
                dealerListActivity.lastVisibleItem = firstVisibleItem;
                dealerListActivity.totalItemCount = visibleItemCount;
                dealerListActivity.previousTotal = totalItemCount;
                break;

            case 4:
                DealerOrder_Activity dealerOrderActivity = (DealerOrder_Activity) this.target;
                dealerOrderActivity.totalCount = firstVisibleItem;
                dealerOrderActivity.pageCount = visibleItemCount;
                dealerOrderActivity.visibleCount = totalItemCount;
                break;

            case 5:
                Farmer_Activity farmerActivity = (Farmer_Activity) this.target;
                farmerActivity.totalCount = firstVisibleItem;
                farmerActivity.loadedCount = visibleItemCount;
                farmerActivity.selectedIndex = totalItemCount;
                break;

            case 6:
                LR_List_Activity lrListActivity = (LR_List_Activity) this.target;
                lrListActivity.pageCount = firstVisibleItem;
                lrListActivity.totalCount = visibleItemCount;
                lrListActivity.lastIndex = totalItemCount;
                break;

            case 7:
                NewParty_Activity newPartyActivity = (NewParty_Activity) this.target;
                newPartyActivity.pageIndexCounter = firstVisibleItem;
                newPartyActivity.pageSizeCounter = visibleItemCount;
                newPartyActivity.totalCount = totalItemCount;
                break;

            case 8:
                Party_Visit_Activity partyVisitActivity = (Party_Visit_Activity) this.target;
                partyVisitActivity.visibleCount = firstVisibleItem;
                partyVisitActivity.totalCount = visibleItemCount;
                partyVisitActivity.selectedIndex = totalItemCount;
                break;

            case 9:
                ProductList_Activity productListActivity = (ProductList_Activity) this.target;
                productListActivity.pageCount = firstVisibleItem;
                productListActivity.loadedCount = visibleItemCount;
                productListActivity.totalCount = totalItemCount;
                break;

            case 10:
                ProductPlan_Activity productPlanActivity = (ProductPlan_Activity) this.target;
                productPlanActivity.firstVisibleItem = firstVisibleItem;
                productPlanActivity.visibleItemCount = visibleItemCount;
                productPlanActivity.totalItemCount = totalItemCount;
                break;

            // The popup mode needs no stored positions.
            default:
                break;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        // Called when a scroll starts, settles or flings. Cases that test scrollState == 0 act
        // only once the list is idle, so they ask for a page when scrolling stops rather than on
        // every frame.
        switch (this.mode) {
            case 0:
                ProductTypeFragment productTypeFragment = (ProductTypeFragment) this.target;
                // Paging here needs no load running, an empty search box, an idle list
                // (scrollState 0 is SCROLL_STATE_IDLE) and canLoadMore still set.
                if (!productTypeFragment.loading && ActionMatcher.isEmpty(productTypeFragment.searchEditText) &&
                        productTypeFragment.firstVisibleItem + productTypeFragment.visibleItemCount == productTypeFragment.totalItemCount &&
                        scrollState == 0 && productTypeFragment.canLoadMore) {
                    boolean isLoading = productTypeFragment.loading;
                    // Raising pageIndex first makes loadProducts ask for the next page.
                    // loadProducts then sets loading, so later idle events fail the !loading guard
                    // until loading is cleared. Example: first visible 20, 10 rows visible and 30
                    // in total gives 20 + 10 == 30, so page 2 becomes page 3. At 19 + 10 nothing
                    // happens.
                    productTypeFragment.pageIndex = productTypeFragment.pageIndex + 1;
                    productTypeFragment.loadProducts();
                    return;
                }
                return;

            case 1:
                OrderProductFragment orderProductFragment = (OrderProductFragment) this.target;
                // Same rule as case 0, using OrderProductFragment's fields. The list must be idle
                // and not loading, the search input empty, the last row shown and hasMore set.
                if (!orderProductFragment.isLoading && ActionMatcher.isEmpty(orderProductFragment.searchInput) &&
                        orderProductFragment.loadingFlag + orderProductFragment.lastPage == orderProductFragment.totalCount &&
                        scrollState == 0 && orderProductFragment.hasMore) {
                    boolean isFetching = orderProductFragment.isLoading;
                    orderProductFragment.currentPage = orderProductFragment.currentPage + 1;
                    orderProductFragment.loadProducts();
                    return;
                }
                return;

            case 2:
                Collection_List_Activity collectionListActivity = (Collection_List_Activity) this.target;
                // Returns early while a load runs or the search box has text, so searched results
                // are never paged.
                if (collectionListActivity.isLoading || !ActionMatcher.isEmpty(collectionListActivity.searchInput)) {
                    return;
                }
                // Unlike case 0, this case has no scrollState test. Any state change with the last
                // row visible, including the start of a drag, can load the next page.
                int lastItem = collectionListActivity.selectedCount + collectionListActivity.dealerCount;
                Log.e("lastItem", collectionListActivity.scrollOffset + "=" + lastItem);
                // needsRefresh is the more-pages flag here. Example: first 0, visible 8 and
                // scrollOffset 8 means the whole list fits on screen. A page is then requested on
                // any state change while needsRefresh is set.
                if (lastItem == collectionListActivity.scrollOffset && collectionListActivity.needsRefresh) {
                    collectionListActivity.pageIndex = collectionListActivity.pageIndex + 1;
                    collectionListActivity.loadDealers();
                    return;
                }
                return;

            case 3:
                DealerListActivity dealerListActivity = (DealerListActivity) this.target;
                // isFirstLoad is the flag that must be true for this screen to keep paging.
                if (!dealerListActivity.isDealerFetching &&
                        ActionMatcher.isEmpty(dealerListActivity.searchEditText) &&
                        ActionMatcher.isEmpty(dealerListActivity.searchEditText) &&
                        dealerListActivity.lastVisibleItem + dealerListActivity.totalItemCount == dealerListActivity.previousTotal &&
                        scrollState == 0 && dealerListActivity.isFirstLoad) {
                    dealerListActivity.pageIndex = dealerListActivity.pageIndex + 1;
                    dealerListActivity.fetchDealers();
                    return;
                }
                return;

            case 4:
                DealerOrder_Activity dealerOrderActivity = (DealerOrder_Activity) this.target;
                if (dealerOrderActivity.isLoading || !ActionMatcher.isEmpty(dealerOrderActivity.searchBox)) {
                    return;
                }
                // The status filter's Text entry gates paging. Only no filter, or the one whose
                // text is all in any letter case, lets more pages load. Lowercasing with
                // Locale.ROOT keeps that comparison independent of the device language.
                String filterText = StringUtils.asString(dealerOrderActivity.statusFilter.get("Text"));
                if (ActionMatcher.isEmpty(dealerOrderActivity.searchBox) &&
                        (filterText.isEmpty() || filterText.toLowerCase(Locale.ROOT).equals("all")) &&
                        dealerOrderActivity.totalCount + dealerOrderActivity.pageCount == dealerOrderActivity.visibleCount &&
                        scrollState == 0 && dealerOrderActivity.canLoadMore) {
                    dealerOrderActivity.pageIndex = dealerOrderActivity.pageIndex + 1;
                    dealerOrderActivity.loadOrders();
                    return;
                }
                return;

            case 5:
                Farmer_Activity farmerActivity = (Farmer_Activity) this.target;
                // Farmer_Activity follows the case 0 rule, with hasMore as its more-pages flag.
                if (!farmerActivity.loading &&
                        ActionMatcher.isEmpty(farmerActivity.searchInput) &&
                        ActionMatcher.isEmpty(farmerActivity.searchInput) &&
                        farmerActivity.totalCount + farmerActivity.loadedCount == farmerActivity.selectedIndex &&
                        scrollState == 0 && farmerActivity.hasMore) {
                    farmerActivity.pageIndex = farmerActivity.pageIndex + 1;
                    farmerActivity.loadFarmers();
                    return;
                }
                return;

            case 6:
                LR_List_Activity lrListActivity = (LR_List_Activity) this.target;
                if (lrListActivity.isLoadingData || !ActionMatcher.isEmpty(lrListActivity.searchBox)) {
                    return;
                }
                // Same filter rule as case 4, read from the Text entry of filterParams.
                String lrFilterText = StringUtils.asString(lrListActivity.filterParams.get("Text"));
                if (ActionMatcher.isEmpty(lrListActivity.searchBox) &&
                        (lrFilterText.isEmpty() || lrFilterText.toLowerCase(Locale.ROOT).equals("all")) &&
                        lrListActivity.pageCount + lrListActivity.totalCount == lrListActivity.lastIndex &&
                        scrollState == 0 && lrListActivity.hasMore) {
                    lrListActivity.pageIndex = lrListActivity.pageIndex + 1;
                    lrListActivity.loadOrders();
                    return;
                }
                return;

            case 7:
                NewParty_Activity newPartyActivity = (NewParty_Activity) this.target;
                // Besides the usual checks, any entry in priorityFilter stops paging, as does a
                // non-empty search box.
                if (!newPartyActivity.isLoading &&
                        ActionMatcher.isEmpty(newPartyActivity.searchEdit) &&
                        ActionMatcher.isEmpty(newPartyActivity.searchEdit) &&
                        newPartyActivity.priorityFilter.isEmpty() &&
                        newPartyActivity.pageIndexCounter + newPartyActivity.pageSizeCounter == newPartyActivity.totalCount &&
                        scrollState == 0 && newPartyActivity.hasMorePages) {
                    newPartyActivity.pageIndex = newPartyActivity.pageIndex + 1;
                    newPartyActivity.loadDealers();
                    return;
                }
                return;

            case 8:
                Party_Visit_Activity partyVisitActivity = (Party_Visit_Activity) this.target;
                if (partyVisitActivity.isLoading || !ActionMatcher.isEmpty(partyVisitActivity.searchBox)) {
                    return;
                }
                String visitFilterText = StringUtils.asString(partyVisitActivity.searchParams.get("Text"));
                // No scrollState test here either. firstLoad is this screen's more-pages flag.
                if ((visitFilterText.isEmpty() || visitFilterText.toLowerCase(Locale.ROOT).equals("all")) &&
                        partyVisitActivity.visibleCount + partyVisitActivity.totalCount == partyVisitActivity.selectedIndex &&
                        partyVisitActivity.firstLoad) {
                    partyVisitActivity.pageIndex = partyVisitActivity.pageIndex + 1;
                    partyVisitActivity.loadParties();
                    return;
                }
                return;

            case 9:
                ProductList_Activity productListActivity = (ProductList_Activity) this.target;
                // This case checks the Typename entry of filters instead of Text, and raises
                // pageNumber rather than pageIndex.
                if (ActionMatcher.isEmpty(productListActivity.searchField)) {
                    String typeText = StringUtils.asString(productListActivity.filters.get("Typename"));
                    if (!productListActivity.isLoading && ActionMatcher.isEmpty(productListActivity.searchField) &&
                            (typeText.isEmpty() || typeText.toLowerCase(Locale.ROOT).equals("all")) &&
                            productListActivity.pageCount + productListActivity.loadedCount == productListActivity.totalCount &&
                            scrollState == 0 && productListActivity.hasMore) {
                        productListActivity.pageNumber = productListActivity.pageNumber + 1;
                        productListActivity.loadProducts();
                        return;
                    }
                    return;
                }
                return;

            case 10:
                ProductPlan_Activity productPlanActivity = (ProductPlan_Activity) this.target;
                if (productPlanActivity.isLoading || !ActionMatcher.isEmpty(productPlanActivity.searchInput)) {
                    return;
                }
                // Same last-row test as case 2 without a scrollState check. Both the flag and the
                // sums are logged before deciding.
                int lastPlanItem = productPlanActivity.firstVisibleItem + productPlanActivity.visibleItemCount;
                Log.e("isMoreProductPlan", "=" + productPlanActivity.isMoreProductPlan);
                Log.e("lastItem", productPlanActivity.totalItemCount + "=" + lastPlanItem);
                if (lastPlanItem == productPlanActivity.totalItemCount && productPlanActivity.isMoreProductPlan) {
                    productPlanActivity.pageIndex = productPlanActivity.pageIndex + 1;
                    productPlanActivity.loadProductPlan();
                    return;
                }
                return;

            default:
                // Only SCROLL_STATE_TOUCH_SCROLL, a finger drag, acts. Idle and fling leave the
                // popup as it is.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    ListPopupWindow popup = (ListPopupWindow) this.target;
                    // Input method mode 2 is ListPopupWindow.INPUT_METHOD_NOT_NEEDED. Once it is
                    // set, this test fails on later drags, so the re-show happens at most once
                    // until the mode changes again.
                    if (popup.getInputMethodMode() != 2 && popup.isShowing()) {
                        // What the popup's resize step does: drop the input method and re-show.
                        popup.setInputMethodMode(2);
                        popup.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
