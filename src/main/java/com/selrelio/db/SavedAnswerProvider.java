package com.selrelio.db;

import android.net.Uri;

/**
 * Answers of a round left unfinished, to resume it.
 */
public class SavedAnswerProvider extends DbProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.j.horizon.provider.SavedAnswers/saved_answers");

	public SavedAnswerProvider() {
		// One row per answered position of a round, kept in saved_answer.db.
		super("saved_answer.db", "saved_answers (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id TEXT,"
				+ " account TEXT, position INTEGER, answer TEXT, flag TEXT, fusername TEXT)");
	}
}
