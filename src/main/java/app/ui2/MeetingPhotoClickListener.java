/*
 * Handles clicks for six photo slots and one upload action on the meeting photo screen. Modes 0 to
 * 5 store slot numbers 1 to 6 in photoIndex once permissions are granted, then either launch
 * Camera_Activity through photoCaptureLauncher when FARMERMEETING access is held, or show a
 * CaptureDialog with a callback for that slot. Any other mode calls uploadPhotos. photoIndex is
 * written before the camera or dialog opens, so it names the slot that was clicked last.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.access.AccessControl;
import app.dialog.CaptureDialog;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.MeetingPhotosActivity;

public final class MeetingPhotoClickListener implements View.OnClickListener {


    /**
     * Modes 0 to 5 map to photo slots 1 to 6; any other value uploads.
     */
    public final int mode;
    public final MeetingPhotosActivity activity;

    public MeetingPhotoClickListener(MeetingPhotosActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.mode) {
            case 0: {
                final MeetingPhotosActivity meetingActivity = activity;
                // When the permission check returns false, the click stops here and photoIndex
                // keeps its previous value.
                if (meetingActivity.checkAndRequestPermissions()) {
                    meetingActivity.photoIndex = 1;
                    // With FARMERMEETING access the camera screen opens directly; without it the
                    // user goes through a CaptureDialog.
                    if (AccessControl.hasAccess(meetingActivity.getApplicationContext(), "FARMERMEETING")) {
                        final Intent intent = new Intent(meetingActivity, Camera_Activity.class);
                        meetingActivity.photoCaptureLauncher.launch(intent);
                    }
                    else {
                        // Each slot passes its own callback: ClickHandler 7, ActivityCallback 22,
                        // ClickHandler 8, EventDispatcher 4, MultiCallback 0 and ActivityCallback
                        // 23 for slots 1 to 6.
                        new CaptureDialog(meetingActivity, new ClickHandler(this, 7)).show();
                    }
                }
                break;
            }
            case 1: {
                final MeetingPhotosActivity meetingActivity = activity;
                if (meetingActivity.checkAndRequestPermissions()) {
                    meetingActivity.photoIndex = 2;
                    if (AccessControl.hasAccess(meetingActivity.getApplicationContext(), "FARMERMEETING")) {
                        final Intent intent = new Intent(meetingActivity, Camera_Activity.class);
                        meetingActivity.photoCaptureLauncher.launch(intent);
                    }
                    else {
                        new CaptureDialog(meetingActivity, new ActivityCallback(this, 22)).show();
                    }
                }
                break;
            }
            case 2:  {
                final MeetingPhotosActivity meetingActivity = activity;
                if (meetingActivity.checkAndRequestPermissions()) {
                    meetingActivity.photoIndex = 3;
                    if (AccessControl.hasAccess(meetingActivity.getApplicationContext(), "FARMERMEETING")) {
                        final Intent intent = new Intent(meetingActivity, Camera_Activity.class);
                        meetingActivity.photoCaptureLauncher.launch(intent);
                    }
                    else {
                        new CaptureDialog(meetingActivity, new ClickHandler(this, 8)).show();
                    }
                }
                break;
            }
            case 3: {
                final MeetingPhotosActivity meetingActivity = activity;
                if (meetingActivity.checkAndRequestPermissions()) {
                    meetingActivity.photoIndex = 4;
                    if (AccessControl.hasAccess(meetingActivity.getApplicationContext(), "FARMERMEETING")) {
                        final Intent intent = new Intent(meetingActivity, Camera_Activity.class);
                        meetingActivity.photoCaptureLauncher.launch(intent);
                    }
                    else {
                        new CaptureDialog(meetingActivity, new EventDispatcher(this, 4)).show();
                    }
                }
                break;
            }
            case 4: {
                final MeetingPhotosActivity meetingActivity = activity;
                if (meetingActivity.checkAndRequestPermissions()) {
                    meetingActivity.photoIndex = 5;
                    if (AccessControl.hasAccess(meetingActivity.getApplicationContext(), "FARMERMEETING")) {
                        final Intent intent = new Intent(meetingActivity, Camera_Activity.class);
                        meetingActivity.photoCaptureLauncher.launch(intent);
                    }
                    else {
                        new CaptureDialog(meetingActivity, new MultiCallback(this, 0)).show();
                    }
                }
                break;
            }
            case 5: {
                final MeetingPhotosActivity meetingActivity = activity;
                if (meetingActivity.checkAndRequestPermissions()) {
                    meetingActivity.photoIndex = 6;
                    if (AccessControl.hasAccess(meetingActivity.getApplicationContext(), "FARMERMEETING")) {
                        final Intent intent = new Intent(meetingActivity, Camera_Activity.class);
                        meetingActivity.photoCaptureLauncher.launch(intent);
                    }
                    else {
                        new CaptureDialog(meetingActivity, new ActivityCallback(this, 23)).show();
                    }
                }
                break;
            }
            default: {
                // Every mode above 5 falls here and uploads, with no permission check.
                activity.uploadPhotos();
                break;
            }
        }
    }
}
