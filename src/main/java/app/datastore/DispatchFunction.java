/*
 * A one-argument function whose behaviour is picked by caseIndex, fixed at construction. The same
 * target field is cast to a different type in each case: a FileStore, a collection, a Function0, a
 * CharSequence, a CompletionTarget or a FaultTrackingStore. Only cases 1, 2 and 3 return a
 * computed value; the rest do their side effect and return Unit.
 */
package app.datastore;

import java.io.IOException;

import buffers.ByteArrays;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import storage.FaultTrackingStore;
import tasks.CompletionTarget;

public final class DispatchFunction extends Lambda implements Function1 {
	public final int caseIndex;
	public final Object target;

	/**
	 * Case 2 casts target to Function0, so DefaultSource.INSTANCE must implement it or invoke
	 * throws ClassCastException.
	 */
	public DispatchFunction() {
		super(1);
		this.caseIndex = 2;
		this.target = StackfulCall.DefaultSource.INSTANCE;
	}

	public DispatchFunction(Object obj, int i) {
		super(1);
		this.caseIndex = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		Object value = obj;
		switch (this.caseIndex) {
			case 0:
				// A non-null error is recorded as a ReadException state first. The file's absolute
				// path is then dropped from the shared activePaths set under its lock whether or
				// not there was an error.
				Throwable error = (Throwable) value;
				if (error != null) {
					((FileStore) this.target).state.update(new ReadException(error));
				}
				Object lock = FileStore.activePathsLock;
				FileStore fileStore = (FileStore) this.target;
				synchronized (lock) {
					FileStore.activePaths.remove(fileStore.getFile().getAbsolutePath());
				}
				break;
			case 1:
				// Returning a placeholder for the collection itself keeps its string form from
				// formatting itself again and recursing without end.
				if (value == ((AbstractCollection) this.target)) {
					value = "(this Collection)";
				} else {
					value = String.valueOf(value);
				}
				return value;
			case 2:
				Intrinsics.checkNotNullParameter(value, "it");
				return ((kotlin.jvm.functions.Function0) this.target).invoke();
			case 3:
				kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) value;
				Intrinsics.checkNotNullParameter(range, "it");
				CharSequence charSequence = (CharSequence) this.target;
				Intrinsics.checkNotNullParameter(charSequence, "<this>");
				// IntRange is inclusive and subSequence's end is exclusive, hence the +1: range
				// 2..4 gives subSequence(2, 5), three characters.
				return charSequence.subSequence(range.getFirst(), range.getLast() + 1).toString();
			case 4:
				Throwable cause = (Throwable) value;
				((CompletionTarget) this.target).complete();
				break;
			default:
				// Any caseIndex outside 0–4 lands here and marks the store as having seen an
				// error.
				Intrinsics.checkNotNullParameter((IOException) value, "it");
				byte[] bytes = ByteArrays.DEFAULT;
				((FaultTrackingStore) this.target).hasErrors = true;
				break;
		}
		return Unit.INSTANCE;
	}
}
