/*
 * Routes a capture result by kind. Kind 0 treats target as a VirtualCamera and sends the result to
 * every callback registered on each of its use cases. The result is wrapped in a FrameMetadata
 * with that use case's tag bundle and timestamp -1. Any other kind treats target as an
 * EmployeeNameDialog: under that receiver's lock it stores the result keyed by timestamp, then
 * calls g().
 */
package app.capture;

import B.MapUtils;
import B.StatusState;
import B.UseCaseDefinition;

import F.CaptureConfigWrapper;

import java.util.Iterator;

import z.CancelRetryHandler;
import z.EmployeeNameDialog;

public final class CaptureCallback extends MapUtils {
    public final int kind;
    public final Object target;

    public CaptureCallback(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override // B.MapUtils
    public final void dispatch(StatusState cameraCaptureResult) {
        switch (this.kind) {
            case 0:
                Iterator it = ((VirtualCamera) this.target).useCases.iterator();
                while (it.hasNext()) {
                    UseCaseDefinition useCaseAttachState = ((CancelRetryHandler) it.next()).l;
                    // Each use case gets a fresh FrameMetadata per callback, built from its own
                    // attach state's f.g bundle.
                    Iterator it2 = useCaseAttachState.f.e.iterator();
                    while (it2.hasNext()) {
                        ((MapUtils) it2.next()).dispatch(new FrameMetadata(cameraCaptureResult, useCaseAttachState.f.g, -1));
                    }
                }
                return;
            default:
                EmployeeNameDialog receiver = (EmployeeNameDialog) this.target;
                // The check of e and the put into X happen under receiver.a, so no other thread
                // holding that lock sees them half done.
                synchronized (receiver.a) {
                    // While e is set the result is dropped: it is neither stored nor followed by
                    // g().
                    if (!receiver.e) {
                        receiver.X.put(cameraCaptureResult.getTimestamp(), new CaptureConfigWrapper(cameraCaptureResult));
                        receiver.g();
                    }
                }
                return;
        }
    }
}
