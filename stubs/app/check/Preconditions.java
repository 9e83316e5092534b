// Stand-in for a library internal (Firebase / CameraX / Play services / Kotlin, not served or not
// public here) under the renamed name app.check.Preconditions the app's merged code uses. Only what the code calls.
package app.check;

/**
 * Stand-in (class) for a library internal.
 */
public class Preconditions {}
