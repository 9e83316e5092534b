/*
 * Handles the responses for the order form of Add_Order_Activity and writes each result straight
 * into that activity's public fields and views. The constructor's mode picks the branch that each
 * callback takes. Dealer-detail responses fill the dealer map, name, balance, transport inputs and
 * state ID. The price-refresh response rewrites Price on matching cart items and then refreshes
 * the cart. Option lists from onResult2 become the activity's list and default selection, and
 * onActivityResult turns a picked document into a Base64 string and an extension kept on the
 * activity.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.data.ListCallback;
import app.data.ResultRouter;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Add_Order_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * One class serves several requests, chosen by mode. Mode 3 is the product price refresh and other
 * modes load dealer details. In onResult2, mode 1 fills the order types and other modes fill the size
 * options. j takes the picked-file result.
 */
public final class AddOrderCallbacks implements ActivityResultCallback, ListCallback, ResultCallback {

    /**
     * Selects the branch in every callback and is fixed at construction, so one instance always
     * follows one branch.
     */
    public final int mode;
    public final Add_Order_Activity activity;

    public AddOrderCallbacks(Add_Order_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // Any mode other than 3 closes the progress dialog, if it exists and is showing, and
        // offers Cancel and Retry. Mode 3 only closes the dialog, so after a failed price refresh
        // the cart prices stay as they were.
        switch (mode) {
            default:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.closeDialog();
                }

                // The Retry button is routed back through this instance with action 24.
                ResultRouter retry = new ResultRouter(this, 24);

                new ErrorDialog(activity, code, message, "Cancel", "Retry", retry).show();
                break;

            case 3:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.closeDialog();
                }
                break;
        }
    }


    @Override
    public void onSuccess2(String rawResponse) {
        switch (mode) {
            default:
                // dismissAndLog decides whether the response is usable. When it returns false, the
                // activity's empty-dealer handler runs instead and none of the fields below
                // change.
                if (FormUtils.dismissAndLog(activity.progressDialog, "=", rawResponse, "DealerDetails", rawResponse)) {
                    // The raw body is decoded and normalized before it is parsed into the
                    // dealerDetails map, which the following lines read by key.
                    String decodedResponse = StringUtils.normalize(AppUtils.decodeResponse(rawResponse));
                    Log.e("DealerDetails", "=" + decodedResponse);
                    activity.dealerDetails = AppUtils.toMap(decodedResponse);
                    activity.dealerCompanyName = StringUtils.asString(activity.dealerDetails.get("DealerCompanyName"));
                    activity.dealerNameText.setText(StringUtils.normalize(activity.dealerCompanyName));
                    // For a new order, the dealer's delivery destination and transport name fill
                    // the inputs. In edit mode they are left alone unless the first-load check
                    // below applies.
                    if (!activity.isEdit) {
                        FormUtils.setDropdownText(activity.dealerDetails, "TransportDeliveryDestination", activity.deliveryDestinationInput);
                        FormUtils.setDropdownText(activity.dealerDetails, "TransportName", activity.transportNameInput);
                    }

                    // The state ID is parsed from DealerStateID and stored on the activity.
                    activity.currentStateid = FormUtils.appendAndParseInt("DealerStateID", new StringBuilder(""), activity.dealerDetails);
                    String dealerBalance = StringUtils.asString(activity.dealerDetails.get("CurrentBalanceWithType"));
                    // The balance line is a label from a string resource, then a colon, then the
                    // CurrentBalanceWithType value; a value of 2500 shows as the label followed by
                    // ": 2500".
                    activity.balanceText.setText(activity.getResources().getString(2131886508) + ": " + dealerBalance);

                    // Only the first dealer load of an edit fills the transport defaults, and only
                    // when the order has no existing items, and rebuilds the product adapter.
                    // Clearing isFirstLoad below keeps later dealer reloads from replacing the
                    // adapter again.
                    if (activity.isEdit && activity.isFirstLoad) {
                        if (activity.existingItems.size() <= 0) {
                            FormUtils.setDropdownText(activity.dealerDetails, "TransportDeliveryDestination", activity.deliveryDestinationInput);
                            FormUtils.setDropdownText(activity.dealerDetails, "TransportName", activity.transportNameInput);
                        }

                        activity.productAdapter = new OrderItemAdapter(activity, 0);
                        activity.productAdapter.notifyDataSetChanged();
                        activity.productRecycler.setAdapter(activity.productAdapter);
                    }

                    activity.isFirstLoad = false;
                } else {
                    activity.onDealerDetailsEmpty();
                }
                break;

            case 3:
                Log.e("ProductAuto", "=" + rawResponse);
                String decodedResponse = StringUtils.normalize(AppUtils.decodeResponse(rawResponse));
                // Only the first parsed record is used. It carries one ProductID and two lists
                // matched by position: PackingNames[j] goes with FINAL_PRICE[j].
                ArrayList list1 = RequestParams.parseList("=", decodedResponse, "ProductAuto", decodedResponse);
                int size2 = list1.size();
                // An empty result leaves the cart untouched and only closes the progress dialog;
                // refreshCart is not called.
                if (size2 > 0) {
                    HashMap map = (HashMap) list1.get(0);

                    try {
                        int pid = StringUtils.parseInt(StringUtils.asString(map.get("ProductID")));
                        ArrayList packingId = StringUtils.splitToList(StringUtils.asString(map.get("PackingNames")));
                        ArrayList prices = StringUtils.splitToList(StringUtils.asString(map.get("FINAL_PRICE")));

                        // Every cart item whose PID equals the product ID gets the price at the
                        // index where its PackingID appears, and is flagged MyIsUpdatePrice. For
                        // example, PackingNames [1kg, 5kg], FINAL_PRICE [100, 450] and PackingID
                        // 5kg give j = 1 and a Price of 450.0.
                        for (int i = 0; i < activity.cartItems.size(); i++) {
                            HashMap productMap = (HashMap) activity.cartItems.get(i);

                            int sKGPerBagQuantity = StringUtils.parseInt(StringUtils.asString(productMap.get("PID")));
                            Log.e("PID", sKGPerBagQuantity + "=" + pid);
                            if (sKGPerBagQuantity == pid) {
                                String sPackingID1 = StringUtils.asString(productMap.get("PackingID"));

                                for (int j = 0; j < packingId.size(); j++) {
                                    String existingPackingId = (String) packingId.get(j);
                                    if (sPackingID1.equals(existingPackingId)) {
                                        Log.e("sPackingID1", sPackingID1 + "=" + existingPackingId);

                                        // The PID variable is reused here as the price index, and
                                        // the break right after ends the search for this item.
                                        sKGPerBagQuantity = j;
                                        String price = StringUtils.normalize((String) prices.get(sKGPerBagQuantity));
                                        float fPrice = StringUtils.parseFloat(price);
                                        productMap.put("Price", fPrice);
                                        Log.e("fPrice", "=" + fPrice);
                                        productMap.put("MyIsUpdatePrice", true);
                                        activity.cartItems.set(i, productMap);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, such as FINAL_PRICE holding fewer entries than
                        // PackingNames, ends the scan; items updated before it keep their new
                        // prices.
                        e.printStackTrace();
                    }

                    // The cart is refreshed whenever a record arrived, even if no item matched or
                    // the scan stopped part way.
                    activity.refreshCart(false);
                } else if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.closeDialog();
                }
                break;
        }
    }


    @Override
    public void onResult2(ArrayList result) {
        switch (mode) {
            default:
                // The list is kept as given. A non-empty list makes its first entry the default
                // selection and shows its Text value, while an empty list leaves the previous
                // mapSize in place.
                activity.textOptionList = result;
                if (activity.textOptionList.size() > 0) {
                    activity.mapSize = (HashMap) activity.textOptionList.get(0);
                    FormUtils.setTextFromMap(activity.textDropdown, "Text", activity.mapSize);
                }
                break;

            case 1:
                // Follows the same pattern with valueList, mapOrder and the VALUE key.
                activity.valueList = result;
                if (activity.valueList.size() > 0) {
                    activity.mapOrder = (HashMap) activity.valueList.get(0);
                    FormUtils.setTextFromMap(activity.valueDropdown, "VALUE", activity.mapOrder);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        // Any result other than RESULT_OK, such as a cancelled picker, returns without touching
        // the current file fields.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {

                    Uri uri = data.getData();
                    // The content URI is resolved to a File so that its length and bytes can be
                    // read.
                    File fileTemp = AppUtils.fileFromUri(activity.getApplicationContext(), uri);
                    if (fileTemp.exists()) {
                        int file_size = (int) fileTemp.length();
                        // Files shorter than 100 bytes are rejected: the file fields are cleared
                        // and a message from a string resource is shown.
                        if (file_size < 100) {
                            activity.fileBase64 = "";
                            activity.fileExtension = "";
                            activity.fileNameText.setText("No File Select");
                            AppUtils.showMessage(1, activity.getApplicationContext(), activity.getResources().getString(2131886649));
                        } else {
                            String sEmpPIC1 = AppUtils.getFileName(activity.getApplicationContext(), uri);
                            // The extension is the text after the last dot, so report.pdf gives
                            // pdf. A name without a dot has a lastIndexOf of -1, so the whole name
                            // becomes the extension.
                            activity.fileExtension = sEmpPIC1.substring(sEmpPIC1.lastIndexOf(".") + 1, sEmpPIC1.length());
                            activity.fileNameText.setText(sEmpPIC1);
                            activity.fileBase64 = AppUtils.toBase64(fileTemp);
                            Log.e("File", "=" + fileTemp.getAbsolutePath());
                            Log.e("sFileBase64", "=" + activity.fileBase64);
                            Log.e("sFileExtension", "=" + activity.fileExtension);
                            // An empty Base64 result, or the literal null compared
                            // case-insensitively, resets the extension and the label, while
                            // fileBase64 keeps that value.
                            if (activity.fileBase64.equals("") || activity.fileBase64.toLowerCase(Locale.ROOT).equals("null")) {
                                activity.fileExtension = "";
                                activity.fileNameText.setText("No File Select");
                            }
                        }
                    } else {
                        // A missing file and missing intent data end in the same no-file state: an
                        // empty Base64 string, an empty extension and the placeholder label.
                        activity.fileBase64 = "";
                        activity.fileExtension = "";
                        activity.fileNameText.setText("No File Select");
                    }
                } else {
                    activity.fileBase64 = "";
                    activity.fileExtension = "";
                    activity.fileNameText.setText("No File Select");
                }
            } catch (Exception e) {
                // Errors from resolving, naming or encoding the file also reset all three file
                // fields.
                e.printStackTrace();
                activity.fileBase64 = "";
                activity.fileExtension = "";
                activity.fileNameText.setText("No File Select");
            }
        }
    }
}
