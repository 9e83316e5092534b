// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package z;

import B.UseCaseDefinition;

/**
 * Stand-in for UseCase: l is its attached session config.
 */
public class CancelRetryHandler {

    public UseCaseDefinition l;
}
