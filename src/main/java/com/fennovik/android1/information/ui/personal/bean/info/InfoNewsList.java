/*
 * ResponseListBean of InfoNews items, plus an updateNum count read from the same JSON object.
 */
package com.fennovik.android1.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.data.InfoNews;

public class InfoNewsList extends ResponseListBean<InfoNews> {
	//更新数提示数
	@SerializedName("updateNum")
	private int updateNum;

	public int getUpdateNum() {
		return updateNum;
	}

	public void setUpdateNum(int updateNum) {
		this.updateNum = updateNum;
	}
}
