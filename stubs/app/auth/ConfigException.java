// Stand-in for a library internal (Firebase / CameraX / Play services / Kotlin, not served or not
// public here) under the renamed name app.auth.ConfigException the app's merged code uses. Only what the code calls.
package app.auth;

/**
 * Stand-in (class) for a library internal.
 */
public class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
