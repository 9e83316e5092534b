/*
 * Single-method callback that receives a result from a list dialog as a raw HashMap.
 */
package app.dialog;

import java.util.HashMap;

public interface ResultCallback {
    void onResult(HashMap items);
}
