package measurement.proxy;

import N2.Z0_2;

/**
 * Base type for wrappers around a {@link Z0_2}.
 */
public abstract class MeasurementProxyBase implements Z0_2 {
}
