/*
 * Shows a camera start button and a result text view, and reacts when the user denies runtime
 * permissions. Clicks on the start button go to ActionClickListener code 9, and activity results
 * come back through SalesCallbackHandler code 17. Any denied permission raises a dialog whose
 * single positive button is handled by OpenAppSettingsListener.
 */
package com.employee.mlkit;

import app.alert.AlertDialogBuilder;

import app.ui.OpenAppSettingsListener;

import app.listener2.SalesCallbackHandler;

import app.dialog.ActionClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

public class ImageToTextActivity extends BaseActivity {
    public Button startCameraButton;
    public TextView resultText;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; results arrive in SalesCallbackHandler.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SalesCallbackHandler(this, 17));

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = 0;
        try {
            // Returns when every permission was granted, stops at the first denied one.
            while (true) {
                if (index >= grantResults.length) {
                    return;
                }
                // -1 is PackageManager.PERMISSION_DENIED. An empty grantResults, as when the
                // request is cancelled, ends the loop at once and no dialog is shown.
                if (grantResults[index] == -1) {
                    break;
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        String string = getResources().getString(2131886926);
        String string2 = getResources().getString(2131886925);
        String string3 = getResources().getString(2131886720);
        AlertParams params = (AlertParams) alertDialogBuilder.params;
        params.title = string;
        params.message = string2;
        alertDialogBuilder.setPositiveButton(string3, new OpenAppSettingsListener(this, 2));
        // cancelable is set to false on the params before show, so the dialog cannot be dismissed
        // with back or an outside tap and has to be closed through its positive button.
        params.cancelable = false;
        alertDialogBuilder.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493040);
        this.startCameraButton = (Button) findViewById(2131297373);
        ImageView imageView = (ImageView) findViewById(2131296881);
        this.resultText = (TextView) findViewById(2131297418);
        this.startCameraButton.setOnClickListener(new ActionClickListener(this, 9));
    }
}
