/*
 * Calls setFocusedRow on its adapter with the row position fixed at construction and a value
 * chosen by mode: 1 for mode 0, 2 for mode 1 and 3 for any other mode.
 */
package app.ui2;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {

    public final EmployeeListAdapter owner;
    /**
     * Captured once when the listener is built, so a listener kept after its row is rebound still
     * reports the old position.
     */
    public final int position;
    public final int mode;

    public SelectionClickListener(EmployeeListAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        switch(this.mode) {
            case 0: {
                int row = position;
                owner.setFocusedRow(row, 1);
                break;
            }
            case 1: {
                int row = position;
                owner.setFocusedRow(row, 2);
                break;
            }
            default: {
                int row = position;
                owner.setFocusedRow(row, 3);
                break;
            }
        }
    }
}
