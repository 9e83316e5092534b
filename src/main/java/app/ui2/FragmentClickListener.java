/*
 * Click handler for FeedMapFragment whose mode selects the action. Mode 0 cycles the map type and
 * toasts the new setting. Mode 1 opens a SearchDialog over the fragment's employees keyed on
 * StateName, and any other mode toggles the filter panel. Strings and dialogs are built through
 * requireActivity, so the fragment must be attached when clicked.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.R;

import app.dialog.SearchDialog;
import app.util.AppUtils;

public final class FragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final FeedMapFragment owner;

    public FragmentClickListener(FeedMapFragment feedMapFragment, int i) {
        this.mode = i;
        this.owner = feedMapFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.mode) {
            case 0:
                // Nothing happens until the fragment's map has been set.
                if (this.owner.map == null) {
                    return;
                }
                // advance to the next mode and announce it
                if (this.owner.map.getMapType() != 0 && this.owner.map.getMapType() != 1) {
                    if (this.owner.map.getMapType() == 2) {
                        this.owner.map.setMapType(3);
                        str = this.owner.requireActivity().getResources().getString(R.string.write_intercept);
                    } else if (this.owner.map.getMapType() == 3) {
                        this.owner.map.setMapType(4);
                        str = this.owner.requireActivity().getResources().getString(R.string.write_pic);
                    } else if (this.owner.map.getMapType() != 4) {
                        str = "";
                    } else {
                        this.owner.map.setMapType(1);
                        str = this.owner.requireActivity().getResources().getString(2131886735);
                    }
                } else {
                    this.owner.map.setMapType(2);
                    str = this.owner.requireActivity().getResources().getString(R.string.write_video);
                }
                // The toast is always the write_remotes text, a space, and the chosen label, e.g.
                // write_video after switching to type 2.
                String message = this.owner.requireActivity().getResources().getString(R.string.write_remotes) + " " + str;
                AppUtils.showToast(1, this.owner.requireActivity(), message);
                return;
            case 1:
                FeedMapFragment feedMapFragment = this.owner;
                new SearchDialog(feedMapFragment.requireActivity(), 2131886605, "StateName", "", "", feedMapFragment.employees, new TrackerCallbacks(this, 27)).show();
                return;
            default:
                this.owner.toggleFilterPanel();
                return;
        }
    }
}
