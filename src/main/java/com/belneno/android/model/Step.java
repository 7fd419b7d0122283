/*
 * Step-count model. Step describes one recorded entry, RequestParam carries the values for sending
 * a new count, and User wraps a user id.
 */
package com.belneno.android.model;

import java.util.Date;

public class Step {
	public int id;
	public int amount;
	public Date occurredOn;
	public String source;

	public static class RequestParam {
		public long userId;
		public int amount;
		public String source;
		public Date occurredOn;

		public RequestParam(final long userId,
		                    final int amount,
		                    final Wearable w,
		                    final Date occurredOn) {
			this.userId = userId;
			this.amount = amount;
			// The source string comes from the wearable's key, so passing a null wearable throws a
			// NullPointerException here.
			this.source = w.getKey();
			this.occurredOn = occurredOn;
		}
	}

	public static class User {
		public int id;

		public User(final int userId) {
			id = userId;
		}
	}
}
