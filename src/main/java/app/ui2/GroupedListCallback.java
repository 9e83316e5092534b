/*
 * Fills a SummaryFragment from list results in one of two modes. Mode 0 groups rows by "GroupName"
 * into groupKeys and groupedItems, shows them expanded in a MultiModeExpandableAdapter, and then
 * calls loadPendingSummary. Any other mode stores the options, picks the one whose ID is 4 or else
 * the first, and applies it through applySelectedType.
 */
package app.ui2;

import app.data.ListCallback;
import app.dealer.ui.MultiModeExpandableAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedListCallback
    implements ListCallback {
    public final int mode;
    public final SummaryFragment host;
    public GroupedListCallback(SummaryFragment a, int b) { mode = b; host = a; }
    @Override public void onResult2(final ArrayList rows) {
        final ArrayList<HashMap<String, String>> list = rows;
        switch(mode) {
        case 0:
            // Both collections are rebuilt from scratch, so earlier groups are dropped each time
            // results arrive.
            host.groupKeys = new ArrayList<>();
            host.groupedItems = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                String group = StringUtils.toText(list.get(i).get("GroupName"));
                boolean found = false;
                // A linear search keeps groupKeys distinct in first-seen order; rows with groups
                // A, B, A give keys [A, B].
                for (int j = 0; j < host.groupKeys.size(); j++) {
                    if (group.equals(StringUtils.nullSafe(host.groupKeys.get(j)))) {
                        found = true; break;
                    }
                }

                if (!found) host.groupKeys.add(group);
            }

            for (int k = 0; k < host.groupKeys.size(); k++) {
                String group = StringUtils.nullSafe(host.groupKeys.get(k));
                ArrayList<HashMap<String, String>> groupItems = new ArrayList<>();
                // Each key collects its matching rows in original order; in the example A maps to
                // [row0, row2] and B to [row1].
                for (int m = 0; m < list.size(); m++) {
                    HashMap<String, String> item = list.get(m);
                    if (StringUtils.toText(item.get("GroupName")).equals(group)) {
                        groupItems.add(item);
                    }
                }
                host.groupedItems.put(group, groupItems);
            }

            host.adapter = new MultiModeExpandableAdapter(host, 1);
            host.expandableList.setAdapter(host.adapter);
            // Every group is expanded once the adapter is set, so all items are visible at first.
            for (int n = 0; n < host.groupKeys.size(); n++) {
                host.expandableList.expandGroup(n);
            }

            host.loadPendingSummary();
            break;
        default:
            host.options = list;
            HashMap<String, String> selected = null;
            for (int i = 0; i < host.options.size(); i++) {
                // the "ID" values are stored as Integer objects
                if (((Integer) ((HashMap) host.options.get(i)).get("ID")).intValue() == 4) {
                    selected = (HashMap<String, String>) host.options.get(i);
                    break;
                }
            }

            // With no options the method returns early, leaving the previous selectedType and
            // skipping applySelectedType.
            if (host.options.size() > 0) {
                if (selected == null) selected = (HashMap<String, String>) host.options.get(0);
            } else
                return;
            host.selectedType = selected;
            host.applySelectedType();
        }
    }
}
