/*
 * Saves the resume state for ActionListener3.onAction. On resume it stores the result, flags label
 * and re-enters onAction with null as the first argument and itself as the continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateDataContinuation extends ContinuationImpl {
	public int label;
	public final ActionListener3 owner;
	public Object result;

	public UpdateDataContinuation(ActionListener3 actionListener3, Continuation continuation) {
		super(continuation);
		this.owner = actionListener3;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.onAction(null, this);
	}
}
