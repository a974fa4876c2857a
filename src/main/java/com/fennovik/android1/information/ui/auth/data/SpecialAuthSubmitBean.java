/*
 * Result of a special authentication submit. It carries a state (SUCCESS 0 or FAILURE -1), an
 * error code and an error message, which Gson maps to the JSON keys errCode, errMsg and state.
 */
package com.fennovik.android1.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

public class SpecialAuthSubmitBean {


	@SerializedName(value = "errCode")
	private int errCode;
	@SerializedName(value = "errMsg")
	private String errMsg;
	@SerializedName(value = "state")
	private int state;

	public static final int SUCCESS = 0;
	public static final int FAILURE = -1;


	/**
	 * Sets state and message together so a failure can carry its text, while errCode keeps its
	 * default of 0.
	 */
	public SpecialAuthSubmitBean(int state, String errMsg){
		this.state = state;
		this.errMsg = errMsg;
	}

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
