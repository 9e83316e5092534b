/*
 * Receives a parsed row list; every loader here casts its host's callback to this type.
 */
package app.data;

import java.util.ArrayList;

public interface ListCallback {
    void onResult2(ArrayList arrayList);
}
