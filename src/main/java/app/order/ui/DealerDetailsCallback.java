/*
 * Receives two kinds of result for the order activity: a file picked through an activity-result
 * launcher, and the reply to a dealer-details request. A picked file becomes an extension, a name
 * and a Base64 payload on the order fragment at page 1, or is cleared to three empty strings. A
 * successful dealer reply fills the activity's dealer fields and labels and tells the product-type
 * fragment at page 0. On the first load of an edit, it also moves to page 1 and reloads that
 * page's list. A failed request hides the loader and shows a retry dialog.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.listener2.VehicleCallbacks;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_4;

import java.io.File;
import java.util.Locale;

public final class DealerDetailsCallback implements androidx.activity.result.ActivityResultCallback, ResultCallback {
    public final Add_Order_Activity_4 activity;

    public DealerDetailsCallback(Add_Order_Activity_4 activity) {
        this.activity = activity;
    }

    /**
     * Only a RESULT_OK result is handled. If there is no data, no file, or a file under 100 bytes,
     * the selection is cleared with three empty strings, and a small file also shows a toast.
     * Exceptions are printed and the selection is cleared.
     */
    @Override
    public void onActivityResult(Object o) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;

        if (result.getResultCode() == Activity.RESULT_OK) {

            OrderFragment fragment = (OrderFragment) activity.pagerAdapter.fragments.get(1);

            try {

                Intent data = result.getData();

                if (data != null) {

                    Uri uri = data.getData();

                    File file = AppUtils.getFileFromUri(activity.getApplicationContext(), uri);

                    if (file.exists()) {

                        int fileSize = (int) file.length();

                        // Files under 100 bytes are treated as empty and rejected.
                        if (fileSize < 100) {
                            fragment.setSelectedFile("", "", "");
                            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886649));
                        } else {

                            String name = AppUtils.getFileName(activity.getApplicationContext(), uri);

                            // Everything after the last dot becomes the extension, so "scan.pdf"
                            // gives "pdf"; a name with no dot makes lastIndexOf return -1, so the
                            // whole name is used.
                            String extension = name.substring(name.lastIndexOf(".") + 1, name.length());

                            String fileData = AppUtils.fileToBase64(file);

                            // The selection is set first and then cleared again if the Base64 text
                            // came back empty or as the word null in any letter case.
                            fragment.setSelectedFile(extension, name, fileData);

                            if (fileData.equals("") || fileData.toLowerCase(Locale.ROOT).equals("null")) {
                                fragment.setSelectedFile("", "", "");
                            }
                        }
                    } else {
                        fragment.setSelectedFile("", "", "");
                    }
                } else {
                    fragment.setSelectedFile("", "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.setSelectedFile("", "", "");
            }
        }
    }

    @Override
    public void onSuccess2(String info) {
        // The loader is hidden before the reply is checked, so it closes on both branches.
        if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
            activity.dialogHelper.hideLoading();
        }

        String log = "DealerDetails";

        // A failed check shows the server message.
        if (FormUtils.logAndCheck("=", info, log, info)) {
            String details = StringUtils.clean(AppUtils.getResponseData(info));
            Log.e("DealerDetails", "=".concat(details));

            // dealerInfo is replaced by the parsed map, and every field set below reads from this
            // new map.
            activity.dealerInfo = AppUtils.parseMap(details);

            activity.dealerName = StringUtils.toStringSafe(activity.dealerInfo.get("DealerCompanyName"));
            activity.dealerNameText.setText(StringUtils.clean(activity.dealerName));

            // pageIndex takes the dealer's state ID from the DealerStateID entry.
            activity.pageIndex = FormUtils.getMapInt("DealerStateID", new StringBuilder(""), activity.dealerInfo);
            String balance = StringUtils.toStringSafe(activity.dealerInfo.get("CurrentBalanceWithType"));
            activity.dealerCodeText.setText(activity.getResources().getString(2131886508) + ": " + balance);

            ProductTypeFragment fragment = (ProductTypeFragment) activity.pagerAdapter.fragments.get(0);
            fragment.onDealerLoaded();

            // This runs only on the first successful load of an edit. isFirstLoad is cleared after
            // every successful reply, so later dealer reloads stay on the current page.
            if (activity.isEdit && activity.isFirstLoad) {

                // The dealer's default destination and transport fill the inputs only when no
                // order map was loaded; otherwise the loaded order's own values are kept.
                if (activity.itemMap.size() <= 0) {
                    OrderFragment fragment2 = (OrderFragment) activity.pagerAdapter.fragments.get(1);
                    FormUtils.setAutoCompleteText(activity.dealerInfo, "TransportDeliveryDestination", fragment2.destinationInput);
                    FormUtils.setAutoCompleteText(activity.dealerInfo, "TransportName", fragment2.depotInput);
                }

                activity.orderPager.setCurrentItem(1);

                OrderFragment fragment2 = (OrderFragment) activity.pagerAdapter.fragments.get(1);
                fragment2.itemList.setAdapter(new MultiTypeListAdapter(fragment2));
                new UiTask(fragment2, 0).start();
            }

            activity.isFirstLoad = false;
        } else {
            AppUtils.showToast(1, activity.getApplicationContext(), StringUtils.toText(AppUtils.getMessage(info)));
        }
    }

    /**
     * The Cancel and Retry choices go to a VehicleCallbacks handler with code 24 that wraps this
     * callback.
     */
    @Override
    public void onError(int err, String error) {
        if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
            activity.dialogHelper.hideLoading();
        }

        (new ErrorDialog(activity, err, error, "Cancel", "Retry", new VehicleCallbacks(this, 24))).show();
    }
}
