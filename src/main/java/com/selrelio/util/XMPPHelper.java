package com.selrelio.util;

import android.content.Context;
import android.text.SpannableString;

import com.selrelio.exception.XXAdressMalformedException;

/**
 * Jid and phone number helpers for chat.
 */
public class XMPPHelper {

	/**
	 * The user part of a jid ("user@horizon/res" gives "user").
	 */
	public static String splitJidAndServer(String jid) {
		int at = jid.indexOf('@');
		return at < 0 ? jid : jid.substring(0, at);
	}

	/**
	 * A contact's number as an account: digits only, without a country prefix.
	 */
	public static String formatPhoneNo(String number) {
		String digits = number.replaceAll("\\D", "");
		// "+86 139 1234 5678" becomes "8613912345678", 13 digits, and keeps the last 11:
		// "13912345678".
		return digits.length() > 11 ? digits.substring(digits.length() - 11) : digits;
	}

	/**
	 * Accounts are mobile numbers: 11 digits starting with 1.
	 */
	public static String verifyJabberID(String jid) throws XXAdressMalformedException {
		// matches must fit the whole string, so any extra character fails.
		if (!jid.matches("1\\d{10}")) {
			throw new XXAdressMalformedException(jid);
		}
		return jid;
	}

	/**
	 * Message text as shown in a chat list; the sticker text view draws emoji itself.
	 */
	public static CharSequence convertNormalStringToSpannableString(Context context, String message, boolean small) {
		return new SpannableString(message);
	}
}
