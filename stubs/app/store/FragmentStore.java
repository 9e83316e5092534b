// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.store;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Stand-in for the FragmentManager's FragmentStore: active fragments by who (internal id).
 */
public class FragmentStore {

    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findActiveFragment(String who) {
        return active.get(who);
    }
}
