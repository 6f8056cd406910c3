/*
 * A content provider for the contacts table in contact.db, caching each chat partner's icon, name,
 * note, answer percent and a time stamp by jid. All querying and writing is done by DbProvider.
 */
package com.selrelio.db;

import android.net.Uri;

/**
 * Cached user info of chat partners, by jid.
 */
public class ContactProvider extends DbProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.j.horizon.provider.Contacts/contacts");

	public ContactProvider() {
		super("contact.db", "contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT, icon TEXT,"
				+ " name TEXT, note TEXT, time_stamp INTEGER, answerPercent TEXT)");
	}
}
