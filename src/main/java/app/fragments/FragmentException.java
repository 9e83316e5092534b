package app.fragments;

import U5.Intrinsics;

import androidx.fragment.app.Fragment;

public final class FragmentException extends RuntimeException {
    public final Fragment fragment;

    /**
     * Carries the fragment together with the message so handlers can reach it.
     */
    public FragmentException(Fragment f, String message) {
        super(message);
        Intrinsics.e(f, "fragment");
        this.fragment = f;
    }
}
