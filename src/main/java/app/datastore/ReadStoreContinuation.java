/*
 * Holds the suspended locals of FileStore.readState between resumptions. On resume, invokeSuspend
 * stores the incoming result, flags label and calls readState again with this same object, so
 * readState continues from the saved point.
 */
package app.datastore;

import async.TransactionHandle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStoreContinuation extends ContinuationImpl {
	public int label;
	public final FileStore owner;
	public Object result;
	public FileStore store;
	public TransactionHandle transaction;
	public Object value;

	public ReadStoreContinuation(FileStore fileStore, Continuation continuation) {
		super(continuation);
		this.owner = fileStore;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit leaves the lower bits, which hold the resume point, unchanged.
		this.label |= Integer.MIN_VALUE;
		return FileStore.readState(this.owner, null, this);
	}
}
