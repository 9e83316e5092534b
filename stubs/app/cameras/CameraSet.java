// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.cameras;

import java.util.ArrayList;

import app.camera.CameraRepositoryError;

/**
 * Stand-in for CameraFactory: the ids of the cameras and each camera by id.
 */
public abstract class CameraSet {

    public final ArrayList<String> cameraIds = new ArrayList<>();

    public abstract Object getCamera(String cameraId) throws CameraRepositoryError;
}
