/*
 * Defines one configuration option, keyed by its string id, whose value type is a background
 * Executor.
 */
package app.camera.config;

import core.CartRefreshTask;
import core.ConfigOption;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends CartRefreshTask {
    public static final ConfigOption BACKGROUND_EXECUTOR = new ConfigOption(Executor.class, null, "camerax.core.thread.backgroundExecutor");
}
