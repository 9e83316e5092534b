/*
 * Handles taps on the agronomy visit add screen, one action per kind from 0 to 5, with every other
 * kind submitting products. Each tap either opens a menu panel, a prompt or a list dialog whose
 * choice returns through a callback with its own kind, or validates input and starts a background
 * task.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;

import app.dialog.ListDialog;
import app.menu.VisitMenuPanel;
import app.dialog.ErrorDialogFactory;
import app.util.AppUtils;

/**
 * kind selects the action in onClick; any kind above 5 submits products.
 */
public final class VisitAddClickListener implements View.OnClickListener {
    public final int kind;
    public final Agronomy_Visit_Add_Activity activity;

    public VisitAddClickListener(Agronomy_Visit_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                this.openVisitMenu(v);
                return;
            case 1:
                this.openPrompt(v);
                return;
            case 2:
                this.selectUnit(v);
                return;
            case 3:
                this.selectUnitAgain(v);
                return;
            case 4:
                this.selectIrrigation(v);
                return;
            case 5:
                this.saveHybrid(v);
                return;
            default:
                this.submitProducts(v);
                return;
        }
    }

    private final void openVisitMenu(View view) {
        // ActionCallback kind 2 receives the panel's result.
        ActionCallback callback = new ActionCallback(this, 2);
        Agronomy_Visit_Add_Activity activity = this.activity;
        new VisitMenuPanel(activity, callback);
    }

    private final void openPrompt(View view) {
        // ActionDispatcher kind 1 handles the prompt's answer.
        ActionDispatcher handler = new ActionDispatcher(this, 1);
        Agronomy_Visit_Add_Activity activity = this.activity;
        new ErrorDialogFactory(activity, handler);
    }

    /**
     * selectUnit and selectUnitAgain show the same list and title. They send the choice to
     * different callbacks: ActivityCallback2 with 14 and DispatchListener with 8.
     */
    private final void selectUnit(View view) {
        Agronomy_Visit_Add_Activity activity = this.activity;
        ArrayList unitList = activity.unitList;
        ActivityCallback2 listener = new ActivityCallback2(this, 14);
        new ListDialog(activity, 2131887384, "Text", unitList, listener).show();
    }

    private final void selectUnitAgain(View view) {
        Agronomy_Visit_Add_Activity activity = this.activity;
        ArrayList unitList = activity.unitList;
        DispatchListener callback = new DispatchListener(this, 8);
        new ListDialog(activity, 2131887384, "Text", unitList, callback).show();
    }

    private final void selectIrrigation(View view) {
        Agronomy_Visit_Add_Activity activity = this.activity;
        ArrayList irrigationList = activity.irrigationList;
        // ActionCallback kind 3 receives the chosen irrigation entry; entries are labelled by
        // their Text value.
        ActionCallback callback = new ActionCallback(this, 3);
        new ListDialog(activity, 2131887330, "Text", irrigationList, callback).show();
    }

    private final void saveHybrid(View view) {
        Agronomy_Visit_Add_Activity activity = this.activity;
        // Only an exactly empty field is rejected, so whitespace alone passes on to
        // AgronomyEntryTask.
        if(activity.hybridInput.getText().toString().equals("")) {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.hybrid_cannot_be_blank));
            return;
        }
        new AgronomyEntryTask(activity).execute();
    }

    private final void submitProducts(View view) {
        Agronomy_Visit_Add_Activity activity = this.activity;
        // PdfPageTask runs only when at least one visit item exists; otherwise a toast asks for
        // products.
        if(activity.visitItems.size() > 0) {
            new PdfPageTask(activity).execute();
            return;
        }
        AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.products_must_be_required));
    }
}
