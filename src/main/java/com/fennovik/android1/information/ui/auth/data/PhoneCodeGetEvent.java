/*
 * Result of a phone verification code request: a state compared against SUCCESS or FAILURE, plus
 * an error code and message, mapped by Gson to the keys errCode, errMsg and state.
 */
package com.fennovik.android1.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

public class PhoneCodeGetEvent {
	public static final int SUCCESS = 0;
	public static final int FAILURE = -1;

	/**
	 * Sets only the state, so errCode stays 0 and errMsg null until the setters fill them.
	 */
	public PhoneCodeGetEvent(int state){
		this.state = state;
	}

	@SerializedName(value = "errCode")
	private int errCode;
	@SerializedName(value = "errMsg")
	private String errMsg;
	@SerializedName(value = "state")
	private int state;

	public int getErrCode(){
		return errCode;
	}

	public String getErrMsg(){
		return errMsg;
	}

	public int getState(){
		return state;
	}

	public void setErrCode(int errCode){
		this.errCode = errCode;
	}

	public void setErrMsg(String errMsg){
		this.errMsg = errMsg;
	}

	public void setState(int state){
		this.state = state;
	}
}
