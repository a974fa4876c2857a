/*
 * Holds a video's author as Gson maps it from JSON. headImgUrl and nickname read as "" when null,
 * while id stays 0 and attentionStatus stays false when their keys are absent.
 */
package com.fennovik.android1.micro_video.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作者
 */
public class MicroVideoUser implements Serializable {


	@SerializedName("attentionStatus")
	private boolean attentionStatus;
	@SerializedName("headImgUrl")
	private String headImgUrl;
	/**
	 * This id is a long, whereas MicroVideo keeps userId as a String, so one side must be
	 * converted before the two are compared.
	 */
	@SerializedName("id")
	private long id;

	@SerializedName("nickname")
	private String nickname;

	public boolean isAttentionStatus() {
		return attentionStatus;
	}

	public void setAttentionStatus(boolean attentionStatus) {
		this.attentionStatus = attentionStatus;
	}

	public String getHeadImgUrl() {
		return defaultValue(headImgUrl);
	}

	public long getId() {
		return id;
	}

	public String getNickname() {
		return defaultValue(nickname);
	}

	private String defaultValue(String s) {
		return s == null ? "" : s;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
