/*
 * Handles clicks on a dealer row of RecordListAdapter, using the row position and a mode fixed at
 * construction. Mode 0 opens a popup menu anchored to the clicked view, built from the activity's
 * cached menu entries plus one extra entry when the dealer has IsCreatePartyInSap set. Any other
 * mode records the dealer as the current summary and shares an outstanding image. A bitmap the
 * activity already holds is shared at once; otherwise the reminder image URL is loaded with
 * Picasso into a callback.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListPopupWindow;

import app.data.IconListAdapter;
import app.listener.FormUtils;
import app.listener2.ListItemMenuClickListener;
import app.util.StringUtils;
import com.employee.tracker.DealerListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import com.squareup.picasso.Picasso;

public final class DealerClickHandler implements View.OnClickListener {
    public final int mode;
    public final RecordListAdapter owner;
    public final int position;

    public DealerClickHandler(RecordListAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                RecordListAdapter adapter = this.owner;
                DealerListActivity activity = (DealerListActivity) adapter.host;
                ArrayList items = activity.dealers;
                int position = this.position;
                HashMap map = (HashMap) items.get(position);
                boolean isCreatePartyInSap = StringUtils.toBoolean(map.get("IsCreatePartyInSap"));
                // Copying cachedDealers means the extra entry is added only to this popup's list,
                // so repeated clicks do not pile it up in the shared list.
                ArrayList menuItems = new ArrayList<>(activity.cachedDealers);
                if (isCreatePartyInSap) {
                    FormUtils.addIndexPair(menuItems, 2131886160, 2131165462);
                }
                ListPopupWindow popup = new ListPopupWindow(activity);
                IconListAdapter itemAdapter = new IconListAdapter(activity.getApplicationContext(), menuItems, 0);
                popup.setAnchorView(view);
                // The popup is menuWidth wide and shifted left by menuWidth minus the second
                // dimension, so its right edge sits that second dimension past the anchor's left
                // edge. For example, 300 and 48 give an offset of -252.
                int menuWidth = activity.getResources().getDimensionPixelSize(2131099797);
                int offsetX = menuWidth - activity.getResources().getDimensionPixelSize(2131099794);
                popup.setWidth(menuWidth);
                popup.setHorizontalOffset(-offsetX);
                popup.setAdapter(itemAdapter);
                popup.setOnItemClickListener(new ListItemMenuClickListener(adapter, popup, menuItems, position, 4));
                popup.show();
                return;
            }
            default: {
                RecordListAdapter adapter = this.owner;
                DealerListActivity activity = (DealerListActivity) adapter.host;
                // The dealer is stored first because the Picasso path completes asynchronously,
                // after this method returns.
                activity.dealerSummary = (HashMap) activity.dealers.get(this.position);
                DealerListActivity shareActivity = (DealerListActivity) adapter.host;
                Bitmap bitmap = shareActivity.pendingShareBitmap;
                if (bitmap != null) {
                    shareActivity.shareOutstandingImage(bitmap);
                } else {
                    Picasso.get().load(((DealerListActivity) adapter.host).reminderImageUrl).into(new BitmapCallback(this, 2));
                }
                return;
            }
        }
    }
}
