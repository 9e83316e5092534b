package app.dispatch;

import D.k_2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import Y3.v0_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.api.ApiClient;

import app.location.LocationTimerTask;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.camera.Camera_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.Dealer_Stock_Activity;
import com.employee.tracker.HomeActivity;
import com.employee.tracker.ICard_Activity;
import com.employee.tracker.MainActivity;
import com.employee.tracker.Map_Activity;
import com.employee.tracker.Party_Doc_Add_Activity;
import com.employee.tracker.Visiting_Card_Activity;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;

import app.net.TaggedDelegate;

import app.data.FileDownloader;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import app.listener.OrderItemClickListener;


import app.runner.TaskRunner;

import app.order.ui.PageChangeListener;
import app.order.ui.OrderProductFragment;
import app.order.ui.ProductTypeFragment;
import app.order.ui.KeyboardVisibilityListener;

import share.ShareTask;

import app.base.BackgroundTask;

import app.ui2.NewPartyCallback;
import app.ui2.FeedMapFragment;
import app.ui2.EventDispatcher;
import ui.FadeInListener;
import app.ui2.HomeRefreshTask;
import app.ui2.ClickHandler;
import app.ui2.EmployeeListAdapter;
import app.ui2.SummaryFragment;

import app.util.AppUtils;
import app.util.StringUtils;
import app.util.WhatsAppShareListener;


/**
 * Runnable whose {@code kind} selects which of several tasks it runs on {@code payload}.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * Argument order is payload first, then kind; kind picks the branch in run() and payload is
     * cast to whatever that branch expects.
     */
    public TaskRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * On an Error from drain() the state field is reset to 1 under the queue lock so the executor
     * is not left marked as draining, then the Error is rethrown.
     */
    private void runAndRecover() {
        try {
            drain();
        } catch (Error error) {
            synchronized (((k_2) payload).a) {
                ((k_2) payload).d = 1;
            }
            throw error;
        }
    }

    /**
     * Drains tasks until the queue is empty or another drain is already running.
     */
    public void drain() {
        // Set once per call, so e is incremented and d is set to 4 only on the first pass, not for
        // every task.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((k_2) this.payload).a) {
                    if (!started) {
                        k_2 executor = (k_2) this.payload;
                        // State 4 marks a running drain; 1 marks the executor idle.
                        if (executor.d == 4) {
                            return;
                        }
                        executor.e += 1L;
                        executor.d = 4;
                        started = true;
                    }
                    // The task is taken under the lock but run after the lock is released, so the
                    // lock is never held while a task executes.
                    runnable = (Runnable) ((k_2) this.payload).a.poll();
                    if (runnable == null) {
                        ((k_2) this.payload).d = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task so one task's interrupt does
                // not reach the next; the accumulated flag is restored in the finally block.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException runtimeException) {
                    // A RuntimeException is logged and draining continues with the next task; an
                    // Error is not caught here and ends the drain.
                    v0_2.h("SequentialExecutor", "Exception while executing runnable " + runnable, runtimeException);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 28 falls through to the default branch.
        switch (this.kind) {
            case 0: {
                // Left out: no code builds this kind, and its payload type (Refreshable) is nowhere in the app.
                /*
                ((Refreshable) this.payload).refresh(0);
                */
                return;
            }
            case 1: {
                // Left out: WorkManager's ConstraintTrackingWorker start-up (an R8-merged library internal): its fields are private in work-runtime 2.9.1, which runs this itself.
                /*
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.payload;
                // The delegate's class name comes from the worker's input data; a missing or
                // non-String value is treated as empty.
                Object classNameValue = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String className = null;
                if (classNameValue instanceof String) {
                    className = (String) classNameValue;
                }
                j_2 result;
                if (TextUtils.isEmpty(className)) {
                    n_2.e().c(ConstraintTrackingWorker.Z, "No worker to delegate to.");
                    result = new j_2();
                } else {
                    Context context = worker.a;
                    WorkerParameters workerParameters = worker.f;
                    // Y is assigned here and later used to start the delegate; a null means the
                    // class could not be instantiated, which gives the same result as an empty
                    // name.
                    if ((worker.Y = y_2.a(context, className, workerParameters)) == null) {
                        n_2.e().a(ConstraintTrackingWorker.Z, "No worker to delegate to.");
                        result = new j_2();
                    } else {
                        h workSpec = o1.k_2.c(worker.a).c.n().j(worker.b.a.toString());
                        if (workSpec != null) {
                            Context appContext = worker.a;
                            s1.c_2 constraintTracker = new s1.c_2(appContext, o1.k_2.c(appContext).d, worker);
                            constraintTracker.c(Collections.singletonList(workSpec));
                            // The constraint check is keyed by the work id string, the same id
                            // used to load the work spec above.
                            if (constraintTracker.a(worker.b.a.toString())) {
                                n_2.e().a(ConstraintTrackingWorker.Z, "Constraints met for delegate " + className);
                                try {
                                    y1.h innerFuture = worker.Y.c();
                                    // X is not set on this path; completion is left to the
                                    // listener run on the b.c executor.
                                    innerFuture.a(new TaskRunner(worker, innerFuture, 1, false), worker.b.c);
                                    return;
                                } catch (Throwable throwable) {
                                    n_2 logger = n_2.e();
                                    String tag = ConstraintTrackingWorker.Z;
                                    logger.a(tag, "Delegated worker " + className + " threw exception in startWork.",
                                            throwable);
                                    // W is read under V, and decides between the retry result and
                                    // the plain result when the delegate throws on start.
                                    synchronized (worker.V) {
                                        if (worker.W) {
                                            n_2.e().a(tag, "Constraints were unmet, Retrying.");
                                            worker.X.j(new n1.k_2());
                                        } else {
                                            worker.X.j(new j_2());
                                        }
                                        return;
                                    }
                                }
                            }
                            // Reached when the work spec exists but its constraints are unmet.
                            n_2.e().a(ConstraintTrackingWorker.Z,
                                    "Constraints not met for delegate " + className + ". Requesting retry.");
                            worker.X.j(new n1.k_2());
                            return;
                        }
                        // Reached when no work spec is stored for this id.
                        result = new j_2();
                    }
                }
                worker.X.j(result);
                */
                return;
            }
            case 2: {
                TaggedDelegate delegate = (TaggedDelegate) this.payload;
                Log.e("Image", "=" + ((File) delegate.target).getAbsolutePath());
                Intent intent = new Intent();
                // The absolute path goes back under the "FILE" extra with RESULT_OK (-1) before
                // the activity finishes.
                intent.putExtra("FILE", ((File) delegate.target).getAbsolutePath());
                ((Camera_Activity) delegate.state).setResult(-1, intent);
                ((Camera_Activity) delegate.state).finish();
                return;
            }
            case 3: {
                // Left out: a CameraX internal (an R8-merged library internal, CameraX is not served); no app code builds this kind.
                /*
                ApiClient client = (ApiClient) this.payload;
                // The atomic swap lets only the first caller that finds a pending task remove its
                // callbacks; later calls see null and do nothing.
                if (((D.c_2) client.pendingTask).a.getAndSet(null) != null) {
                    ((Handler) client.handler).removeCallbacks((D.c_2) client.pendingTask);
                }
                */
                return;
            }
            case 4: {
                this.runAndRecover();
                return;
            }
            case 5: {
                // Left out: a library internal (an R8-merged future cancel); no app code builds this kind.
                /*
                ((H3.c_2) this.payload).cancel(true);
                */
                return;
            }
            case 6: {
                // Left out: a CameraX internal (an R8-merged library internal, CameraX is not served); no app code builds this kind.
                /*
                E.j_2 holder = (E.j_2) this.payload;
                holder.b = null;
                holder.a = null;
                */
                return;
            }
            case 7: {
                // Left out: DrawerLayout's edge-peek step (an R8-merged library internal): its drag helper and fields are private in drawerlayout 1.1.1, which runs this itself.
                /*
                G0.h dragCallback = (G0.h) this.payload;
                int edgeSize = dragCallback.k.o;
                int gravity = dragCallback.j;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT.
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.m;
                View drawer;
                int targetLeft;
                if (leftEdge) {
                    drawer = drawerLayout.e(3);
                    // A left drawer 300 px wide with an edge size of 20 gets targetLeft -280,
                    // leaving 20 px showing; with no drawer the target is just the edge size.
                    targetLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
                } else {
                    drawer = drawerLayout.e(5);
                    // With a parent 1080 px wide and an edge size of 20, targetLeft is 1060.
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Peek the drawer in from its edge, close the other one and cancel child touches.
                if (drawer != null && (leftEdge && drawer.getLeft() < targetLeft || !leftEdge && drawer.getLeft() > targetLeft)
                        && drawerLayout.h(drawer) == 0) {
                    // The drawer moves only if it is hidden further than the peek position, so a
                    // drawer already at or past it is left alone.
                    G0.e layoutParams = (G0.e) drawer.getLayoutParams();
                    dragCallback.k.s(drawer, targetLeft, drawer.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.e(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // j0 makes sure the cancel event reaches the children only once.
                    if (!drawerLayout.j0) {
                        long now = SystemClock.uptimeMillis();
                        // Action 3 is ACTION_CANCEL; it goes to every child so none keeps handling
                        // a touch the drawer has taken over. The event is recycled after the loop.
                        MotionEvent motionEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(motionEvent);
                        }
                        motionEvent.recycle();
                        drawerLayout.j0 = true;
                    }
                }
                */
                return;
            }
            case 8: {
                ((ProductTypeFragment) ((KeyboardVisibilityListener) ((TaskRunner) this.payload).owner).target).buttonBar.setVisibility(8);
                return;
            }
            case 9: {
                ProductTypeFragment listScreen = (ProductTypeFragment) ((OrderItemClickListener) ((TaskRunner) this.payload).owner).target;
                listScreen.listView.smoothScrollToPosition(listScreen.selectedPosition);
                return;
            }
            case 10: {
                ((OrderProductFragment) ((KeyboardVisibilityListener) ((TaskRunner) this.payload).owner).target).emptyContainer.setVisibility(8);
                return;
            }
            case 11: {
                FileDownloader downloader = (FileDownloader) this.payload;
                // A progress of 42 shows "42% Downloading...".
                downloader.progressDialog.setMessage(downloader.progress + "% Downloading...");
                return;
            }
            case 12: {
                ((Coupan_Activity) ((PageChangeListener) this.payload).target).loadCoupons();
                return;
            }
            case 13: {
                ShareTask shareTask = (ShareTask) this.payload;
                ((DealerListActivity) shareTask.dealerListActivity).loadingDialog.dismiss();
                String contactNo = StringUtils.asString(((DealerListActivity) shareTask.dealerListActivity).selectedDealer.get("ContactNo1"));
                DealerListActivity activity = (DealerListActivity) shareTask.dealerListActivity;
                String filePath = (String) shareTask.filePath;
                String shareText = (String) shareTask.shareText;
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            StrictMode.class.getMethod("disableDeathOnFileUriExposure", null).invoke(null, null);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    MediaScannerConnection.scanFile(activity, new String[]{filePath}, null,
                            new WhatsAppShareListener(activity, filePath, contactNo, shareText));
                } catch (Exception exception) {}
                return;
            }
            case 14: {
                Dealer_Stock_Activity stockActivity = (Dealer_Stock_Activity) ((EmployeeListAdapter) ((TaskRunner) this.payload).owner).host;
                stockActivity.stockListView.smoothScrollToPosition(stockActivity.scrollPosition);
                return;
            }
            case 15: {
                ((HomeActivity) ((LocationTimerTask) this.payload).contextWrapper).dateText.setText(AppUtils.currentDate());
                return;
            }
            // pages.get(2) must be a SummaryFragment or the cast throws.
            case 16: {
                ((SummaryFragment) ((HomeRefreshTask) this.payload).activity.pagerAdapter.tabFragments.get(2)).refreshData();
                return;
            }
            case 17: {
                ((HomeRefreshTask) this.payload).activity.viewPager.setCurrentItem(2);
                return;
            }
            case 18: {
                ((HomeRefreshTask) this.payload).activity.viewPager.setCurrentItem(1);
                return;
            }
            case 19: {
                ((ICard_Activity) ((TaskRunnable) this.payload).payload).saveCardImage("ICARD.jpg");
                return;
            }
            case 20: {
                // Posts kind 19 back to the UI thread with this runnable as payload; kind 19
                // reaches the activity through payload.payload.
                TaskRunnable taskRunnable = new TaskRunnable(this, 19);
                ((ICard_Activity) this.payload).runOnUiThread(taskRunnable);
                return;
            }
            case 21: {
                FeedMapFragment fragment = (FeedMapFragment) ((ClickHandler) ((TaskRunner) this.payload).owner).target;
                if (fragment.map != null) {
                    for (int i = 0; i < fragment.feedItems.size(); i++) {
                        HashMap item = (HashMap) fragment.feedItems.get(i);
                        double latitude = StringUtils.toDouble(StringUtils.asString(item.get("LAT")));
                        double longitude = StringUtils.toDouble(StringUtils.asString(item.get("LNG")));
                        String employeeId = StringUtils.asString(item.get("EMPLOYEEID"));
                        String employeeName = StringUtils.asString(item.get("EMPNAME"));
                        String headQuarter = StringUtils.asString(item.get("HeadQuarter"));
                        String mapColour = StringUtils.asString(item.get("MAPColour"));
                        // Items with an exact 0.0 latitude or longitude get no marker, so points
                        // on the equator or the prime meridian are skipped too.
                        if (latitude != 0.0 && longitude != 0.0) {
                            LatLng latLng = new LatLng(latitude, longitude);
                            String title = employeeName + ", " + headQuarter;
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            String colour = StringUtils.clean(mapColour);
                            // A cleaned colour shorter than 6 characters is replaced by "#f61b1f";
                            // a "#" is added when missing, so "00ff00" becomes "#00ff00".
                            if (colour.length() < 6) {
                                colour = "#f61b1f";
                            }
                            if (!colour.contains("#")) {
                                colour = "#".concat(colour);
                            }
                            float[] hsv = new float[3];
                            // Only the hue is used for the marker icon; "#00ff00" gives hue 120. A
                            // string parseColor cannot read throws IllegalArgumentException.
                            Color.colorToHSV(Color.parseColor(colour), hsv);
                            float hue = hsv[0];
                            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(hue));
                            markerOptions.title(title);
                            Marker marker = fragment.map.addMarker(markerOptions);
                            if (marker != null) {
                                marker.setTag(employeeId);
                                fragment.markers.add(marker);
                            }
                        }
                    }
                    // filterParams must hold an Integer under "StateID"; a missing entry throws
                    // NullPointerException on unboxing.
                    int stateId = (Integer) fragment.filters.get("StateID");
                    // With no items and a chosen state, the camera moves to the saved location at
                    // zoom 7, unless either saved coordinate is 0.0.
                    if (fragment.feedItems.size() == 0 && stateId > 0) {
                        double savedLatitude = AppUtils.getSavedLatitude(fragment.requireActivity());
                        double savedLongitude = AppUtils.getSavedLongitude(fragment.requireActivity());
                        if (savedLatitude != 0.0 && savedLongitude != 0.0) {
                            LatLng latLng = new LatLng(savedLatitude, savedLongitude);
                            fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7.0F));
                        }
                    }
                    // No chosen state gives a fixed wide view at zoom 5; otherwise the first
                    // marker is focused when any exist.
                    if (stateId <= 0) {
                        LatLng latLng = new LatLng(22.057163, 78.938202);
                        fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5.0F));
                    } else if (fragment.markers.size() > 0) {
                        fragment.focusEmployeeOnMap(0);
                    }
                }
                return;
            }
            case 22: {
                MainActivity mainActivity = (MainActivity) ((TaskRunner) this.payload).owner;
                // Fades the logo in over 500 ms; FadeInListener gets the activity.
                YoYo.with(Techniques.FadeIn).withListener(new FadeInListener(mainActivity)).duration(500L).playOn(mainActivity.logoView);
                return;
            }
            case 23: {
                ((Map_Activity) ((LocationTimerTask) this.payload).contextWrapper).refreshMap();
                return;
            }
            case 24: {
                ((NewPartyCallback) ((EventDispatcher) this.payload).target).activity.validationEnabled = true;
                return;
            }
            case 25: {
                Party_Doc_Add_Activity partyActivity = (Party_Doc_Add_Activity) this.payload;
                if (partyActivity.dealerDetails.size() == 0) {
                    partyActivity.headerView.setText("");
                    partyActivity.nameView.setText(partyActivity.getResources().getString(2131886369) + ": ");
                    partyActivity.addressView.setText(partyActivity.getResources().getString(2131886477) + ": ");
                } else {
                    TextView headerView = partyActivity.headerView;
                    headerView.setText(StringUtils.asString(partyActivity.dealerDetails.get("DealerCompanyName")));
                    partyActivity.nameView.setText(partyActivity.getResources().getString(2131886369) + ": "
                            + StringUtils.asString(partyActivity.dealerDetails.get("Address")));
                    partyActivity.addressView.setText(partyActivity.getResources().getString(2131886477) + ": "
                            + StringUtils.asString(partyActivity.dealerDetails.get("ContactNo1")));
                }
                return;
            }
            case 26: {
                ((Visiting_Card_Activity) ((TaskRunnable) this.payload).payload).saveCardImage("VCARD.jpg");
                return;
            }
            case 27: {
                // Same pattern as kind 20: kind 26 reaches the activity through payload.payload.
                TaskRunnable taskRunnable = new TaskRunnable(this, 26);
                ((Visiting_Card_Activity) this.payload).runOnUiThread(taskRunnable);
                return;
            }
            case 28: {
                ((BackgroundTask) ((TaskRunnable) this.payload).payload).onFinished();
                return;
            }
            default: {
                ((BackgroundTask) this.payload).runInBackground();
                // runInBackground runs on the calling thread; onFinished is posted to the main
                // looper as kind 28 only after it returns, and is never posted if it throws.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new TaskRunnable(this, 28));
                return;
            }
        }
    }
}
