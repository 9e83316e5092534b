/*
 * Robolectric tests for the app's notification history and reminders. Each test starts from
 * AppRun.start, signs in through signIn, then drives screens by tapping views and waiting on
 * conditions through AppRun. Push messages are built as RemoteMessage bundles and passed straight
 * to the messaging service. Results are checked through the shadowed NotificationManager, the
 * texts in each screen's view tree, started intents and toasts. The tile and menuGrid helpers find
 * a home tile by title, and pause spaces message arrivals.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.employee.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui2.CardViewHolder3;
import app.ui2.MenuAdapter;

/**
 * Notifications and reminders: a push message handed to the messaging service shows in the
 * notification history (title-bar bell); a reminder added from the Reminders tile shows in the
 * reminder list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class NotificationsTest {

    /**
     * Runs before every test, so each one begins from the state AppRun.start sets up.
     */
    @Before
    public void start() {
        AppRun.start();
    }

    /**
     * Grants fine and coarse location and switches on the GPS provider before AppRun.signIn, so
     * sign-in runs with location available; later tests tap on the HomeActivity it returns.
     */
    static HomeActivity signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return AppRun.signIn("9898054321", "amit@123");
    }

    /** Taps the home tile with the given title, scrolling the tile grid to it first. */
    static void tile(HomeActivity home, String title) {
        // The one-element array lets the await lambda store the grid it finds, because a lambda
        // can only capture effectively final locals.
        RecyclerView[] grid = new RecyclerView[1];
        AppRun.await("the home tiles", () -> (grid[0] = menuGrid(home.getWindow().getDecorView())) != null);
        MenuAdapter menu = (MenuAdapter) grid[0].getAdapter();
        // Position stays -1 if no non-header item has that MenuTitle. The loop never breaks, so
        // with duplicate titles the last match wins.
        int position = -1;
        for (int i = 0; i < menu.getItemCount(); i++) {
            // Reads items from menu.fragment.items at the adapter position, so that list must line
            // up index for index with the adapter, headers included.
            HashMap item = menu.fragment.items.get(i);
            if (!menu.isHeader(i) && title.equals(item.get("MenuTitle"))) {
                position = i;
            }
        }
        // A final copy of position, so the lambda below can use it.
        int at = position;
        grid[0].scrollToPosition(at);
        // A view holder exists only once the scrolled grid has laid out that row, so the click
        // waits until it is found.
        AppRun.await("the tile " + title, () -> grid[0].findViewHolderForAdapterPosition(at) != null);
        ((CardViewHolder3) grid[0].findViewHolderForAdapterPosition(at)).cardView.performClick();
    }

    /**
     * Depth-first search of the view tree in child order. It returns the first RecyclerView whose
     * adapter is a MenuAdapter, or null if there is none.
     */
    private static RecyclerView menuGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MenuAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = menuGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pause() {
        try {
            // Sleeps in real time for just over one second, so messages received before and after
            // fall in different seconds.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not lost to the caller.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Builds a data-only message. RecordID is always "7", which the row-click test expects back in
     * the opened intent. The action is "1" for an order message and "0" for one that opens
     * nothing.
     */
    static RemoteMessage push(String title, String body, String action) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        data.putString("action", action);
        data.putString("RecordID", "7");
        return new RemoteMessage(data);
    }

    @Test
    public void pushMessageShowsInTheNotificationHistory() {
        HomeActivity home = signIn();
        // No message yet: the history says so under its heading and Clear tool.
        AppRun.tap(home.findViewById(R.id.statusNot));
        NotificationActivity empty = AppRun.next(NotificationActivity.class);
        AppRun.await("the history list", () -> empty.notificationListView.getAdapter() != null);
        List<String> none = AppRun.texts(empty.getWindow().getDecorView());
        // Comparing from the heading to the end ignores texts above it, and requires that nothing
        // else shows below "No notifications".
        assertEquals(List.of("Notifications", "Clear notifications", "No notifications"), none.subList(none.indexOf("Notifications"), none.size()));
        empty.finish();

        // Robolectric creates the service and onMessageReceived is called on it directly, so no
        // real Firebase delivery takes part.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("Order approved", "Order 7 was approved", "1"));
        NotificationManager shown = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification posted; its extras carry the push's title.
        assertEquals("Order approved", shadowOf(shown).getNotification(0).extras.getString(Notification.EXTRA_TITLE));

        AppRun.tap(home.findViewById(R.id.statusNot));
        NotificationActivity history = AppRun.next(NotificationActivity.class);
        AppRun.await("the history list", () -> history.notificationListView.getAdapter() != null);
        List<String> page = AppRun.texts(history.getWindow().getDecorView());
        // the heading and its Clear tool above the list
        assertEquals(List.of("Notifications", "Clear notifications", "Order approved", "Order 7 was approved"),
                page.subList(page.indexOf("Notifications"), page.indexOf("Order 7 was approved") + 1));

        // Clear, confirmed, empties the history
        AppRun.tap(history.getWindow().getDecorView(), "Clear notifications");
        // The latest dialog is the Clear confirmation, and Yes confirms it.
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // Waits because the list may not empty at once, then checks that the old row is gone.
        AppRun.await("the emptied history", () -> HomeSessionTest.shown(history.getWindow().getDecorView(), "No notifications") != null);
        assertNull(HomeSessionTest.shown(history.getWindow().getDecorView(), "Order 7 was approved"));
    }

    @Test
    public void addedReminderShowsInTheReminderList() {
        HomeActivity home = signIn();
        tile(home, "Reminders");
        Reminder_Activity reminders = AppRun.next(Reminder_Activity.class);
        AppRun.tap(reminders.addReminderButton);
        Add_Reminder_Activity add = AppRun.next(Add_Reminder_Activity.class);
        // A filled type field shows the form's data has loaded; filling the inputs earlier could
        // be too soon.
        AppRun.await("the reminder types", () -> add.typeInput.getText().length() > 0);
        add.titleInput.setText("Call Patel Agro");
        add.reminderTextInput.setText("Ask about the pending payment");
        // The priority field is required only when it shows, so a priority is picked only in that
        // case.
        if (add.priorityLayout.getVisibility() == android.view.View.VISIBLE) {
            // the company's settings ask for a priority (when they are cached before the form opens)
            AppRun.await("the priorities", () -> add.priorityItems.size() > 0);
            AppRun.tap(add.priorityInput);
            PickerSteps.pickFirst();
        }
        // Reset so the await below sees only the toast from this save. The assertion's message
        // carries that toast's text if the form did not close.
        ShadowToast.reset();
        AppRun.tap(add.submitCard);
        AppRun.await("the save answer", () -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());

        AppRun.tap(home.findViewById(R.id.statusRem));
        Reminder_Activity list = AppRun.next(Reminder_Activity.class);
        // Opens the list from the title-bar reminder icon rather than the tile, then waits until
        // the new title shows.
        AppRun.await("the reminder list", () -> AppRun.texts(list.reminderList).contains("Call Patel Agro"));
        List<String> shown = AppRun.texts(list.reminderList);
        assertTrue(shown.toString(), shown.contains("Ask about the pending payment") && shown.contains("Call"));
    }

    @Test
    public void onlySignedInMessagesAreKeptAndARowOpensItsScreen() {
        // This message arrives before anyone is signed in; the count of two rows below shows it
        // was not kept.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("Before sign-in", "Nobody is signed in", "1"));
        HomeActivity home = signIn();
        service.onMessageReceived(push("New order", "Order 7 waits for approval", "1"));
        pause(); // the history keeps one entry per second of arrival
        service.onMessageReceived(push("Holiday", "Office closed on Friday", "0"));

        AppRun.tap(home.findViewById(R.id.statusNot));
        NotificationActivity history = AppRun.next(NotificationActivity.class);
        AppRun.await("the history list", () -> history.notificationListView.getAdapter() != null);
        ListView rows = history.notificationListView;
        // Exactly two rows: "New order" and "Holiday".
        assertEquals(2, rows.getAdapter().getCount());
        List<String> shown = AppRun.texts(rows);
        assertFalse(shown.toString(), shown.contains("Before sign-in"));
        // Newest first; the row with no action ("0") opens nothing, the order message opens the orders.
        assertEquals("Holiday", shown.get(0));
        // Row 0 is Holiday with action "0", so the click must start no activity.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertNull(shadowOf(history).getNextStartedActivity());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent opened = shadowOf(history).getNextStartedActivity();
        // Row 1 is the order message with action "1". It opens the order screen and passes on the
        // push's RecordID "7".
        assertEquals(DealerOrder_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("RecordID"));
    }

    @Test
    public void reminderFormStopsAtTheFirstMissingField() {
        HomeActivity home = signIn();
        tile(home, "Reminders");
        AppRun.tap(AppRun.next(Reminder_Activity.class).addReminderButton);
        Add_Reminder_Activity add = AppRun.next(Add_Reminder_Activity.class);
        AppRun.await("the reminder types", () -> add.typeInput.getText().length() > 0);
        // Reset so the final check can prove that no toast followed the failed submits.
        ShadowToast.reset();
        AppRun.tap(add.submitCard);
        // With both fields empty, the error lands on the title first. Once the title is filled,
        // the next submit moves the error to the reminder text.
        assertEquals("Please enter a title", String.valueOf(add.titleInput.getError()));
        add.titleInput.setText("Call Patel Agro");
        AppRun.tap(add.submitCard);
        assertEquals("Please enter the reminder text", String.valueOf(add.reminderTextInput.getError()));
        // Advances the main looper two seconds, so any delayed toast or finish would already have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(add.isFinishing());
    }
}
