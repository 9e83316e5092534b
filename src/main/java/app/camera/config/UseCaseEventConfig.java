/*
 * Defines the option key holding a use-case event callback, and a method that sends that event
 * out.
 */
package app.camera.config;

import core.CartRefreshTask;
import core.ConfigOption;

import usecase.UseCaseCallback;

public interface UseCaseEventConfig extends CartRefreshTask {
    public static final ConfigOption USE_CASE_EVENT_CALLBACK = new ConfigOption(UseCaseCallback.class, null, "camerax.core.useCaseEventCallback");

    void notifyEvent();
}
