/*
 * Supplies the pages of a tab pager that has two or three pages, chosen by threeTabs. Page 0 is a
 * GridFragment. With three pages, 1 is a FeedMapFragment and 2 a SummaryFragment; with two, 1 is a
 * SummaryFragment. getItem builds a new fragment on every call and stores it in tabFragments at
 * its position.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter
extends FragmentStatePagerAdapter {
    public boolean threeTabs;
    public final ArrayList tabFragments;

    public TabPagerAdapter(FragmentManager f_2, boolean bl) {
        super(f_2);
        this.threeTabs = false;
        this.tabFragments = new ArrayList();
        this.threeTabs = bl;
    }

    @Override
    public final int getCount() {
        // getCount reads threeTabs on every call, so the page count and the page mapping in
        // getItem follow its current value.
        if (this.threeTabs) {
            return 3;
        }
        return 2;
    }

    @Override
    public final Fragment getItem(int n2) {
        boolean bl = this.threeTabs;
        ArrayList arrayList = this.tabFragments;
        Object object;
        while (arrayList.size() <= n2) arrayList.add(null);
        if (bl) {
            if (n2 == 1) {
                if (arrayList.size() < 2) {
                    arrayList.add(new FeedMapFragment());
                } else {
                    arrayList.set(1, new FeedMapFragment());
                }
                object = arrayList.get(1);
            } else if (n2 == 2) {
                if (arrayList.size() >= 3) {
                    arrayList.set(2, new SummaryFragment());
                } else {
                    arrayList.add(new SummaryFragment());
                }
                object = arrayList.get(2);
            } else {
                if (arrayList.size() >= 1) {
                    arrayList.set(0, new GridFragment());
                } else {
                    arrayList.add(new GridFragment());
                }
                object = arrayList.get(0);
            }
        } else if (n2 == 1) {
            if (arrayList.size() < 2) {
                arrayList.add(new SummaryFragment());
            } else {
                arrayList.set(1, new SummaryFragment());
            }
            object = arrayList.get(1);
        } else {
            if (arrayList.size() >= 1) {
                arrayList.set(0, new GridFragment());
            } else {
                arrayList.add(new GridFragment());
            }
            object = arrayList.get(0);
        }
        return (Fragment) object;
    }
}
