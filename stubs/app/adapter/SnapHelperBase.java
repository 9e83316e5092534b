// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter).
package app.adapter;

/**
 * Stand-in for SnapHelper: the base of the app's center snap helper.
 */
public abstract class SnapHelperBase {
}
