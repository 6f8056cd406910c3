package com.selrelio.app;

import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.selrelio.util.ImageUtils;

import org.belnevio.ordermeal.utils.OrderMealsApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the registry of open screens (shared with OrderMealsApplication), the image
 * loader, and the answer results of the rounds played in this run.
 */
public class XXApp extends OrderMealsApplication {
	/**
	 * Kept for the whole process, with one inner list per round played; nothing here clears it.
	 */
	private final List<List<AnswerResultWheelInfoBean>> mAnswerResultData = new ArrayList<List<AnswerResultWheelInfoBean>>();

	@Override
	public void onCreate() {
		super.onCreate();
		ImageUtils.init(this);
	}

	public void finishAll() {
		exit();
	}

	public List<List<AnswerResultWheelInfoBean>> getAnswerResultData() {
		return mAnswerResultData;
	}
}
