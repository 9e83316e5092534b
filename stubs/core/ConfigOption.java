// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package core;

/**
 * Stand-in for CameraX's Config.Option: an option id with its value class and an optional token.
 */
public final class ConfigOption {

    public final Class valueClass;
    public final Object token;
    public final String id;

    public ConfigOption(Class valueClass, Object token, String id) {
        this.valueClass = valueClass;
        this.token = token;
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConfigOption && ((ConfigOption) obj).id.equals(id) && ((ConfigOption) obj).valueClass.equals(valueClass);
    }

    @Override
    public int hashCode() {
        return id.hashCode() ^ valueClass.hashCode();
    }
}
