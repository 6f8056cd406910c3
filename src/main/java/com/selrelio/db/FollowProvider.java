/*
 * Gives DbProvider the notification database's file name and the follows table's columns;
 * XXService's receive inserts a row here for each notification message.
 */
package com.selrelio.db;

import android.net.Uri;

/**
 * Notification messages (follow, challenge) as they came in.
 */
public class FollowProvider extends DbProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.j.horizon.provider.Follows/follows");

	public FollowProvider() {
		super("follow.db", "follows (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, from_me INTEGER,"
				+ " jid TEXT, fromUser TEXT, message TEXT, read INTEGER)");
	}
}
