/*
 * Keeps the home screen's navigation-drawer state in static fields and fills them in bindHome,
 * which needs an activity whose layout holds the drawer views. bindHome resets the menu
 * collections and fills the drawer header with the app version and the stored user photo, name,
 * designation and code. It then starts a menu-data request and builds the side-menu list. Other
 * classes such as ExpandableMenuAdapter read these static fields, so they always reflect the
 * activity bound most recently.
 */
package app.ui2;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.data.MenuDataLoader;
import app.data.Notice;
import app.data.StatusCode;
import app.listener.ActionClickListener;
import app.menu.VisitMenuPanel;
import app.api.ApiClient;
import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.NoBackupConfigFactory;
import app.util.StringUtils;

import com.employee.tracker.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public abstract class HomeScreen {
    /**
     * Side-menu rows, each a map with a single "Text" entry; rebuilt on every bindHome call.
     */
    public static ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();
    public static DrawerLayout drawerLayout;
    public static Activity activity;
    /**
     * Group rows of the expandable menu; their text is the key into childItemsByGroup.
     */
    public static ArrayList<StatusCode> groupItems = new ArrayList<>();
    public static HashMap<String, ArrayList<Notice>> childItemsByGroup = new HashMap<>();
    public static ExpandableListView expandableList;
    public static boolean loaded = false;
    /**
     * True for restricted users; the side menu then leaves out its first two items.
     */
    public static boolean compactLayout;
    public static NoBackupConfigFactory dataHelper;
    /**
     * Views are found on the window's decor view; only the menu toggle is checked for null before
     * use, and the others are used directly.
     */
    public static void bindHome(Activity activity) {
        View root = activity.getWindow().getDecorView();
        HomeScreen.activity = activity;
        dataHelper = new NoBackupConfigFactory(activity);
        // New empty collections replace any left from an earlier binding.
        groupItems = new ArrayList<>();
        childItemsByGroup = new HashMap<>();
        compactLayout = AppUtils.isRestrictedUser(activity);

        // Find views
        ImageView menuToggle = (ImageView) root.findViewById(R.id.group_menu_icon);
        if (menuToggle != null) {
            menuToggle.setOnClickListener(new HomeButtonListener());
        }

        drawerLayout = (DrawerLayout) root.findViewById(R.id.drawer_layout);
        ImageView navUserImageView = (ImageView) root.findViewById(R.id.nav_user_image);
        TextView navUserNameView = (TextView) root.findViewById(R.id.nav_user_name);
        TextView navUserDesignationView = (TextView) root.findViewById(R.id.nav_user_designation);
        TextView navUserCodeView = (TextView) root.findViewById(R.id.nav_user_code);
        TextView appVersionView = (TextView) root.findViewById(R.id.app_version);
        CardView navHeaderCard = (CardView) root.findViewById(R.id.nav_header_card);
        expandableList = (ExpandableListView) root.findViewById(R.id.expandableListView);
        LinearLayout navFooter = (LinearLayout) root.findViewById(R.id.nav_footer);

        // Set version name and code
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            // For version name 2.1 and version code 21 this shows the app_version text followed by
            // "2.1(21)".
            appVersionView.setText((activity.getResources().getString(R.string.app_version)) + " " + version + "(" + verCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Load user image
        String userImage = StringUtils.nullToEmpty(AppUtils.getStoredString(activity, "Photo"));
        RequestCreator imageLoader;
        // Only a value containing "http" in any letter case is loaded as a URL; anything else,
        // including an empty stored value, shows the bundled user drawable.
        if (userImage.toLowerCase(Locale.ROOT).contains("http")) {
            // Only spaces are percent-encoded, as "%20"; all other characters pass through
            // unchanged.
            String imageUrlNoSpace = userImage.replace(" ", "%20");
            imageLoader = Picasso.get().load(imageUrlNoSpace);
            imageLoader.transform(new CircleCropTransform());
            // Centre crop (gravity 17 = CENTER) sized to the view.
            imageLoader.centerCrop(17);
            imageLoader.fit();
            imageLoader.placeholder(R.drawable.user_location);
            imageLoader.error(R.drawable.user_location);
        } else {
            imageLoader = Picasso.get().load(R.drawable.user_location);
            imageLoader.placeholder(R.drawable.user_location);
            imageLoader.placeholder(R.drawable.user_location);
        }
        // Passing a null callback means the success or failure of this load is not reported.
        imageLoader.into(navUserImageView, null);

        // Set user info
        navUserNameView.setText(AppUtils.getStoredString(activity, "EmpName"));
        navUserDesignationView.setText(AppUtils.getStoredString(activity, "DESIGNATIONINTEXT"));
        // Html.fromHtml renders the stored employee code in bold after the "Code :" label.
        navUserCodeView.setText(Html.fromHtml("Code : <b>" + AppUtils.getStoredString(activity, "EmpCode") + "</b>"));

        // Header click
        navHeaderCard.setOnClickListener(new ActionClickListener(4));

        // Reset before the menu request starts, so it reads false until something sets it again.
        loaded = false;

        // Load menu data
        VisitMenuPanel callback = new VisitMenuPanel(13);
        ApiClient request = new ApiClient(6, activity, callback);
        MenuDataLoader task = new MenuDataLoader(request, 0);
        task.start();

        // Build side menu items
        menuItems = new ArrayList<>();
        // Menu order is visiting card, ID card, share app, rate app (the texts ShareHandler matches);
        // compact layout keeps only the last two.
        if (!compactLayout) {
            // Each item is built in its own try block, so a missing string resource drops only
            // that entry; the list ends with at most four items, or two in compact layout.
            try {
                HashMap<String, Object> item = new HashMap<>();
                item.put("Text", activity.getResources().getString(R.string.string_7f1202bb));
                menuItems.add(item);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            try {
                HashMap<String, Object> item = new HashMap<>();
                item.put("Text", activity.getResources().getString(R.string.string_7f1202ba));
                menuItems.add(item);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        try {
            HashMap<String, Object> item = new HashMap<>();
            item.put("Text", activity.getResources().getString(R.string.string_7f1202b9));
            menuItems.add(item);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            HashMap<String, Object> item = new HashMap<>();
            item.put("Text", activity.getResources().getString(R.string.string_7f1202b3));
            menuItems.add(item);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Expandable list events
        expandableList.setOnGroupClickListener(new NavGroupClickListener(1));
        expandableList.setOnChildClickListener(new MenuChildClickListener(0));
        navFooter.setOnClickListener(new ActionClickListener(5));

        // App lock check
        String appLockType = AppUtils.getPreference(activity, "AppLockType");
        // No lock type causes any action here; the lock icon for each row is chosen in
        // ExpandableMenuAdapter, which reads the same preference.
        switch (appLockType) {
            case "1":
                break;
            case "2":
                break;
            default:
        }
    }


}
