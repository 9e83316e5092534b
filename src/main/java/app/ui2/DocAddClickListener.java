/*
 * Dispatches taps on the party document add screen by mode. Mode 0 saves the document. Mode 1
 * opens a list of document types, and the chosen type returns through MultiCallback kind 20. Any
 * other mode starts a file pick for the tapped view.
 */
package app.ui2;

import android.view.View;

import app.dialog.ListDialog;

import com.employee.tracker.Party_Doc_Add_Activity;

public final class DocAddClickListener implements View.OnClickListener {
	public final int mode;
    public final Party_Doc_Add_Activity activity;

    public DocAddClickListener(Party_Doc_Add_Activity activity, int mode) {
    	this.mode = mode;
        this.activity = activity;
	}

    @Override
    public final void onClick(View view) {
    	switch (mode) {
    		case 0:
    			activity.saveDocument();
				break;
			case 1:
				new ListDialog(activity, 2131886582, "TypeName", activity.documentTypes, new MultiCallback(this, 20)).show();
				break;
			default:
				activity.pickFile(view);
		}
    }
}
