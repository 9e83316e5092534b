package app.data;

/**
 * The list receiver of a loader under the name some screens' callbacks use: the same as
 * ListCallback (onResult2 gets the list), so the loaders can hand it their rows.
 */
public interface ListResultCallback extends ListCallback {
}
