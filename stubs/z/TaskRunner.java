// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package z;

/**
 * Stand-in for StreamSharing: a use case that shares one stream among children.
 */
public class TaskRunner extends CancelRetryHandler {
}
