// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import java.util.ArrayList;

import A.TaggedDelegate;
import z.CancelRetryHandler;

/**
 * Stand-in for CameraInternal: a camera that use cases attach to.
 */
public interface ActionListener3 {
    void addRequests(ArrayList useCases);

    TaggedDelegate getCameraInfo();

    UseCaseConfig getCameraState();

    ItemSink getController();

    boolean isIdle();

    boolean isStreaming();

    void onIdleChanged(boolean idle);

    void pauseRequest(CancelRetryHandler useCase);

    void refreshRequest(CancelRetryHandler useCase);

    void removeRequests(ArrayList useCases);

    void resumeRequest(CancelRetryHandler useCase);

    void setListener(StateType config);

    UseCaseConfig getState();

    StateType getStateType();
}
