/*
 * Handles two kinds of asynchronous result for the add-order screen: a dealer-details server
 * response, delivered through onSuccess2 or onError, and the result of a file-picking activity,
 * delivered through onActivityResult. A successful response fills the activity's parameter map and
 * dealer labels and starts a depot load on the product page (fragment 0). On the first load of an
 * edit, it also moves to the entry page (fragment 1) and rebinds that page's item list. A picked
 * file is checked and base64-encoded into the entry fragment's order attachment, which is reset to
 * three empty strings on each rejection path.
 */
package app.order.ui;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import app.api.ApiClient;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.OrderCallbackHandler;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.order.Add_Order_Activity_6;

import java.io.File;
import java.util.Locale;

public final class ActionHandler implements androidx.activity.result.ActivityResultCallback, ResultCallback {
    /**
     * The activity whose views, maps and pager all three callbacks read and write.
     */
    public final Add_Order_Activity_6 activity;
    @Override
    public void onError(int code,String message) {
        // ===== Dismiss session dialog if showing =====
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.hideProgress();
        }

        // ===== Show error dialog =====
        new app.dialog.ErrorDialog(
                activity,
                code,
                message,
                "Cancel",
                "Retry",
                new OrderCallbackHandler(this, 26)
        ).show();
    }
    @Override
    public void onSuccess2(String result) {

        // ===== close session dialog if open =====
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.hideProgress();
        }

        // ===== validate response =====
        if (!FormUtils.logAndCheck("=",result,"DealerDetails",result)) {
            // A failed check shows the server message.
            AppUtils.showToast(1, activity.getApplicationContext(), StringUtils.toText(AppUtils.getMessage(result)));
            // Returning here leaves paramMap untouched and isFirstLoad still set, so a later
            // successful response is still handled as the first load.
            return;
        }

        // ===== extract payload =====
        String data = StringUtils.clean(AppUtils.extractPayload(result)) ;

        Log.e("DealerDetails", "=".concat(data));

        // ===== bind JSON to map =====
        activity.paramMap = AppUtils.jsonToMap(data);

        // dealerName comes from the DealerCompanyName entry of the freshly parsed map and is shown
        // in the dealer name view.
        activity.dealerName = StringUtils.toStr(activity.paramMap.get("DealerCompanyName"));

        activity.dealerNameView.setText(StringUtils.clean(activity.dealerName));

        // pageIndex is derived from the DealerStateID entry of the same map.
        activity.pageIndex = FormUtils.appendAndParseInt("DealerStateID",new StringBuilder(""),activity.paramMap);

        String balance = StringUtils.toStr(
                activity.paramMap.get("CurrentBalanceWithType")
        );

        // The code view shows a label taken from resources, then ": ", then the
        // CurrentBalanceWithType value.
        activity.dealerCodeView.setText(
                activity. getResources().getString(2131886508)
                        + ": " + balance
        );

        // Index 0 of the pager's fragment list is the product page, so the cast only holds when
        // the pager was built with a type other than 0.
        OrderProductFragment productFrag =
                (OrderProductFragment) activity.pagerAdapter.fragments.get(0);

        // show dialog if not showing
        if (!productFrag.progressDialog.isShowing()) {
            productFrag.progressDialog.showProgress();
        }

        // The depot load runs against the product fragment's activity, and its result goes to a
        // ProductResultHandler bound to that fragment.
        new ApiClient(
                6,
                productFrag.requireActivity(),
                new ProductResultHandler(productFrag)
        ).loadDepots();

        // ===== edit mode handling =====

        if (activity.isEdit && activity.isFirstLoad) {

            // Transport destination and transport name are prefilled from the response only while
            // itemMap is empty; otherwise the dropdowns are left as they are.
            if (activity.itemMap.size() <= 0) {

                OrderEntryFragment ef = (OrderEntryFragment)
                        activity.pagerAdapter.fragments.get(1);

                FormUtils.setDropdownText(
                        activity.paramMap,
                        "TransportDeliveryDestination",
                        ef.destinationDropdown
                );

                FormUtils.setDropdownText(activity.paramMap,"TransportName",ef.transportDropdown);
            }

            // The entry page is shown before its list gets a new adapter, and UiTask then runs on
            // it, the same steps the default button in OrderButtonClickListener takes.
            activity.viewPager.setCurrentItem(1);

            OrderEntryFragment ef =
                    (OrderEntryFragment) activity.pagerAdapter.fragments.get(1);

            ef.getClass();

            MultiTypeListAdapter adapter =
                    new MultiTypeListAdapter(ef);

            ef.itemList.setAdapter(adapter);

            new UiTask(ef, 2).execute();
        }

        // Cleared after every successful response, so later responses skip the edit-mode block
        // unless something sets isFirstLoad again.
        activity.isFirstLoad = false;
    }
    @Override
    public void onActivityResult(Object value) {
        // The value arrives untyped and is cast; any result code other than RESULT_OK leaves the
        // current attachment unchanged.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        if (result.getResultCode() != Activity.RESULT_OK) return;

        OrderEntryFragment ef = (OrderEntryFragment)
                activity.pagerAdapter.fragments.get(1);

        try {

            // A missing result intent clears the attachment instead of keeping an older file.
            if (result.getData() == null) {
                ef.setOrderFile("", "", "");
                return;
            }

            Uri uri = result.getData().getData();

            File file = AppUtils.resolveFile(
                    activity.getApplicationContext(),
                    uri
            );

            // A file that cannot be found on disk clears the attachment.
            if (file.exists() == false) {
                ef.setOrderFile("", "", "");
                return;
            }

            // Files shorter than 100 bytes are treated as unusable: the attachment is cleared and
            // a toast is shown.
            if ((int) file.length() < 100) {
                ef.setOrderFile("", "", "");
                AppUtils.showToast(
                        1,
                        activity.getApplicationContext(),
                        activity.getResources().getString(2131886649)
                );
                return;
            }

            String fullName = AppUtils.resolveName(
                    activity.getApplicationContext(),
                    uri
            );

            // The type is the text after the last dot, so "report.pdf" gives "pdf". With no dot,
            // lastIndexOf returns -1 and the whole name becomes the type, so "scan" gives "scan".
            String type = fullName.substring(
                    fullName.lastIndexOf(".") + 1,
                    fullName.length()
            );

            String b64 = AppUtils.encodeFile(file);

            ef.setOrderFile(type, fullName, b64);

            // The attachment is set first and then cleared again if encoding produced an empty
            // string or the text "null" in any letter case.
            if (b64.equals("") || b64.toLowerCase(Locale.ROOT).equals("null")) {
                ef.setOrderFile("", "", "");
            }

        } catch (Exception e) {
            // On any exception the attachment is cleared.
            e.printStackTrace();
            ef.setOrderFile("", "", "");
            return;
        }
    }
    public ActionHandler(Add_Order_Activity_6 s){
        super();
        activity = s;
    }
}
