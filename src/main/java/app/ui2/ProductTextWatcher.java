/*
 * Watches one input on the product demo form and starts a lookup once its text qualifies. Only
 * afterTextChanged acts; beforeTextChanged and onTextChanged do nothing in any mode. Mode 0 loads
 * from the village text behind an isStateLoaded guard, and mode 1 asks the postal pincode API once
 * exactly six characters are present. Modes 2 to 4 and the default start LocationLookupTask 0 to 3
 * when their input reaches three characters, each using a pair of activity flags to start the task
 * only once.
 */
package app.ui2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.net.ApiRequest;
import app.text.UrlBuilder;

import com.employee.tracker.Product_Demo_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductTextWatcher implements TextWatcher {


    public final Product_Demo_Add_Activity activity;
    /**
     * Selects which input and lookup afterTextChanged handles; values above 4 use the default
     * branch.
     */
    public final int mode;

    public ProductTextWatcher(Product_Demo_Add_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void ignoredHook1(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook2(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook3(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook4(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook5(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook6(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook7(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook8(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook9(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook10(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook11(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    private final void ignoredHook12(final int start, final int before, final int count, final CharSequence charSequence) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // No case has any effect, so text changes are ignored here in every mode.
        switch(this.mode) {
            case 0: {
                break;
            }
            case 2: {
                break;
            }
            case 4: {
                break;
            }
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {


        switch(this.mode) {
            case 0: {
                break;
            }
            case 2: {
                break;
            }
            case 4: {
                break;
            }
        }


    }
    @Override
    public final void afterTextChanged(final Editable editable) {
        switch (this.mode) {
            case 0: {
                final Product_Demo_Add_Activity demoActivity = activity;
                // The flag is set before the task starts, so further edits do not start a second
                // one; clearing the field resets the flag and empties dealerList, so the next text
                // loads afresh.
                if (!demoActivity.isStateLoaded) {
                    demoActivity.isStateLoaded = true;
                    final String fillValue = demoActivity.villageInput.getText().toString();
                    if (fillValue.equals("")) {
                        demoActivity.isStateLoaded = false;
                        demoActivity.dealerList = new ArrayList();
                        break;
                    }
                    new DocumentTask(demoActivity, fillValue).execute();
                    break;
                }
                break;
            }
            case 1: {
                final Product_Demo_Add_Activity demoActivity = activity;
                // a full six-digit pincode triggers the postal lookup
                if (demoActivity.pincodeInput.getText().toString().length() == 6) {
                    // Any edit that leaves exactly six characters sends a new request, e.g.
                    // replacing one digit goes 6 to 5 to 6 characters and asks again; the reply
                    // goes to ProductDemoAddCallback case 3, with an empty map as the third
                    // argument.
                    final String freshIndex = demoActivity.pincodeInput.getText().toString();
                    final String remoteUrl = UrlBuilder.build("https://api.postalpincode.in/pincode/", freshIndex);
                    final Context applicationContext = demoActivity.getApplicationContext();
                    final HashMap emptyMap = new HashMap();
                    final ProductDemoAddCallback callback = new ProductDemoAddCallback(demoActivity, 3);
                    final ApiRequest apiRequest = new ApiRequest(applicationContext, remoteUrl, emptyMap, callback);
                    apiRequest.send();
                    break;
                }
                break;
            }
            case 2: {
                final Product_Demo_Add_Activity demoActivity = activity;
                // At three or more characters, the first flag decides: if it is false it is set,
                // the second flag is cleared and the lookup starts; later edits only set the
                // second flag, e.g. "abc" starts the task and "abcd" then sets isTalukaLoaded.
                // Below three characters nothing changes, and this class never sets the first flag
                // back to false.
                if (demoActivity.cropInput.getText().toString().length() >= 3) {
                    if (!demoActivity.isDistrictLoaded) {
                        demoActivity.isDistrictLoaded = true;
                        demoActivity.isTalukaLoaded = false;
                        new LocationLookupTask(demoActivity, 0).execute();
                        break;
                    }
                    demoActivity.isTalukaLoaded = true;
                    break;
                }
                break;
            }
            case 3: {
                final Product_Demo_Add_Activity demoActivity = activity;
                // Same pattern on productInput, with isCityLoaded and isProductLoaded, starting
                // lookup 1.
                if (demoActivity.productInput.getText().toString().length() >= 3) {
                    if (!demoActivity.isCityLoaded) {
                        demoActivity.isCityLoaded = true;
                        demoActivity.isProductLoaded = false;
                        new LocationLookupTask(demoActivity, 1).execute();
                        break;
                    }
                    demoActivity.isProductLoaded = true;
                    break;
                }
                break;
            }
            case 4: {
                final Product_Demo_Add_Activity demoActivity = activity;
                // Same pattern on talukaInput, with isDealerLoaded and isVillageLoaded, starting
                // lookup 2.
                if (demoActivity.talukaInput.getText().toString().length() >= 3) {
                    if (!demoActivity.isDealerLoaded) {
                        demoActivity.isDealerLoaded = true;
                        demoActivity.isVillageLoaded = false;
                        new LocationLookupTask(demoActivity, 2).execute();
                        break;
                    }
                    demoActivity.isVillageLoaded = true;
                    break;
                }
                break;
            }
            default: {
                final Product_Demo_Add_Activity demoActivity = activity;
                // Same pattern on cityInput, with isAgeLoaded and isCropLoaded, starting lookup 3.
                if (demoActivity.cityInput.getText().toString().length() >= 3) {
                    if (!demoActivity.isAgeLoaded) {
                        demoActivity.isAgeLoaded = true;
                        demoActivity.isCropLoaded = false;
                        new LocationLookupTask(demoActivity, 3).execute();
                        break;
                    }
                    demoActivity.isCropLoaded = true;
                    break;
                }
                break;
            }
        }
    }
}
