/*
 * Option keys for a target's name and class, plus methods that return the target name and resolve
 * a name from a string.
 */
package app.camera.config;

import core.CartRefreshTask;
import core.ConfigOption;

public interface TargetConfig extends CartRefreshTask {
    public static final ConfigOption TARGET_NAME = new ConfigOption(String.class, null, "camerax.core.target.name");
    public static final ConfigOption TARGET_CLASS = new ConfigOption(Class.class, null, "camerax.core.target.class");

    String getTargetName();

    String resolveName(String s);
}
