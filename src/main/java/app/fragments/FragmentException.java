/*
 * Runtime exception that carries its message and the fragment it concerns; a null fragment fails
 * Kotlin's parameter check.
 */
package app.fragments;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment f, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(f, "fragment");
        this.fragment = f;
    }
}
