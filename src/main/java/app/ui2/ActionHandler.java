/*
 * Handles confirm-dialog answers, network replies and a bloom-filter value for several screens,
 * choosing what to do from the kind field set at construction. A confirm handler (kinds 0, 1, 3 or
 * the default) reads the chosen row from its activity, builds request parameters and headers,
 * shows progress and sends an ApiRequest. The reply goes to a new ActionHandler (kinds 2, 4, 7) or
 * to a DatabaseCallback. A result handler hides progress; on a positive result code it writes the
 * new status into the row map and into two of the activity's lists, then refreshes the adapter,
 * and otherwise shows the parsed error. Kinds 8, 9 and 10 only store constructor data; kind 10
 * validates it and prints it as a BloomFilter.
 */
package app.ui2;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.employee.tracker.Activity_Activity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.Product_Demo_Activity;

import app.callback.CancelCallback;
import base.BaseActivity;
import app.bloom.InvalidFilterException;
import app.callback.DatabaseCallback;
import app.dialog.ConfirmCallback;
import app.dialog.ErrorDialog;
import okio.Source;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.styling.StyledAttributes;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.widget.IconHost;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class ActionHandler implements ConfirmCallback, ResultCallback
{
    /**
     * Payload whose type depends on kind: a row HashMap for result handlers, a reason String or a
     * Date for confirm handlers, and a Bitmap, SparseArray or bitmap object for kinds 9, 8 and 10.
     */
    public final Object data;
    /**
     * Row index or status depending on kind: the status for confirm kinds 0 and 3, and the row in
     * the shown list for the other activity kinds. It holds the hash count for kind 10 and a
     * resource id for kind 8.
     */
    public final int position;
    /**
     * The activity this handler acts on, cast in each branch to the class its kind expects. For
     * kind 9 it is the Source, for kind 8 the IconHost, and for kind 10 the MD5 MessageDigest.
     */
    public final Object target;
    /**
     * Status or row index depending on kind: the row for confirm kinds 0 and 3, and the new status
     * for the other activity kinds. It holds the bit count for kind 10 and loadedFrom for kind 9.
     */
    public final int index;
    /**
     * Selects the branch in onError, onSuccess2, onConfirm and toString. Kinds not listed in a
     * switch fall to its default, which expects target to be a Product_Demo_Activity.
     */
    public int kind;

    /**
     * Delegates to the Bitmap/Source constructor with no bitmap, giving kind 9 with null data, the
     * source as target and position 0. A null source fails here with the given message.
     */
    public ActionHandler(Source source, int loadedFrom)
    {
        this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
    }

    /**
     * The three activity constructors differ only in parameter order. Because index and position
     * are both ints, swapping them still compiles, so callers must match the order exactly.
     */
    public ActionHandler(BaseActivity activity, int index, Object data, int position, int kind)
    {
        this.kind = kind;
        target = activity;
        this.index = index;
        this.data = data;
        this.position = position;
    }

    /**
     * Used by onConfirm to build result handlers: (activity, row map, status, row index, kind)
     * puts the status in index and the row index in position.
     */
    public ActionHandler(BaseActivity activity, HashMap data, int index, int position, int kind)
    {
        this.kind = kind;
        target = activity;
        this.data = data;
        this.index = index;
        this.position = position;
    }

    public ActionHandler(BaseActivity activity, int index, int position, Object data, int kind)
    {
        this.kind = kind;
        target = activity;
        this.index = index;
        this.position = position;
        this.data = data;
    }

    /**
     * Kind 9 keeps the bitmap in data and the source in target, so exactly one of the two fields
     * is null afterward. A loadedFrom of 0 counts as absent and raises NullPointerException.
     */
    public ActionHandler(Bitmap bitmap, Source source, int loadedFrom, int position)
    {
        kind = 9;
        // exactly one of bitmap and source must be given
        if ((bitmap != null) == (source != null))
            throw new AssertionError();
        else
        {
            data = bitmap;
            target = source;
            if (loadedFrom == 0)
                throw new NullPointerException("loadedFrom == null");
            else
            {
                index = loadedFrom;
                this.position = position;
            }
        }
    }

    /**
     * Kind 8 starts data as an empty SparseArray and reads two resource ids from the styled
     * attributes, using 0 when an attribute has none.
     */
    public ActionHandler(IconHost host, StyledAttributes styledAttributes)
    {
        kind = 8;
        data = new SparseArray();
        target = host;
        // styledAttributes.attributes must hold a TypedArray, or this cast throws.
        android.content.res.TypedArray attrs = (TypedArray)styledAttributes.attributes;
        index = attrs.getResourceId(28, 0);
        position = attrs.getResourceId(52, 0);
    }

    /**
     * Kind 10 validates the bitmap, padding and hash count, then stores the bitmap in data, the
     * hash count in position and the bit count in index, and takes an MD5 digest as target.
     */
    public ActionHandler(com.google.protobuf.k_2 bitmap, int padding, int hashCount)
    {
        kind = 10;
        // Padding counts the unused bits at the end of the last byte, so only 0 to 7 is accepted.
        if (padding >= 0 && padding < 8)
        {
            if (hashCount < 0)
                throw new IllegalArgumentException((new StringBuilder()).append("Invalid hash count: ").append(hashCount).toString());
            // A non-empty bitmap needs at least one hash, while an empty one may have zero.
            if (bitmap.size() > 0 && hashCount == 0)
                throw new IllegalArgumentException((new StringBuilder()).append("Invalid hash count: ").append(hashCount).toString());
            // An empty bitmap has no last byte, so there is nothing to pad.
            if (bitmap.size() == 0 && padding != 0)
                throw new IllegalArgumentException((new StringBuilder()).append("Expected padding of 0 when bitmap length is 0, but got ").append(padding).toString());
            else
            {
                data = bitmap;
                position = hashCount;
                // Bit count example: a 4-byte bitmap with padding 3 gives 4*8-3 = 29 bits.
                index = (int)bitmap.size() * 8 - padding;

                try
                {
                    target = MessageDigest.getInstance("MD5");
                }
                catch (NoSuchAlgorithmException e)
                {
                    // A missing MD5 provider is wrapped in an unchecked RuntimeException that
                    // keeps the cause.
                    throw new RuntimeException((new StringBuilder()).append("Missing MD5 MessageDigest provider: ").toString(), e);
                }
                return;
            }
        } else
        {
            throw new IllegalArgumentException((new StringBuilder()).append("Invalid padding: ").append(padding).toString());
        }
    }

    /**
     * Checked-exception entry point for the kind 10 constructor. It applies the same four checks
     * but throws InvalidFilterException, so the constructor's IllegalArgumentException cases
     * cannot arise on this path. For example, size 0 with padding 0 and hash count 0 passes as an
     * empty filter, while size 3 with hash count 0 is rejected.
     */
    public static ActionHandler of(com.google.protobuf.k_2 bitmap, int padding, int hashCount) throws InvalidFilterException
    {
        if (padding < 0 || padding >= 8)
            throw new InvalidFilterException((new StringBuilder()).append("Invalid padding: ").append(padding).toString());

        if (hashCount < 0)
            throw new InvalidFilterException((new StringBuilder()).append("Invalid hash count: ").append(hashCount).toString());

        if (bitmap.size() > 0 && hashCount == 0)
            throw new InvalidFilterException((new StringBuilder()).append("Invalid hash count: ").append(hashCount).toString());

        if (bitmap.size() == 0 && padding != 0)
            throw new InvalidFilterException((new StringBuilder()).append("Expected padding of 0 when bitmap length is 0, but got ").append(padding).toString());

        return new ActionHandler(bitmap, padding, hashCount);
    }

    // reads 8 bytes little-endian starting at offset
    public static long readLong(byte bytes[], int offset)
    {
        // Builds the value little-endian: byte j fills bits 8j to 8j+7, so bytes {0x01, 0x02, 0,
        // 0, 0, 0, 0, 0} give 0x0201 = 513. offset+8 must not exceed bytes.length, or the array
        // access throws.
        long l = 0L;
        // The & 255 mask keeps a byte of -1 as 0xFF, so it does not sign-extend over the higher
        // bits.
        for (int j = 0; j < 8; j++)
            l |= ((long)bytes[offset + j] & 255L) << j * 8;

        return l;
    }

    /**
     * Hides the progress helper only when it exists and is showing, then shows an error dialog
     * with the given code and message. The default branch serves kind 7 from onConfirm and any
     * other unlisted kind.
     */
    @Override
    public void onError(int resultType, String message)
    {
        switch (kind)
        {
            default:
            {
                Product_Demo_Activity product = (Product_Demo_Activity)target;
                if (product.session != null && product.session.isShowing())
                    product.session.hideProgress();
                new ErrorDialog(product, resultType, message, "", "OK", new CancelCallback(17)).show();
                break;
            }

            case 5:
            {
                Meeting_Schedule_Activity meetingSchedule = (Meeting_Schedule_Activity)target;
                if (meetingSchedule.requestHelper != null && meetingSchedule.requestHelper.isShowing())
                    meetingSchedule.requestHelper.hideProgress();
                new ErrorDialog(meetingSchedule, resultType, message, "", "OK", new CancelCallback(15)).show();
                break;
            }

            case 4:
            {
                LeaveActivity leave = (LeaveActivity)target;
                if (leave.sessionHelper != null && leave.sessionHelper.isShowing())
                    leave.sessionHelper.hideProgress();
                new ErrorDialog(leave, resultType, message, "", "OK", new CancelCallback(15)).show();
                break;
            }

            case 2:
            {
                DealerPayment_Activity dealer = (DealerPayment_Activity)target;
                if (dealer.requestHelper != null && dealer.requestHelper.isShowing())
                    dealer.requestHelper.hideProgress();
                new ErrorDialog(dealer, resultType, message, "", "OK", new CancelCallback(11)).show();
                break;
            }
        }
    }

    /**
     * Handles the reply to a status or delete request. On a positive result code, the new status
     * (index) is written into the row map (data). The matching entry of the activity's master
     * list, found through a position key stored in the map, gets the same status. The map is then
     * put back into the shown list at position and the adapter is notified.
     */
    @Override
    public void onSuccess2(String response)
    {
        switch (kind)
        {
            // Handles the product demo status update that onConfirm sends with a kind 7 handler.
            default:
            {
                RequestParams.logRequest("=", response, "Delete");
                Product_Demo_Activity product = (Product_Demo_Activity)target;
                product.session.hideProgress();
                if (AppUtils.getResultCode(response) > 0)
                {
                    AppUtils.showMessage(1, product.getApplicationContext(), product.getResources().getString(2131887264));
                    HashMap tmp = (HashMap)data;
                    // MyMainPoss gives the row in pendingItems, while position indexes allItems;
                    // both entries get the new STATUS.
                    Integer i = Integer.valueOf(((Integer)tmp.get("MyMainPoss")).intValue());
                    HashMap tmp1 = (HashMap)product.pendingItems.get(i.intValue());
                    Integer j = Integer.valueOf(index);
                    tmp1.put("STATUS", j);
                    tmp.put("STATUS", j);
                    product.pendingItems.set(i.intValue(), tmp1);
                    product.allItems.set(position, tmp);
                    if (product.adapter != null)
                        product.adapter.notifyDataSetChanged();
                } else
                {
                    AppUtils.showMessage(1, product, AppUtils.parseError(response));
                }
                break;
            }

            case 5:
            {
                RequestParams.logRequest("=", response, "Update");
                Meeting_Schedule_Activity meetingSchedule = (Meeting_Schedule_Activity)target;
                meetingSchedule.requestHelper.hideProgress();
                if (AppUtils.getResultCode(response) > 0)
                {
                    AppUtils.showMessage(1, meetingSchedule.getApplicationContext(), meetingSchedule.getResources().getString(2131887264));
                    HashMap schedule = (HashMap)data;
                    // The same two-list update as the default branch, using allSchedules through
                    // MyMainPoss and filteredSchedules at position, with the MeetingStatus key.
                    Integer i = Integer.valueOf(((Integer)schedule.get("MyMainPoss")).intValue());
                    HashMap temp = (HashMap)meetingSchedule.allSchedules.get(i.intValue());
                    Integer status = Integer.valueOf(index);
                    temp.put("MeetingStatus", status);
                    schedule.put("MeetingStatus", status);
                    meetingSchedule.allSchedules.set(i.intValue(), temp);
                    meetingSchedule.filteredSchedules.set(position, schedule);
                    if (meetingSchedule.scheduleAdapter != null)
                        meetingSchedule.scheduleAdapter.notifyDataSetChanged();
                } else
                {
                    AppUtils.showMessage(1, meetingSchedule, AppUtils.parseError(response));
                }
                break;
            }

            case 4:
            {
                RequestParams.logRequest("=", response, "LeaveUpdate");
                LeaveActivity leave = (LeaveActivity)target;
                leave.sessionHelper.hideProgress();
                if (AppUtils.getResultCode(response) > 0)
                {
                    AppUtils.showMessage(1, leave.getApplicationContext(), leave.getResources().getString(2131887264));
                    HashMap resultItem = (HashMap)data;
                    int locInt = ((Integer)resultItem.get("MyMainPoss")).intValue();
                    HashMap senderResult = (HashMap)leave.leaves.get(locInt);
                    senderResult.put("ApprovedStatus", Integer.valueOf(index));
                    resultItem.put("ApprovedStatus", Integer.valueOf(index));
                    // Status 2 is labelled Approved; any other status is labelled Rejected.
                    if (index == 2)
                    {
                        senderResult.put("ApprovedStatusText", "Approved");
                        resultItem.put("ApprovedStatusText", "Approved");
                    } else
                    {
                        senderResult.put("ApprovedStatusText", "Rejected");
                        resultItem.put("ApprovedStatusText", "Rejected");
                    }
                    leave.leaves.set(locInt, senderResult);
                    leave.summaries.set(position, resultItem);
                    if (leave.adapter != null)
                        leave.adapter.notifyDataSetChanged();
                } else
                {
                    AppUtils.showMessage(1, leave, AppUtils.parseError(response));
                }
                break;
            }

            case 2:
            {
                DealerPayment_Activity dealer = (DealerPayment_Activity)target;
                // The value compared with 0 comes from RequestParams.dismissAndGetResult rather
                // than AppUtils.getResultCode, and this branch makes no separate hideProgress
                // call.
                int amount = RequestParams.dismissAndGetResult(dealer.requestHelper, "=", response, "PaymentStatus", response);
                if (amount > 0)
                {
                    AppUtils.showMessage(1, dealer.getApplicationContext(), dealer.getResources().getString(2131887340));
                    Integer status = Integer.valueOf(index);
                    HashMap senderResult = (HashMap)data;
                    senderResult.put("Status", status);
                    // Status 2 is labelled Clear and 3 Return; any other status keeps its previous
                    // StatusText.
                    if (status.intValue() == 2)
                    {
                        senderResult.put("StatusText", "Clear");
                    } else
                    if (status.intValue() == 3)
                    {
                        senderResult.put("StatusText", "Return");
                    }
                    // The status variable is reused to hold the row's MainPoss index into
                    // payments. The same map object is then stored both there and in
                    // filteredPayments at position.
                    status = Integer.valueOf(((Integer)senderResult.get("MainPoss")).intValue());
                    dealer.payments.set(status.intValue(), senderResult);
                    dealer.filteredPayments.set(position, senderResult);
                    if (dealer.paymentAdapter != null)
                        dealer.paymentAdapter.notifyDataSetChanged();
                } else
                {
                    AppUtils.showMessage(1, dealer.getApplicationContext(), StringUtils.clean(AppUtils.parseError(response)));
                }
                break;
            }
        }
    }

    /**
     * Runs when the user confirms a dialog: it shows progress, reads the chosen row, builds the
     * request for its kind and sends it with a callback that carries the row map and indices on to
     * the reply.
     */
    @Override
    public void onConfirm()
    {
        switch (kind)
        {
            default:
            {
                int docLocation = position;
                Product_Demo_Activity product = (Product_Demo_Activity)target;
                // An index of 0 means delete; any other index is sent as the new STATUS, with data
                // as the reason text.
                if (index == 0)
                {
                    product.session.showProgress();
                    HashMap demo = (HashMap)product.allItems.get(docLocation);
                    HashMap product1 = new HashMap();

                    product1.put("EmployeeProductDemoID", StringUtils.normalize(StringUtils.toText(demo.get("EmployeeProductDemoID"))));
                    String endPoint = "WSRest/KCaller.svc/DeleteEmployeeProductDemo";
                    // A DatabaseCallback of kind 6 receives the delete reply; the request body
                    // carries only the normalized demo id.
                    DatabaseCallback databaseCallback = new DatabaseCallback(product, demo, docLocation, 6);
                    String json = AppUtils.toJson(product1);
                    HashMap header = RequestParams.newHeaderMap("AuthKey", "");
                    // The employee id and name from preferences are added to the header map before
                    // sending.
                    Integer empId = (Integer) AppUtils.getPreference(product.getApplicationContext(), "EmployeeID");

                    header.put("EMPLOYEEID", empId);
                    header.put("EmpName", AppUtils.getStringPreference(product.getApplicationContext(), "EmpName"));
                    Log.e("mapHeader", (new StringBuilder()).append("=").append(header.toString()).toString());
                    Log.e("URL", (new StringBuilder()).append("=").append(endPoint).toString());
                    new ApiRequest(product.getApplicationContext(), endPoint, header, json, databaseCallback).send();
                } else
                {
                    product.session.showProgress();
                    HashMap demo = (HashMap)product.allItems.get(docLocation);
                    HashMap product1 = new HashMap();

                    product1.put("EmployeeProductDemoID", (Integer)demo.get("EmployeeProductDemoID"));
                    product1.put("FEmployeeID", (Integer)AppUtils.getPreference(product.getApplicationContext(), "EmployeeID"));
                    // data must be a String on this path, since it becomes the Reason.
                    product1.put("Reason", (String)data);
                    product1.put("STATUS", index);
                    String Paramss2 = AppUtils.buildRequest("UPDATEEMPLOYEEPRODUCTDEMOSTATUS", product1, new HashMap(), 3);
                    String endPoint = "WSRest/KCaller.svc/InvokeCRUD";
                    String json = Paramss2;
                    // Kind 7 result handler: the row map as data, the status in index and the
                    // allItems row in position.
                    ActionHandler actionHandler = new ActionHandler(product, demo, index, docLocation, 7);
                    HashMap header2 = FormUtils.logAndMapOf("=", Paramss2, "CheckInPara", "AuthKey", "");
                    new ApiRequest(product, endPoint, header2, json, actionHandler).send();
                }
                break;
            }

            case 3:
            {
                // Kind 3 keeps the summaries row in index and the status in position. The kind 4
                // handler it builds reverses this, keeping the status in index and the row in
                // position.
                int mPosition2 = index;
                LeaveActivity leave = (LeaveActivity)target;
                leave.sessionHelper.showProgress();
                HashMap wh = (HashMap)leave.summaries.get(mPosition2);
                HashMap whParams = new HashMap();
                whParams.put("ID", (Integer)wh.get("EmployeeLeaveID"));
                whParams.put("VERIFIEDBYID", (Integer)AppUtils.getPreference(leave.getApplicationContext(), "EmployeeID"));
                whParams.put("TYPE", "EL");
                // data must be a String on this path, since it becomes CANCELREASON.
                whParams.put("CANCELREASON",(String)(data));
                int parsedLeaveAction = Integer.valueOf(position);
                whParams.put("STATUS", parsedLeaveAction);
                HashMap notifyParams = new HashMap();
                notifyParams.put("NotificationType", Integer.valueOf(4));
                String leaveParams = AppUtils.buildRequest("VERIFYEMPLOYEEACTIVIES", whParams, new HashMap(), new HashMap(), notifyParams, 3);
                String leaveEndPoint = "WSRest/KCaller.svc/InvokeCRUD";
                HashMap header3 = RequestParams.newHeaderMap("AuthKey", "");
                Integer empId = (Integer)AppUtils.getPreference(leave.getApplicationContext(), "EmployeeID");

                header3.put("EMPLOYEEID", empId);
                header3.put("EmpName", AppUtils.getStringPreference(leave.getApplicationContext(), "EmpName"));
                new ApiRequest(leave, leaveEndPoint, header3, leaveParams, new ActionHandler(leave, wh, parsedLeaveAction, mPosition2, 4)).send();
                break;
            }

            case 1:
            {
                // Kind 1 keeps the new payment status in index and the filteredPayments row in
                // position; the kind 2 handler it builds uses the same layout.
                int docLocation2 = index;
                DealerPayment_Activity dealer = (DealerPayment_Activity)target;
                dealer.requestHelper.showProgress();
                HashMap payment = (HashMap)dealer.filteredPayments.get(position);
                HashMap paymentParams = new HashMap();
                paymentParams.put("PaymentID", (Integer)payment.get("PayDetailID"));
                paymentParams.put("Status", Integer.valueOf(docLocation2));
                Date chequeDate = ((Date)data);
                // A null date sends the current time as ChequeClearOn.
                if (chequeDate == null)
                    chequeDate = new Date();
                paymentParams.put("ChequeClearOn", AppUtils.formatDateTime(chequeDate));
                String jsonParams = AppUtils.toJson(paymentParams);
                HashMap headerParams = RequestParams.newHeaderMap("AuthKey", "");
                Integer empId = (Integer)AppUtils.getPreference(dealer.getApplicationContext(), "EmployeeID");

                // Header setup and the log text both come from one
                // RequestParams.putHeaderAndPrefix call, whose return value is extended with the
                // header map text.
                Log.e("mapHeader", RequestParams.putHeaderAndPrefix(empId, headerParams, "EMPLOYEEID", empId, "=").append(headerParams.toString()).toString());
                Log.e("URL", (new StringBuilder()).append("=").append("WSRest/KCaller.svc/UpdatePaymentStatusV2").toString());
                new ApiRequest(dealer.getApplicationContext(), "WSRest/KCaller.svc/UpdatePaymentStatusV2", headerParams, jsonParams, new ActionHandler(dealer, payment, docLocation2, position, 2)).send();
                break;
            }

            case 0:
            {
                // Kind 0 keeps the statuses row in index, the status in position and the approval
                // Date in data. The reply goes to a DatabaseCallback of kind 5 that is given the
                // status.
                int docLocation3 = index;
                Activity_Activity activity = (Activity_Activity)target;
                activity.listAdapter.showProgress();
                HashMap actHash = (HashMap)activity.statuses.get(docLocation3);
                HashMap qu = new HashMap();

                Integer idx = (Integer)actHash.get("ActivityID");
                qu.put("ActivityID", idx);
                idx = (Integer)AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID");

                qu.put("ApprovedByID", idx);
                qu.put("APPROVEDONDATE", AppUtils.formatDate((Date)data));
                int sVal = Integer.valueOf(  position);
                qu.put("Status", sVal);
                String queryObj = AppUtils.buildRequest("UPDATEEMPLOYEEACTIVITYSTATUS", qu, new HashMap(), 3);
                HashMap cmd = FormUtils.logAndMapOf("=", queryObj, "ACTIVITYPara", "AuthKey", "");
                String endPoint = "WSRest/KCaller.svc/InvokeCRUD";
                DatabaseCallback databaseCallback = new DatabaseCallback(activity, actHash, sVal, 5);
                new ApiRequest(activity, endPoint, cmd, queryObj, databaseCallback).send();
                break;
            }
        }
    }

    /**
     * Only kind 10 has its own form, showing the hash count, the bit count and the bitmap bytes in
     * Base64; flag 2 is NO_WRAP, so the text has no line breaks. Every other kind uses
     * Object.toString.
     */
    @Override
    public String toString()
    {
        switch (kind)
        {
            default:
                return super.toString();

            case 10:
                return (new StringBuilder()).append("BloomFilter{hashCount=").append(position).append(", size=").append(index).append(", bitmap=\"").append(Base64.encodeToString(((com.google.protobuf.k_2)data).w(), 2)).append("\"}").toString();
        }
    }



}
