// Stand-in for ML Kit's thick/thin client check as the app's renamed copy calls it (scanner.ScannerMode).
package scanner;

/**
 * Whether the bundled (thick) ML Kit model is used: the build bundles barcode-scanning, so yes.
 */
public final class ScannerMode {

    private ScannerMode() {
    }

    public static boolean isThickClient() {
        return true;
    }
}
