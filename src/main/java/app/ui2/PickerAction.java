/*
 * One class carries many unrelated callback behaviours: `kind` chooses the branch inside methods
 * that switch on it, and `target` holds the object each behaviour acts on. Each method casts
 * `target` to its own expected type without checking `kind`, so a caller must build the instance
 * with a target that fits the interface method it will call. If it does not, the cast throws
 * ClassCastException. The behaviours include consent-status storage with a string form that
 * `fromString` and `toString` read and write, session settings read from manifest meta-data,
 * ViewModel creation by reflection, and vertical bounds for a layout manager. It also routes
 * measurement logs, handles screen callbacks for several activities and dialogs, and runs task
 * continuations for crash settings and reCAPTCHA.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ViewCommand;
import app.adapter.BoundsCallback;
import app.adapter.HeaderBuilder;
import app.adapter.ItemLayoutManager;
import app.adapter.ItemLayoutParams;
import app.auth.ConfigException;
import app.compat.ViewCompatHelper;
import app.config.SettingsController;
import app.crashlytics.CrashController;
import app.crashlytics.CrashTask;
import app.crashlytics.IoUtils;
import app.crashlytics.TaskUtils;
import app.data.ListCallback;
import app.dialog.CaptureCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback;
import kotlin.jvm.internal.Intrinsics;
import app.lang.Unit;
import app.listener.FormUtils;
import app.measurement.ConsentSource;
import app.measurement.ConsentType;
import app.measurement.EventCallback;
import app.measurement.LogChannel;
import app.measurement.LogEventTask;
import app.measurement.LoggerComponent;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementRuntime;
import app.measurement.MeasurementService;
import app.crashlytics.HttpGetRequest;
import app.request.RequestParams;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.sessions.SettingsProvider;
import app.settings.Settings;
import app.settings.SettingsRequest;
import app.store.FragmentStore;
import app.time.DurationUnit;
import app.time.TimeoutDuration;
import app.timeconv.DurationConverter;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.widget.WidgetCallback;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.Product_Demo_Followup_Activity;
import com.employee.tracker.Product_Demo_Followup_Add_Activity;
import com.employee.tracker.Product_Demo_Review_List_Activity;
import com.employee.tracker.Reminder_Activity;
import com.employee.tracker.Report_View_Activity;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Shared callback holder; which behaviour a callback method runs depends on {@link #kind}.
 */
public final class PickerAction implements DialogCallback, ResultCallback, app.util.ResultCallback, DateCallback,
        CaptureCallback, ActivityResultCallback, ListCallback, OnFailureListener, zzv, EventCallback,
        SettingsProvider, Continuation, ViewCommand, BoundsCallback, ViewModelProvider.Factory,
        com.google.android.gms.common.internal.e, SuccessContinuation, WidgetCallback {
    public static PickerAction instance;
    /**
     * Fixed at construction. Only the methods that switch on it use it: 6 in onActivityResult, 5
     * in onDateSelected, 4 in onError and onSuccess2, 8 in onResult2, 0 and 2 in onRetry, and 14
     * in toString. Each of these methods has a default branch that takes every other value.
     */
    public final int kind;
    /**
     * The object the active behaviour works on. Its runtime type must match the cast in whichever
     * method is invoked, for example an EnumMap for the consent methods or a Bundle for the
     * session getters.
     */
    public Object target;

    /**
     * Kind 28 leaves target null. Any other kind gets an empty EnumMap keyed by ConsentType, so
     * setStatus, setStatusFromCode and toString can use it at once.
     */
    public PickerAction(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                return;
            default:
                this.target = new EnumMap<>(ConsentType.class);
                return;
        }
    }

    /**
     * Gives kind 17 with the application's manifest meta-data as target, for the session-setting
     * getters further down.
     */
    public PickerAction(Context context) {
        try {
            this.kind = 17;
            Intrinsics.checkNotNullParameter(context, "context");
            // Flag 128 is PackageManager.GET_META_DATA. Without it, metaData is not filled in.
            Bundle appMetadata = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // When the manifest declares no meta-data, Bundle.EMPTY stands in, so every session
            // getter returns null instead of failing on a null bundle.
            this.target = appMetadata == null ? Bundle.EMPTY : appMetadata;
        } catch (Throwable undeclared) {
            // A checked NameNotFoundException from getApplicationInfo leaves here unwrapped and
            // undeclared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Pairs any target with any kind. The object is stored by reference, so later changes to it
     * are seen through this instance.
     */
    public PickerAction(Object obj, int initialValue) {
        this.kind = initialValue;
        this.target = obj;
    }

    /**
     * The entries are copied into a fresh EnumMap. Later setStatus calls therefore change only
     * this instance, not the caller's map.
     */
    public PickerAction(EnumMap map) {
        this.kind = 14;
        EnumMap<ConsentType, ConsentSource> status = new EnumMap<>(ConsentType.class);
        this.target = (Object) status;
        status.putAll(map);
    }

    /**
     * Parses a status string written by {@link #toString()}: a leading '1' followed by one code per consent type.
     */
    public static PickerAction fromString(String string) {
        EnumMap enumMap;
        enumMap = new EnumMap(ConsentType.class);
        // The string must hold a marker character plus one code per consent type. With N types it
        // needs at least N+1 characters; any characters after that are ignored. A shorter string,
        // or one whose first character is not '1', yields an empty status of kind 14.
        if (string.length() > ConsentType.values().length) {
            if (string.charAt(0) == '1') {
                int i = 1;
                for (ConsentType type : ConsentType.values()) {
                    int next = i + 1;
                    // The character at position i belongs to the type at position i-1 in
                    // ConsentType declaration order, because the marker takes position 0.
                    char charAt = string.charAt(i);
                    ConsentSource[] values = ConsentSource.values();
                    int length = values.length;
                    int index = 0;
                    ConsentSource source;
                    // A linear search over ConsentSource for the entry whose code matches the
                    // character. A character that matches nothing becomes UNSET instead of causing
                    // an error.
                    while (true) {
                        if (index < length) {
                            source = values[index];
                            if (source.code == charAt) {
                                break;
                            }
                            index++;
                        } else {
                            source = ConsentSource.UNSET;
                            break;
                        }
                    }
                    enumMap.put(type, source);
                    i = next;
                }
                return new PickerAction(enumMap);
            }
        }
        return new PickerAction(14);
    }

    private final void launchActivity() {
        return;
    }

    private final void onPickImageClick() {
        return;
    }

    private final void onPickVideoClick() {
        return;
    }

    /**
     * Takes the child at ViewGroup index i of the RecyclerView held in target. This is the
     * on-screen child index, not an adapter position.
     */
    public void removeChildAt(int i) {
        ViewGroup recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            // RecyclerView's own detach bookkeeping (package-private) is left to RecyclerView.
            // The animation is cleared before removal so the detached view is not left running it.
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Maps an integer code to a source: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30
     * gives INITIALIZATION, and any other value, for example 5, gives UNSET. The result always
     * replaces any earlier entry for the type.
     */
    public void setStatusFromCode(ConsentType type, int i) {
        ConsentSource source = ConsentSource.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (i != 0) {
                    if (i == 30) {
                        source = ConsentSource.INITIALIZATION;
                    }
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.target).put(type, source);
    }

    /**
     * EnumMap accepts null values. A null source stored here is written as UNSET by toString.
     */
    public void setStatus(ConsentType type, ConsentSource source) {
        ((EnumMap) this.target).put(type, source);
    }

    /**
     * Only kind 14 produces the status string. Any other kind falls back to Object.toString, even
     * when the int constructor gave it an EnumMap.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                // The leading '1' is the marker that fromString checks. One code per type follows
                // in declaration order, with a missing entry written as UNSET, so the string has
                // N+1 characters and fromString can read it back.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.target).get(type);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The target must be a SwipeDismissBehavior. When it allows dismissal, the view is moved a
     * full width sideways and made fully transparent. The return value tells whether that
     * happened.
     */
    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean r = behavior.canSwipeDismissView(view);
        if (r) {
            WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
            int offset = 0;
            // LAYOUT_DIRECTION_RTL is 1, so rtl is 1 for right-to-left layouts and 0 otherwise.
            int rtl = view.getLayoutDirection() == 1 ? 1 : 0;
            // The behavior's own swipeDirection field is package-private in Material; the
            // default direction, SWIPE_DIRECTION_ANY, stands for it here.
            int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            // With SWIPE_DIRECTION_ANY both tests pass, so the view moves right by its own width
            // in either layout direction. For example, a view 300 wide is offset by +300.
            if ((swipeDirection != 0 || rtl == 0) && (swipeDirection != 1 || rtl != 0)) {
                offset = view.getWidth();
            } else {
                offset = -view.getWidth();
            }
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0f);
        }
        return r;
    }

    /**
     * Works only when target holds an Application. A factory built without one has to be used
     * through the two-argument create.
     */
    @Override
    public ViewModel create(Class cls) {
        Application application = (Application) this.target;
        if (application != null) {
            return createViewModelWithApp(cls, application);
        }
        throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
    }

    /**
     * The Application in target takes precedence. Next comes the one stored under APPLICATION_KEY
     * in the extras. Without either, only classes that do not extend AndroidViewModel can be
     * built, through their no-argument constructor. An AndroidViewModel subclass then gets
     * IllegalArgumentException.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        if (((Application) this.target) != null) {
            return create(modelClass);
        }
        CreationExtras.Key applicationKey = ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY;
        Object obj = extras.get(applicationKey);
        Application application = (Application) obj;
        if (application != null) {
            return createViewModelWithApp(modelClass, application);
        }
        if (!AndroidViewModel.class.isAssignableFrom(modelClass)) {
            return createViewModelDefault(modelClass);
        }
        throw new IllegalArgumentException("CreationExtras must have an application by `APPLICATION_KEY`");
    }

    /**
     * Bounds along the vertical axis of the ItemLayoutManager held in target: the usable area
     * starts below its top padding.
     */
    @Override
    public int getParentStart() {
        return ((ItemLayoutManager) this.target).getPaddingTop();
    }

    /**
     * The top edge includes the item decoration and the top margin. For example, top 100 with a
     * decoration inset of 8 and a margin of 4 gives 88.
     */
    @Override
    public int getDecoratedTop(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. An event without an app id is dropped, and it is
     * reported on the error log only when the service already has a runtime.
     */
    @Override
    public void logEvent(String appId, String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            MeasurementRuntime runtime = ((MeasurementService) this.target).runtime;
            if (runtime != null) {
                MeasurementLog log = runtime.log;
                // The runtime's log is checked for initialization before its error channel is
                // written.
                MeasurementRuntime.checkInitialized(log);
                log.errorLog.logWithArg("AppId not known when logging event", eventName);
                return;
            }
            return;
        }
        ((MeasurementService) this.target).zzl().schedule(new LogEventTask(this, appId, eventName, bundle));
    }

    /**
     * Chooses a log channel from the level's ordinal. 0 goes to debug, 3 to info, and 1 and 4 to
     * the error and warning families. Any other ordinal, such as 2, goes to verbose.
     */
    @Override
    public void zza(zzs level, String str, List list, boolean fromService, boolean fromMonitor) {
        LogChannel channel;
        int ordinal = level.ordinal();
        LoggerComponent source = (LoggerComponent) this.target;
        if (ordinal != 0) {
            if (ordinal == 1) {
                MeasurementLog log = source.zzj();
                // Within the error family, fromService wins and selects the service channel.
                // Otherwise the monitor channel is used when fromMonitor is false, and the plain
                // error channel when fromMonitor is true.
                if (fromService) {
                    channel = log.serviceErrorLog;
                } else if (!fromMonitor) {
                    channel = log.monitorErrorLog;
                } else {
                    channel = log.errorLog;
                }
            } else if (ordinal == 3) {
                channel = source.zzj().infoLog;
            } else if (ordinal != 4) {
                channel = source.zzj().verboseLog;
            } else {
                MeasurementLog log = source.zzj();
                if (fromService) {
                    channel = log.serviceWarningLog;
                } else if (!fromMonitor) {
                    channel = log.monitorWarningLog;
                } else {
                    channel = log.warningLog;
                }
            }
        } else {
            channel = source.zzj().debugLog;
        }
        // The list size picks the call arity: 1, 2 or 3 arguments are passed on. An empty list, or
        // one with more than three entries, logs the message alone and drops the arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                } else {
                    channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
                }
            } else {
                // The two-argument form takes the first list element before the message and the
                // second element after it.
                channel.logWithTwoArgs(list.get(0), str, list.get(1));
            }
        } else {
            channel.logWithArg(str, list.get(0));
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((ItemLayoutManager) this.target).getChildAt(i);
    }

    /**
     * The bottom edge includes the decoration inset and the bottom margin. For example, bottom 200
     * + 8 + 4 = 212.
     */
    @Override
    public int getDecoratedBottom(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    /**
     * The lower limit of the vertical area: height minus bottom padding. For example, 1000 - 16 =
     * 984.
     */
    @Override
    public int getMaxOffset() {
        return ((ItemLayoutManager) this.target).height - ((ItemLayoutManager) this.target).getPaddingBottom();
    }

    @Override
    public void onActivityResult(Object obj) {
        int kind = this.kind;
        ActivityResult result = (ActivityResult) obj;
        switch (kind) {
            case 6: {
                Product_Demo_Followup_Add_Activity activity = (Product_Demo_Followup_Add_Activity) this.target;
                // -1 is Activity.RESULT_OK. A cancelled or failed capture leaves the screen
                // unchanged.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        try {
                            // The capture screen returns the image as a file path in the "FILE"
                            // extra. When the extra or the file is missing, or the bitmap cannot
                            // be loaded, nothing changes.
                            if (data.hasExtra("FILE")) {
                                File file = new File(data.getStringExtra("FILE"));
                                if (file.exists()) {
                                    Bitmap bitmap = AppUtils.loadBitmap(file.getAbsolutePath());
                                    if (bitmap != null) {
                                        // The photo is labelled first, so the label appears both
                                        // in the preview and in the encoded photoPath that the
                                        // activity keeps.
                                        Bitmap stamped = AppUtils.stampBitmap(activity.getApplicationContext(), bitmap, "Product FollowUp");
                                        activity.photoView.setImageBitmap(stamped);
                                        activity.photoPath = AppUtils.encodeBitmap(stamped);
                                        // 0 is View.VISIBLE. The preview is shown only after a
                                        // photo has been set.
                                        activity.photoPreview.setVisibility(0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while loading or encoding is printed and swallowed; the
                            // user sees no message.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            default:
                // Other kinds were the FragmentManager's own activity-result callback, merged into
                // this class by the optimiser; AndroidX handles it itself and the app never uses
                // them.
                return;
        }
    }

    /**
     * Cancel of an error dialog only closes it; nothing is reloaded.
     */
    @Override
    public void onDismiss4() {
    }

    // Part of no interface the class implements; nothing calls it.
    public void onCancel() {
    }

    @Override
    public void onDateSelected(Date date) {
        // Kind 5 stores the chosen Date on the follow-up screen and shows it formatted for
        // display. Every other kind expects a ReportViewClickListener: it stores the date as a
        // query-formatted string, shows that same string, and then reloads the report.
        switch (this.kind) {
            case 5:
                ((ProductFollowupClickListener) this.target).activity.followupDate = date;
                ((ProductFollowupClickListener) this.target).activity.dateText.setText(AppUtils.formatDisplayDate(date));
                return;
            default:
                ((ReportViewClickListener) this.target).activity.selectedDate = AppUtils.formatQueryDate(date);
                Report_View_Activity activity = ((ReportViewClickListener) this.target).activity;
                activity.dateText.setText(activity.selectedDate);
                ((ReportViewClickListener) this.target).activity.loadReport();
                return;
        }
    }

    @Override
    public void onError(int code, String message) {
        // Kind 4 closes the progress dialog if it is showing and opens an ErrorDialog offering
        // Cancel and Retry, with a kind 12 handler bound to this instance. Every other kind only
        // closes the LrUpdateDialog's progress dialog and shows nothing.
        switch (this.kind) {
            case 4:
                if (((Product_Demo_Followup_Activity) this.target).helper != null && ((Product_Demo_Followup_Activity) this.target).helper.isShowing()) {
                    ((Product_Demo_Followup_Activity) this.target).helper.dismissDialog();
                }
                new ErrorDialog((Product_Demo_Followup_Activity) this.target, code, message, "Cancel", "Retry", new ActivityResultHandler(this, 12)).show();
                return;
            default:
                if (((LrUpdateDialog) this.target).apiHelper != null && ((LrUpdateDialog) this.target).apiHelper.isShowing()) {
                    ((LrUpdateDialog) this.target).apiHelper.dismissDialog();
                }
                return;
        }
    }

    @Override
    public void onGalleryChosen() {
        try {
            // A VmPolicy built with no options turns off every VM-wide StrictMode check for the
            // process before the picker is launched.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is Intent.ACTION_PICK over the shared images collection. The result arrives through
        // the activity's galleryLauncher.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((ProductDemoClickListener) this.target).activity.galleryLauncher.launch(intent);
    }

    @Override
    public void onCameraChosen() {
        // Opens the app's own Camera_Activity through the cameraLauncher registered on the
        // demo-add activity.
        Intent intent = new Intent(((ProductDemoClickListener) this.target).activity, Camera_Activity.class);
        ((ProductDemoClickListener) this.target).activity.cameraLauncher.launch(intent);
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        // Kind 8 stores the chosen reminders. Every other kind expects a CancelVisitDialog: it
        // keeps the whole list and shows the first row's "Text" value. An empty list leaves the
        // earlier cancelData and input text in place.
        switch (this.kind) {
            case 8:
                ((Reminder_Activity) this.target).selectedReminders = arrayList;
                return;
            default:
                ((CancelVisitDialog) this.target).items = arrayList;
                if (arrayList.size() > 0) {
                    ((CancelVisitDialog) this.target).cancelData = (HashMap) ((CancelVisitDialog) this.target).items.get(0);
                    FormUtils.setTextFromMap(((CancelVisitDialog) this.target).nameInput, "Text", ((CancelVisitDialog) this.target).cancelData);
                    return;
                }
                return;
        }
    }

    @Override
    public void onRetry() {
        // Each kind reloads a different screen. Kind 0 reloads the plan-update activity and kind 2
        // the demo activity. Any other kind expects a MultiTaskHandler whose own target is the
        // review list activity.
        switch (this.kind) {
            case 0:
                ((ProductPlanUpdateCallback) this.target).activity.loadData();
                return;
            case 2:
                ((ProductDemoCallback) this.target).activity.loadData();
                return;
            default:
                ((Product_Demo_Review_List_Activity) ((MultiTaskHandler) this.target).target).loadReviews();
                return;
        }
    }

    @Override
    public void onSuccess2(String str) {
        switch (this.kind) {
            case 4:
                // For kind 4 the follow-up list is rebuilt only when dismissAndLog returns true.
                // Otherwise the list and adapter stay as they were.
                if (FormUtils.dismissAndLog(((Product_Demo_Followup_Activity) this.target).helper, "=", str, "FollowUp", str)) {
                    String cleaned = StringUtils.clean(AppUtils.extractData(str));
                    ((Product_Demo_Followup_Activity) this.target).followupList = RequestParams.parseList("=", cleaned, "FollowUp", cleaned);
                    ((Product_Demo_Followup_Activity) this.target).followupListView.setAdapter(new TimelineListAdapter((Product_Demo_Followup_Activity) this.target));
                }
                return;
            default:
                ((LrUpdateDialog) this.target).apiHelper.dismissDialog();
                if (AppUtils.isSuccess(str)) {
                    String cleaned = StringUtils.clean(AppUtils.extractData(str));
                    // Only the first "OrdersDetails" row is used to fill the dialog. No rows
                    // leaves every field unchanged.
                    ArrayList rows = RequestParams.parseListWithDefault("=", cleaned, "OrdersDetails", cleaned, "");
                    if (rows.size() > 0) {
                        HashMap hashMap2 = (HashMap) rows.get(0);
                        Log.e("OrderInfoDetails", "=" + hashMap2);
                        RequestParams.setText(hashMap2, "Sell_To", ((LrUpdateDialog) this.target).sellToView);
                        RequestParams.setText(hashMap2, "Ship_To", ((LrUpdateDialog) this.target).shipToView);
                        RequestParams.setText(hashMap2, "OrderNo", ((LrUpdateDialog) this.target).orderNoView);
                        RequestParams.setText(hashMap2, "OrderOn", ((LrUpdateDialog) this.target).orderOnView);
                        RequestParams.setText(hashMap2, "DeliveryDestination", ((LrUpdateDialog) this.target).deliveryView);
                        RequestParams.setText(hashMap2, "PreferedTransport", ((LrUpdateDialog) this.target).preferredView);
                        ((LrUpdateDialog) this.target).orderDetailsView.setText(StringUtils.toText(hashMap2.get("OrderDetails")));
                        // The spinner list starts with a prompt entry at index 0, so invoice
                        // numbers begin at index 1.
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("Select Invoice Number");
                        ArrayList lrDetails = AppUtils.parseMapList(StringUtils.toText(hashMap2.get("LRDetails")));
                        ((LrUpdateDialog) this.target).transporters = new ArrayList();
                        for (int i = 0; i < lrDetails.size(); i++) {
                            HashMap hashMap3 = (HashMap) lrDetails.get(i);
                            // LRDetails entries with a blank INVOICENO are left out of
                            // transporters.
                            if (!StringUtils.toText(hashMap3.get("INVOICENO")).equals("")) {
                                ((LrUpdateDialog) this.target).transporters.add(hashMap3);
                            }
                        }
                        // The loop has no body and no increment of its own: the index advances
                        // only through addValueToList's return value. That helper must return a
                        // larger index, or the loop never ends.
                        for (int i2 = 0; i2 < ((LrUpdateDialog) this.target).transporters.size(); i2 = FormUtils.addValueToList((HashMap) ((LrUpdateDialog) this.target).transporters.get(i2), "INVOICENO", arrayList, i2, 1)) {
                        }
                        // At least two entries means the prompt plus at least one invoice. For
                        // example, two transporters give three entries and the spinner is shown.
                        // With none, the invoice section is hidden (8 is View.GONE).
                        if (arrayList.size() >= 2) {
                            ArrayAdapter arrayAdapter = new ArrayAdapter(((LrUpdateDialog) this.target).activity, 2131493252, arrayList);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            ((LrUpdateDialog) this.target).transportSpinner.setAdapter(arrayAdapter);
                            ((LrUpdateDialog) this.target).invoiceLayout.setVisibility(0);
                            ((LrUpdateDialog) this.target).transportSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(((LrUpdateDialog) this.target), 1));
                        } else {
                            ((LrUpdateDialog) this.target).invoiceLayout.setVisibility(8);
                        }
                    }
                }
                return;
        }
    }

    /**
     * The target must be a ProductDemoClickListener. The chosen map replaces the activity's
     * activityHeads, and its "Title" value is shown in dateInput.
     */
    @Override
    public void onResult(HashMap map) {
        Product_Demo_Add_Activity activity = ((ProductDemoClickListener) this.target).activity;
        activity.activityHeads = map;
        FormUtils.setTextFromMap(activity.dateInput, "Title", map);
    }

    /**
     * An AndroidViewModel subclass needs a public constructor that takes an Application. Each
     * reflection failure is rethrown as a RuntimeException that names the class. Any other class
     * goes to the no-argument path.
     */
    public ViewModel createViewModelWithApp(Class cls, Application application) {
        Application application2 = application;
        if (AndroidViewModel.class.isAssignableFrom(cls)) {
            try {
                Object newInstance = cls.getConstructor(new Class[]{Application.class}).newInstance(new Object[]{application2});
                Object obj = newInstance;
                Intrinsics.checkNotNullExpressionValue(newInstance, "{\n                try {\n\u2026          }\n            }");
                return (ViewModel) obj;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e2) {
                throw new RuntimeException("Cannot create an instance of " + cls, e2);
            } catch (InstantiationException e3) {
                throw new RuntimeException("Cannot create an instance of " + cls, e3);
            } catch (InvocationTargetException e4) {
                throw new RuntimeException("Cannot create an instance of " + cls, e4);
            }
        } else {
            return createViewModelDefault(cls);
        }
    }

    /**
     * getDeclaredConstructor also finds a non-public no-argument constructor. Calling one that is
     * not accessible raises IllegalAccessException, which is wrapped.
     */
    public ViewModel createViewModelDefault(Class cls) {
        try {
            try {
                Object newInstance = cls.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                Object obj = newInstance;
                Intrinsics.checkNotNullExpressionValue(newInstance, "{\n                modelC\u2026wInstance()\n            }");
                return (ViewModel) obj;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (InstantiationException e2) {
                throw new RuntimeException("Cannot create an instance of " + cls, e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException("Cannot create an instance of " + cls, e3);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions that the inner catches do not cover, such as
            // InvocationTargetException from a constructor that throws, leave here unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object awaitResult(kotlin.coroutines.Continuation continuation) {
        // Completes at once with Unit and never suspends.
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(Exception exc) {
        // The target is a SaveResultCallback whose own target must be an Activity. exc must be an
        // ApiException, or the cast below throws.
        SaveResultCallback callback = (SaveResultCallback) this.target;
        Log.e("GPSUTILS", "onFailure");
        // 6 is CommonStatusCodes.RESOLUTION_REQUIRED, the case where the user can fix the location
        // settings from a system dialog.
        if (((ApiException) exc).getStatusCode() == 6) {
            try {
                ApiException apiException = (ResolvableApiException) exc;
                Activity activity = (Activity) callback.target;
                PendingIntent pendingIntent = apiException.getStatus().getResolution();
                // The resolution starts with request code 1001, so its result returns to that
                // Activity's onActivityResult under 1001. Without a resolution intent the method
                // returns and does nothing more.
                if (pendingIntent != null) {
                    Preconditions.checkNotNull(pendingIntent);
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, (Intent) null, 0, 0, 0);
                }
                return;
            } catch (IntentSender.SendIntentException e) {
                // A failed send falls through to the system location settings screen, as any other
                // status code does.
                Log.e("GPSUTILS", "PendingIntent unable to execute request.");
            }
        }
        ((Activity) callback.target).startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * Fetches the Crashlytics settings, caches them to a file and publishes them.
     */
    @Override
    public Task then(Object obj) {
        try {
            SettingsController controller = (SettingsController) this.target;
            androidx.camera.lifecycle.c_2 settingsCall = (androidx.camera.lifecycle.c_2) controller.settingsCall;
            SettingsRequest settingsRequest = (SettingsRequest) controller.request;
            JSONObject jSONObject = null;
            try {
                String str = (String) settingsCall.b;
                // The query parameters come from the settings request, and the same map is logged
                // below when verbose logging is on.
                HashMap queryParams = androidx.camera.lifecycle.c_2.E(settingsRequest);
                HttpGetRequest httpRequest = new HttpGetRequest(str, queryParams);
                HashMap hashMap = (HashMap) httpRequest.headers;
                // The headers go into the request's header map before the request is passed to the
                // settings call's helper.
                hashMap.put("User-Agent", "Crashlytics Android SDK/19.0.3");
                hashMap.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                androidx.camera.lifecycle.c_2.l(httpRequest, settingsRequest);
                String str2 = "Requesting settings from " + str;
                // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so the messages are built but
                // written only when the tag allows them.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", str2, (Throwable) null);
                }
                String str3 = "Settings query params were: " + queryParams;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", str3, (Throwable) null);
                }
                jSONObject = settingsCall.H(httpRequest.execute());
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            }
            if (jSONObject != null) {
                Settings settings = ((MultiTaskHandler) controller.parser).parseSettings(jSONObject);
                long expiresAt = settings.expiresAt;
                HeaderBuilder cache = (HeaderBuilder) controller.cache;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", (Throwable) null);
                }
                FileWriter fileWriter = null;
                try {
                    // The expiry is written into the JSON before caching, so the cached copy
                    // carries the expiry.
                    jSONObject.put("expires_at", expiresAt);
                    fileWriter = new FileWriter((File) cache.cacheFile);
                    fileWriter.write(jSONObject.toString());
                    fileWriter.flush();
                } catch (Exception e2) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e2);
                } finally {
                    // The writer is closed in finally, so it is closed even when writing the JSON
                    // fails.
                    IoUtils.closeOrLog(fileWriter, "Failed to close settings writer.");
                }
                SettingsController.logSettings(jSONObject, "Loaded settings: ");
                String instanceId = settingsRequest.instanceId;
                Context context = (Context) controller.context;
                // The request's instance id is saved in the "com.google.firebase.crashlytics"
                // preferences under "existing_instance_identifier".
                SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                edit.putString("existing_instance_identifier", instanceId);
                edit.apply();
                ((AtomicReference) controller.settingsRef).set(settings);
                ((TaskCompletionSource) ((AtomicReference) controller.taskSourceRef).get()).trySetResult(settings);
            }
            // The continuation always returns a completed task, whether the fetch succeeded or
            // not.
            return Tasks.forResult((Object) null);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void handleUncaughtException(SettingsController settingsController, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController) this.target;
        // Locking the CrashController makes crashes from different threads be handled one at a
        // time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, (Throwable) null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The crash is recorded by a CrashTask on the background worker, and this thread
            // blocks until it completes. A TimeoutException from awaitResult is reported as a
            // timeout while fetching settings.
            Task task = controller.backgroundWorker.submit(new CrashTask(controller, currentTimeMillis, throwable, thread, settingsController));
            try {
                TaskUtils.awaitResult(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable) null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    @Override
    public Object then(Task task) {
        // On success the reCAPTCHA action held in target runs on the client the task produced, and
        // that execution's task is returned.
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        }
        Exception exception = task.getException();
        Preconditions.checkNotNull(exception);
        // Only a ConfigException is logged at info level and turned into a successful result. Any
        // other failure is passed on as a failed task.
        if (!(exception instanceof ConfigException)) {
            return Tasks.forException(exception);
        }
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
        }
        return Tasks.forResult("");
    }

    @Override
    public Boolean getSessionsEnabled() {
        // The bundle comes from the Context constructor. A missing key returns null, so callers
        // can tell "not set" apart from false.
        Bundle bundle = (Bundle) this.target;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public Double getSessionsSamplingRate() {
        // A missing key returns null instead of 0.0, so a rate that was never set is not mistaken
        // for zero sampling.
        Bundle bundle = (Bundle) this.target;
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    @Override
    public TimeoutDuration getSessionRestartTimeout() {
        // The timeout is stored as a whole number of seconds. For example, 1800 becomes an
        // 1800-second duration. A missing key returns null.
        Bundle bundle = (Bundle) this.target;
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            return new TimeoutDuration(DurationConverter.toDuration(bundle.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable is thrown unchanged. Callers
        // write "throw sneakyThrow(...)" so the compiler sees that control flow ends there.
        throw (T) thrown;
    }
}
