// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package usecase;

/**
 * Stand-in for CameraX's UseCase.EventCallback: told when a use case is attached or detached.
 */
public interface UseCaseCallback {
    void onAttach();

    void onDetach();
}
