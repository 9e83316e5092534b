/*
 * Handles a message left undelivered when the scope ends. For an UpdateMessage it fails the
 * waiting deferred result with the given cause. Any other message type is ignored.
 */
package app.datastore;

import java.util.concurrent.CancellationException;

import async.CompletableResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScopeCancelHandler extends Lambda implements Function2 {
	/**
	 * The arity 2 matches the two arguments invoke takes.
	 */
	public static final ScopeCancelHandler INSTANCE = new ScopeCancelHandler(2);

	public ScopeCancelHandler(int i) {
		super(i);
	}

	@Override
	public final Object invoke(Object messageArg, Object causeArg) {
		Message2 msg = (Message2) messageArg;
		Throwable th = (Throwable) causeArg;
		Intrinsics.checkNotNullParameter(msg, "msg");
		if (msg instanceof UpdateMessage) {
			UpdateMessage updateMessage = (UpdateMessage) msg;
			// With no cause supplied, a CancellationException still fails the caller waiting on
			// updateData instead of leaving it pending.
			if (th == null) {
				th = new CancellationException("DataStore scope was cancelled before updateData could complete");
			}
			((CompletableResult) updateMessage.deferred).completeWithError(th);
		}
		return Unit.INSTANCE;
	}
}
