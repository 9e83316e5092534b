/*
 * Callback that receives one HashMap result through accept2.
 */
package app.listener2;

import java.util.HashMap;

public interface MapResultListener {
    void accept2(final HashMap p0);
}
