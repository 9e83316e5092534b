/*
 * Gathers many unrelated callback interfaces into one class: each instance holds a target object
 * and a kind, and every callback casts target to the type it needs, so target must match the
 * callback that gets invoked or the cast throws. kind picks a branch only in onRetry,
 * onSessionTick, onGalleryChosen and onCameraChosen. The rest covers error and success handling
 * for the review list, launching the camera or gallery, session tracking (onSessionResumed and
 * startSessionIfForeground both lead into startSession), profile installer logging, JSON encoding,
 * settings parsing, event transport, and shifting or flagging item positions in attached and
 * cached view holders.
 */
package app.ui2

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import app.adapter.RecyclerInternals as RecyclerView
import app.adapter.AdapterUpdate
import app.adapter.ItemLayoutParams
import app.adapter.ItemViewHolder
import app.dialog.CaptureCallback
import app.dialog.DateRangeListener
import app.dialog.DialogCallback
import app.dialog.ErrorDialog
import app.listener.FormUtils
import app.request.RequestParams
import app.util.AppUtils
import app.util.ResultCallback
import app.util.StringUtils
import bridge.TaskAdapter
import com.employee.camera.Camera_Activity
import com.employee.tracker.Product_Demo_Photo_Activity
import com.employee.tracker.Product_Demo_Review_Activity
import com.employee.tracker.Product_Demo_Review_List_Activity
import com.employee.tracker.Reminder_Activity
import com.google.android.gms.tasks.OnSuccessListener
import delegate.AppDelegate
import events.TickListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flowcollect.SafeValueCollector
import handlers.ResultHandler
import javax.inject.Provider as ValueProvider
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsData
import json.JsonEncoderContext
import json.JsonEncoderSettings
import app.dialog.ErrorDialogFactory
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.DefaultSettingsTransform
import measurement.MeasurementHost
import measurement.SessionManager
import measurement.TimeSource
import measurement.VersionedSettingsTransform
import androidx.appcompat.view.menu.MenuBuilder as MenuList
import androidx.appcompat.view.menu.MenuPresenter
import androidx.profileinstaller.ProfileInstaller
import com.google.firebase.inject.Provider as DeferredValue
import androidx.activity.result.ActivityResultCallback
import scanner.ScannerMode
import sessions.SessionEvent
import settings.SettingsData
import settings.SettingsTransform
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory as EventTransportFactory
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.util.Date
import kotlin.coroutines.coroutineContext
import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class MultiTaskHandler : CaptureCallback, DialogCallback, ResultCallback, DateRangeListener,
    OnSuccessListener<Any?>, ProfileInstaller.DiagnosticsCallback, ValueProvider<Any>,
    ActivityResultCallback<Any?>, InsetsListener, MenuPresenter.Callback, Flow<Any?>, TickListener {
    /**
     * Branch selector for onRetry, onGalleryChosen and onCameraChosen; the no-argument constructor
     * sets 12, the SaveResultCallback constructor 10, and fromString 11.
     */
    @JvmField
    val kind: Int
    /**
     * Object that each callback casts to its own expected type; it is a var, so it can be replaced
     * after construction.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds an instance with a null target, so only callbacks that never read target, such as
     * onSuccess or onDiagnosticReceived, can run on it.
     */
    constructor() : this(null, 12)

    /**
     * The options argument is not kept; kind 10 is not listed in onRetry, so its else branch
     * forwards the retry to the SaveResultCallback's callback.
     */
    constructor(gpsUtils: SaveResultCallback, options: ErrorDialogFactory) : this(gpsUtils, 10)

    companion object {
        @JvmStatic
        fun fromString(arg: String?): MultiTaskHandler {
            // Only a string of exactly one character is parsed; null, empty or longer input gives
            // UNINITIALIZED, so "x" goes to ConsentCodes.parse('x') while "xy" does not.
            val state: ConsentState =
                if (!TextUtils.isEmpty(arg) && arg!!.length <= 1) {
                    ConsentCodes.parse(arg[0])
                } else {
                    ConsentState.UNINITIALIZED
                }
            // The parsed state becomes the target, with kind 11.
            return MultiTaskHandler(state, 11)
        }
    }

    /**
     * Lets this object act as a Flow: target must be a suspend function taking a
     * SafeValueCollector, which wraps the caller's collector together with the current coroutine
     * context.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeValueCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend (SafeValueCollector) -> Any?).invoke(safeCollector)
        } finally {
            // Sits in finally, so the release runs even when the block throws or the coroutine is
            // cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    override fun get(): Any {
        val packageName: String? = ((target as ValueProvider<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun onActivityResult(arg: Any?) {
        // This was the FragmentManager's own IntentSender result callback, merged into this class
        // by the optimiser; AndroidX handles it itself and the app never uses it.
    }


    /**
     * Converts an error result to a user-visible error.
     *
     * @param message an endpoint-supplied error message
     */
    override fun onError(code: Int, message: String?) {
        // Both error and success callbacks need target to be the review list activity.
        val activity = target as Product_Demo_Review_List_Activity
        val dialog = activity.session
        // The loader is dismissed only when a session dialog exists and is showing, so an error
        // that arrives after it has closed skips this step.
        if (dialog != null && dialog.isShowing) {
            activity.session!!.dismissLoader()
        }
        val cancelListener = PickerAction(this, 7)
        // The error dialog shows the endpoint's code and message, with Cancel and Retry buttons
        // wired to cancelListener.
        ErrorDialog(
            (target as Product_Demo_Review_List_Activity),
            code,
            message,
            "Cancel",
            "Retry",
            cancelListener
        ).show()
    }

    /**
     * Handles a response from the endpoint.
     *
     * @param response response from the endpoint
     */
    override fun onSuccess2(response: String?) {
        val activity = target as Product_Demo_Review_List_Activity
        // The list is rebuilt only when FormUtils.dismissAndLog returns true for this response.
        if (FormUtils.dismissAndLog(activity.session, "=", response, "ReviewList", response)) {
            // The raw response is decoded and normalised before it is parsed into the reviews map.
            val params: String = StringUtils.normalize(AppUtils.decodeResponse(response))
            activity.reviews = RequestParams.build<HashMap<*, *>>("=", params, "ReviewList", params)
            // A new adapter is created and set on every successful response, replacing the
            // previous one.
            val adapter = TimelineListAdapter(activity)
            activity.reviewListView.setAdapter(adapter)
        }
    }

    override fun onRetry() {
        // Kinds 5, 1 and 3 expect a CallbackDispatcher wrapping a specific activity and re-run its
        // load or submit step; kind 7 and any kind not listed, such as 10, forward to the
        // SaveResultCallback's callback.
        when (kind) {
            7 -> ((target as SaveResultCallback).callback as DialogCallback).onRetry()
            5 -> ((target as CallbackDispatcher).target as Reminder_Activity).fetchReminders()
            1 -> ((target as CallbackDispatcher).target as Product_Demo_Photo_Activity).loadPhotos()
            3 -> ((target as CallbackDispatcher).target as Product_Demo_Review_Activity).submitReview()
            else -> ((target as SaveResultCallback).callback as DialogCallback).onRetry()
        }
    }

    /**
     * Cancel of the error dialog only closes it; nothing is reloaded.
     */
    override fun onDismiss4() {
    }

    /**
     * target must be a ReportViewClickListener; its activity's dates, labels and report change
     * only for a valid range.
     */
    override fun onDateRangeChanged(selectedDateStart: Date, selectedDateEnd: Date) {
        run {
            val dateFrom: Long = selectedDateStart.time
            val dateTo: Long = selectedDateEnd.time
            // Dates compare as epoch milliseconds and equal values pass, so choosing the same day
            // for both ends gives a one-day range and reloads the report.
            if (dateFrom <= dateTo) {
                (target as ReportViewClickListener).activity.fromDate = selectedDateStart
                (target as ReportViewClickListener).activity.toDate = selectedDateEnd
                (target as ReportViewClickListener).activity.startDateView.setText(
                    AppUtils.formatDate(
                        selectedDateStart
                    )
                )
                (target as ReportViewClickListener).activity.endDateView.setText(
                    AppUtils.formatDate(
                        (target as ReportViewClickListener).activity.toDate
                    )
                )
                (target as ReportViewClickListener).activity.loadReport()
            } else {
                // A start after the end changes nothing on the activity and only shows a toast
                // built from a string resource.
                AppUtils.showToast(
                    1,
                    (target as ReportViewClickListener).activity.getApplicationContext(),
                    (target as ReportViewClickListener).activity.getResources()
                        .getString(2131886661)
                )

            }
        }
    }

    /**
     * Only logs; the success value is ignored.
     */
    override fun onSuccess(o: Any?) {
        Log.e("GPSUTILS", "onSuccess")
    }

    /**
     * target must be a SessionManager, used on its worker thread after initialisation; positionUs
     * is the activity time passed in.
     */
    fun onSessionResumed(positionUs: Long, isLoading: Boolean) {
        (target as SessionManager).checkWorkerThread()
        (target as SessionManager).checkInitialized()
        // An expired session sets the new-session flag and resets engagement before the last
        // activity time is overwritten, since the expiry check reads that stored time.
        if (((target as SessionManager).prefs().isSessionExpired(positionUs))) {
            ((target as SessionManager).prefs().startNewSession.set(true))
            (((target as SessionManager).host as MeasurementHost).engagement().reset())
        }
        ((target as SessionManager).prefs().lastActivityTime.set(positionUs))
        // The flag can also remain true from an earlier call in which startSession returned early,
        // so this call can start that pending session.
        if (((target as SessionManager).prefs().startNewSession.get())) {
            startSession(positionUs)
        }
    }

    fun startSession(positionUs: Long) {
        (target as SessionManager).checkWorkerThread()
        // When the host is disabled, startNewSession is not cleared, so a later resume will try
        // again.
        if (!((((target as SessionManager).host as MeasurementHost).isEnabled()))) {
            return
        }
        ((target as SessionManager).prefs().lastActivityTime.set(positionUs))
        // Elapsed realtime is read only for the debug log and plays no part in the session id.
        val durationUs1: Long = SystemClock.elapsedRealtime()
        (target as SessionManager).zzj().debug.logValue("Session started, time", durationUs1)
        // The session id is the input divided by 1000; startSessionIfForeground passes
        // System.currentTimeMillis(), so there 5_000_000 ms becomes the id 5_000.
        val durationUs: Long = positionUs / 1000L
        (target as SessionManager).events()
            .setUserProperty(positionUs, durationUs, "auto", "_sid")
        (target as SessionManager).prefs().sessionId.set(durationUs)
        (target as SessionManager).prefs().startNewSession.set(false)
        // The same id is stored as the "_sid" user property, saved in prefs and sent in the "_s"
        // event, so all three stay equal.
        val result = Bundle()
        result.putLong("_sid", durationUs)
        (target as SessionManager).events()
            .logEvent("auto", "_s", result, positionUs)
        val readGainDb: String? = (target as SessionManager).prefs().firstReferrer.get()
        // The "_ssr" event is logged only when a first referrer has been stored and is non-empty.
        if (!(TextUtils.isEmpty(readGainDb))) {
            val result1 = Bundle()
            result1.putString("_ffr", readGainDb)
            (target as SessionManager).events()
                .logEvent("auto", "_ssr", result1, positionUs)
        }
    }

    override fun onSessionTick() {

        when (kind) {

            else -> {

            }
        }
    }

    /**
     * Kind 0 reads the activity from a ProductFollowupClickListener target; every other kind
     * expects a DemoReviewClickListener.
     */
    override fun onGalleryChosen() {
        when (kind) {
            0 -> {
                try {
                    // Replaces the VM policy with one built with no checks enabled; a failure is
                    // only printed and the picker still launches.
                    val policy = StrictMode.VmPolicy.Builder().build()
                    StrictMode.setVmPolicy(policy)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Picks from external image content; the result arrives through the activity's
                // galleryLauncher.
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                (target as ProductFollowupClickListener).activity.galleryLauncher.launch(
                    intent
                )
            }
            else -> {
                try {
                    val policy = StrictMode.VmPolicy.Builder().build()
                    StrictMode.setVmPolicy(policy)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same steps as kind 0, aimed at the DemoReviewClickListener's activity.
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                (target as DemoReviewClickListener).activity.galleryLauncher.launch(
                    intent
                )
            }
        }
    }

    /**
     * target must be an AppDelegate; the submenu is reported to the window callback when one
     * exists, and true is returned either way.
     */
    override fun onOpenSubMenu(menu: MenuList): Boolean {
        val callback = (target as AppDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Uses the same kind split as onGalleryChosen, but starts Camera_Activity through
     * cameraLauncher and leaves the VM policy alone.
     */
    override fun onCameraChosen() {

        when (kind) {
            0 -> {
                val intent = Intent(
                    (target as ProductFollowupClickListener).activity,
                    Camera_Activity::class.java
                )
                (target as ProductFollowupClickListener).activity.cameraLauncher.launch(
                    intent
                )
            }
            else -> {
                val intent = Intent(
                    (target as DemoReviewClickListener).activity,
                    Camera_Activity::class.java
                )
                (target as DemoReviewClickListener).activity.cameraLauncher.launch(
                    intent
                )
            }
        }
    }

    /**
     * Logs the diagnostic constant's name; any code not listed logs an empty message, and data is
     * ignored.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d(
            "ProfileInstaller",
            when (code) {
                ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
                ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
                ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
                ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
                ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
                else -> ""
            }
        )
    }

    /**
     * Turns the install result into a name for the log; codes not listed, such as 9, leave it as
     * an empty string.
     */
    override fun onResultReceived(resultCode: Int, extra: Any?) {
        var diagnosticCode = ""
        when (resultCode) {
            1 -> diagnosticCode = "RESULT_INSTALL_SUCCESS"
            2 -> diagnosticCode = "RESULT_ALREADY_INSTALLED"
            3 -> diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> diagnosticCode = "RESULT_NOT_WRITABLE"
            5 -> diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> diagnosticCode = "RESULT_IO_EXCEPTION"
            8 -> diagnosticCode = "RESULT_PARSE_EXCEPTION"
            10 -> diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        // Failure codes 6, 7 and 8 are logged as errors with their cause
        if (resultCode == 6 || resultCode == 7
            || resultCode == 8
        ) {
            // extra is cast to a nullable Throwable, so a null cause is accepted; for other codes
            // extra is ignored.
            Log.e(
                "ProfileInstaller",
                diagnosticCode,
                extra as Throwable?
            )
        } else {
            // Every code still reaches setResultCode on the ProfileInstallReceiver target after
            // logging.
            Log.d("ProfileInstaller", diagnosticCode)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * The closing flag is ignored; the AppDelegate target closes its panels for this menu every
     * time.
     */
    override fun onCloseMenu(
        menu: MenuList,
        closing: Boolean
    ) {
        (target as AppDelegate).closePanels(menu)
    }

    override fun onApplyWindowInsets(
        v: View?,
        insets: WindowInsetsData
    ): WindowInsetsData {
        // This was CoordinatorLayout's own insets listener (it stores them in private fields),
        // merged into this class by the optimiser; CoordinatorLayout handles it itself and the
        // app never uses it.
        // Insets are passed on unchanged, so children still receive them.
        return insets
    }

    /**
     * target must be JsonEncoderSettings; obj is encoded into an in-memory writer using its
     * encoders and null-handling setting.
     */
    fun toJsonString(obj: Any?): String {
        val sb = StringWriter()
        try {
            val encoderSettings = (target as JsonEncoderSettings)
            val context = JsonEncoderContext(
                sb,
                encoderSettings.encoders,
                encoderSettings.valueEncoders,
                encoderSettings.defaultEncoder,
                encoderSettings.ignoreNulls
            )
            context.add(obj)
            // The context is closed and then its writer flushed before the text is read.
            context.close()
            context.writer.flush()
        } catch (e: IOException) {
        }
        // An IOException is caught without logging, and whatever text was written before it is
        // returned.
        return sb.toString()
    }

    /**
     * Scans every raw child, hidden ones included, and skips holders marked invalid.
     */
    fun findHolderForPosition(position: Int): ItemViewHolder? {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.f.rawChildCount()
        var found: ItemViewHolder? = null
        for (i in 0 until childCount) {
            val holder: ItemViewHolder? = RecyclerView.L(recyclerView.f.rawChildAt(i))
            // A visible match ends the scan at once; a hidden match is kept, but a later visible
            // match with the same position replaces it.
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                // A visible holder wins over a hidden one
                if (!recyclerView.f.isHidden(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        // A match that is only hidden gives null, so with a hidden holder at child 0 and none
        // visible for that position the result is null.
        if (recyclerView.f.isHidden(found.itemView)) {
            if (RecyclerView.n1) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden")
            }
            return null
        }
        return found
    }

    fun sendSessionEvent(event: SessionEvent) {
        // target must be a deferred provider of a transport factory; events are sent as JSON to
        // the FIREBASE_APPQUALITY_SESSION transport.
        val factory = (target as DeferredValue<*>).get() as EventTransportFactory
        val encoding = Encoding.of("json")
        val transformer = TaskAdapter(this, 11)
        factory.getTransport("FIREBASE_APPQUALITY_SESSION", SessionEvent::class.java, encoding, transformer)
            .schedule(Event.ofData(event), ResultHandler(21))
    }

    /**
     * A missing settings_version makes getInt throw JSONException before any transform is chosen.
     */
    fun parseSettings(json: JSONObject): SettingsData {
        val settingsJsonTransform: SettingsTransform
        val run: Int = json.getInt("settings_version")
        // Only version 3 uses VersionedSettingsTransform; every other version logs an error and
        // falls back to DefaultSettingsTransform.
        if (run != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $run. Using default settings values.",
                null
            )
            settingsJsonTransform = DefaultSettingsTransform(12)
        } else {
            settingsJsonTransform = VersionedSettingsTransform(12)
        }
        // target must be a TimeSource, which is handed to the transform.
        return settingsJsonTransform.buildFromJson((target as TimeSource), json)
    }

    fun startSessionIfForeground() {
        (target as SessionManager).checkWorkerThread()
        // Nothing happens unless the session has expired at the current wall-clock time.
        if (((target as SessionManager).prefs().isSessionExpired(System.currentTimeMillis()))) {
            ((target as SessionManager).prefs().startNewSession.set(true))
            // startNewSession stays true even when the process is not in the foreground, so a
            // later onSessionResumed can start the session.
            val processInfo: ActivityManager.RunningAppProcessInfo =
                ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            // Only IMPORTANCE_FOREGROUND counts; a visible or service importance does not start a
            // session here.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                (target as SessionManager).zzj()
                    .debug.log("Detected application was in foreground")
                startSession(
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Positions from startPosition up to but not including startPosition + itemCount are affected;
     * start 3 with count 2 touches positions 3 and 4.
     */
    fun markItemsChanged(startPosition: Int, itemCount: Int) {
        val n: Int = (target as RecyclerView).f.rawChildCount()
        val endPositionExclusive: Int = startPosition + itemCount
        for (i in 0 until n) {
            val child: View = (target as RecyclerView).f.rawChildAt(i)
            val holder: ItemViewHolder? = RecyclerView.L(child)
            // Holders that are absent or set to be ignored are skipped.
            if (holder == null || holder.shouldIgnore()) {
                continue
            }
            if (holder.position >= startPosition && holder.position < endPositionExclusive) {
                // Attached holders in the range get flags 2 and 1024 and have their layout params'
                // insets marked dirty.
                holder.addFlags(2)
                holder.addFlags(1024)
                (child.layoutParams as ItemLayoutParams).insetsDirty = true
            }
        }
        val recycler = (target as RecyclerView).c
        val cachedViews = recycler.cachedViews
        // Walks the cache from the end, so if recycling an entry removes it, the indices still to
        // be visited do not move.
        for (i in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[i] as ItemViewHolder?
            if (holder != null) {
                if (holder.position >= startPosition && holder.position < endPositionExclusive) {
                    // Cached holders in the range get only flag 2 and are then recycled out of the
                    // cache.
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(i)
                }
            }
        }
        (target as RecyclerView).X0_3 = true
    }

    /**
     * Shifts every holder at or after start by count; inserting 2 items at 5 moves 5 to 7 and
     * leaves 4 alone.
     */
    fun offsetForInsert(start: Int, count: Int) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.f.rawChildCount()
        for (i in 0 until childCount) {
            val holder: ItemViewHolder? = RecyclerView.L(recyclerView.f.rawChildAt(i))
            if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
                if (RecyclerView.n1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert attached child " + i + " holder " + holder
                                + " now at position " + (holder.position + count)
                    )
                }
                holder.offsetPosition(count, false)
                // Only shifts of attached children mark the structure as changed.
                recyclerView.T0.structureChanged = true
            }
        }
        val cachedViews = recyclerView.c.cachedViews
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as ItemViewHolder?
            if (holder != null && holder.position >= start) {
                if (RecyclerView.n1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position "
                                + (holder.position + count)
                    )
                }
                // Cached holders shift the same way but leave structureChanged untouched.
                holder.offsetPosition(count, false)
            }
        }
        // A layout is requested once both loops have run.
        recyclerView.requestLayout()
        recyclerView.W0 = true
    }

    fun offsetForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.f.rawChildCount()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        // Moving forward shifts the positions in between down by one, and moving back shifts them
        // up; the range covers both ends.
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            end = from
            start = to
            inBetweenOffset = 1
        }
        for (i in 0 until childCount) {
            val holder: ItemViewHolder? = RecyclerView.L(recyclerView.f.rawChildAt(i))
            if (holder != null) {
                val position = holder.position
                if (position >= start && position <= end) {
                    if (RecyclerView.n1) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + holder)
                    }
                    if (holder.position == from) {
                        // The moved item jumps straight to its target: for from 2 to 5, 2 becomes
                        // 5 and 3, 4, 5 become 2, 3, 4; for from 5 to 2, 5 becomes 2 and 2, 3, 4
                        // become 3, 4, 5.
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.T0.structureChanged = true
                }
            }
        }
        val recycler = recyclerView.c
        val cachedStart: Int
        val cachedEnd: Int
        val cachedOffset: Int
        // The cached range and offset come out exactly as they did for the attached children.
        if (from < to) {
            cachedStart = from
            cachedEnd = to
            cachedOffset = -1
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val cachedViews = recycler.cachedViews
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as ItemViewHolder?
            if (holder != null) {
                val position = holder.position
                // Cached holders follow the same rule as attached ones but do not mark the
                // structure as changed.
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                    if (RecyclerView.n1) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i + " holder " + holder)
                    }
                }
            }
        }
        // A layout is requested after all positions have been adjusted.
        recyclerView.requestLayout()
        recyclerView.W0 = true
    }

    fun onItemUpdate(update: AdapterUpdate) {
        // Command 1 maps to insert, 2 to remove, 4 to change and 8 to move, with start and count
        // passed on; any other command is ignored.
        when (update.command) {
            1 -> (target as RecyclerView).e0.itemsAdded(update.start, update.count)
            2 -> (target as RecyclerView).e0.itemsRemoved(update.start, update.count)
            4 -> (target as RecyclerView).e0.itemsChanged(update.start, update.count)
            8 -> (target as RecyclerView).e0.itemsMoved(update.start, update.count)
        }
    }

}
