/*
 * Handles the buttons of the product demo form by kind: two list pickers, save, a contact picker
 * and three photo slots. Each photo slot records its number in photoCount before capture. It then
 * uses the in-app camera when PRODUCTDEMO access is allowed, or a CaptureDialog otherwise. Results
 * come back through the activity's launchers or the given callbacks.
 */
package app.ui2;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;

import java.util.ArrayList;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.dialog.ListDialog;

public final class ProductDemoClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Product_Demo_Add_Activity activity;

  public ProductDemoClickListener(Product_Demo_Add_Activity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        Product_Demo_Add_Activity activity = this.activity;
        // Lists the attached photos by their Title; the choice goes to PickerAction kind 1.
        new ListDialog(activity, 2131886339, "Title", activity.attachedPhotos, new PickerAction(this, 1)).show();
        break;
      }
      case 1: {
        Product_Demo_Add_Activity activity = this.activity;
        // Lists city names by Text; the choice goes to CallbackHandler kind 26.
        new ListDialog(activity, 2131887288, "Text", activity.cityNameList, new CallbackHandler(this, 26)).show();
        break;
      }
      case 2: {
        this.activity.saveDemo();
        break;
      }
      case 3: {
        Product_Demo_Add_Activity activity = this.activity;
        ArrayList<String> arrayList = new ArrayList<String>();
        try {
          // A result other than 0, the granted value, adds the contacts permission to the request
          // list. If the check throws, the list stays empty and the picker opens.
          if (activity.checkSelfPermission("android.permission.READ_CONTACTS") != 0) {
            arrayList.add("android.permission.READ_CONTACTS");
          }
        }
        catch (Exception e1) {
          e1.printStackTrace();
        }
        if (arrayList.size() > 0) {
          String[] arr = new String[arrayList.size()];
          for (int i = 0; i < arrayList.size(); ++i) {
            arr[i] = arrayList.get(i);
          }
          // Request code 7 identifies this request in the activity's permission result, and this
          // click then opens nothing.
          activity.requestPermissions(arr, 7);
        }
        if (arrayList.size() == 0) {
          Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
          activity.documentLauncher.launch(intent);
        }
        break;
      }
      case 4: {
        Product_Demo_Add_Activity activity = this.activity;
        // Without the permissions that checkPermissions requires, the click does nothing.
        // Otherwise photoCount is set to this slot before either capture path starts.
        if (activity.checkPermissions()) {
          activity.photoCount = 1;
          if (AccessControl.isAllowed(activity.getApplicationContext(), "PRODUCTDEMO")) {
            Intent intent = new Intent(activity, Camera_Activity.class);
            activity.cameraLauncher.launch(intent);
          } else {
            new CaptureDialog(activity, new PickerAction(this, 3)).show();
          }
        }
        break;
      }
      case 5: {
        Product_Demo_Add_Activity activity = this.activity;
        if (activity.checkPermissions()) {
          activity.photoCount = 2;
          if (AccessControl.isAllowed(activity.getApplicationContext(), "PRODUCTDEMO")) {
            Intent intent = new Intent(activity, Camera_Activity.class);
            activity.cameraLauncher.launch(intent);
          } else {
            // The slots differ only in photoCount and the CaptureDialog callback: PickerAction 3,
            // CallbackHandler 28 and CallbackDispatcher 21 for slots 1, 2 and 3.
            new CaptureDialog(activity, new CallbackHandler(this, 28)).show();
          }
        }
        break;
      }
      default: {
        Product_Demo_Add_Activity activity = this.activity;
        if (activity.checkPermissions()) {
          activity.photoCount = 3;
          if (AccessControl.isAllowed(activity.getApplicationContext(), "PRODUCTDEMO")) {
            Intent intent = new Intent(activity, Camera_Activity.class);
            activity.cameraLauncher.launch(intent);
          } else {
            new CaptureDialog(activity, new CallbackDispatcher(this, 21)).show();
          }
        }
        break;
      }
    }
  }
}
