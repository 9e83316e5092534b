package vendor.extension;

import M.a_2;
import M.e;

/**
 * Extender versioning that reports no vendor runtime.
 */
public final class NoVendorRuntime extends e {

	@Override
	public final a_2 g() {
		// Always null, so no vendor runtime is ever reported.
		return null;
	}

	public NoVendorRuntime() {
		super(0);
	}

}
