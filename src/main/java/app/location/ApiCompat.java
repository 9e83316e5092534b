/*
 * Static one-call wrappers that forward to platform methods. They cover NotificationManager's
 * notification delegate, WindowInsets.Builder setters, CoordinatorLayout attribute saving and
 * starting the location service in the foreground. Callers must only reach them on platform
 * versions that provide these methods.
 */
package app.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.employee.alarm.Location_Foregound_Service;

public abstract class ApiCompat {
	/**
	 * A null delegate clears any delegate package set through setGmsNotificationDelegate.
	 */
	public static void clearNotificationDelegate(NotificationManager notificationManager) {
		notificationManager.setNotificationDelegate(null);
	}

	/**
	 * The builder starts with no insets; the setters below each fill in one inset type.
	 */
	public static WindowInsets.Builder newWindowInsetsBuilder() {
		return new WindowInsets.Builder();
	}

	public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
		// The attribute id and default style resource 0 are fixed here, so callers supply only the
		// styleable array, attribute set and typed array.
		coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 2130903382, 0);
	}

	public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
		notificationManager.setNotificationDelegate("com.google.android.gms");
	}

	public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setMandatorySystemGestureInsets(insets);
	}

	public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setStableInsets(insets);
	}

	public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemGestureInsets(insets);
	}

	public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemWindowInsets(insets);
	}

	public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setTappableElementInsets(insets);
	}

	/**
	 * Notification id 99 is the same id LocationTimerTask cancels when tracking turns off, so that
	 * cancel removes this notification. The third argument is the foreground service type flag.
	 */
	public static void startForegroundWithNotification(Location_Foregound_Service location_Foregound_Service, Notification notification) {
		location_Foregound_Service.startForeground(99, notification, 8);
	}
}
