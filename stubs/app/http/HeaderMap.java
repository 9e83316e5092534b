// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.http;

import java.util.ArrayList;

/**
 * Stand-in for an HTTP header list: names and values alternating.
 */
public class HeaderMap {
    public final ArrayList namesAndValues = new ArrayList();
}
