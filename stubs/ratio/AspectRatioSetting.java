// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package ratio;

/**
 * Stand-in for CameraX's AspectRatio setting (4:3 or 16:9).
 */
public final class AspectRatioSetting {

    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    public final int ratio;

    public AspectRatioSetting(int ratio) {
        this.ratio = ratio;
    }
}
