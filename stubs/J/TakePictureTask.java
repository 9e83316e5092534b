// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package J;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for the take-picture request of the image pipeline: resolves through the pipeline.
 */
public final class TakePictureTask implements CallbackToFutureAdapter.Resolver {

    public final CameraPipeline pipeline;
    public final int jpegQuality;
    public final int rotation;

    public TakePictureTask(CameraPipeline pipeline, int jpegQuality, int rotation) {
        this.pipeline = pipeline;
        this.jpegQuality = jpegQuality;
        this.rotation = rotation;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        pipeline.takePicture(jpegQuality, rotation, completer);
        return "takePictureFromPipeline";
    }
}
