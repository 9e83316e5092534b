package analytics.events;

import A.g_2;

import L1.m_2;

import L3.a_2;

import M1.W4_2;

import N2.H0_2;
import N2.K0_2;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Forwards logged events to a subscriber; {@code mKind} tells which kind of
 * subscriber {@code mElements} holds.
 */
public final class EventForwarder implements K0_2 {

	/** The subscriber that receives forwarded events. */
	public final Object mElements;
	/** 0: forward only subscribed event names, otherwise forward every event with an origin. */
	public final int    mKind;

	public EventForwarder(Object elements, int kind) {
		mKind     = kind;
		mElements = elements;
	}

	/**
	 * With mKind 0 only extensionName is used; extension, params and ts are ignored.
	 */
	@Override
	public final void a(String extension, String extensionName, Bundle params, long ts) {
		switch(mKind) {
		case 0: {
			final g_2 subscriber = (g_2)mElements;
			// Events whose name is not in the subscriber's set are dropped. The set must really be
			// a HashSet, or the cast throws ClassCastException.
			if (((HashSet) subscriber.b) .contains(extensionName)) {
				final Bundle eventBundle = new Bundle();
				final String events = H0_2.c(extensionName, H0_2.g, H0_2.e);
				// Falls back to the raw event name when H0_2.c gives null.
				final String formatted = events != null ? events:extensionName;
				eventBundle.putString("events", formatted );
				((W4_2)subscriber.c).r(2, eventBundle);

			}
		}
		break;
		default: {

			// Drops events with no origin and events whose name is listed in a_2.a_3.
			if ((extension == null) || a_2.a_3.contains(extensionName))
				return;

			final Bundle eventBundle = new Bundle();
			eventBundle.putString("name", extensionName);
			eventBundle.putLong("timestampInMillis", ts);
			eventBundle.putBundle("params", params);
			((W4_2)((m_2)mElements).b).r(3, eventBundle);

		}
		}
	}

}
