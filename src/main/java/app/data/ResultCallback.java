/*
 * Receives a loaded choice list; PreferenceTask calls it once a load with an empty new value has
 * finished.
 */
package app.data;

import java.util.ArrayList;

public interface ResultCallback {
    void onResult2(ArrayList list);
}
