package vendor.extension;

import M.a_2;
import M.b_2;
import M.e;

import Y3.v0_2;

import androidx.camera.extensions.impl.ExtensionVersionImpl;

/**
 * Selects the vendor extension runtime whose version matches the client version.
 */
public final class VendorRuntimeSelector extends e {

// - [ Static Fields ] ---------------------------------- //

	/** Vendor implementation queried for its supported API version. */
	public static ExtensionVersionImpl extensionVersion;

// - [ Instance Fields ] -------------------------------- //

	/** The selected runtime version, or null when none matches. */
	public a_2 vendorRuntime;

// - [ Ctor ] ------------------------------------------- //

	public VendorRuntimeSelector() {
		// One shared instance, created by the first selector and reused by later ones.
		if (extensionVersion == null)
			extensionVersion = new ExtensionVersionImpl();

		String clientVersion = b_2.a().d();
		String serverVersion = extensionVersion.checkApiVersion(clientVersion);
		a_2   derendRuntime =  a_2.c(serverVersion);
		// Keeps the parsed version only when it parses (is non-null) and its b() equals the
		// client's b(). Otherwise vendorRuntime stays null.
		if (derendRuntime != null) {
			if (b_2.a().b().b() == derendRuntime.b())
				this.vendorRuntime = derendRuntime; }

		// Runs in every case; string concatenation prints "null" when nothing matched.
		v0_2.f("ExtenderVersion", "Selected vendor runtime: " + this.vendorRuntime);

	}

	@Override
	public final a_2 g() {
		return this.vendorRuntime;
	}

}
