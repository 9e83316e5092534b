/*
 * Click listener for a follow-up screen, where the variant picks the action. Variant 0 opens a
 * visit menu panel answered through MultiCallback with id 21. Variant 1 checks media and camera
 * permissions before opening a capture dialog. Variant 2 opens a list dialog over the activity's
 * visitTypes. Any other value submits the visit. When a permission is missing, variant 1 only
 * requests it, so the capture dialog opens only on a click where every needed permission is
 * already granted.
 */
package app.ui2;

import android.os.Build;
import android.view.View;

import app.dialog.CaptureDialog;
import app.dialog.ListDialog;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Party_FollowUp_Activity;

import java.util.ArrayList;

public final class FollowUpClickListener implements View.OnClickListener {
    public final int variant;
    public final Party_FollowUp_Activity target;

    public FollowUpClickListener(Party_FollowUp_Activity party_FollowUp_Activity, int i) {
        this.variant = i;
        this.target = party_FollowUp_Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                new VisitMenuPanel(this.target, new MultiCallback(this, 21));
                return;
            case 1:
                Party_FollowUp_Activity party_FollowUp_Activity = this.target;
                party_FollowUp_Activity.getClass();
                int i = Build.VERSION.SDK_INT;
                ArrayList arrayList = new ArrayList();
                // Below API 33, storage read access is checked, and write access too up to API 28.
                // From API 33 on, READ_MEDIA_IMAGES is checked instead.
                if (i < 33) {
                    // Each check sits in its own try, so a throw in one still lets the others run.
                    // A check that throws adds nothing to the list.
                    try {
                        // checkSelfPermission returns 0 when granted, so any other value marks the
                        // permission as missing.
                        if (i <= 28 && party_FollowUp_Activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (party_FollowUp_Activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    try {
                        if (party_FollowUp_Activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            arrayList.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                try {
                    // Camera access is checked on every API level. For example, on API 30 with
                    // neither storage nor camera granted, the list becomes READ_EXTERNAL_STORAGE
                    // then CAMERA, and write is skipped because 30 is above 28.
                    if (party_FollowUp_Activity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        arrayList.add("android.permission.CAMERA");
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                if (arrayList.size() > 0) {
                    // The list is copied into an array because requestPermissions takes a String
                    // array. The request code is 7.
                    String[] strArr = new String[arrayList.size()];
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        strArr[i2] = (String) arrayList.get(i2);
                    }
                    party_FollowUp_Activity.requestPermissions(strArr, 7);
                }
                if (arrayList.size() == 0) {
                    new CaptureDialog(party_FollowUp_Activity, new CallbackHandler(this, 15)).show();
                    return;
                }
                return;
            case 2:
                Party_FollowUp_Activity party_FollowUp_Activity2 = this.target;
                // The chosen list entry goes to CallbackDispatcher with id 3.
                new ListDialog(party_FollowUp_Activity2, 2131887377, "Text", party_FollowUp_Activity2.visitTypes, new CallbackDispatcher(this, 3)).show();
                return;
            default:
                this.target.submitVisit();
                return;
        }
    }
}
