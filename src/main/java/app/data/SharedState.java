/*
 * Holds three process-wide static collections, two raw maps and one raw list, open to any code
 * that uses them.
 */
package app.data;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SharedState {

    public static HashMap viewMap = new HashMap();
    public static HashMap valueMap = new HashMap();
    public static ArrayList items = new ArrayList();
}
