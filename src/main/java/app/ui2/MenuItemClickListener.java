/*
 * Handles MultiModeDialog buttons by kind: every branch dismisses the dialog first. Kind 0 stops
 * there. Kinds 1, 2 and any other start ProductPlan_Activity, Collection_List_Activity or
 * MyTour_Activity from the activity held by the dialog's HomeLockCallback.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.ProductPlan_Activity;

import app.dialog.MultiModeDialog;

/**
 * The dialog's listener must be a HomeLockCallback, or the cast in every branch throws
 * ClassCastException.
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final int kind;
    public final MultiModeDialog dialog;

    public MenuItemClickListener(MultiModeDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MultiModeDialog dialog = this.dialog;
                dialog.dismiss();
                ((HomeLockCallback)dialog.listener).getClass();
                return;
            case 1:
                this.openProductPlan(v);
                return;
            case 2:
                this.openCollectionList(v);
                return;
            default:
                this.openMyTour(v);
                return;
        }
    }

    private final void openProductPlan(View view) {
        MultiModeDialog dialog = this.dialog;
        dialog.dismiss();
        HomeLockCallback callback = (HomeLockCallback)dialog.listener;
        callback.getClass();
        Context context = callback.activity;
        Intent intent = new Intent(context, ProductPlan_Activity.class);
        context.startActivity(intent);
    }

    private final void openCollectionList(View view) {
        MultiModeDialog dialog = this.dialog;
        dialog.dismiss();
        HomeLockCallback callback = (HomeLockCallback)dialog.listener;
        callback.getClass();
        Context context = callback.activity;
        Intent intent = new Intent(context, Collection_List_Activity.class);
        context.startActivity(intent);
    }

    private final void openMyTour(View view) {
        MultiModeDialog dialog = this.dialog;
        dialog.dismiss();
        HomeLockCallback callback = (HomeLockCallback)dialog.listener;
        callback.getClass();
        Context context = callback.activity;
        Intent intent = new Intent(context, MyTour_Activity.class);
        context.startActivity(intent);
    }
}
