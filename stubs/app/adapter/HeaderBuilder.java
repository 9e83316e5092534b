// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter); the
// real members are package-private.
package app.adapter;

/**
 * Stand-in for two library holders R8 merged under this name: a header builder made from existing
 * headers (headers) and Crashlytics' cached-settings file (cacheFile).
 */
public class HeaderBuilder {

    public final Object headers;
    public Object cacheFile;

    public HeaderBuilder(Object headers) {
        this.headers = headers;
    }
}
