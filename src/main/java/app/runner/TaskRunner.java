/*
 * A single Runnable that multiplexes many unrelated jobs. The int kind, fixed at construction,
 * picks one branch of run(), and the untyped owner and arg fields carry the objects that branch
 * casts and acts on. Callers build an instance, often through a constructor that fixes the kind
 * itself, and hand it to an executor, Handler or thread; each run() performs one step and returns.
 * Many measurement branches first call ensureWorkerThread and then read or update shared
 * MeasurementCore, MeasurementContext and AppStorage state. Kinds 5 to 10 move work onto a UI
 * thread by wrapping this instance in a TaskRunnable with a new kind, and toString() describes
 * kinds 0, 4 and 25.
 */
package app.runner;

import component.MeasurementComponent;

import app.listener.OrderItemClickListener;

import input.DateFieldClickListener;

import app.order.ui.KeyboardVisibilityListener;
import app.order.ui.OrderProductFragment;
import app.order.ui.ProductTypeFragment;

import app.ui2.ClickHandler;
import app.ui2.FeedMapFragment;
import app.ui2.PasswordResponse;
import app.ui2.SaveResultCallback;
import app.ui2.EmployeeListAdapter;

import measurement.AppLogger;
import measurement.AppStorage;
import measurement.ConsentConfig;
import measurement.ConsentListener;
import measurement.ConsentObserver;
import measurement.ConsentRunnable;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ConsentUpdate;
import measurement.DelayedTask;
import measurement.EventInterceptor;
import measurement.EventStore;
import measurement.ExperimentFlag;
import measurement.ExperimentFlags;
import measurement.FirstOpenStore;
import measurement.InstallReferrerClient;
import measurement.InstallReferrerTask;
import measurement.InteractiveActionInfo;
import measurement.LifecycleTracker;
import measurement.LogSink;
import measurement.MeasurementConfig;
import measurement.MeasurementContext;
import measurement.MeasurementCore;
import measurement.MeasurementServiceHelper;
import measurement.MeasurementSettings;
import measurement.MeasurementUtils;
import measurement.ScreenInfo;
import measurement.ServiceBinder;
import measurement.ServiceCallback;
import measurement.ServiceConnectionHolder;
import measurement.ServiceInfo;
import measurement.SessionTracker;
import measurement.TriggerRegistrationTask;
import measurement.TriggerUri;
import measurement.UploadTask;
import measurement.WorkerHost;
import measurement.WorkerScheduler;

import items.ItemSink;

import loading.LoadingState;

import tasks.ReleasableTask;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.dispatch.TaskRunnable;

import auth.TokenRefresher;

import app.callback.CancelCallback;

import callbacktasks.CancelCallbackTask;

import cleanup.CleanupReference;

import common.AppChecks;
import helpers.Helpers;

import compat.ReceiverCompat;

import app.core.ResultListener;

import executor.SequentialExecutor;

import formatting.ValueNode;

import futures.InternalFuture;
import futures.ResultFuture;

import identity.InstallationIdentity;

import strings.StringHolder;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.MainActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;


import viewsupport.ViewRegistry;

/**
 * Runnable whose work is chosen by {@code kind}; {@code owner} and {@code arg} carry the objects it acts on.
 */
public final class TaskRunner implements Runnable {
    /**
     * Set once by each constructor, it selects the branch that run() and toString() take. Values 0
     * to 28 have their own branches, and any other value falls into the default reference-cleanup
     * loop.
     */
    public final int kind;
    /**
     * Per-kind input, such as a future, Handler, context, listener, queue or app name. drainQueue
     * also reuses it to hold the runnable it is executing, which lets toString report that
     * runnable.
     */
    public Object arg;
    /**
     * The object the branch works for, such as a callback, fragment listener, executor or core.
     * run() casts it to the type its kind expects, so a mismatched kind and owner throws
     * ClassCastException.
     */
    public Object owner;

    /**
     * Leaves arg and owner null, so it only fits kinds whose branch never dereferences them,
     * unless the public fields are assigned afterwards.
     */
    public TaskRunner(int kind) {
        this.kind = kind;
    }

    /**
     * General constructor taking its arguments as kind, arg, owner. This differs from the
     * four-argument constructor at the end, which takes owner before arg.
     */
    public TaskRunner(int kind, Object arg, Object owner) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    /**
     * Each branch ends in a return or a throw, so one call performs exactly one job and never
     * falls through into another case.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Passes the outcome of the future in arg to the callback in owner: onSuccess
                    // with the value, or onFailure with the failure.
                    CloseableSink futureCallback = (CloseableSink) owner;
                    Object result;
                    // The labeled block lets a successful read jump past the shared failure call
                    // with break. Every catch path falls out to the single onFailure call below
                    // it.
                    success: {
                        Throwable failure;
                        try {
                            // The value is only captured inside the try. onSuccess is called after
                            // the block, so an exception thrown by the callback itself is not
                            // caught here and not reported as a failure.
                            result = Futures.getResult((Future) arg);
                            break success;
                        } catch (ExecutionException e) {
                            failure = e;
                            // An ExecutionException wraps the real failure, so the callback
                            // receives its cause. Only when the cause is null does the wrapper
                            // itself reach the shared onFailure call.
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                futureCallback.onFailure(cause);
                                return;
                            }
                        } catch (RuntimeException e) {
                            // A RuntimeException, CancellationException included, or an Error
                            // raised while reading the result goes to onFailure unwrapped.
                            failure = e;
                        } catch (Error e) {
                            failure = e;
                        }
                        futureCallback.onFailure(failure);
                        return;
                    }
                    // Reached only through break success, that is, when getResult returned
                    // normally.
                    futureCallback.onSuccess(result);
                    return;
                }
            case 1:
                // Left out: WorkManager's ConstraintTrackingWorker completion (an R8-merged library
                // internal): its fields are private in work-runtime 2.9.1, which runs this itself.
                /*
                // The read of W and the call on X both happen while V is held. Other code that
                // takes V cannot run between them.
                synchronized (((ConstraintTrackingWorker) owner).V) {
                    if (((ConstraintTrackingWorker) owner).W) {
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) owner;
                        MapUtils retryResult = new MapUtils();
                        constraintTrackingWorker.X.j(retryResult);
                    } else {
                        ((ConstraintTrackingWorker) owner).X.l((ResultFuture) arg);
                    }
                }
                */
                return;
            case 2:
                try {
                    // Takes the camera provider from the future in arg. unbindAll is called before
                    // the activity binds its own use cases through startCamera, so bindings left
                    // from an earlier start are removed first.
                    ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) ((ResultFuture) arg).get();
                    processCameraProvider.unbindAll();
                    ((Camera_Activity) owner).startCamera(processCameraProvider);
                } catch (ExecutionException | InterruptedException unused) {}
                return;
            case 3:
                // Left out: CameraX's future-chain step (an R8-merged library internal; CameraX is
                // not served, and no app code builds this kind).
                /*
                try {
                    ChainFuture chainFuture = (FormDialog) owner;
                    Object value = Futures.awaitResult((ResultFuture) arg);
                    ResultListener statusListener = chainFuture.listener;
                    if (statusListener != null) {
                        statusListener.complete(value);
                    }
                } catch (CancellationException unused) {
                    ((FormDialog) owner).cancel(false);
                } catch (ExecutionException e) {
                    ChainFuture chainFuture = (FormDialog) owner;
                    Throwable cause = e.getCause();
                    ResultListener statusListener = chainFuture.listener;
                    if (statusListener != null) {
                        statusListener.fail(cause);
                    }
                } finally {
                    ((FormDialog) owner).inputFuture = null;
                }
                */
                return;
            case 4:
                {
                    // Completion handler for an asynchronous trigger-URI registration. The
                    // callback's target is the MeasurementContext, its trigger is the TriggerUri
                    // being registered, and arg is the registration future.
                    SaveResultCallback resultCallback = (SaveResultCallback) owner;
                    Future future = (Future) arg;
                    if (future instanceof InternalFuture) {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2.k(future);
                        throw null;
                    }
                    done: {
                        Throwable cause;
                        try {
                            // The awaited value is discarded. Reaching break done only means that
                            // no exception came out of the future.
                            Helpers.awaitDone((ResultFuture) future);
                            break done;
                        } catch (ExecutionException e) {
                            // Only the cause of an ExecutionException is forwarded. Other runtime
                            // exceptions and errors are forwarded as they are.
                            cause = e.getCause();
                        } catch (RuntimeException e) {
                            cause = e;
                        } catch (Error e) {
                            cause = e;
                        }
                        resultCallback.onFailure(cause);
                        return;
                    }
                    MeasurementContext measurementContext = (MeasurementContext) resultCallback.target;
                    // The code after this point changes the context's trigger bookkeeping and
                    // storage, so it first checks that it is on the worker thread.
                    measurementContext.ensureWorkerThread();
                    // With the flag on, the trigger's timestamp is saved per source before moving
                    // on. Kind 15 uses these timestamps to skip later triggers from that source
                    // that are at or before the saved time.
                    boolean storeTimestamps = ((MeasurementCore) measurementContext.service).settings
                            .isFeatureEnabled(null, ExperimentFlags.STORE_TRIGGER_TIMESTAMPS);
                    TriggerUri triggerUri = (TriggerUri) resultCallback.trigger;
                    if (storeTimestamps) {
                        // This reads, changes and writes back the whole SparseArray. put replaces
                        // any earlier entry for the same source: source 3 saved at 100 and then
                        // registered at 250 leaves 3 -> 250.
                        SparseArray timestamps = measurementContext.getStorage().getTriggerTimestamps();
                        timestamps.put(triggerUri.source, triggerUri.timestamp);
                        measurementContext.getStorage().saveTriggerTimestamps(timestamps);
                        // Both branches clear registeringTrigger before calling
                        // registerNextTrigger. Only this branch also sets triggerState to 1 and
                        // logs before advancing; the other branch logs after advancing.
                        measurementContext.registeringTrigger = false;
                        measurementContext.triggerState = 1;
                        measurementContext.zzj().debug.logArg("Successfully registered trigger URI", triggerUri.uri);
                        measurementContext.registerNextTrigger();
                    } else {
                        measurementContext.registeringTrigger = false;
                        measurementContext.registerNextTrigger();
                        AppLogger appLogger = measurementContext.zzj();
                        String uri = triggerUri.uri;
                        appLogger.debug.logArg("registerTriggerAsync ran. uri", uri);
                    }
                    return;
                }
            // Kinds 5 to 10 are one-shot Handler callbacks. Each posts a TaskRunnable built from
            // this instance with a new kind through runOnUiThread on the owning fragment or
            // activity, then calls removeCallbacks(this) on the Handler in arg so any
            // still-pending posts of this same instance are dropped.
            case 5:
                ((ProductTypeFragment) ((KeyboardVisibilityListener) this.owner).target).requireActivity().runOnUiThread(new TaskRunnable(this, 8));
                ((Handler) this.arg).removeCallbacks(this);
                return;
            case 6:
                ((ProductTypeFragment) ((OrderItemClickListener) this.owner).target).requireActivity().runOnUiThread(new TaskRunnable(this, 9));
                ((Handler) this.arg).removeCallbacks(this);
                return;
            case 7:
                ((OrderProductFragment) ((KeyboardVisibilityListener) this.owner).target).requireActivity().runOnUiThread(new TaskRunnable(this, 10));
                ((Handler) this.arg).removeCallbacks(this);
                return;
            case 8:
                ((Dealer_Stock_Activity) ((EmployeeListAdapter) this.owner).host).runOnUiThread(new TaskRunnable(this, 14));
                ((Handler) this.arg).removeCallbacks(this);
                return;
            // This kind removes its pending Handler callbacks before posting the UI work, while
            // kinds 5 to 8 and 10 post first.
            case 9:
                ((Handler) this.arg).removeCallbacks(this);
                ((FeedMapFragment) ((ClickHandler) this.owner).target).requireActivity().runOnUiThread(new TaskRunnable(this, 21));
                return;
            case 10:
                {
                    // Unlike kinds 5 to 9, owner here is the activity itself rather than a
                    // listener or adapter that points to it.
                    TaskRunnable taskRunnable = new TaskRunnable(this, 22);
                    ((MainActivity) this.owner).runOnUiThread(taskRunnable);
                    ((Handler) this.arg).removeCallbacks(this);
                    return;
                }
            case 11:
                {
                    ((WorkerHost) this.arg).zzd();
                    // While shouldReschedule returns true, this same runnable is posted again
                    // through the host's zzl(), so the check repeats on a later pass instead of
                    // running the task now.
                    if (CancelCallback.shouldReschedule()) {
                        ((WorkerHost) this.arg).zzl().post(this);
                    } else {
                        // scheduledTime is read and then zeroed before runNow, so one scheduling
                        // triggers at most one run. For example, 5000 runs the task and becomes 0;
                        // a second pass then sees 0 and does nothing.
                        boolean scheduled = ((DelayedTask) this.owner).scheduledTime != 0L;
                        ((DelayedTask) this.owner).scheduledTime = 0L;
                        if (scheduled) {
                            ((DelayedTask) this.owner).runNow();
                        }
                    }
                    return;
                }
            case 12:
                {
                    // Queries the install-referrer service in arg with the task's package name. It
                    // logs an error for a null reply or for an exception, and a warning when no
                    // service was supplied.
                    InstallReferrerTask installReferrerTask = (InstallReferrerTask) this.owner;
                    InstallReferrerClient installReferrerClient = installReferrerTask.client;
                    MeasurementCore core = installReferrerClient.service;
                    WorkerScheduler scheduler = core.scheduler;
                    MeasurementCore.requireStarted(scheduler);
                    scheduler.ensureWorkerThread();
                    zzbz referrerService = (zzbz) this.arg;
                    AppLogger appLogger = core.logger;
                    if (referrerService != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("package_name", installReferrerTask.packageName);
                        try {
                            // Only a null reply is checked. A non-null Bundle returned by zza is
                            // not read in this branch.
                            if (referrerService.zza(bundle) == null) {
                                MeasurementCore.requireStarted(appLogger);
                                appLogger.error.log("Install Referrer Service returned a null response");
                            }
                        } catch (Exception e) {
                            MeasurementCore.requireStarted(appLogger);
                            String message = e.getMessage();
                            appLogger.error.logArg("Exception occurred while retrieving the Install Referrer", message);
                        }
                    } else {
                        MeasurementCore.requireStarted(appLogger);
                        appLogger.warn.log("Attempting to use Install Referrer Service while it is not initialized");
                    }
                    WorkerScheduler clientScheduler = installReferrerClient.service.scheduler;
                    MeasurementCore.requireStarted(clientScheduler);
                    clientScheduler.ensureWorkerThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
            case 13:
                {
                    // Startup sequence for the measurement core, driven by the ServiceInfo in arg.
                    // It creates and initializes the components, logs diagnostics, seeds consent
                    // defaults from manifest settings or init parameters, registers the TCF
                    // listener, records first open, reconciles stored app ids and finally sets
                    // startupDone.
                    MeasurementCore core = (MeasurementCore) owner;
                    WorkerScheduler scheduler = core.scheduler;
                    MeasurementCore.requireStarted(scheduler);
                    scheduler.ensureWorkerThread();
                    // New components are built and assigned to the core in this order: consent
                    // observer, config, lifecycle tracker, service helper. The existing utils and
                    // storage, and the new config, then get their one-time onInitialize.
                    ConsentObserver consentObserver = new ConsentObserver(core);
                    consentObserver.setUp();
                    core.consentObserver = consentObserver;
                    ServiceInfo info = (ServiceInfo) arg;
                    long startTime = info.startTime;
                    MeasurementConfig measurementConfig = new MeasurementConfig(core);
                    // The new config starts with no last-update time and no instance id, and takes
                    // its start time from ServiceInfo.startTime.
                    measurementConfig.lastUpdate = 0L;
                    measurementConfig.instanceId = null;
                    measurementConfig.startTime = startTime;
                    measurementConfig.initialize();
                    core.config = measurementConfig;
                    LifecycleTracker lifecycleTracker = new LifecycleTracker(core);
                    lifecycleTracker.initialize();
                    core.lifecycleTracker = lifecycleTracker;
                    MeasurementServiceHelper measurementsHelper = new MeasurementServiceHelper(core);
                    measurementsHelper.initialize();
                    core.serviceHelper = measurementsHelper;
                    MeasurementUtils measurementUtils = core.utils;
                    // Each of the three onInitialize calls is guarded: a second attempt throws
                    // IllegalStateException, and a first call increments the core's
                    // initializedCount, which is compared with componentCount further down.
                    if (measurementUtils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    measurementUtils.onInitialize();
                    ((MeasurementCore) measurementUtils.service).initializedCount.incrementAndGet();
                    measurementUtils.initialized = true;
                    AppStorage appStorage = core.storage;
                    if (appStorage.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    appStorage.onInitialize();
                    ((MeasurementCore) appStorage.service).initializedCount.incrementAndGet();
                    appStorage.initialized = true;
                    // core.config is the object built above, so its onInitialize runs after those
                    // of utils and storage.
                    MeasurementConfig measurementConfig2 = core.config;
                    if (measurementConfig2.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    measurementConfig2.onInitialize();
                    ((MeasurementCore) measurementConfig2.service).initializedCount.incrementAndGet();
                    measurementConfig2.initialized = true;
                    AppLogger appLogger = core.logger;
                    MeasurementCore.requireStarted(appLogger);
                    Long version = 97001L;
                    LogSink infoLog = appLogger.info;
                    infoLog.logArg("App measurement initialized, version", version);
                    MeasurementCore.requireStarted(appLogger);
                    infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appPackage = measurementConfig.getAppPackage();
                    // The debug-mode hint is logged only when no custom app id is set. isDebugApp
                    // chooses between the "enabled" message and the one that names this package.
                    boolean noCustomAppId = TextUtils.isEmpty(core.customAppId);
                    MeasurementSettings settings = core.settings;
                    if (noCustomAppId) {
                        String message;
                        if (measurementUtils.isDebugApp(appPackage, settings.debugApp)) {
                            MeasurementCore.requireStarted(appLogger);
                            message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                        } else {
                            MeasurementCore.requireStarted(appLogger);
                            message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + appPackage;
                        }
                        infoLog.log(message);
                    }
                    MeasurementCore.requireStarted(appLogger);
                    appLogger.debug.log("Debug-level message logging enabled");
                    int componentCount = core.componentCount;
                    AtomicInteger initializedCount = core.initializedCount;
                    // A mismatch is only logged and startup continues. For example, componentCount
                    // 5 with initializedCount 3 logs both numbers.
                    if (componentCount != initializedCount.get()) {
                        MeasurementCore.requireStarted(appLogger);
                        Integer expectedCount = core.componentCount;
                        Integer actualCount = initializedCount.get();
                        appLogger.error.logArgs(expectedCount, "Not all components initialized", actualCount);
                    }
                    // started is set after the component checks and before the consent, trigger
                    // and app-id handling below.
                    core.started = true;
                    zzdo initParams = info.initParams;
                    WorkerScheduler coreScheduler = core.scheduler;
                    MeasurementCore.requireStarted(coreScheduler);
                    coreScheduler.ensureWorkerThread();
                    // The trigger broadcast receiver is registered only when zzpg.zza() and
                    // REGISTER_TRIGGERS both hold and the trigger API level is 1.
                    if (zzpg.zza() && settings.isFeatureEnabled(null, ExperimentFlags.REGISTER_TRIGGERS)) {
                        MeasurementCore.requireInitialized(measurementUtils);
                        measurementUtils.ensureWorkerThread();
                        if (measurementUtils.getTriggerApiLevel() == 1L) {
                            measurementUtils.ensureWorkerThread();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            MeasurementCore utilsCore = (MeasurementCore) measurementUtils.service;
                            DateFieldClickListener receiver = new DateFieldClickListener(utilsCore, 1);
                            ReceiverCompat.registerReceiver(utilsCore.context, receiver, intentFilter, 2);
                            measurementUtils.zzj().debug.log("Registered app receiver");
                        }
                    }
                    MeasurementCore.requireInitialized(appStorage);
                    // consentSettings is what storage already holds, and its source decides
                    // whether manifest or init-parameter defaults may replace it. The following
                    // branches compute defaultSettings, or leave it null to keep the stored
                    // settings.
                    ConsentSettings consentSettings = appStorage.getConsentSettings();
                    boolean statusApiAvailable = zzne.zza();
                    ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                    ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                    long coreStartTime = core.startTime;
                    MeasurementContext measurementContext = core.measurementContext;
                    int storedSource = consentSettings.source;
                    ConsentSettings defaultSettings;
                    ConsentSettings clearedSettings;
                    // With the status API available and CONSENT_STATUS_DEFAULTS on, manifest
                    // values are read as ConsentStatus, where UNINITIALIZED means unset. Otherwise
                    // they are read as nullable Booleans, where null means unset.
                    if (statusApiAvailable && settings.isFeatureEnabled(null, ExperimentFlags.CONSENT_STATUS_DEFAULTS)) {
                        ConsentStatus adStorageStatus = settings.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                        ConsentStatus analyticsStatus = settings.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                        // Manifest defaults take source -10 when at least one status is set and
                        // storage accepts that source. Otherwise, if a GMP app id exists and the
                        // stored source is 0, 10, 30 or 40, consent is reset to a cleared -10
                        // setting.
                        if (adStorageStatus == uninitialized && analyticsStatus == uninitialized || !appStorage.canSetSource(-10)) {
                            if (!TextUtils.isEmpty(core.getConfig().getGmpAppId())
                                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30
                                            || storedSource == 30 || storedSource == 40)) {
                                MeasurementCore.requireActive(measurementContext);
                                clearedSettings = new ConsentSettings(null, null, -10);
                                measurementContext.applyConsentSettings(clearedSettings, coreStartTime, false);
                                defaultSettings = null;
                            } else if (!TextUtils.isEmpty(core.getConfig().getGmpAppId()) || initParams == null
                                    || initParams.zzg == null || !appStorage.canSetSource(30)
                                    || !(defaultSettings = ConsentSettings.fromString(30, initParams.zzg)).isSet()) {
                                // Reached when any init-parameter condition fails: a GMP app id is
                                // present, zzg is missing, storage rejects source 30, or the
                                // parsed settings are not set. When every condition holds,
                                // defaultSettings keeps the value parsed from zzg.
                                defaultSettings = null;
                            }
                        } else {
                            EnumMap map = new EnumMap<>(ConsentType.class);
                            map.put(ConsentType.AD_STORAGE, adStorageStatus);
                            map.put(analyticsStorage, analyticsStatus);
                            defaultSettings = new ConsentSettings(map, -10);
                        }
                    } else {
                        // Same decision with Boolean manifest values. For example, ad storage true
                        // with analytics unset builds ConsentSettings(true, null, -10) when
                        // storage accepts source -10.
                        Boolean adStorageDefault = settings.getBoolean("google_analytics_default_allow_ad_storage");
                        Boolean analyticsDefault = settings.getBoolean("google_analytics_default_allow_analytics_storage");
                        if ((adStorageDefault != null || analyticsDefault != null) && appStorage.canSetSource(-10)) {
                            defaultSettings = new ConsentSettings(adStorageDefault, analyticsDefault, -10);
                        } else if (TextUtils.isEmpty(core.getConfig().getGmpAppId())
                                || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30
                                        && storedSource != 30 && storedSource != 40) {
                            // Same init-parameter fallback at source 30 as in the status branch
                            // above.
                            if (!TextUtils.isEmpty(core.getConfig().getGmpAppId()) || initParams == null
                                    || initParams.zzg == null || !appStorage.canSetSource(30)
                                    || !(defaultSettings = ConsentSettings.fromString(30, initParams.zzg)).isSet()) {
                                defaultSettings = null;
                            }
                        } else {
                            MeasurementCore.requireActive(measurementContext);
                            clearedSettings = new ConsentSettings(null, null, -10);
                            measurementContext.applyConsentSettings(clearedSettings, coreStartTime, false);
                            defaultSettings = null;
                        }
                    }
                    // Chosen defaults are applied with the core's start time and the
                    // PROPAGATE_CONSENT flag. When none were chosen the stored settings are kept,
                    // and in both cases setConsentSettings records the result on the context.
                    if (defaultSettings != null) {
                        MeasurementCore.requireActive(measurementContext);
                        measurementContext.applyConsentSettings(defaultSettings, coreStartTime,
                                settings.isFeatureEnabled(null, ExperimentFlags.PROPAGATE_CONSENT));
                    } else {
                        defaultSettings = consentSettings;
                    }
                    MeasurementCore.requireActive(measurementContext);
                    measurementContext.setConsentSettings(defaultSettings);
                    appStorage.ensureWorkerThread();
                    // Ad-user-data (DMA) consent follows a parallel path based on the source of
                    // the stored dma_consent_settings string. The labeled block exits as soon as
                    // one manifest value has been applied.
                    int dmaSource = ConsentConfig.parse(appStorage.getPreferences().getString("dma_consent_settings", null)).source;
                    dmaDefaults: {
                        ConsentConfig dmaConfig;
                        ExperimentFlag propagateFlag;
                        if (zzne.zza() && settings.isFeatureEnabled(null, ExperimentFlags.CONSENT_STATUS_DEFAULTS)) {
                            // The ad-personalization manifest status is only logged here and is
                            // not applied.
                            ConsentStatus personalizationStatus = settings.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                            if (personalizationStatus != uninitialized) {
                                MeasurementCore.requireStarted(appLogger);
                                appLogger.verbose.logArg("Default ad personalization consent from Manifest", personalizationStatus);
                            }
                            ConsentStatus adUserDataStatus = settings.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                            // canOverride(-10, dmaSource) compares the manifest source with the
                            // stored DMA source, so a stored value whose source canOverride ranks
                            // above -10 is not replaced.
                            if (adUserDataStatus != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                                MeasurementCore.requireActive(measurementContext);
                                EnumMap map = new EnumMap<>(ConsentType.class);
                                map.put(ConsentType.AD_USER_DATA, adUserDataStatus);
                                measurementContext.applyDmaSettings(new ConsentConfig(map, -10, null, null),
                                        settings.isFeatureEnabled(null, ExperimentFlags.PROPAGATE_CONSENT));
                                break dmaDefaults;
                            }
                        } else {
                            Boolean adUserData = settings.getBoolean("google_analytics_default_allow_ad_user_data");
                            if (adUserData != null && ConsentSettings.canOverride(-10, dmaSource)) {
                                MeasurementCore.requireActive(measurementContext);
                                dmaConfig = new ConsentConfig(adUserData, -10, null, null);
                                propagateFlag = ExperimentFlags.PROPAGATE_CONSENT;
                                measurementContext.applyDmaSettings(dmaConfig, settings.isFeatureEnabled(null, propagateFlag));
                                break dmaDefaults;
                            }
                        }
                        // Reached only when no manifest DMA value was applied. With a GMP app id
                        // and a stored DMA source of 0 or 30, DMA consent is reset to an empty -10
                        // config; otherwise init parameters may supply it.
                        if (TextUtils.isEmpty(core.getConfig().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                            fromInitParams: {
                                if (TextUtils.isEmpty(core.getConfig().getGmpAppId()) && initParams != null
                                        && initParams.zzg != null && ConsentSettings.canOverride(30, dmaSource)) {
                                    ConsentConfig paramsConfig = ConsentConfig.fromString(30, initParams.zzg);
                                    // An empty status map, or one holding only UNINITIALIZED
                                    // values, breaks out of fromInitParams without applying
                                    // anything. The first status that differs from UNINITIALIZED
                                    // ends the loop.
                                    Iterator iterator = paramsConfig.statuses.values().iterator();
                                    // only applied when at least one status is set
                                    do {
                                        if (!iterator.hasNext()) {
                                            break fromInitParams;
                                        }
                                    } while ((ConsentStatus) iterator.next() == uninitialized);
                                    MeasurementCore.requireActive(measurementContext);
                                    measurementContext.applyDmaSettings(paramsConfig,
                                            settings.isFeatureEnabled(null, ExperimentFlags.PROPAGATE_CONSENT));
                                }
                            }
                            // Without a GMP app id, init parameters can also set the
                            // allow_personalized_ads user property, but only while storage has no
                            // adsPersonalization value.
                            if (TextUtils.isEmpty(core.getConfig().getGmpAppId()) && initParams != null
                                    && initParams.zzg != null && appStorage.adsPersonalization.get() == null) {
                                Boolean personalizedAds = ConsentConfig.parseAdPersonalization(initParams.zzg);
                                if (personalizedAds != null) {
                                    MeasurementCore.requireActive(measurementContext);
                                    measurementContext.setUserProperty(initParams.zze, "allow_personalized_ads",
                                            personalizedAds.toString(), false);
                                }
                            }
                        } else {
                            MeasurementCore.requireActive(measurementContext);
                            dmaConfig = new ConsentConfig((Boolean) null, -10, (Boolean) null, (String) null);
                            propagateFlag = ExperimentFlags.PROPAGATE_CONSENT;
                            measurementContext.applyDmaSettings(dmaConfig, settings.isFeatureEnabled(null, propagateFlag));
                        }
                    }
                    Boolean tcfEnabled = settings.getBoolean("google_analytics_tcf_data_enabled");
                    // A missing google_analytics_tcf_data_enabled setting counts as enabled.
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        MeasurementCore.requireStarted(appLogger);
                        appLogger.debug.log("TCF client enabled.");
                        MeasurementCore.requireActive(measurementContext);
                        measurementContext.ensureWorkerThread();
                        measurementContext.zzj().debug.log("Register tcfPrefChangeListener.");
                        // The listener and its ConsentRunnable are created only once per context.
                        // The listener is then registered with the default SharedPreferences, and
                        // refreshTcfData reads the current TCF values right away.
                        if (measurementContext.tcfListener == null) {
                            MeasurementCore contextCore = (MeasurementCore) measurementContext.service;
                            measurementContext.tcfRunnable = new ConsentRunnable(measurementContext, contextCore, 1);
                            ConsentListener consentListener = new ConsentListener();
                            consentListener.measurementContext = measurementContext;
                            measurementContext.tcfListener = consentListener;
                        }
                        measurementContext.getStorage().getDefaultPreferences()
                                .registerOnSharedPreferenceChangeListener(measurementContext.tcfListener);
                        MeasurementCore.requireActive(measurementContext);
                        measurementContext.refreshTcfData();
                    }
                    FirstOpenStore firstOpenStore = appStorage.firstOpen;
                    // A saved first-open value of 0 means none was stored, so the core's start
                    // time is persisted.
                    if (firstOpenStore.get() == 0L) {
                        MeasurementCore.requireStarted(appLogger);
                        Long firstOpenTime = coreStartTime;
                        appLogger.verbose.logArg("Persisting first open", firstOpenTime);
                        firstOpenStore.set(coreStartTime);
                    }
                    MeasurementCore.requireActive(measurementContext);
                    InstallReferrerClient installReferrerClient = measurementContext.referrerClient;
                    // The stored install referrer is cleared only when the client reports both
                    // isAvailable and shouldReset.
                    if (installReferrerClient.isAvailable() && installReferrerClient.shouldReset()) {
                        AppStorage referrerStorage = installReferrerClient.service.storage;
                        MeasurementCore.requireInitialized(referrerStorage);
                        referrerStorage.installReferrer.set(null);
                    }
                    int triggerFlag;
                    setup: {
                        // When the core is ready, app ids are reconciled and collection starts;
                        // otherwise only permission and manifest problems are logged. Every path
                        // sets triggerFlag to 0, so the trigger registration below depends on the
                        // API level alone.
                        if (core.isReady()) {
                            boolean noGmpAppId = TextUtils.isEmpty(core.getConfig().getGmpAppId());
                            StringHolder cachedInstanceId = appStorage.cachedInstanceId;
                            // The app-id reconciliation is skipped only when both the GMP app id
                            // and the AdMob app id are empty.
                            appIds: {
                                if (noGmpAppId) {
                                    MeasurementConfig currentConfig = core.getConfig();
                                    currentConfig.checkInitialized();
                                    if (TextUtils.isEmpty(currentConfig.admobAppId)) {
                                        break appIds;
                                    }
                                }
                                core.checkConfig();
                                String gmpAppId = core.getConfig().getGmpAppId();
                                appStorage.ensureWorkerThread();
                                String storedGmpAppId = appStorage.getPreferences().getString("gmp_app_id", null);
                                MeasurementConfig currentConfig = core.getConfig();
                                currentConfig.checkInitialized();
                                String admobAppId = currentConfig.admobAppId;
                                appStorage.ensureWorkerThread();
                                // When appIdsChanged reports a difference, all preferences are
                                // wiped except measurement_enabled. The event log is then cleared,
                                // the service helper disconnects and reconnects, first open is
                                // reset to the start time, and the cached instance id is dropped.
                                if (MeasurementUtils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId,
                                        appStorage.getPreferences().getString("admob_app_id", null))) {
                                    MeasurementCore.requireStarted(appLogger);
                                    appLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                                    appStorage.ensureWorkerThread();
                                    appStorage.ensureWorkerThread();
                                    Boolean measurementEnabled;
                                    // measurement_enabled is read before clear() and written back
                                    // afterwards, so an explicit enabled or disabled value
                                    // survives the wipe, and an absent key stays absent.
                                    if (appStorage.getPreferences().contains("measurement_enabled")) {
                                        measurementEnabled = appStorage.getPreferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor editorEdit = appStorage.getPreferences().edit();
                                    editorEdit.clear();
                                    editorEdit.apply();
                                    if (measurementEnabled != null) {
                                        appStorage.ensureWorkerThread();
                                        SharedPreferences.Editor editorEdit2 = appStorage.getPreferences().edit();
                                        editorEdit2.putBoolean("measurement_enabled", measurementEnabled);
                                        editorEdit2.apply();
                                    }
                                    core.getEventLog().clearData();
                                    core.serviceHelper.disconnect();
                                    core.serviceHelper.reconnect();
                                    firstOpenStore.set(coreStartTime);
                                    cachedInstanceId.set(null);
                                }
                                // The current ids are saved so the next startup compares against
                                // them.
                                String newGmpAppId = core.getConfig().getGmpAppId();
                                appStorage.ensureWorkerThread();
                                SharedPreferences.Editor editorEdit3 = appStorage.getPreferences().edit();
                                editorEdit3.putString("gmp_app_id", newGmpAppId);
                                editorEdit3.apply();
                                MeasurementConfig latestConfig = core.getConfig();
                                latestConfig.checkInitialized();
                                String newAdmobAppId = latestConfig.admobAppId;
                                appStorage.ensureWorkerThread();
                                SharedPreferences.Editor editorEdit4 = appStorage.getPreferences().edit();
                                editorEdit4.putString("admob_app_id", newAdmobAppId);
                                editorEdit4.apply();
                            }
                            // Without analytics storage consent, the cached instance id is
                            // discarded before the context restores it.
                            if (!appStorage.getConsentSettings().isGranted(analyticsStorage)) {
                                cachedInstanceId.set(null);
                            }
                            MeasurementCore.requireActive(measurementContext);
                            measurementContext.restoreInstanceId(cachedInstanceId.get());
                            MeasurementCore.requireInitialized(measurementUtils);
                            boolean remoteConfigPresent = false;
                            // Whether FirebaseRemoteConfig is on the class path is checked by
                            // loading the class. If it is absent, any stored rollout state is
                            // cleared with a warning.
                            try {
                                ((MeasurementCore) measurementUtils.service).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                remoteConfigPresent = true;
                            } catch (ClassNotFoundException ignored) {}
                            if (!remoteConfigPresent) {
                                StringHolder rolloutState = appStorage.rolloutState;
                                if (!TextUtils.isEmpty(rolloutState.get())) {
                                    MeasurementCore.requireStarted(appLogger);
                                    appLogger.warn.log("Remote config removed with active feature rollouts");
                                    rolloutState.set(null);
                                }
                            }
                            if (TextUtils.isEmpty(core.getConfig().getGmpAppId())) {
                                MeasurementConfig currentConfig = core.getConfig();
                                currentConfig.checkInitialized();
                                if (TextUtils.isEmpty(currentConfig.admobAppId)) {
                                    triggerFlag = 0;
                                    break setup;
                                }
                            }
                            boolean collectionEnabled = core.isEnabled();
                            SharedPreferences sharedPreferences = appStorage.sharedPreferences;
                            // The deferred-collection flag is written only when there is no
                            // preferences object or no stored value, and never when
                            // firebase_analytics_collection_deactivated is true. It stores the
                            // inverse of isEnabled().
                            if (sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) {
                                Boolean deactivated = settings.getBoolean("firebase_analytics_collection_deactivated");
                                if (!(deactivated != null && deactivated.booleanValue())) {
                                    appStorage.setDeferredCollection(!collectionEnabled);
                                }
                            }
                            if (collectionEnabled) {
                                MeasurementCore.requireActive(measurementContext);
                                measurementContext.startCollection();
                            }
                            SessionTracker sessionTracker = core.sessionTracker;
                            MeasurementCore.requireActive(sessionTracker);
                            sessionTracker.timer.start();
                            // The instance id is requested into a fresh AtomicReference that this
                            // branch does not read. App info and the stored default parameters are
                            // then sent through a CancelCallbackTask constructed with 10.
                            core.getServiceHelper().requestInstanceId(new AtomicReference<>());
                            MeasurementServiceHelper serviceHelper = core.getServiceHelper();
                            Bundle defaultParams = appStorage.defaultParams.get();
                            serviceHelper.ensureWorkerThread();
                            serviceHelper.checkInitialized();
                            triggerFlag = 0;
                            ServiceCallback appInfo = serviceHelper.buildAppInfo(false);
                            serviceHelper.execute(new CancelCallbackTask(serviceHelper, appInfo, defaultParams, 10));
                        } else {
                            // When the core is not ready but collection is enabled, missing
                            // permissions and disabled receiver or service components are logged,
                            // followed by a final error that uploading is not possible.
                            if (core.isEnabled()) {
                                MeasurementCore.requireInitialized(measurementUtils);
                                if (!measurementUtils.hasPermission("android.permission.INTERNET")) {
                                    MeasurementCore.requireStarted(appLogger);
                                    appLogger.error.log("App is missing INTERNET permission");
                                }
                                if (!measurementUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    MeasurementCore.requireStarted(appLogger);
                                    appLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context appContext = core.context;
                                // The manifest component checks are skipped for restricted apps or
                                // when skipsManifestCheck is true.
                                if (!AppChecks.of(appContext).isRestricted() && !settings.skipsManifestCheck()) {
                                    if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                                        MeasurementCore.requireStarted(appLogger);
                                        appLogger.error.log("AppMeasurementReceiver not registered/enabled");
                                    }
                                    if (!MeasurementUtils.isServiceEnabled(appContext)) {
                                        MeasurementCore.requireStarted(appLogger);
                                        appLogger.error.log("AppMeasurementService not registered/enabled");
                                    }
                                }
                                MeasurementCore.requireStarted(appLogger);
                                appLogger.error.log("Uploading is not possible. App measurement disabled");
                            }
                            triggerFlag = 0;
                        }
                    }
                    if (zzpg.zza() && settings.isFeatureEnabled(null, ExperimentFlags.REGISTER_TRIGGERS)) {
                        MeasurementCore.requireInitialized(measurementUtils);
                        measurementUtils.ensureWorkerThread();
                        // A trigger API level of 1 starts a new thread running
                        // TriggerRegistrationTask. With triggerFlag at 0, no other level does so.
                        if ((measurementUtils.getTriggerApiLevel() == 1L ? 1 : triggerFlag) != 0) {
                            MeasurementCore.requireActive(measurementContext);
                            TriggerRegistrationTask registrationTask = new TriggerRegistrationTask(0);
                            registrationTask.measurementContext = measurementContext;
                            new Thread(registrationTask).start();
                        }
                    }
                    // startupDone is set last, and only if every step above completed without
                    // throwing.
                    appStorage.startupDone.set(true);
                    return;
                }
            case 14:
                {
                    // Applies a user-property change from an interactive action: a null value
                    // clears the property and any other value sets it. Either way this only
                    // happens when the event store has app info for the action's appId, and a null
                    // appId throws from checkNotNull first.
                    UploadTask uploadTask = (UploadTask) this.owner;
                    uploadTask.store.ensureReady();
                    InteractiveActionInfo interactiveActionInfo = (InteractiveActionInfo) arg;
                    Object value = interactiveActionInfo.property.getValue();
                    EventStore eventStore = uploadTask.store;
                    if (value == null) {
                        String appId = interactiveActionInfo.appId;
                        Preconditions.checkNotNull(appId);
                        ServiceCallback appInfo = eventStore.getAppInfo(appId);
                        if (appInfo != null) {
                            eventStore.clearProperty(interactiveActionInfo, appInfo);
                        }
                    } else {
                        String appId = interactiveActionInfo.appId;
                        Preconditions.checkNotNull(appId);
                        ServiceCallback appInfo = eventStore.getAppInfo(appId);
                        if (appInfo != null) {
                            eventStore.setProperty(interactiveActionInfo, appInfo);
                        }
                    }
                    return;
                }
            case 15:
                {
                    // On API 30 and later, each trigger URI in owner is queued unless storage
                    // already has a timestamp at or after it for the same source. For example,
                    // saved 200 for source 2 skips triggers at 150 or 200 but queues one at 201.
                    // Below API 30 nothing happens.
                    MeasurementContext measurementContext = (MeasurementContext) arg;
                    measurementContext.ensureWorkerThread();
                    if (Build.VERSION.SDK_INT >= 30) {
                        SparseArray timestamps = measurementContext.getStorage().getTriggerTimestamps();
                        for (TriggerUri triggerUri : (List<TriggerUri>) owner) {
                            // skip triggers already registered at or after this timestamp
                            if (timestamps.contains(triggerUri.source) && (Long) timestamps.get(triggerUri.source) >= triggerUri.timestamp) {
                                continue;
                            }
                            measurementContext.getPendingTriggers().add(triggerUri);
                        }
                        measurementContext.registerNextTrigger();
                    }
                    return;
                }
            case 16:
                {
                    // Installs the interceptor in arg on the measurement context. Setting the same
                    // interceptor again passes, but replacing a different non-null interceptor
                    // fails checkState with IllegalStateException.
                    MeasurementContext measurementContext = ((AppMeasurementDynamiteService) owner).a.measurementContext;
                    MeasurementCore.requireActive(measurementContext);
                    measurementContext.ensureWorkerThread();
                    measurementContext.checkInitialized();
                    EventInterceptor currentInterceptor = measurementContext.eventInterceptor;
                    SaveResultCallback interceptor = (SaveResultCallback) arg;
                    if (interceptor != currentInterceptor) {
                        Preconditions.checkState(currentInterceptor == null, "EventInterceptor already set.");
                    }
                    measurementContext.eventInterceptor = interceptor;
                    return;
                }
            case 17:
                {
                    // Stores the string in owner as the config's instance id, and calls resetData
                    // only when a previous non-null id differs. For example, null -> "a" just
                    // stores it, "a" -> "b" stores and resets, and "a" -> "a" stores without
                    // resetting.
                    MeasurementCore core = (MeasurementCore) ((MeasurementContext) arg).service;
                    MeasurementConfig measurementConfig = core.getConfig();
                    String currentId = measurementConfig.instanceId;
                    String strValue = (String) owner;
                    boolean changed = currentId != null && !currentId.equals(strValue);
                    measurementConfig.instanceId = strValue;
                    if (changed) {
                        core.getConfig().resetData();
                    }
                    return;
                }
            case 18:
                {
                    // Answers a session-id request through the receiver in arg. It sends the
                    // stored id only when analytics storage is granted, the session has not
                    // expired at the current time and the id is non-zero; otherwise it calls
                    // zza(null) on the receiver.
                    MeasurementContext measurementContext = (MeasurementContext) owner;
                    MeasurementComponent component = measurementContext.getSessionComponent();
                    Long sessionId;
                    if (!component.getStorage().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        component.zzj().notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        AppStorage appStorage = component.getStorage();
                        if (!appStorage.isSessionExpired(System.currentTimeMillis()) && component.getStorage().sessionId.get() != 0L) {
                            sessionId = component.getStorage().sessionId.get();
                        } else {
                            sessionId = null;
                        }
                    }
                    MeasurementCore core = (MeasurementCore) measurementContext.service;
                    zzdg receiver = (zzdg) arg;
                    if (sessionId != null) {
                        MeasurementUtils measurementUtils = core.utils;
                        MeasurementCore.requireInitialized(measurementUtils);
                        measurementUtils.sendLong(receiver, sessionId);
                    } else {
                        try {
                            receiver.zza(null);
                        } catch (RemoteException e) {
                            AppLogger appLogger = core.logger;
                            MeasurementCore.requireStarted(appLogger);
                            appLogger.error.logArg("getSessionId failed with exception", e);
                        }
                    }
                    return;
                }
            case 19:
                applyDmaConsent();
                return;
            case 20:
                MeasurementContext measurementContextX20 = (MeasurementContext) this.owner;
                measurementContextX20.setMeasurementEnabled((Boolean) this.arg, true);
                return;
            case 21:
                sendCurrentScreen();
                return;
            case 22:
                {
                    // Handles a disconnect of the measurement service. Only if a binder was held
                    // is it dropped, the ComponentName in arg logged and a reconnect started, so a
                    // repeated disconnect without a binder does nothing.
                    MeasurementServiceHelper serviceHelper = ((ServiceConnectionHolder) owner).helper;
                    serviceHelper.ensureWorkerThread();
                    if (serviceHelper.binder != null) {
                        serviceHelper.binder = null;
                        serviceHelper.zzj().verbose.logArg("Disconnected from device MeasurementService", (ComponentName) arg);
                        serviceHelper.ensureWorkerThread();
                        serviceHelper.reconnect();
                    }
                    return;
                }
            case 23:
                {
                    // Adds the runnable in owner to the store's pending list, creating the list on
                    // first use, and then calls runPending.
                    EventStore eventStore = (EventStore) this.arg;
                    eventStore.ensureReady();
                    eventStore.zzl().ensureWorkerThread();
                    if (eventStore.pendingTasks == null) {
                        eventStore.pendingTasks = new ArrayList<>();
                    }
                    eventStore.pendingTasks.add((Runnable) owner);
                    eventStore.runPending();
                    return;
                }
            case 24:
                refreshToken();
                return;
            case 25:
                runSafely();
                return;
            case 26:
                postSwipeStep();
                return;
            case 27:
                dispatchEvent();
                return;
            case 28:
                runAndRelease();
                return;
            default:
                {
                    // Blocks on the ReferenceQueue in arg and runs each enqueued reference's
                    // action until the set in owner is empty. An action runs only when removing
                    // its reference from the references set succeeds, so a reference already
                    // removed is skipped. An interrupt is swallowed and the wait resumes.
                    ReferenceQueue referenceQueue = (ReferenceQueue) arg;
                    while (!((Set) owner).isEmpty()) {
                        try {
                            CleanupReference reference = (CleanupReference) referenceQueue.remove();
                            if (!reference.references.remove(reference)) {
                                continue;
                            }
                            reference.clear();
                            reference.action.run();
                        } catch (InterruptedException unused) {}
                    }
                    return;
                }
        }
    }

    /**
     * Only kinds 0, 4 and 25 get custom descriptions; every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return TaskRunner.class.getSimpleName() + "," + (CloseableSink) owner;
            case 4:
                {
                    // Links the callback in owner after the current tail node and moves tail to
                    // the new node, so it prints as the last value of the description.
                    StringHolder description = Helpers.describe(this);
                    ValueNode node = new ValueNode(1, false);
                    ((ValueNode) description.tail).next = node;
                    description.tail = node;
                    node.value = (SaveResultCallback) owner;
                    return description.toString();
                }
            case 25:
                {
                    // drainQueue sets arg to the task it is running and clears it afterwards.
                    // While arg is non-null that task is shown; otherwise the executor state is
                    // mapped as 1 IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING, and any other value
                    // prints null.
                    Runnable running = (Runnable) arg;
                    String s;
                    if (running != null) {
                        s = "SequentialExecutorWorker{running=" + running + "}";
                    } else {
                        StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                        int state = ((SequentialExecutor) owner).state;
                        s = builder.append(state != 1
                                ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                                .append("}").toString();
                    }
                    return s;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Entry point for kind 25. If an Error escapes drainQueue, the state is set back to 1 under
     * the queue lock before the Error is rethrown. Without that reset the state would stay 4, and
     * every later drainQueue would return at once without polling.
     */
    private final void runSafely() {
        try {
            drainQueue();
            return;
        } catch (Error e2) {
            synchronized (((SequentialExecutor) this.owner).queue) {
                ((SequentialExecutor) this.owner).state = 1;
            }
            throw e2;
        }
    }

    /**
     * Runs queued tasks one at a time until the queue is empty. The first pass under the lock
     * returns if the state is already 4; otherwise it increments runCount and sets the state to 4.
     * Later passes only poll, and an empty poll sets the state to 1 before the lock is released.
     */
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) owner).queue) {
                    if (!started) {
                        SequentialExecutor executor = (SequentialExecutor) owner;
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = true;
                    }
                    if ((arg = (Runnable) ((SequentialExecutor) owner).queue.poll()) == null) {
                        ((SequentialExecutor) owner).state = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each task so it does not carry into the
                // next one. It is also remembered so that the finally block restores the thread's
                // interrupt status.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) arg).run();
                } catch (RuntimeException e2) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) arg, e2);
                } finally {
                    arg = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Kind 27 passes the state in owner and the ItemSink in arg to LoadingState.dispatch.
     */
    private final void dispatchEvent() {
        LoadingState cVar = (LoadingState) owner;
        ItemSink lVar = (ItemSink) arg;
        LoadingState.dispatch(cVar, lVar);
    }

    /**
     * Kind 21 reports the current screen, with the app's package name, through the helper's
     * binder. A null binder is logged and nothing is sent, and a null ScreenInfo is sent as id 0
     * with a null name and class. markActive is called only after a successful call, and a
     * RemoteException is logged instead.
     */
    private final void sendCurrentScreen() {
        MeasurementServiceHelper serviceHelper = (MeasurementServiceHelper) owner;
        ServiceBinder binder = serviceHelper.binder;
        if (binder == null) {
            serviceHelper.zzj().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screenInfo = (ScreenInfo) arg;
            if (screenInfo == null) {
                binder.setCurrentScreen(0L, null, null, ((MeasurementCore) serviceHelper.service).context.getPackageName());
            } else {
                binder.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className,
                        ((MeasurementCore) serviceHelper.service).context.getPackageName());
            }
            serviceHelper.markActive();
            return;
        } catch (RemoteException e2) {
            serviceHelper.zzj().error.logArg("Failed to send current screen to the service", e2);
            return;
        }
    }

    /**
     * Kind 19 stores the DMA consent in arg only when canOverride ranks its source above that of
     * the saved dma_consent_settings; otherwise it logs that the source was ignored. A stored
     * change is forwarded as a ConsentUpdate task when no remote service is used or the reported
     * version is at least 241200, and through sendConsent(false) otherwise.
     */
    private final void applyDmaConsent() {
        MeasurementComponent component = (MeasurementContext) owner;
        AppStorage appStorage = component.getStorage();
        appStorage.ensureWorkerThread();
        appStorage.ensureWorkerThread();
        ConsentConfig storedConfig = ConsentConfig.parse(appStorage.getPreferences().getString("dma_consent_settings", null));
        ConsentConfig proposedConfig = (ConsentConfig) arg;
        if (ConsentSettings.canOverride(proposedConfig.source, storedConfig.source)) {
            SharedPreferences.Editor editorEdit = appStorage.getPreferences().edit();
            editorEdit.putString("dma_consent_settings", proposedConfig.serialized);
            editorEdit.apply();
            component.zzj().verbose.logArg("Setting DMA consent(FE)", proposedConfig);
            MeasurementCore core = (MeasurementCore) component.service;
            MeasurementServiceHelper serviceHelper = core.getServiceHelper();
            serviceHelper.ensureWorkerThread();
            serviceHelper.checkInitialized();
            // older remote services only get the plain consent flag
            if (!serviceHelper.usesRemoteService() || serviceHelper.getUtils().getGmsVersion() >= 241200) {
                MeasurementServiceHelper currentHelper = core.getServiceHelper();
                currentHelper.ensureWorkerThread();
                currentHelper.checkInitialized();
                ConsentUpdate consentUpdate = new ConsentUpdate(0);
                consentUpdate.helper = currentHelper;
                currentHelper.execute(consentUpdate);
                return;
            }
            core.getServiceHelper().sendConsent(false);
            return;
        }
        AppLogger appLogger = component.zzj();
        Integer proposedSource = proposedConfig.source;
        appLogger.info.logArg("Lower precedence consent source ignored, proposed source", proposedSource);
    }

    /**
     * Kind 24 finds the FirebaseAuth of the FirebaseApp named in arg and forces a token refresh
     * only when a user is signed in. Failures reach a PasswordResponse listener built with 5, and
     * no success listener is added here.
     */
    private final void refreshToken() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance((String) arg));
        if (firebaseAuth.getCurrentUser() != null) {
            Task task = firebaseAuth.getAccessToken(true);
            TokenRefresher.logger.debug("Token refreshing started");
            task.addOnFailureListener(new PasswordResponse(this, 5));
        }
    }

    private final void postSwipeStep() {
        // Left out: SwipeDismissBehavior's settle step (an R8-merged library internal): its drag
        // helper is private in material 1.4.0, which runs this itself.
        /*
        DragHelper dragHelper = ((SwipeDismissBehavior) owner).a;
        // Re-posts itself on the next animation frame while settling continues. It stops once the
        // helper is null or settling ends.
        if (dragHelper != null && dragHelper.continueSettling()) {
            WeakHashMap views = ViewRegistry.views;
            ((View) arg).postOnAnimation(this);
        }
        */
    }

    /**
     * Kind 28: release runs in finally, so the task in owner is released even when the runnable
     * throws, and the exception still propagates.
     */
    private final void runAndRelease() {
        ReleasableTask releasableTask = (ReleasableTask) this.owner;
        try {
            ((Runnable) this.arg).run();
        } finally {
            releasableTask.release();
        }
    }

    /**
     * Fixes kind 12 and stores the referrer service as arg and the InstallReferrerTask as owner,
     * which are the types that branch casts to.
     */
    public TaskRunner(InstallReferrerTask installReferrerTask, zzbz referrerService, ServiceConnection connection) {
        kind = 12;
        arg = referrerService;
        owner = installReferrerTask;
    }

    /**
     * Fixes kind 24. checkNotEmpty rejects a null or empty app name before it is stored, so
     * refreshToken always has a name to look up.
     */
    public TaskRunner(TokenRefresher tokenRefresher, String appName) {
        kind = 24;
        owner = tokenRefresher;
        Preconditions.checkNotEmpty(appName);
        arg = appName;
    }

    /**
     * Fixes kind 25 with arg null, which toString reads as no task running.
     */
    public TaskRunner(SequentialExecutor executor) {
        kind = 25;
        owner = executor;
    }

    /**
     * Fixes kind 26 and stores the behavior as owner and the view as arg.
     */
    public TaskRunner(SwipeDismissBehavior behavior, View view, boolean unused) {
        kind = 26;
        owner = behavior;
        arg = view;
    }

    /**
     * Takes owner before arg, the reverse of the three-argument constructor. kind is not checked
     * against the objects passed, so they must match the casts that run() applies for that kind.
     */
    public TaskRunner(Object owner, Object arg, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }
}
