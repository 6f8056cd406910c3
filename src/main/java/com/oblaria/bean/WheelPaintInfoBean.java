/*
 * One slice of a ring chart: a colour resource id, a percent share, and start and end angles, all
 * stored as ints.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A slice of a DrawView ring; colors is a colour resource id.
 */
public class WheelPaintInfoBean implements Serializable {

	@Expose
	private int colors;
	@Expose
	private int percents;
	/**
	 * Angles are whole degrees. Nothing here checks that endAngle follows startAngle or that the
	 * slices add up to a full circle.
	 */
	@Expose
	private int startAngle;
	@Expose
	private int endAngle;

	public int getColors() {
		return colors;
	}

	public void setColors(int colors) {
		this.colors = colors;
	}

	public int getPercents() {
		return percents;
	}

	public void setPercents(int percents) {
		this.percents = percents;
	}

	public int getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}

	public int getEndAngle() {
		return endAngle;
	}

	public void setEndAngle(int endAngle) {
		this.endAngle = endAngle;
	}
}
