package com.selrelio.exception;

/**
 * A chat address that is not a valid account.
 */
public class XXAdressMalformedException extends Exception {

	/**
	 * The message is the address itself, as given.
	 */
	public XXAdressMalformedException(String address) {
		super(address);
	}
}
