/*
 * Shows a fixed page of rules for live-stream bullet comments, with the app name inserted into
 * both the title and one rule. initView formats the title bar text. initData builds a
 * SpannableStringBuilder from a plain intro, eight rules styled through createStyledText and a
 * plain closing note, then sets it on one TextView. Title bar actions 1 and 2 both close the page.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;

/**
 * @des 弹幕规则介绍
 */
public class DqLiveRuleActivity extends SystemBarActivity {


    private CommonTitleBar titleBar;

    private TextView ruleContent;

    /**
     * Applies bold and a skin colour across the whole string, from 0 to its length.
     * EXCLUSIVE_EXCLUSIVE keeps text appended next to it, such as the plain closing paragraph,
     * from picking up the style.
     */
    private SpannableString createStyledText(String text) {
        SpannableString spannableString = new SpannableString(text);
        //字体加粗
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.c(this, R.color.skin_2C2A29_E5FFFFFF));
        spannableString.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void processClick(View v) {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DqLiveRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_0p;
    }

    @Override
    protected void initData() {
        String appName = AppUtils.getAppName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定， 望大家严格遵守，共创和谐文明的直播氛围。\n");
        spannableStringBuilder.append(createStyledText("\n1、严禁发送广告类弹幕；\n"));
        spannableStringBuilder.append(createStyledText("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        spannableStringBuilder.append(createStyledText("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        spannableStringBuilder.append(createStyledText("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        spannableStringBuilder.append(createStyledText("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        // The app name is joined before styling, so it shares the rule's bold colour.
        spannableStringBuilder.append(createStyledText("\n6、严禁假冒" + appName + "官方工作人员发送弹幕；\n"));
        spannableStringBuilder.append(createStyledText("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        spannableStringBuilder.append(createStyledText("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        spannableStringBuilder.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        ruleContent.setText(spannableStringBuilder);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // The title resource is a format string filled with the app name.
        String title = AppUtils.getFormatString(R.string.z_n3, AppUtils.getAppName());
        titleBar.setCenterTitle(title);
        ruleContent = findViewById(R.id.tv_rule_content);

    }
}
