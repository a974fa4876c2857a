/*
 * Shows a static help page for in-app tips. The intent's type picks between a goal-tip page and a
 * match-push page, and for goal tips sportType picks a basketball image or another image. All
 * setup happens in initView, and the data and event hooks are empty.
 */
package com.fennovik.android1.match.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.match.R;
import com.fennovik.android1.score.utils.Constants;

import pl.droidsonroids.gif.GifImageView;

public class ScoreFootballTipsActivity extends SystemBarActivity {


    @Override
    public int getLayoutId() {
        return R.layout.o_4;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();


    }

    @Override
    protected void initView() {

        View statusbar_new = findViewById(R.id.statusbar_new);
        View tv_title_bar_sure = findView(R.id.tv_title_bar_sure);
        tv_title_bar_sure.setVisibility(View.GONE);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // transparent status bar.
        statusbar_new.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbar_new.setVisibility(View.VISIBLE);
        GifImageView imageView = (GifImageView) findView(R.id.imageView);
        TextView tx_tip = (TextView) findView(R.id.tx_tip);

        // type defaults to 1, so an intent without it gets the goal-tip page and any other value
        // gets the push page; sportType defaults to -1, which takes the non-basketball image.
        int type = getIntent().getIntExtra("type", 1);
        int sportType = getIntent().getIntExtra("sportType", -1);
        if (type == 1) {
            ((TextView) findView(R.id.titlebar_title)).setText("进球提示");

            tx_tip.setText("开启APP内事件提示，您将会在对应位置收到以下提示，不再错过比赛精彩瞬间。");

            if (sportType == Constants.SportType.BASKETBALL) {
                imageView.setImageDrawable(SkinCompatResources.g(this, R.drawable.t_6h));
            } else {
                imageView.setImageDrawable(SkinCompatResources.g(this, R.drawable.t_6q));
            }

        }else
        {
            ((TextView) findView(R.id.titlebar_title)).setText("比赛推送");

            tx_tip.setText("开启推送之后，我们将根据设置，第一时间为您呈现所关注比赛进程，您可在手机通知栏及时查阅。");

            // The push page uses one image whatever the sportType.
            imageView.setImageResource(R.drawable.t_6c);

        }

        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

}
