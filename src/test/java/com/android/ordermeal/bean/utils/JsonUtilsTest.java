package com.android.ordermeal.bean.utils;

import static org.junit.Assert.assertEquals;

import com.oblaria.bean.QuestionResBean;

import org.junit.Test;

public class JsonUtilsTest {

	@Test
	public void savedRoundSurvivesToJsonAndBack() {
		String reply = "{\"retCode\":200,\"groupid\":\"g7\",\"quesList\":[{\"questionoptionList\":"
				+ "[{\"number\":\"1\",\"answer\":\"yes\"}]}]}";
		QuestionResBean round = JsonUtils.fromJson(JsonUtils.toJson(JsonUtils.fromJson(reply, QuestionResBean.class)),
				QuestionResBean.class);
		assertEquals(200, (int) round.getRetCode());
		assertEquals("g7", round.getGroupid());
		assertEquals("yes", round.getQuesList().get(0).getQuestionoptionList().get(0).getAnswer());
	}
}
