/*
 * Hands out the calling thread's own ThreadLocalRandom. Each thread therefore draws from a
 * separate generator, and the returned instance should stay on the thread that obtained it.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import app.rng.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Throws if current() ever returned null.
        Intrinsics.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
