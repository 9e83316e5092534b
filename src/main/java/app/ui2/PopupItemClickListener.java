/*
 * Handles a tap on a ListPopupWindow entry, with mode choosing between two screens. Mode 0 serves
 * the attendance list: it stores the tapped row on Attandence_Activity and reads its two
 * attendance ids. Then, by the entry's label resource, it either sends a verify request or opens
 * ProgressDialog2. Any other mode serves Party_Doc_Add_Activity and starts a gallery pick, the
 * camera or a file chooser through that activity's launchers. Both paths dismiss the popup first.
 * items must hold LabelIconPair entries in the same order as the popup rows.
 */
package app.ui2;

import android.content.Intent;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.alert.EmployeeActionHandler;
import app.data.LabelIconPair;
import app.events.ClickHandler;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Party_Doc_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    /**
     * In mode 0 this must be a ClickHandler whose target is an AttendanceExpenseAdapter hosted by
     * an Attandence_Activity. In every other mode it must be a Party_Doc_Add_Activity. A mismatch
     * throws ClassCastException.
     */
    public final Object owner;
    public final ListPopupWindow popup;
    public final List items;

    public PopupItemClickListener(Object obj, ListPopupWindow listPopupWindow, ArrayList arrayList, int i) {
        this.mode = i;
        this.owner = obj;
        this.popup = listPopupWindow;
        this.items = arrayList;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                this.popup.dismiss();
                ClickHandler clickHandler = (ClickHandler) this.owner;
                AttendanceExpenseAdapter attendanceHost = (AttendanceExpenseAdapter) clickHandler.target;
                ((Attandence_Activity) attendanceHost.host).itemIndex = (HashMap) clickHandler.data;
                int i2 = StringUtils.toInt(((Attandence_Activity) attendanceHost.host).itemIndex.get("EmployeeAttandenceId2"));
                AttendanceExpenseAdapter attendanceHost2 = (AttendanceExpenseAdapter) clickHandler.target;
                HashMap hashMap = ((Attandence_Activity) attendanceHost2.host).itemIndex;
                // EmployeeAttandenceId2 identifies the row being verified, while
                // FEmployeeAttandenceId is only passed on to EmployeeActionHandler.
                int i3 = StringUtils.toInt(hashMap.get("FEmployeeAttandenceId"));
                int i4 = ((LabelIconPair) this.items.get(i)).textResId;
                // Label resources other than the two checked here leave nothing done beyond the
                // dismissal.
                if (i4 != 2131886293) {
                    if (i4 == 2131886301) {
                        Attandence_Activity attandence_Activity = (Attandence_Activity) attendanceHost2.host;
                        // The handler receives both ids and the code 4.
                        ProgressDialog2 attendanceDialog = new ProgressDialog2(attandence_Activity, new EmployeeActionHandler(this, i2, i3, 4));
                        attendanceDialog.show();
                        break;
                    }
                } else {
                    Attandence_Activity attandence_Activity2 = (Attandence_Activity) attendanceHost2.host;
                    // The verify request records who verified, taken from EmployeeID, and from
                    // which IP, with notification type 6.
                    HashMap newParams = RequestParams.newParams(attandence_Activity2.progressDialog);
                    newParams.put("EmployeeAttandenceId2", Integer.valueOf(i2));
                    Integer num = (Integer) AppUtils.getPref(attandence_Activity2.getApplicationContext(), "EmployeeID");
                    newParams.put("VerifiedBy", num);
                    newParams.put("VerifiedIP", AppUtils.getIp());
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("NotificationType", 6);
                    String str = AppUtils.buildRequest("EmployeeAttandenceVerify2", newParams, new HashMap(), new HashMap(), hashMap2, 3);
                    HashMap newParamsWith = RequestParams.newParamsWith("AuthKey", "");
                    Integer num2 = (Integer) AppUtils.getPref(attandence_Activity2.getApplicationContext(), "EmployeeID");
                    newParamsWith.put("EMPLOYEEID", num2);
                    newParamsWith.put("EmpName", AppUtils.getPrefString(attandence_Activity2.getApplicationContext(), "EmpName"));
                    // executeAsync sends the request, and the reply goes to ActivityCallback2 code
                    // 16 on the activity.
                    new ApiRequest(attandence_Activity2, "WSRest/KCaller.svc/InvokeCRUD", newParamsWith, str, new ActivityCallback2(attandence_Activity2, 16)).executeAsync();
                    break;
                }
                break;
            default:
                this.popup.dismiss();
                Party_Doc_Add_Activity party_Doc_Add_Activity = (Party_Doc_Add_Activity) this.owner;
                // The branch is chosen by comparing resolved label text, not resource ids, so
                // options that share a text all take the first matching branch.
                String resources = party_Doc_Add_Activity.getResources().getString(((LabelIconPair) this.items.get(i)).textResId);
                if (resources.equals(party_Doc_Add_Activity.getResources().getString(2131886674))) {
                    try {
                        // An empty VmPolicy drops StrictMode VM checks. A failure here is only
                        // printed, and the pick still launches.
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    party_Doc_Add_Activity.fileLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                    break;
                } else if (resources.equals(party_Doc_Add_Activity.getResources().getString(2131886438))) {
                    party_Doc_Add_Activity.imageLauncher.launch(new Intent(party_Doc_Add_Activity, Camera_Activity.class));
                    break;
                } else if (resources.equals(party_Doc_Add_Activity.getResources().getString(2131886453))) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    party_Doc_Add_Activity.documentLauncher.launch(Intent.createChooser(intent, "Choose a file"));
                    break;
                }
                // Labels that match none of the three strings do nothing beyond dismissing the
                // popup.
                break;
        }
    }
}
