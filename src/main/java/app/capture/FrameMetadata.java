/*
 * Wraps a capture result together with a tag bundle and an optional timestamp. getRequest always
 * returns the given bundle. The state queries pass through to the wrapped result when it is
 * non-null, and otherwise return UNKNOWN, or 1 for sensitivity. getTimestamp prefers the wrapped
 * result, then the stored value, and throws when neither is available.
 */
package app.capture;

import B.AfState;
import B.ComplainListAdapter;
import B.PriceContext;
import B.RequestParams;
import B.StatusState;
import B.TagBundle;

import C.MetadataBuilder;

import android.hardware.camera2.CaptureResult;

public final class FrameMetadata implements StatusState {
    public final StatusState fallback;
    public final TagBundle request;
    /**
     * -1 means no timestamp of its own; getTimestamp treats it as absent.
     */
    public final long timestamp;

    public FrameMetadata(StatusState cameraCaptureResult, TagBundle tagBundle, long j) {
        this.fallback = cameraCaptureResult;
        this.request = tagBundle;
        this.timestamp = j;
    }

    @Override
    public TagBundle getRequest() {
        return this.request;
    }

    @Override
    public CaptureResult getCaptureResult() {
        // Uses neither the wrapped result nor the request; the value comes entirely from
        // RequestParams.
        return RequestParams.getCaptureResult();
    }

    @Override
    public AfState getAfState() {
        if (this.fallback != null) {
            return this.fallback.getAfState();
        }
        return AfState.UNKNOWN;
    }

    @Override
    public ComplainListAdapter getAeState() {
        if (this.fallback != null) {
            return this.fallback.getAeState();
        }
        return ComplainListAdapter.UNKNOWN;
    }

    @Override
    public PriceContext getFlashState() {
        if (this.fallback != null) {
            return this.fallback.getFlashState();
        }
        return PriceContext.UNKNOWN;
    }

    @Override
    public int getSensitivity() {
        if (this.fallback != null) {
            return this.fallback.getSensitivity();
        }
        return 1;
    }

    @Override
    public long getTimestamp() {
        if (this.fallback != null) {
            return this.fallback.getTimestamp();
        }
        // Example: new FrameMetadata(null, tags, -1).getTimestamp() reaches the throw below, while
        // new FrameMetadata(null, tags, 5000) returns 5000.
        if (this.timestamp != -1) {
            return this.timestamp;
        }
        throw new IllegalStateException("No timestamp is available.");
    }

    @Override
    public void applyTo(MetadataBuilder builder) {
        RequestParams.apply(this, builder);
    }
}
