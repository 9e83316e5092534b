/*
 * Callback for SearchDialog. It gets either one chosen item as a map or a cancellation.
 */
package app.dialog;

import java.util.HashMap;

public interface SelectionCallback2 {
    void onResult(HashMap selectedItem);
    void onCancel();
}
