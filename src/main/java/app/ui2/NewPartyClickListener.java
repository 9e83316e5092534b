/*
 * A single click listener class serves several controls on the new-party form, and the action code
 * given at construction decides what a click does. Most codes open a search or list dialog over
 * one of the activity's lists, with a dispatcher carrying its own code to take the selection. Code
 * 2 submits the party. Codes 3 and 4 open the camera screen after a permission check, and code 4
 * also needs NEWPARTYVISIT access. Code 5 opens the contact picker once READ_CONTACTS is granted.
 */
package app.ui2;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import com.employee.camera.Camera_Activity;
import com.employee.tracker.NewPartyAdd_Activity;

import java.util.ArrayList;

public final class NewPartyClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 each have their own case. Any other value, such as 8 or a negative number,
     * opens the country search.
     */
    public final int action;
    public final NewPartyAdd_Activity activity;

    public NewPartyClickListener(NewPartyAdd_Activity newPartyAdd_Activity, int n2) {
        this.action = n2;
        this.activity = newPartyAdd_Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                // The dialog lists groupList using each entry's StateName, and EventDispatcher
                // code 14 takes the chosen entry.
                new SearchDialog(newPartyAdd_Activity, 2131887216, "StateName", "", "", newPartyAdd_Activity.groupList, new EventDispatcher(this, 14)).show();
                return;
            }
            case 1: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                new ListDialog(newPartyAdd_Activity, 2131887377, "Text", newPartyAdd_Activity.districtList, new MultiCallback(this, 10)).show();
                return;
            }
            case 2: {
                this.activity.submitParty();
                return;
            }
            case 3: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                // The camera starts only when ensurePermissions returns true; otherwise this click
                // does nothing.
                if (newPartyAdd_Activity.ensurePermissions()) {
                    Intent intent = new Intent(newPartyAdd_Activity, Camera_Activity.class);
                    // The result returns through cropLauncher, while code 4 opens the same screen
                    // through galleryLauncher, so the launcher decides how the result is handled.
                    newPartyAdd_Activity.cropLauncher.launch(intent);
                }
                return;
            }
            case 4: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                if (newPartyAdd_Activity.ensurePermissions()) {
                    if (AccessControl.isAllowed(newPartyAdd_Activity.getApplicationContext(), "NEWPARTYVISIT")) {
                        Intent intent = new Intent(newPartyAdd_Activity, Camera_Activity.class);
                        newPartyAdd_Activity.galleryLauncher.launch(intent);
                    } else {
                        // Without NEWPARTYVISIT access, a capture dialog handled by ClickHandler
                        // code 18 is shown instead of the camera.
                        new CaptureDialog(newPartyAdd_Activity, new ClickHandler(this, 18)).show();
                    }
                }
                return;
            }
            case 5: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                ArrayList<String> arrayList = new ArrayList<String>();
                try {
                    // A result of 0 means granted. If the check throws, the exception is only
                    // logged and nothing is added, so the picker opens.
                    if (newPartyAdd_Activity.checkSelfPermission("android.permission.READ_CONTACTS") != 0) {
                        arrayList.add("android.permission.READ_CONTACTS");
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (arrayList.size() > 0) {
                    String[] permissions = new String[arrayList.size()];
                    for (int n2 = 0; n2 < arrayList.size(); ++n2) {
                        permissions[n2] = arrayList.get(n2);
                    }
                    // The permission is requested with code 7, and the picker is not launched on
                    // this click.
                    newPartyAdd_Activity.requestPermissions(permissions, 7);
                }
                if (arrayList.size() == 0) {
                    // Contact picker using the pick action on the contacts list. Its result
                    // returns through permissionLauncher.
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                    newPartyAdd_Activity.permissionLauncher.launch(intent);
                }
                return;
            }
            case 6: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                new ListDialog(newPartyAdd_Activity, 2131887086, "Text", newPartyAdd_Activity.stateList, new CallbackHandler(this, 5)).show();
                return;
            }
            case 7: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                // Lists talukaList using each entry's TempGroupName, with ClickHandler code 20
                // taking the selection.
                new ListDialog(newPartyAdd_Activity, 2131886681, "TempGroupName", newPartyAdd_Activity.talukaList, new ClickHandler(this, 20)).show();
                return;
            }
            default: {
                NewPartyAdd_Activity newPartyAdd_Activity = this.activity;
                new SearchDialog(newPartyAdd_Activity, 2131886491, "CountryName", "", "", newPartyAdd_Activity.cityList, new EventDispatcher(this, 16)).show();
                return;
            }
        }
    }
}
