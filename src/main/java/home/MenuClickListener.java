package home;

import java.util.HashMap;

/**
 * Told which row of a list menu (the drawer header's list dialog) was picked.
 */
public interface MenuClickListener {
    void onItemClick(HashMap<String, Object> item);
}
