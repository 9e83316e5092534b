package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.employee.tracker.HomeActivity;

import app.data.ListEntry;

// Item clicks of the three summary popups and of a single-choice dialog list
public final class GenericItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * For kinds 0 to 2, first is a SummaryFragment and second the ListPopupWindow; any other kind
     * does nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public GenericItemClickListener(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View item, int position, long rowId) {
        switch (kind) {
            case 0: {
                ((ListPopupWindow) second).dismiss();
                // position indexes two parallel lists, reportItems and summaryItems, which must
                // keep the same order and length.
                SummaryFragment sectionSumm = (SummaryFragment) first;
                ListEntry item0 = (ListEntry) sectionSumm.reportItems.get(position);
                String viewTitle = item0.label;
                HomeActivity switchCallback =
                        (HomeActivity) sectionSumm.requireActivity();
                // Unboxing throws if the stored index is null.
                int index0 = (Integer) sectionSumm.summaryItems.get(position);
                switchCallback.openModule(viewTitle, item0.value, index0, false, "");
                break;
            }
            case 1: {
                ((ListPopupWindow) second).dismiss();
                SummaryFragment sectionZqz = (SummaryFragment) first;
                // Same as case 0, over detailItems and extraItems.
                ListEntry item1 = (ListEntry) sectionZqz.detailItems.get(position);
                String viewTitle1 = item1.label;
                HomeActivity switchCallback2 =
                        (HomeActivity) sectionZqz.requireActivity();
                int index1 = (Integer) sectionZqz.extraItems.get(position);
                switchCallback2.openModule(viewTitle1, item1.value, index1, false, "");
                break;
            }
            case 2: {
                ((ListPopupWindow) second).dismiss();
                SummaryFragment sectionVqU = (SummaryFragment) first;
                // Same as case 0, over balanceItems and pendingItems.
                ListEntry item2 = (ListEntry) sectionVqU.balanceItems.get(position);
                String viewTitle2 = item2.label;
                HomeActivity switchCallback3 =
                        (HomeActivity) sectionVqU.requireActivity();
                int index2 = (Integer) sectionVqU.pendingItems.get(position);
                switchCallback3.openModule(viewTitle2, item2.value, index2, false, "");
                break;
            }
            default:
                // Other kinds were AppCompat's own AlertController list click, merged into this
                // class by the optimiser; AppCompat handles it itself and the app never uses them.
                break;
        }
    }
}
