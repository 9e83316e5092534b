/*
 * Serves the product demo add screen as a network callback, a list callback and the photo activity
 * result callback. Kind 2 handles the save request: an error closes the progress helper and offers
 * Retry, a positive result shows a toast and finishes the screen, and any other result shows the
 * server's message. Any other kind loads the product dropdown from the DestinationName of each
 * record. onResult2 fills the crop age dropdown, and onActivityResult places a stamped photo in
 * the slot that photoCount selects.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;

import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.request.RequestParams;

import com.employee.tracker.Product_Demo_Add_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProductDemoCallback implements ActivityResultCallback, app.data.ResultCallback, ResultCallback {
    public final int kind;
    public final Product_Demo_Add_Activity activity;

    public ProductDemoCallback(Product_Demo_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void showError(int code, String message) {
    }

	
    @Override
    public void onError(int code, String message) {
    	// Only kind 2 reacts to errors. Retry and Cancel go through PickerAction kind 2.
    	switch (kind) {
    		case 2: {
				// Dismiss the progress dialog before showing the error.
				if(activity.helper != null && activity.helper.isShowing()) activity.helper.close();

    			final PickerAction confirm = new PickerAction(this, 2);
				new ErrorDialog(
						activity,
						code, message,
						"Cancel", "Retry",
						confirm
				).show();
    			break;
    		}
    	}
    }

    
    @Override
    public void onSuccess2(String response) {
    	switch (kind) {
    		case 2:
    			// A positive result code counts as success: a toast is shown and the screen closes.
    			if (RequestParams.dismissAndGetResult(activity.helper, "=", response, "ManageDemo", response) > 0) {
					String msg = activity.getResources().getString(2131887254);
					AppUtils.showToast(1, activity.getApplicationContext(), msg);
					activity.finish();
				} else {
					// Show the message returned by the server
					String mResult = StringUtils.cleanString(AppUtils.extractMessage(response));
					AppUtils.showToast(1, activity.getApplicationContext(), mResult);
				}
				break;
			default:
		    	// An invalid response leaves volumeList and the product names untouched and binds
		    	// no adapter.
		    	if (AppUtils.isValidResponse(response)) {
		    		String data = StringUtils.cleanString(AppUtils.extractPayload(response));
	    			activity.volumeList = AppUtils.parseTable(data, "");
					activity.productNameList = new ArrayList<>();
					// The loop has no increment step. addValueToList must return an index greater
					// than i, or the loop never ends.
					for (int i = 0; i < activity.volumeList.size(); ) {
						String fieldName = "DestinationName";
						int mFlag = 1;
						HashMap record = (HashMap)activity.volumeList.get(i);
						// The helper returns the next index
						i = FormUtils.addValueToList(record, fieldName, activity.productNameList, i, mFlag);
					}
	
					ArrayAdapter<String> adapter = new ArrayAdapter<>(
							activity, 2131492925, activity.productNameList);
					activity.productInput.setAdapter(adapter);
					activity.setDropDownFocusListener(activity.productInput);
				}
		}
    }

    
    @Override
    public void onResult2(ArrayList items) {
		// Every call replaces unitList and binds a new adapter over it to cropAgeInput.
		activity.unitList = items;
				
		ArrayAdapter<String> adapter = new ArrayAdapter<>(
				activity, 2131492925, activity.unitList);
		activity.cropAgeInput.setAdapter(adapter);
		activity.setDropDownFocusListener(activity.cropAgeInput);
    }

    
	@Override
	public void onActivityResult(Object result) {
		ActivityResult activityResult = (ActivityResult)result;

		// -1 is Activity.RESULT_OK; cancelled and other results change nothing.
		if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                File sfile;
                try {
 	                 if(data.hasExtra("FILE")){
                        sfile = new File(data.getStringExtra("FILE"));

                        if(sfile.exists()){
                            Bitmap image = AppUtils.loadBitmap(sfile.getAbsolutePath());
						    if(image != null){
                                image = AppUtils.stampBitmap(activity.getApplicationContext(), image, "Product Demo");

							    // Browse image and view it
							    if (activity.photoCount == 1) {
								    activity.photoView1.setImageBitmap(image);
								    activity.photoPath1 = AppUtils.encodeBitmap(image);
							    } else if (activity.photoCount == 2) {
								    activity.photoView2.setImageBitmap(image);
								    activity.photoPath2 = AppUtils.encodeBitmap(image);
							    } else if (activity.photoCount == 3) {
								    activity.photoView3.setImageBitmap(image);
								    activity.photoPath3 = AppUtils.encodeBitmap(image);
							    }
                            }
                       }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(1, activity.getApplicationContext(), "Unable to load the photo. Please try again.");
                }
            }
        }
	}
}
