/*
 * Produces values lazily: the first comes from the spec's initializer, each later one from its
 * step applied to the previous value, and the first null ends the sequence; hasNext and next both
 * compute on demand.
 */
package app.sequence

import java.util.NoSuchElementException

class GeneratorIterator<T : Any>(val generator: GeneratorSpec) : Iterator<T> {
    var nextValue: T? = null
    /**
     * -2 before the first value, -1 after next handed one out, 1 while nextValue is ready, 0 once
     * a null ended the sequence.
     */
    var state: Int = -2

    fun computeNext() {
        if (state == -2) {
            nextValue = (generator.initializer as () -> T?)()
        } else {
            val thunk = generator.step
            val arg = nextValue!!
            nextValue =
                thunk.invoke(arg) as T?

        }
        state =
            if (nextValue == null) {
                0
            }
            else {
                1
            }
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as T
        state =
            -1
        return result
    }
}
