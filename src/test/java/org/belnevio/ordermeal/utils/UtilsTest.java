/*
 * Pins the string helpers of Utils: the integer part of a decimal text, the sign for a yyyy-MM-dd
 * date, zero padding to a width, and telling exception text from a server message.
 */
package org.belnevio.ordermeal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void intValueIsTheIntegerPartOrZero() {
		assertEquals("87", Utils.getIntValueStr("87.6"));
		assertEquals("45", Utils.getIntValueStr("45.0"));
		// Both null and empty input give "0" rather than throwing.
		assertEquals("0", Utils.getIntValueStr(null));
		assertEquals("0", Utils.getIntValueStr(""));
	}

	@Test
	public void constellationChangesOnItsFirstDay() {
		String[][] firstDays = { { "01-20", "水瓶座" }, { "02-19", "双鱼座" }, { "03-21", "白羊座" },
				{ "04-20", "金牛座" }, { "05-21", "双子座" }, { "06-22", "巨蟹座" }, { "07-23", "狮子座" },
				{ "08-23", "处女座" }, { "09-23", "天秤座" }, { "10-24", "天蝎座" }, { "11-23", "射手座" },
				{ "12-22", "摩羯座" } };
		for (int i = 0; i < 12; i++) {
			String[] md = firstDays[i][0].split("-");
			// The day before is built by lowering the day by one without zero padding, so "01-20"
			// gives "01-19". Every listed first day is the 19th or later, so this never crosses
			// into the previous month.
			String dayBefore = md[0] + "-" + (Integer.parseInt(md[1]) - 1);
			assertEquals(firstDays[i][1], Utils.getConstellation("1990-" + firstDays[i][0]));
			// (i + 11) % 12 is the previous entry, wrapping around, so the day before "01-20" must
			// give the sign listed for "12-22".
			assertEquals(firstDays[(i + 11) % 12][1], Utils.getConstellation("1990-" + dayBefore));
		}
	}

	@Test
	public void zeroPrefixPadsToWidthOnly() {
		assertEquals("07", Utils.getZeroPrefixNumber("7", 2));
		assertEquals("00012", Utils.getZeroPrefixNumber("12", 5));
		// A number already wider than the width comes back unchanged, not cut.
		assertEquals("123", Utils.getZeroPrefixNumber("123", 2));
	}

	@Test
	public void indexExceptionIsAnExceptionTextNotAServerMessage() {
		assertTrue(Utils.isIndexException("com.google.gson.JsonSyntaxException: Expected BEGIN_OBJECT"));
		assertFalse(Utils.isIndexException("用户名或密码错误"));
	}
}
