/*
 * Checks that formatPhoneNo drops the country prefix, spaces and dashes so verifyJabberID accepts
 * the number, and that splitJidAndServer strips the server part. A short number that is not a
 * mobile number must make verifyJabberID throw.
 */
package com.selrelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.selrelio.exception.XXAdressMalformedException;

import org.junit.Test;

public class XMPPHelperTest {

	@Test
	public void contactNumberBecomesAnAccountOrIsRejected() throws Exception {
		assertEquals("13812345678", XMPPHelper.verifyJabberID(XMPPHelper.formatPhoneNo("+86 138-1234-5678")));
		assertEquals("13812345678", XMPPHelper.splitJidAndServer("13812345678@horizon"));
		try {
			XMPPHelper.verifyJabberID(XMPPHelper.formatPhoneNo("10086"));
			fail();
		} catch (XXAdressMalformedException e) {
			// not a mobile number
		}
	}
}
