// Stand-in for Kotlin's AbstractPlatformRandom (the app's renamed copy, app.rng.RandomSource; the
// real one is internal to kotlin-stdlib): a kotlin.random.Random over a java.util.Random.
package app.rng;

import java.util.Random;

/**
 * A Kotlin Random whose bits come from the java.util.Random that getRandom() gives.
 */
public abstract class RandomSource extends kotlin.random.Random {

    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getRandom().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }
}
