/*
 * Routes callbacks from dialogs, date pickers, network requests and a futures adapter to
 * screen-specific handlers. The kind fixed at construction decides what target is and how each
 * callback reacts. Each callback switches on kind, casts target to the type that kind implies,
 * updates its fields and views, and often starts a reload or fetch on it. Any kind without its own
 * case falls into the default branch, so callers must pair kind and target to match. Other kinds
 * hold a synchronized entry set, a plugin list, or a wrapper read by the image methods, which turn
 * a packet into JPEG bytes and close the source image.
 */
package app.libinfo;

import app.alert.AlertDialogBuilder;

import app.callbacks.CallbackRouter;

import app.data.ListCallback;

import app.dealer.ui.SurveyClickListener;

import app.dialog.ActionClickListener2;
import app.dialog.BankListDialog;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.MultiModeDialog;
import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;

import app.expense.handlers.ExpenseClickListener;
import app.expense.handlers.ExpenseImageSourceListener;
import app.expense.handlers.ExpensePickerClickListener;

import app.listener.ComplainAddClickListener;
import app.listener.ComplainClickListener;
import app.listener.FormUtils;

import app.listener2.DialogButtonListener;
import app.listener2.FollowUpAddClickListener;
import app.listener2.FollowUpListCallback;
import app.listener2.FollowUpListClickListener;
import app.listener2.ItemEditDialog;
import app.listener2.OrderAddClickListener;
import app.listener2.ProductOrderDialog;

import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;

import app.util2.ForwardingCallback;

import B.j0_2;

import C.f_2;
import C.p_2;

import D.i_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import z.L_2;
import z.O_2;

import android.app.Dialog;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.widget.TextView;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.customercomplain.Customer_Complain_Add_Activity;
import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SurveyActivity;
import com.employee.dealer.SuvayEntryActivity;
import com.employee.expense.Expense_Add_Activity_New;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Add_Order_Activity;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ActionDispatcher
    implements DateRangeListener, ListCallback, ResultCallback, CallbackToFutureAdapter.Resolver, DialogCallback, app.util.ResultCallback, DateCallback, SelectionCallback2
{
    public static volatile ActionDispatcher instance = null;
    /**
     * Chosen by the constructor and never changed; every switch below reads it to pick a branch
     * and the cast applied to target.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind: a HashSet for 0, an m2.i_2 for 1, an ArrayList copy for 2,
     * an I0.g_2 for 20, otherwise whatever the two-argument constructor was given.
     */
    public final Object target;

    private final void onIdle()
    {
    }

    private final void onPaused()
    {
    }

    private final void onResumed()
    {
    }

    private final void onStopped()
    {
    }

    private final void onIgnoredError(int code, String message)
    {
    }

    private final void onCleared()
    {
    }

    private final void onDetached()
    {
    }

    private final void onHidden()
    {
    }

    private final void onReset()
    {
    }

    /**
     * Compresses the packet's image to JPEG and builds a new packet for that output. The new
     * packet is tagged 256 and sized to the crop rectangle. Example: a crop of (100,50)-(740,530)
     * gives size 640x480, a rect of (0,0,640,480), and a matrix shifted by (-100,-50).
     */
    public static J.c_2 encodeJpeg(A.c_2 request)
        throws L_2
    {
        J.c_2 packet = request.a;
        O_2 image = (O_2)packet.a;
        Rect crop = packet.e;
        byte[] jpegBytes;
        try
        {
            // Encoding failures surface as L_2 so callers handle one checked type; processImage
            // closes the image when this throws.
            jpegBytes = i_2.x(image, crop, request.b, packet.f);
        }
        catch (I.a_2 encodeError)
        {
            throw new L_2("Failed to encode the image to JPEG.", encodeError);
        }
        f_2 exif;
        try
        {
            ByteArrayInputStream stream = new ByteArrayInputStream(jpegBytes);
            // Exif is read back from the freshly encoded bytes rather than copied from the input
            // packet.
            exif = new f_2(new androidx.exifinterface.media.ExifInterface(stream));
        }
        catch (IOException ioError)
        {
            throw new L_2("Failed to extract Exif from YUV-generated JPEG", ioError);
        }
        Size size = new Size(crop.width(), crop.height());
        Rect rect = new Rect(0, 0, crop.width(), crop.height());
        RectF unitRect = p_2.a;
        // The packet's matrix is copied before translating, so packet.g itself is left unchanged.
        Matrix matrix = new Matrix(packet.g);
        // Shifts coordinates so the crop's top-left corner becomes the origin, matching the
        // zero-based rect above.
        matrix.postTranslate(-crop.left, -crop.top);
        return new J.c_2(jpegBytes, exif, 256, size, rect, packet.f, matrix, packet.h);
    }

    /**
     * Reports a failed request. Kind 10 ignores it; every other kind treats target as the
     * follow-up add screen.
     */
    @Override
    public void onError(int code, String message)
    {
        switch (kind)
        {
        case 10:
            break;

        default:
            {
                FollowUp_Add_Activity activity = (FollowUp_Add_Activity)target;
                Dialog dialog = activity.progressDialog;
                // The progress dialog may be absent or already closed, so it is dismissed only
                // when present and showing.
                if (dialog != null && dialog.isShowing())
                {
                    activity.progressDialog.dismissProgress();
                }
                // The Retry button is wired through a ForwardingCallback built from this
                // dispatcher with code 20.
                ForwardingCallback retryCallback = new ForwardingCallback(this, 20);
                FollowUp_Add_Activity owner = (FollowUp_Add_Activity)target;
                (new ErrorDialog(owner, code, message, "Cancel", "Retry", retryCallback)).show();
                break;
            }
        }
    }

    /**
     * Stores a new date filter on the owning screen, refreshes its label, then reloads. Kind 3
     * targets the complaint list and all other kinds the survey list.
     */
    @Override
    public void onDateRangeChanged(Date fromDate, Date toDate)
    {
        switch (kind)
        {
        case 3:
            {
                ComplainClickListener listener = (ComplainClickListener)target;
                Customer_Complain_Activity activity = listener.activity;
                activity.fromDate = fromDate;
                activity.toDate = toDate;
                // The label is updated before the reload so the screen shows the new range while
                // the request runs.
                activity.updateFilterLabel();
                listener.activity.requestComplaintList();
                return;
            }

        default:
            {
                SurveyClickListener listener = (SurveyClickListener)target;
                SurveyActivity activity = listener.activity;
                activity.fromDate = fromDate;
                activity.toDate = toDate;
                activity.updateDateRangeLabel();
                listener.activity.loadSurveys();
                return;
            }
        }
    }

    /**
     * Handles a successful string response. Kind 10 fills the bank list dialog; all other kinds
     * treat it as the result of adding a follow-up comment.
     */
    @Override
    public void onSuccess2(String response)
    {
        switch (kind)
        {
        case 10:
            {
                B.f_2.H("=", response, "Bank");
                BankListDialog dialog = (BankListDialog)target;
                // 8 is View.GONE: the spinner hides whether or not the response is valid.
                dialog.progressBar.setVisibility(8);
                // An invalid response leaves filteredItems as it was, so fetchBanks and the empty
                // check below see the previous list.
                if (AppUtils.isValidResponse(response))
                {
                    String payload = StringUtils.clean(AppUtils.extractPayload(response));
                    dialog.filteredItems = B.f_2.A("=", payload, "sData", payload);
                }
                dialog.fetchBanks();
                // titleView is shown (0 is View.VISIBLE) only when the list ends up empty, and
                // hidden otherwise.
                if (dialog.filteredItems.size() == 0)
                {
                    dialog.titleView.setVisibility(0);
                } else
                {
                    dialog.titleView.setVisibility(8);
                }
                return;
            }

        default:
            {
                int resultCount = B.f_2.r("=", response, "CommentResult", response);
                FollowUp_Add_Activity activity = (FollowUp_Add_Activity)target;
                // A positive CommentResult count counts as success; zero or a negative count takes
                // the failure branch.
                if (resultCount > 0)
                {
                    String message = AppUtils.extractMessage(response);
                    // Falls back to a fixed text when the server message is empty.
                    String text = message.equals("") ? "Successfully Added" : message;
                    AppUtils.showToast(1, activity.getApplicationContext(), text);
                    // Clears the form and both selection maps so the next entry starts blank, then
                    // refills the date with today.
                    activity.statusInput.setText("");
                    activity.dateInput.setText("");
                    activity.decisionInput.setText("");
                    activity.commentInput.setText("");
                    activity.selectedStatus = new HashMap<>();
                    activity.selectedDecision = new HashMap<>();
                    activity.closedCheckBox.setChecked(false);
                    activity.dateInput.setText(AppUtils.formatDate(new Date()));
                    // Only the failure branch dismisses the progress dialog here; on success
                    // control moves to loadHistory.
                    activity.loadHistory();
                } else
                {
                    activity.progressDialog.dismissProgress();
                    AppUtils.showToast(1, activity, AppUtils.extractMessage(response));
                }
                return;
            }
        }
    }

    /**
     * Receives a picked date. Kinds 13 and 14 accept any date; kinds 15, 16 and the default accept
     * it only if it is not after today.
     */
    @Override
    public void onDateSelected(Date date)
    {
        switch (kind)
        {
        case 13:
            {
                MultiModeDialog holder = ((ActionClickListener2)target).dialogHolder;
                // The date object itself is kept on the holder, and its formatted text goes into
                // the first field.
                holder.detailView = date;
                ((TextInputEditText)holder.firstIcon).setText(AppUtils.formatDate(date));
                return;
            }

        case 14:
            {
                Expense_Add_Activity_New activity = ((ExpenseClickListener)target).activity;
                activity.billDate = date;
                // Unlike the later kinds, this one fills travelDateInput and skips the future-date
                // check.
                activity.travelDateInput.setText(AppUtils.formatDisplayDate(date));
                return;
            }

        case 15:
            {
                // Both dates go through formatDisplayDate and parseDate, so the comparison uses
                // only what the display format keeps. A pick equal to today's formatted value
                // passes because the test is <=.
                Date selectedDay = AppUtils.parseDate(AppUtils.formatDisplayDate(date));
                Date today = AppUtils.parseDate(AppUtils.formatDisplayDate(new Date()));
                long selectedTime = selectedDay.getTime();
                long todayTime = today.getTime();
                ExpenseClickListener listener = (ExpenseClickListener)target;
                if (selectedTime <= todayTime)
                {
                    Expense_Add_Activity_New activity = listener.activity;
                    activity.billDate = date;
                    activity.dateInput.setText(AppUtils.formatDisplayDate(date));
                } else
                {
                    // A future date leaves billDate and the field unchanged and only shows a toast
                    // from a string resource.
                    AppUtils.showToast(1, listener.activity.getApplicationContext(), listener.activity.getResources().getString(2131886823));
                }
                return;
            }

        case 16:
            {
                Date selectedDay = AppUtils.parseDate(AppUtils.formatDisplayDate(date));
                Date today = AppUtils.parseDate(AppUtils.formatDisplayDate(new Date()));
                long selectedTime = selectedDay.getTime();
                long todayTime = today.getTime();
                ExpenseClickListener listener = (ExpenseClickListener)target;
                if (selectedTime <= todayTime)
                {
                    Expense_Add_Activity_New activity = listener.activity;
                    activity.billDate = date;
                    activity.dateInput.setText(AppUtils.formatDisplayDate(date));
                } else
                {
                    AppUtils.showToast(1, listener.activity.getApplicationContext(), listener.activity.getResources().getString(2131886823));
                }
                return;
            }

        default:
            {
                Date selectedDay = AppUtils.parseDate(AppUtils.formatDisplayDate(date));
                Date today = AppUtils.parseDate(AppUtils.formatDisplayDate(new Date()));
                long selectedTime = selectedDay.getTime();
                long todayTime = today.getTime();
                ExpenseClickListener listener = (ExpenseClickListener)target;
                if (selectedTime <= todayTime)
                {
                    Expense_Add_Activity_New activity = listener.activity;
                    activity.billDate = date;
                    activity.dateInput.setText(AppUtils.formatDisplayDate(date));
                } else
                {
                    AppUtils.showToast(1, listener.activity.getApplicationContext(), listener.activity.getResources().getString(2131886823));
                }
                return;
            }
        }
    }

    /**
     * Reruns the load that failed, chosen by kind: 7 reloads dealer check-in/out with the
     * builder's mode, 9 reloads survey questions, 18 resubmits the expense bill, and any other
     * kind reloads the follow-up list.
     */
    @Override
    public void onRetry()
    {
        switch (kind)
        {
        case 7:
            {
                AlertDialogBuilder builder = (AlertDialogBuilder)target;
                ((Dealer_History_Activity)builder.activity).loadCheckInOut(builder.mode);
                return;
            }

        case 9:
            ((SuvayEntryActivity)((CallbackRouter)target).target).loadQuestions();
            return;

        case 18:
            ((ExpenseImageSourceListener)target).activity.submitBill();
            return;

        default:
            ((FollowUpListCallback)target).activity.loadList();
            return;
        }
    }

    @Override
    public void onCancel()
    {
        // No kind reacts to this event.
        int currentKind = kind;
    }

    /**
     * Converts a packet by format code: 35 is encoded through encodeJpeg and 256 goes through
     * processYuv. Any other code raises IllegalArgumentException.
     */
    public Object processImage(Object input)
        throws L_2
    {
        A.c_2 request = (A.c_2)input;
        J.c_2 packet = request.a;
        Object image = packet.a;
        J.c_2 result;
        try
        {
            int format = packet.c;
            if (format != 35)
            {
                if (format != 256)
                {
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
                result = processYuv(request);
            } else
            {
                result = encodeJpeg(request);
            }
        }
        catch (Throwable error)
        {
            ((O_2)packet.a).close();
            throw error;
        }
        ((O_2)image).close();
        return result;
    }

    /**
     * Receives a selected map from a picker. Kind picks the screen field to store it in and the
     * map key whose value fills the matching input.
     */
    @Override
    public void onResult(HashMap map)
    {
        switch (kind)
        {
        case 5:
            {
                B.f_2.J("Map", new StringBuilder("="), map);
                Customer_Complain_Add_Activity activity = ((ComplainAddClickListener)target).activity;
                activity.problemTypeMap = map;
                // Uses the key "ProbleTypeName" exactly as spelled; a different key would leave
                // the field unfilled.
                FormUtils.setTextFromMap(activity.sourceField, "ProbleTypeName", map);
                return;
            }

        case 19:
            {
                Expense_Add_Activity_New activity = ((ExpensePickerClickListener)target).activity;
                activity.selectedVehicleType = map;
                TextInputEditText input = activity.thirdInput;
                FormUtils.appendAndSetText(map, "Text", new StringBuilder(""), input);
                return;
            }

        case 21:
            {
                FollowUp_Add_Activity activity = ((FollowUpAddClickListener)target).activity;
                activity.selectedDecision = map;
                FormUtils.setTextFromMap(activity.decisionInput, "Text", map);
                return;
            }

        case 23:
            {
                B.f_2.J("Map", new StringBuilder("="), map);
                FollowUp_List_Activity activity = ((FollowUpListClickListener)target).activity;
                // The list screen keeps the whole map as its filter, then refreshes itself with
                // it.
                activity.filterValues = map;
                activity.refresh();
                return;
            }

        case 25:
            {
                M20_Add_Order_Activity activity = ((OrderAddClickListener)target).addOrderActivity;
                // Kind 25 stores the map as the unloading port but shows its "LoadingName" in
                // depotInput; kind 27 uses the same key for the loading port field.
                activity.portOfUnloadingMap = map;
                FormUtils.setTextFromMap(activity.depotInput, "LoadingName", map);
                return;
            }

        case 27:
            {
                M20_Add_Order_Activity activity = ((OrderAddClickListener)target).addOrderActivity;
                activity.portOfLoadingMap = map;
                FormUtils.setTextFromMap(activity.loadingPortInput, "LoadingName", map);
                return;
            }

        default:
            {
                DialogButtonListener listener = (DialogButtonListener)target;
                ProductOrderDialog owner = listener.owner;
                owner.soldToParty = map;
                FormUtils.setTextFromMap(owner.depoField, "DepoName", map);
                // Copies the depot's id, name and code into selectedProduct under My* keys before
                // the two fetch calls below, so those calls run after the product already names
                // the new depot.
                listener.owner.selectedProduct.put("MyDepoID", listener.owner.soldToParty.get("DepoID"));
                listener.owner.selectedProduct.put("MyDepo", listener.owner.soldToParty.get("DepoName"));
                listener.owner.selectedProduct.put("MyDepoCode", listener.owner.soldToParty.get("DepoCode"));
                listener.owner.fetchSapPrice(false);
                listener.owner.fetchDistance();
                return;
            }
        }
    }

    @Override
    public void onDismiss4()
    {
        // No kind reacts to this event.
        int currentKind = kind;
    }

    /**
     * Receives a list result. Kind 4 ignores it; 11 fills the employee list dialog, 12 hands a
     * pending selection to the select dialog, and any other kind fills the usage field of the item
     * edit dialog.
     */
    @Override
    public void onResult2(ArrayList list)
    {
        switch (kind)
        {
        case 4:
            return;

        case 11:
            {
                EmployeeListDialog dialog = (EmployeeListDialog)target;
                dialog.progressBar.setVisibility(8);
                dialog.shownItems = list;
                // countView is shown only for an empty list and hidden otherwise; requestLoad runs
                // in both cases.
                if (list.size() == 0)
                {
                    dialog.countView.setVisibility(0);
                } else
                {
                    dialog.countView.setVisibility(8);
                }
                dialog.requestLoad();
                return;
            }

        case 12:
            {
                EmployeeSelectDialog dialog = (EmployeeSelectDialog)target;
                dialog.pendingSelection = list;
                dialog.loadEmployees();
                return;
            }

        default:
            {
                ItemEditDialog dialog = (ItemEditDialog)target;
                dialog.listItems = list;
                // With a non-empty list the first entry becomes the default usage: its Text fills
                // the input and MyUsage, and its ID is passed to B.f_2.I with key MyUsageID. An
                // empty list leaves the field and dataMap as they were.
                if (list.size() > 0)
                {
                    FormUtils.setTextFromMap(dialog.usageInput, "Text", (HashMap)dialog.listItems.get(0));
                    HashMap dataMap = dialog.dataMap;
                    FormUtils.copyValue((HashMap)dialog.listItems.get(0), "Text", dataMap, "MyUsage");
                    HashMap usageMap = dialog.dataMap;
                    B.f_2.I("ID", "MyUsageID", new StringBuilder(""), (HashMap)dialog.listItems.get(0), usageMap);
                }
                return;
            }
        }
    }

    /**
     * Used with kind 2, whose target is a copied ArrayList of j0_2. Returns true on the first
     * plugin whose class is the given type or a subtype, and false for an empty list.
     */
    public boolean hasPluginOfType(Class type)
    {
        for (j0_2 plugin : (ArrayList<j0_2>)target)
        {
            if (type.isAssignableFrom(plugin.getClass()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Resolver callback for CallbackToFutureAdapter: stores the completer on the chain and returns
     * a debug tag naming it.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer callback)
    {
        E.d_2 chain = (E.d_2)target;
        // Requires chain.b to be unset before storing, so a chain takes a completer only once.
        k5.b_2.i("The result can only set once!", chain.b == null);
        chain.b = callback;
        return "FutureChain[" + chain + "]";
    }

    /**
     * Unlike hasPluginOfType, this matches the exact class only, so a subclass instance is not
     * returned. It gives the first match, or null when none is found.
     */
    public j0_2 getPlugin(Class type)
    {
        for (j0_2 plugin : (ArrayList<j0_2>)target)
        {
            if (plugin.getClass() == type)
            {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Used with kind 0. Returns a read-only view taken while holding the set's lock. The view is
     * live, so later iteration sees further changes and happens outside that lock.
     */
    public Set getEntries()
    {
        synchronized ((HashSet)target)
        {
            return Collections.unmodifiableSet((HashSet)target);
        }
    }

    /**
     * Copies JPEG bytes out of the image's first plane into a new packet that keeps the input's
     * Exif, size, crop, rotation and matrix. When the target's b value is non-null, the bytes are
     * trimmed by walking JPEG markers.
     */
    public J.c_2 processYuv(A.c_2 request)
    {
        J.c_2 packet = request.a;
        O_2 image = (O_2)packet.a;
        G.d_2 quirk = (G.d_2)((m2.i_2)target).b;
        int start = 0;
        byte[] bytes;
        if (quirk != null)
        {
            ByteBuffer buffer = image.i()[0].i0();
            int capacity = buffer.capacity();
            // The array is sized from capacity, not limit, so it may include bytes past the data;
            // the trimmed path cuts them off at limit.
            bytes = new byte[capacity];
            ((Buffer)buffer).rewind();
            buffer.get(bytes);
            // Both indexes start at 2 to step past the two-byte start-of-image marker at the
            // front.
            int searchIndex = 2;
            int markerIndex = 2;
            while (true)
            {
                byte markerByte;
                // A segment is followed only while 0xFF sits at markerIndex and four bytes fit.
                // Reaching 0xFF 0xDA keeps start at 0 and trims the array to the buffer's limit.
                if (markerIndex + 4 <= capacity && (markerByte = bytes[markerIndex]) == -1)
                {
                    if (markerByte != -1 || bytes[markerIndex + 1] != -38)
                    {
                        // Skip the segment using its big-endian length field.
                        markerIndex += ((bytes[markerIndex + 2] & 0xff) << 8 | bytes[markerIndex + 3] & 0xff) + 2;
                        continue;
                    }
                } else
                {
                    // The segment chain is broken: look for the next start-of-image marker.
                    while (true)
                    {
                        int nextIndex = searchIndex + 1;
                        if (nextIndex > capacity)
                        {
                            // With no start-of-image marker anywhere, start becomes -1 and the
                            // untrimmed array is kept.
                            start = -1;
                            break;
                        }
                        if (bytes[searchIndex] == -1 && bytes[nextIndex] == -40)
                        {
                            start = searchIndex;
                            break;
                        }
                        searchIndex = nextIndex;
                    }
                    if (start == -1)
                    {
                        break;
                    }
                }
                // Drops any bytes before the found marker and everything past the buffer's limit.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit());
                break;
            }
        } else
        {
            ByteBuffer buffer = image.i()[0].i0();
            bytes = new byte[buffer.capacity()];
            ((Buffer)buffer).rewind();
            buffer.get(bytes);
        }
        f_2 exif = packet.b;
        // The Exif must already be on the packet; a null value fails here before any packet is
        // built.
        Objects.requireNonNull(exif);
        Matrix matrix = packet.g;
        B.p_2 captureResult = packet.h;
        Size size = packet.d;
        Rect crop = packet.e;
        int rotation = packet.f;
        return new J.c_2(bytes, exif, 256, size, crop, rotation, matrix, captureResult);
    }

    /**
     * Kind 1: the target wraps the given dispatcher in an m2.i_2, which processYuv reads.
     */
    public ActionDispatcher(ActionDispatcher source)
    {
        kind = 1;
        target = new m2.i_2(source);
    }

    public ActionDispatcher(TextView textView)
    {
        kind = 20;
        // Kind 20 rejects a null TextView here, before the wrapper is built.
        k5.b_2.g(textView, "textView cannot be null");
        target = new I0.g_2(textView);
    }

    /**
     * General form: the caller supplies both the kind and a target of the type that kind's
     * branches cast to.
     */
    public ActionDispatcher(Object obj, int kind)
    {
        this.kind = kind;
        target = obj;
    }

    /**
     * Kind 2 copies the list, so later changes to the caller's list do not affect plugin lookups.
     */
    public ActionDispatcher(ArrayList list)
    {
        kind = 2;
        target = new ArrayList<>(list);
    }

    /**
     * Kind 0 starts with an empty set that getEntries and LibraryVersionReport read under its
     * lock.
     */
    public ActionDispatcher()
    {
        kind = 0;
        target = new HashSet<>();
    }
}
