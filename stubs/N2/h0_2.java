// Stand-in for a Google Analytics for Firebase (measurement) internal class (not served here),
// under the renamed name N2.h0_2 the code uses (type only: ActivityResultHandler kind 22 holds one).
package N2;

/**
 * A measurement component held by an ActivityResultHandler (kind 22).
 */
public class h0_2 {
}
