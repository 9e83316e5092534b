// Stand-in for a library's version constant holder (the app's renamed copy,
// app.common.CollectionHolder2); the constant's value is not in the sources.
package app.common;

/**
 * getVersion() gives the library version number read by app.shared.ConfigProvider.
 */
public final class CollectionHolder2 {

    public static final int VERSION = 1;

    private CollectionHolder2() {
    }

    public static int getVersion() {
        return VERSION;
    }
}
