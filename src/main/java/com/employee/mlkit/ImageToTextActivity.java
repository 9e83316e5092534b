package com.employee.mlkit;

import A5.n_2;

import app.ui.OpenAppSettingsListener;

import handler.PermissionResultHandler;

import app.dialog.ActionClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.B_2;

import androidx.activity.result.ActivityResultLauncher;

import g.a_2;
import g.f_2;

/**
 * Screen with a start button and a text result view. A denied permission leads to a dialog with a
 * single action button.
 */
public class ImageToTextActivity extends f_2 {
    public Button startCameraButton;
    public TextView textResult;
    public final ActivityResultLauncher permissionLauncher = p(new B_2(2), new PermissionResultHandler(this, 17));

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
                // -1 is PackageManager.PERMISSION_DENIED. An empty grantResults array, as on a
                // cancelled request, returns without any dialog.
                if (grantResults[index] == -1) {
                    break;
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only after a denial. An exception while scanning the results returns before this
        // point, so no dialog is shown.
        n_2 alertDialogBuilder = new n_2(this);
        String string = getResources().getString(2131886926);
        String string2 = getResources().getString(2131886925);
        String string3 = getResources().getString(2131886720);
        a_2 params = (a_2) alertDialogBuilder.c;
        params.d = string;
        params.f = string2;
        alertDialogBuilder.g(string3, new OpenAppSettingsListener(this, 2));
        params.i = false;
        alertDialogBuilder.h();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493040);
        this.startCameraButton = (Button) findViewById(2131297373);
        ImageView imageView = (ImageView) findViewById(2131296881);
        this.textResult = (TextView) findViewById(2131297418);
        this.startCameraButton.setOnClickListener(new ActionClickListener(this, 9));
    }
}
