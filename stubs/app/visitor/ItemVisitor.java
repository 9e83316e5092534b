// Stand-in for a library internal (Firebase / CameraX / Play services / Kotlin, not served or not
// public here) under the renamed name app.visitor.ItemVisitor the app's merged code uses. Only what the code calls.
package app.visitor;

/**
 * Stand-in (class) for a library internal.
 */
public class ItemVisitor {}
