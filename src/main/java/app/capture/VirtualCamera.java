/*
 * Presents a set of use cases as a camera layered over a parent camera. Camera info and state come
 * from the parent, while the controller is an ImageCaptureController over the parent's controller.
 * Each use case has an enabled flag, false at start, and a session looked up in sessions.
 * resumeRequest and pauseRequest flip the flag and start or stop that session. refreshRequest
 * resets the session and restarts it only for enabled use cases. Adding or removing requests
 * directly throws UnsupportedOperationException.
 */
package app.capture;

import A.MultipartUploader;
import A.TaggedDelegate;

import B.ActionListener3;
import B.CaptureException;
import B.CaptureRequest;
import B.CompanyRowHolder;
import B.ItemSink;
import B.PendingRequest;
import B.StateType;
import B.StateTypes;
import B.UseCaseConfig;
import B.UseCaseDefinition;

import J.AddItemListener;
import J.LoadingState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import k5.Preconditions;

import z.CancelRetryHandler;
import z.IntentBuilder;
import z.TaskRunner;

public final class VirtualCamera implements ActionListener3 {
    public final HashMap sessions;
    /**
     * Use case to resumed flag, seeded false for every child in the constructor; the lookups below
     * require the key to be present.
     */
    public final HashMap enabled;
    /**
     * Kind-0 callback that fans capture results out to the callbacks of all use cases in useCases.
     */
    public final CaptureCallback callback;
    public final ActionListener3 parent;
    public final CompanyRowHolder config;
    public final Set<CancelRetryHandler> useCases;
    public final ImageCaptureController controller;

    public VirtualCamera(ActionListener3 parentCamera, HashSet children, CompanyRowHolder configHolder, MultipartUploader uploader) {
        this.sessions = new HashMap();
        this.enabled = new HashMap();
        this.callback = new CaptureCallback(this, 0);
        this.parent = parentCamera;
        this.config = configHolder;
        // The set is kept as given, while enabled is filled only from the members present at this
        // point.
        this.useCases = children;
        this.controller = new ImageCaptureController(parentCamera.getController(), uploader);

        Iterator it = children.iterator();
        while (it.hasNext()) {
            this.enabled.put((CancelRetryHandler) it.next(), false);
        }
    }

    @Override
    public void addRequests(ArrayList list) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public TaggedDelegate getCameraInfo() {
        return this.parent.getCameraInfo();
    }

    @Override
    public UseCaseConfig getCameraState() {
        return this.parent.getCameraState();
    }

    @Override
    public ItemSink getController() {
        return this.controller;
    }

    @Override
    public boolean isIdle() {
        // Idle exactly when the parent's camera state reports b() == 0.
        return this.getState().b() == 0;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void onIdleChanged(boolean z) {
    }

    @Override
    public void pauseRequest(CancelRetryHandler q) {
        IntentBuilder.a();
        // A use case not passed to the constructor has no entry here, so requireNonNull throws
        // NullPointerException.
        Boolean bl = (Boolean) this.enabled.get(q);
        Objects.requireNonNull(bl);

        // Pausing an already paused use case returns at once and leaves its session untouched.
        if (!bl) {
            return;
        }
        // The flag is cleared before the session is stopped.
        this.enabled.put(q, false);
        LoadingState r = (LoadingState) this.sessions.get(q);
        Objects.requireNonNull(r);
        IntentBuilder.a();
        r.a();
        r.c();
    }

    @Override
    public void refreshRequest(CancelRetryHandler q) {
        IntentBuilder.a();
        LoadingState session = (LoadingState) this.sessions.get(q);
        Objects.requireNonNull(session);
        // d() runs on the session even for a paused use case; only the restart below depends on
        // the flag.
        session.d();
        Boolean bl = (Boolean) this.enabled.get(q);
        Objects.requireNonNull(bl);

        if (!bl.booleanValue()) {
            return;
        }
        // A use case with no request keeps its reset session and nothing is started.
        CaptureRequest captureRequest = VirtualCamera.getSingleRequest(q);
        if (captureRequest != null) {
            VirtualCamera.startRequest(session, captureRequest, q.l);
        }
    }

    @Override
    public void removeRequests(ArrayList list) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public void resumeRequest(CancelRetryHandler q) {
        IntentBuilder.a();
        Boolean bl = (Boolean) this.enabled.get(q);
        Objects.requireNonNull(bl);

        // An already enabled use case returns here, so a second resume does not issue its request
        // twice.
        if (bl) {
            return;
        }
        // The flag is set even when no request exists yet, so a later refreshRequest starts one
        // once the use case has a request.
        this.enabled.put(q, true);
        CaptureRequest captureRequest = VirtualCamera.getSingleRequest(q);
        if (captureRequest != null) {
            LoadingState session = (LoadingState) this.sessions.get(q);
            Objects.requireNonNull(session);
            VirtualCamera.startRequest(session, captureRequest, q.l);
        }
    }

    @Override
    public void setListener(StateType jA) {
    }

    // Returns the only request of the use case, or null when it has none.
    public static CaptureRequest getSingleRequest(CancelRetryHandler q) {
        // TaskRunner use cases supply the list through l.b(); all others expose l.f.a as a
        // read-only view.
        List list = q instanceof TaskRunner ? q.l.b() : Collections.unmodifiableList(q.l.f.a);
        // More than one request fails this check, so each use case handled here may carry at most
        // one.
        Preconditions.i(null, list.size() <= 1);
        // Example: an empty list gives null, and callers then skip starting the session.
        return list.size() == 1 ? (CaptureRequest) list.get(0) : null;
    }

    @Override
    public UseCaseConfig getState() {
        return this.getCameraState();
    }

    @Override
    public StateType getStateType() {
        return StateTypes.a;
    }

    public static void startRequest(LoadingState session, CaptureRequest captureRequest, UseCaseDefinition useCaseAttachState) {
        // The session is reset with d() before the new request is issued, whether or not issuing
        // then succeeds.
        session.d();
        try {
            IntentBuilder.a();
            session.a();
            // Hands the request to the session's l together with a kind-1 AddItemListener bound to
            // the same session.
            session.l.g(captureRequest, new AddItemListener(session, 1));
        }
        catch (CaptureException captureException) {
            Iterator iterator = useCaseAttachState.e.iterator();
            while (iterator.hasNext()) {
                ((PendingRequest) iterator.next()).c();
            }
        }
    }
}
