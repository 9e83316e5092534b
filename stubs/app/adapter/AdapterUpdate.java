// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter); the
// real members are package-private.
package app.adapter;

/**
 * Stand-in for AdapterHelper.UpdateOp: command (1 add, 2 remove, 4 change, 8 move), start, count.
 */
public final class AdapterUpdate {

    public final int command;
    public final int start;
    public final int count;

    public AdapterUpdate(int command, int start, int count) {
        this.command = command;
        this.start = start;
        this.count = count;
    }
}
