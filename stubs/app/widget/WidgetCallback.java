// Stand-in for a library internal (Firebase / CameraX / Play services / Kotlin, not served or not
// public here) under the renamed name app.widget.WidgetCallback the app's merged code uses. Only what the code calls.
package app.widget;

/**
 * Stand-in (interface) for a library internal.
 */
public interface WidgetCallback {}
