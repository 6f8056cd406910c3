package com.selrelio.db;

import android.net.Uri;

/**
 * Chat messages (table chats; jid is the other side, chat_owner the account, pid the message id)
 * and the blocked jids (table blocked).
 */
public class ChatProvider extends DbProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.j.horizon.provider.Chats/chats");
	public static final Uri BLOCK_CONTENT_URI = Uri.parse("content://com.j.horizon.provider.Chats/blocked");

	public ChatProvider() {
		// Schema of version 1 of chat.db; DbProvider's onUpgrade does nothing, so editing these
		// columns leaves an installed database unchanged.
		super("chat.db",
				"chats (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, from_me INTEGER, jid TEXT,"
						+ " message TEXT, read INTEGER, chat_owner TEXT, pid TEXT)",
				"blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, block_jid TEXT)");
	}
}
