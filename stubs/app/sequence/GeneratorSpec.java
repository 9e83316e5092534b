// Stand-in for Kotlin's GeneratorSequence (the app's renamed copy, app.sequence.GeneratorSpec; the
// real one is private to kotlin-stdlib): the first-value function and the next-value function.
package app.sequence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A sequence made by generateSequence(initializer, step); GeneratorIterator walks it.
 */
public final class GeneratorSpec {

    public final Function0 initializer;
    public final Function1 step;

    public GeneratorSpec(Function0 initializer, Function1 step) {
        this.initializer = initializer;
        this.step = step;
    }
}
