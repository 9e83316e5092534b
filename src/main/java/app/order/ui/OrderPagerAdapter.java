/*
 * Supplies the two pages of an order screen's view pager. Pager type 0 uses ProductTypeFragment
 * and OrderFragment; any other type uses OrderProductFragment and OrderEntryFragment. Each getItem
 * call creates a new fragment and stores it in fragments at the page's index, which other classes
 * then cast and use by index. The constructor does not create fragments, so the owner must assign
 * the list before the pager asks for pages.
 */
package app.order.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class OrderPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList fragments;
    public final int pageType;
    @Override
    public final int getCount() {
        // Both pager types have exactly two pages.
        switch (pageType) {
            case 0: return 2;

            default: return 2;
        }
    }
    @Override
    public final Fragment getItem(int position) {

        switch (pageType) {

            case 0: {
                ArrayList list = fragments;

                if (position == 0) {

                    // add is used only while the slot does not exist yet; after that, set replaces
                    // the older instance, so the list keeps the newest fragment for each page.
                    if (list.size() < 1) {
                        list.add(new ProductTypeFragment());
                    } else {
                        list.set(0, new ProductTypeFragment());
                    }

                    return (Fragment) list.get(0);
                }

                if (position == 1) {

                    if (list.size() < 2) {
                        list.add(new OrderFragment());
                    } else {
                        list.set(1, new OrderFragment());
                    }

                    return (Fragment) list.get(1);
                }

                // Positions other than 0 and 1 fall back to a fresh first page; getCount reports
                // 2, so the pager itself does not request them.
                if (list.size() < 1) {
                    list.add(new ProductTypeFragment());
                } else {
                    list.set(0, new ProductTypeFragment());
                }

                return (Fragment) list.get(0);
            }

            default: {
                ArrayList list = fragments;

                if (position == 0) {

                    if (list.size() < 1) {
                        list.add(new OrderProductFragment());
                    } else {
                        list.set(0, new OrderProductFragment());
                    }

                    return (Fragment) list.get(0);
                }

                if (position == 1) {

                    if (list.size() < 2) {
                        list.add(new OrderEntryFragment());
                    } else {
                        list.set(1, new OrderEntryFragment());
                    }

                    return (Fragment) list.get(1);
                }

                if (list.size() < 1) {
                    list.add(new OrderProductFragment());
                } else {
                    list.set(0, new OrderProductFragment());
                }

                return (Fragment) list.get(0);
            }
        }
    }
    public OrderPagerAdapter(FragmentManager f, int _type){
        super(f);
        this.pageType = _type;
    }
}
