/*
 * A suspend predicate that compares a new State with the state captured at construction. It tells
 * whether the state is still the same object. The Initial and ReadException states never count as
 * a match.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class StateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final State inititialState;
	public Object newState;

	public StateCheckCoroutine(State state, Continuation continuation) {
		super(2, continuation);
		this.inititialState = state;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Each call gets a fresh instance carrying the same initial state, so newState is never
		// shared between concurrent invocations.
		StateCheckCoroutine stateCheckCoroutine = new StateCheckCoroutine(this.inititialState, continuation);
		stateCheckCoroutine.newState = obj;
		return stateCheckCoroutine;
	}

	@Override
	public final Object invoke(Object obj, Object continuationArg) {
		State state = (State) obj;
		Continuation continuation = (Continuation) continuationArg;
		return ((StateCheckCoroutine) create(state, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		State state = (State) this.newState;
		State previousState = this.inititialState;
		// These two previous states always yield false, whatever the new state is.
		if ((previousState instanceof Initial) || (previousState instanceof ReadException)) {
			return false;
		}
		// This is identity, not equals: two distinct but equal State objects give false.
		return state == previousState;
	}
}
