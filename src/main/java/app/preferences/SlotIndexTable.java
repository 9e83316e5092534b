/*
 * Static table that maps each position in UrlBuilder.values(8) to a slot number from 1 to 8. Any
 * position beyond index 7 stays 0.
 */
package app.preferences;

import app.enums.UrlBuilder;

public abstract class SlotIndexTable
{
    public static final int[] slotIndexes;

    static
    {
        int[] slots = new int[UrlBuilder.values(8).length];
        slotIndexes = slots;
        slots[0] = 1;
        slots[1] = 2;
        slots[6] = 3;
        slots[2] = 4;
        slots[3] = 5;
        slots[4] = 6;
        slots[5] = 7;
        slots[7] = 8;
    }
}
