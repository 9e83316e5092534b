// Stand-in for a ConstraintLayout-internal interface (the app's renamed copy, app.widget.LayoutHost);
// only its name is used.
package app.widget;

/**
 * Marks a layout that hosts constraint helpers.
 */
public interface LayoutHost {
}
