/*
 * Defines the contract between a publish-list screen and its presenter. The view interface
 * declares callbacks for the loading state, errors, messages, a page of InfoNews items, the empty
 * state, the total count and load failures. The presenter interface declares no methods.
 */
package com.fennovik.android1.information.ui.personal.vm.info;

import com.fennovik.android1.information.data.InfoNews;

import java.util.List;

public class InfoPersonalPublishContract {
    public interface InfoPublishPresenter {
    }

    public interface InfoPublishView {
        //显示加载
        void showLoading();

        //显示错误
        void showError(String message);

        //显示信息
        void showMessage(String message);

        //显示列表
        void showList(List<InfoNews> list, int page);

        //显示空
        void showEmpty();

        //刷新 总数
        void setTotal(int total);

        //加载失败
        void onLoadFailed(int state, String msg);
    }
}
