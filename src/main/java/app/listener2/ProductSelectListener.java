/*
 * Callback that receives the product map a picker selected.
 */
package app.listener2;

import java.util.HashMap;

public interface ProductSelectListener
{

    public abstract void accept2(HashMap hashmap);
}
