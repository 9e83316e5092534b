/*
 * Shared instance that forwards version requests to CollectionHolder2's static getVersion.
 */
package app.shared;

import app.common.CollectionHolder2;

public final class ConfigProvider {

    public static final ConfigProvider INSTANCE = new ConfigProvider();

    public int getVersion() {
        return CollectionHolder2.getVersion();
    }
}
