/*
 * Builds the grouped home-screen menu and answers several small callback interfaces from one
 * class, with the constructor's type code choosing behaviour where it varies. The menu path runs
 * through onResult2: it scans the menu rows it receives, rebuilds HomeScreen's static group list
 * and group-to-children map, then installs a new ExpandableMenuAdapter on HomeScreen's expandable
 * list. checkAvailability turns a module's local and remote versions into a three-way result,
 * createComponents hands its request to the analytics connector registrar, and getLegacyValue
 * returns a measurement value picked by type. HomeScreen.activity must be set before onResult2
 * runs, since every label is read from its resources.
 */
package app.analytics;

import app.net.ApiRequest;

import app.dialog.ActionReceiver;
import app.dialog.DialogCallback;
import app.dialog.GeneratorSpec;

import app.data.ListCallback;
import app.data.Notice;
import app.data.StatusCode;

import app.ui2.EmptyMarker;
import app.ui2.ExpandableMenuAdapter;
import app.ui2.ReportMarker;

import app.util.AppUtils;
import app.util.StringUtils;

import app.common.Dismissable;
import app.common.PaymentModeState;

import app.components.ComponentCreator;

import app.module.ModuleVersionPolicy;
import app.module.ModuleVersions;
import app.module.VersionSelection;

import android.content.Context;

import com.employee.tracker.R;

import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zzpa;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainMenuPresenter implements ModuleVersionPolicy, DialogCallback, ComponentCreator, ActionReceiver, EmptyMarker, ReportMarker, ListCallback, GeneratorSpec, PaymentModeState, Dismissable {

    public static MainMenuPresenter instance;
    /**
     * Fixed at construction; getLegacyValue switches on it, with 20 to 28 each choosing its own
     * accessor and any other value falling to the default one.
     */
    public final int type;


    public MainMenuPresenter(int i) {
        this.type = i;
    }

    private void reserveC() {
    }

    private void reserveH() {
    }

    private void reserveI() {
    }

    private void reserveJ() {
    }

    private void reserveK() {
    }

    private void reserveL() {
    }

    private void reserveM() {
    }

    private void reserveN() {
    }

    private void reserveO() {
    }

    private void reserveP() {
    }

    private void reserveQ() {
    }

    private void reserveR() {
    }

    @Override

    public void onRetry() {
        int i = this.type;
    }

    @Override
    public VersionSelection checkAvailability(Context context, String name, ModuleVersions versions) {
        VersionSelection selection = new VersionSelection();
        int localVersion = versions.getLocalVersion(context, name);
        selection.localVersion = localVersion;
        int remoteVersion = versions.getRemoteVersion(context, name, true);
        selection.remoteVersion = remoteVersion;
        // Both versions zero gives 0, a local version at least as new as the remote gives -1, and
        // an older local gives 1; for example local 3 and remote 5 give 1, 5 and 5 give -1, 0 and
        // 0 give 0, and 0 and 2 give 1.
        selection.result = (localVersion == 0 && remoteVersion == 0) ? 0 : localVersion >= remoteVersion ? -1 : 1;
        return selection;
    }

    @Override
    public void onDismiss4() {
        int i = this.type;
    }

    @Override
    public Object createComponents(ApiRequest request) {
        // Passes the request unchanged to the registrar's component factory and returns whatever
        // it builds.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(request);
    }

    @Override
    public String resolveString(String key, String value) {
        return null;
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        // Both flags start false, so an empty list leaves out the hierarchy group and the time-log
        // entry.
        boolean hasHierarchyMenu = false;
        boolean hasTimeLogMenu = false;
        for (int i = 0; i < arrayList.size(); i++) {
            // Every element must be a HashMap, since this cast sits outside any try; rows are
            // matched by the text form of their MenuName value, and a repeated value just sets the
            // same flag again.
            String menuName = StringUtils.toText(((HashMap) arrayList.get(i)).get("MenuName"));
            if (menuName.equals("24")) {
                hasHierarchyMenu = true;
            }
            if (menuName.equals("25")) {
                hasTimeLogMenu = true;
            }
        }
        // The hierarchy group needs this setting flag and a matching menu row together; either one
        // alone leaves the group out.
        boolean hierarchyEnabled = StringUtils.parseFlag(AppUtils.getSetting(app.ui2.HomeScreen.activity, "IsHirarchi"));
        // Both collections are replaced rather than cleared, so each call rebuilds the menu from
        // nothing: groupItems fixes group order and childItemsByGroup maps each group's label to
        // its child list.
        app.ui2.HomeScreen.groupItems = new ArrayList();
        app.ui2.HomeScreen.childItemsByGroup = new HashMap();
        // Each group sits in its own try block, so an exception in one is printed and the groups
        // after it are still built.
        try {
            String string = app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_reservation);
            // The reservation group is always added first and has no children.
            app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.book_january, string));
            ArrayList arrayList2 = new ArrayList();
            app.ui2.HomeScreen.childItemsByGroup.put(string, arrayList2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hierarchyEnabled && hasHierarchyMenu) {
            try {
                String string2 = app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_hirerchi);
                app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.hierarchy_january, string2));
                ArrayList arrayList3 = new ArrayList();
                app.ui2.HomeScreen.childItemsByGroup.put(string2, arrayList3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Compact layout drops the job-card and appointment groups.
        if (!app.ui2.HomeScreen.compactLayout) {
            try {
                String string3 = app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_job_cards);
                app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.job_cards, string3));
                ArrayList arrayList4 = new ArrayList();
                app.ui2.HomeScreen.childItemsByGroup.put(string3, arrayList4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String string4 = app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_appointment);
                app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.contacts, string4));
                ArrayList arrayList5 = new ArrayList();
                app.ui2.HomeScreen.childItemsByGroup.put(string4, arrayList5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also skipped in compact layout; otherwise this group lists its entries in a fixed order,
        // two of them conditional.
        if (!app.ui2.HomeScreen.compactLayout) {
            try {
                String string5 = app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_job_madement);
                app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.schedule_page, string5));
                ArrayList arrayList6 = new ArrayList();
                arrayList6.add(new Notice(R.drawable.view_work_card, app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_view_job_cards)));
                arrayList6.add(new Notice(R.drawable.view_module_approve, app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_view_approve)));
                // The rejected entry is added only while HomeScreen.loaded is true.
                if (app.ui2.HomeScreen.loaded) {
                    arrayList6.add(new Notice(R.drawable.view_module_rejected, app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_view_rejected)));
                }
                arrayList6.add(new Notice(R.drawable.view_module_close, app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_view_close)));
                // Added last, and only when some menu row's MenuName matched the second value
                // checked in the scan.
                if (hasTimeLogMenu) {
                    arrayList6.add(new Notice(R.drawable.user_hourlog_icon, app.ui2.HomeScreen.activity.getResources().getString(R.string.menu_time_log)));
                }
                app.ui2.HomeScreen.childItemsByGroup.put(string5, arrayList6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String string6 = app.ui2.HomeScreen.activity.getResources().getString(R.string.Menu_Inventory);
            app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.inventory, string6));
            ArrayList arrayList7 = new ArrayList();
            // Compact layout keeps only the stock and part-substitute entries of this group; the
            // full layout puts requisitions before them and container, BIS and parts after.
            if (!app.ui2.HomeScreen.compactLayout) {
                arrayList7.add(new Notice(R.drawable.inventory_issue_list, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuInventoryRequisitions)));
            }
            arrayList7.add(new Notice(R.drawable.inventory, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuInventoryStock)));
            arrayList7.add(new Notice(R.drawable.part_substitute, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuInventoryPartSubstitute)));
            if (!app.ui2.HomeScreen.compactLayout) {
                arrayList7.add(new Notice(R.drawable.inventory_container, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuInventoryContainer)));
                arrayList7.add(new Notice(R.drawable.system_usage, app.ui2.HomeScreen.activity.getResources().getString(R.string.MenuInventoryBIS)));
                arrayList7.add(new Notice(R.drawable.part, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuInventoryParts)));
            }
            app.ui2.HomeScreen.childItemsByGroup.put(string6, arrayList7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The vehicle-service group is always added, with the same seven entries in both
            // layouts.
            String string7 = app.ui2.HomeScreen.activity.getResources().getString(R.string.Menu_VehicleService);
            app.ui2.HomeScreen.groupItems.add(new StatusCode(R.drawable.vehicle_service, string7));
            ArrayList arrayList8 = new ArrayList();
            arrayList8.add(new Notice(R.drawable.vehicle_inspection, app.ui2.HomeScreen.activity.getResources().getString(R.string.MenuVehicleInspection)));
            arrayList8.add(new Notice(R.drawable.physical_copy, app.ui2.HomeScreen.activity.getResources().getString(R.string.MenuPhysicalInspection)));
            arrayList8.add(new Notice(R.drawable.tools, app.ui2.HomeScreen.activity.getResources().getString(R.string.MenuJobCards)));
            arrayList8.add(new Notice(R.drawable.clipboard, app.ui2.HomeScreen.activity.getResources().getString(R.string.Menuestimates)));
            arrayList8.add(new Notice(R.drawable.person, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuCustomers)));
            arrayList8.add(new Notice(R.drawable.car, app.ui2.HomeScreen.activity.getResources().getString(R.string.menuVehicles)));
            arrayList8.add(new Notice(R.drawable.workshop, app.ui2.HomeScreen.activity.getResources().getString(R.string.MenuWorkshop)));
            app.ui2.HomeScreen.childItemsByGroup.put(string7, arrayList8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set only after both collections are complete; for example, compact layout with the
        // hierarchy flag off yields three groups: reservation, inventory with two entries, and
        // vehicle service with seven.
        ExpandableMenuAdapter expandableMenuAdapter = new ExpandableMenuAdapter();
        app.ui2.HomeScreen.expandableList.setAdapter(expandableMenuAdapter);
    }

    @Override
    public Object getLegacyValue() {
        // Boxes the result of the accessor chosen by type, so callers get an Integer, Long,
        // Boolean, Double or the case-24 object depending on the case; case 20 and the default
        // cast their accessor's value to int before boxing.
        switch (this.type) {
            case 20:
                return Integer.valueOf((int) zzmz.zzaf());
            case 21:
                return Long.valueOf(zzmz.zzb());
            case 22:
                return Boolean.valueOf(zzmz.zzo());
            case 23:
                return Boolean.valueOf(zzmz.zzq());
            case 24:
                return zzpa.zzf();
            case 25:
                return Double.valueOf(zzmz.zzd());
            case 26:
                return Long.valueOf(zzmz.zzw());
            case 27:
                return Boolean.valueOf(zzmz.zzap());
            case 28:
                return Boolean.valueOf(zzmz.zzaq());
            default:
                return Integer.valueOf((int) zzmz.zzag());
        }
    }

}
