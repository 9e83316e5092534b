package app.util;

/**
 * Touch state of a zoomable image (com.employee.utils.TouchImageView): idle, dragging, pinch
 * zooming, flinging, or running an animated zoom.
 */
public enum BounceAnimatorListener {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
