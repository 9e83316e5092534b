/*
 * Holds a camera's sensor rotation, lens facing, aspect ratio and landscape flag, and turns a
 * configured size into the size seen after rotation. The first constructor takes all four values
 * directly. The second reads rotation and facing from a use-case config and works out the
 * landscape flag from the ratio. getRotatedSize changes the config's rotation to degrees, combines
 * it with the sensor rotation and facing through RotationUtil, and returns the size with its sides
 * swapped when needed.
 */
package app.camera.config;

import core.SizedConfig;
import core.UseCaseConfig;

import android.util.Rational;
import android.util.Size;

import ratio.AspectRatioSetting;
import rotation.RotationUtil;

public final class ResolutionCalculator {
    public final int sensorRotation;
    public final int lensFacing;
    public final Object aspectRatio;
    public final boolean landscape;

    public ResolutionCalculator(final boolean landscape, final int sensorRotation, final int lensFacing, final AspectRatioSetting aspectRatio) {
        this.landscape = landscape;
        this.sensorRotation = sensorRotation;
        this.lensFacing = lensFacing;
        this.aspectRatio = aspectRatio;
    }

    public ResolutionCalculator(final UseCaseConfig useCaseConfig, final Rational aspectRatio) {
        this.sensorRotation = useCaseConfig.getSensorRotation();
        this.lensFacing = useCaseConfig.getLensFacing();
        this.aspectRatio = aspectRatio;
        // With no ratio the result is landscape. 16/9 stays landscape and 3/4 becomes portrait. A
        // square 1/1 stays landscape, because only a numerator strictly smaller than the
        // denominator flips the flag.
        boolean isLandscape = true;
        if (aspectRatio != null) {
            final int numerator = aspectRatio.getNumerator();
            final int denominator = aspectRatio.getDenominator();
            if (numerator < denominator) {
                isLandscape = false;
            }
        }
        this.landscape = isLandscape;
    }

    public Size getRotatedSize(final SizedConfig sizedConfig) {
        final int rotation = sizedConfig.getRotation();
        Size size = sizedConfig.getSize();
        // A config with no size returns null without any rotation work.
        if (size != null) {
            final int degrees = RotationUtil.toDegrees(rotation);
            // Facing value 1 is passed on as a flag, so RotationUtil can treat that lens
            // differently when it combines the two rotations.
            final boolean isLensFacingOne = 1 == this.lensFacing;
            final int relativeRotation = RotationUtil.getRelativeRotation(degrees, this.sensorRotation, isLensFacingOne);
            // A quarter turn swaps width and height
            if (relativeRotation == 90 || relativeRotation == 270) {
                size = new Size(size.getHeight(), size.getWidth());
            }
        }
        return size;
    }
}
