/*
 * A Gson model holding a title and a nested current-over object, with a title getter that never
 * returns null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamField{

	/**
	 * May be null when the payload has no "current_over"; the getter does not guard it.
	 */
	@SerializedName("current_over")
	@Expose
	private CurrentOver currentOver;
	@SerializedName("title")
	@Expose
	private String title;

	public CurrentOver getCurrentOver() {
		return currentOver;
	}

	public void setCurrentOver(CurrentOver currentOver) {
		this.currentOver = currentOver;
	}


	public String getTitle() {
		if (title == null || title.equals(""))
			return "";
		else
			return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
