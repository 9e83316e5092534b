package app.ui2;

import androidx.fragment.app.F_2;
import androidx.fragment.app.J_2;
import androidx.fragment.app.p_2;

import java.util.ArrayList;

/**
 * Keeps the fragment for each tab in fragments, at the index equal to its tab position.
 */
public final class TabPagerAdapter
extends J_2 {
    public boolean threeTabs;
    public final ArrayList fragments;

    public TabPagerAdapter(F_2 f_2, boolean bl) {
        super(f_2);
        this.threeTabs = false;
        this.fragments = new ArrayList();
        this.threeTabs = bl;
    }

    @Override
    public final int c() {
        if (this.threeTabs) {
            return 3;
        }
        return 2;
    }

    @Override
    public final p_2 j(int n2) {
        boolean bl = this.threeTabs;
        ArrayList arrayList = this.fragments;
        Object object;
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
        return (p_2) object;
    }
}
