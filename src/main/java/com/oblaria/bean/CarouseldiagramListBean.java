/*
 * Reply wrapper whose single exposed list feeds the banner adapter; the list is null if the JSON
 * lacks that key.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of /carouseldiagram/infos/{code}.
 */
public class CarouseldiagramListBean extends ResponseBean {

	@Expose
	private List<CarouseldiagramBean> carouseldiagramList;

	public List<CarouseldiagramBean> getCarouseldiagramList() {
		return carouseldiagramList;
	}
}
