/*
 * Callback object whose behaviour depends on its kind value. The Activity constructor sets kind 18
 * and at once shows a date picker preset to today. The int constructor only stores the kind, and
 * zza uses the kind to pick one static measurement accessor. onResult2 scans visit-menu rows, sets
 * HomeScreen.loaded when it finds VisitMenuID 2, and always starts an ApiClient request
 * afterwards. Many of the interface callbacks are empty.
 */
package app.menu;

import app.control.Settings;
import app.control.QuotationPresenter;
import app.control.ItemSink;

import app.module.AvailabilityChecker;
import app.module.ActionClickListener;
import app.module.Dismisser;

import app.runner.ExecutorHolder;

import app.dialog.DialogCallback;
import app.dialog.ActionReceiver;

import app.ui2.EmptyMarker;
import app.ui2.HomeScreen;
import app.ui2.ReportMarker;
import app.ui2.DatePickerHandler;

import app.util.StringUtils;

import app.view.Dismissable;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zznk;
import com.google.android.gms.internal.measurement.zzoc;
import com.google.android.gms.internal.measurement.zzpa;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import app.camera.CameraCaptureException;

import app.concurrent.ValueFuture;
import app.api.ApiClient;
import app.data.ListCallback;
import app.analytics.MainMenuPresenter;
import app.util.DateCallback;
import app.util.CancelListener;

public final class VisitMenuPanel implements ItemSink, Dismisser, DialogCallback, EmptyMarker, ReportMarker, ListCallback, ActionReceiver, Dismissable, app.order.ui.DialogCallback {
    public final int kind;

    /**
     * The result of delete is not checked. A destination that cannot be removed shows up as a
     * failed rename, which throws CameraCaptureException naming the destination path. On success
     * it returns a file Uri for the destination.
     */
    public static Uri replaceFile(File file, File file2) throws CameraCaptureException {
        if (file2.exists()) {
            file2.delete();
        }
        if (!file.renameTo(file2)) {
            throw new CameraCaptureException("Failed to overwrite the file: " + file2.getAbsolutePath(), null);
        }
        return Uri.fromFile(file2);
    }

    @Override
    public ValueFuture loadItems(ArrayList list, int mode, int option) {
        // Ignores all three arguments and hands back a future built from an empty list.
        return ExecutorHolder.immediateFuture(Collections.emptyList());
    }

    @Override
    public void onRetry() {
        int currentKind = this.kind;
    }

    public VisitMenuPanel(Activity activity, DateCallback dateCallback) {
        this.kind = 18;
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
        // is what DatePickerDialog expects, so the picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        Dialog dialog = new DatePickerDialog(activity, new DatePickerHandler(dateCallback, 5), year, month, day);
        // Cancelling the picker goes to a CancelListener wrapping the same dateCallback, so the
        // callback hears about both outcomes.
        dialog.setOnCancelListener(new CancelListener(dateCallback, 0));
        dialog.show();
    }

    @Override
    public Settings getSettings() {
        return null;
    }

    @Override
    public ActionClickListener checkAvailability(Context context, String str, AvailabilityChecker availabilityChecker) {
        ActionClickListener actionClickListener = new ActionClickListener();
        int iLocalVersion = availabilityChecker.localVersion(context, str);
        actionClickListener.localVersion = iLocalVersion;
        // The remote lookup gets true as its third argument only when the local version is 0.
        // Example: local 2 and remote 5 give status 1; local 5 and remote 5 give -1.
        int iRemoteVersion = iLocalVersion != 0 ? availabilityChecker.remoteVersion(context, str, false) : availabilityChecker.remoteVersion(context, str, true);
        actionClickListener.remoteVersion = iRemoteVersion;
        int localVersion = actionClickListener.localVersion;
        // 0 when neither version is present, -1 when the local one is at least as new, else 1
        if (localVersion == 0 && iRemoteVersion == 0) {
            actionClickListener.status = 0;
        } else {
            actionClickListener.status = localVersion >= iRemoteVersion ? -1 : 1;
        }
        return actionClickListener;
    }

    @Override
    public void onDismiss4() {
        int currentKind = this.kind;
    }

    @Override
    public Rect getBounds() {
        // Each call returns a new Rect with all four edges at zero.
        return new Rect();
    }

    @Override
    public void onResult2(ArrayList list) {
        // Every element must be a HashMap, or the cast throws ClassCastException. Each row is
        // logged at error level before it is tested.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HashMap map = (HashMap) it.next();
            Log.e("mapVisit", "=" + map.toString());
            if (StringUtils.toInt(map.get("VisitMenuID")) == 2) {
                HomeScreen.loaded = true;
                break;
            }
        }
        // Runs even when no row matched or the list was empty, so the request is issued on every
        // result.
        new ApiClient(6, HomeScreen.activity, new MainMenuPresenter(13)).execute();
    }

    /** An order's status was confirmed in the order details dialog; the opening screen keeps its list. */
    @Override
    public void onConfirm() {
    }

    /** An order's status was rejected in the order details dialog; the opening screen keeps its list. */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onSettingsChanged(Settings settings) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMenuSelected(QuotationPresenter presenter) {
    }

    @Override
    public void onScroll(int position) {
    }

    /**
     * Unlike the Activity constructor, this one opens no dialog.
     */
    public VisitMenuPanel(int kind) {
        this.kind = kind;
    }

    @Override
    public Object zza() {
        // Kinds 19 to 28 each map to one accessor. Kinds 23 and 26 cast their result to int and
        // box it. Any other kind, 18 included, falls through to the default accessor.
        switch (this.kind) {
            case 19:
                return zzmz.zza();
            case 20:
                return zznk.zzb();
            case 21:
                return zzmz.zzan();
            case 22:
                return zzmz.zzp();
            case 23:
                return Integer.valueOf((int) zzmz.zzal());
            case 24:
                return zzmz.zzt();
            case 25:
                return zzpa.zza();
            case 26:
                return Integer.valueOf((int) zzmz.zzc());
            case 27:
                return zzmz.zzau();
            case 28:
                return zzmz.zzaz();
            default:
                return zzoc.zzb();
        }
    }
}
