/*
 * Binds the user's message-category rows, each with an unread badge, title, relative time, content
 * and a type-based head icon, and routes taps by message type. Every bind gives three targets
 * their own listeners: the whole row, the title and the message body. Each is handled by a switch
 * on getType that navigates through SystemMessageListActivity or an ARouter path and then, in most
 * branches, posts the type on the KEY_USER_MESSAGE_READ LiveEventBus channel. setHeadImage runs
 * last and sets which inner views are clickable for that type.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.config.zone.ZoneConfig;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserMessageListBeen;
import com.fennovik.android1.user.ui.account.activity.SystemMessageListActivity;

import java.util.List;

public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {
    /**
     * Supplied by the constructor and used as the starting point for every navigation from this
     * adapter.
     */
    Context context;

    public UserMessageNewAdapter(Context context, @Nullable List<UserMessageListBeen> data) {
        super(R.layout.z_wv, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageListBeen item, int position) {
        // A count of zero or less hides the badge; any positive count shows the text from
        // getUnReadNumText.
        if (item.getUnreadCount() <= 0) {
            helper.getView(R.id.tvUnReadNumber).setVisibility(View.GONE);
        } else {
            TextView tvUnRead = helper.getView(R.id.tvUnReadNumber);
            tvUnRead.setText(item.getUnReadNumText());
            tvUnRead.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        helper.setText(R.id.tvDifferTime, item.getDifferText());
        helper.setText(R.id.tvMsgCotent, item.getContent());
        // Listeners are rebound on each bind because rows are recycled. setOnClickListener also
        // makes a view clickable, so setHeadImage must run after it for its clickable settings to
        // take effect.
        bindClickListeners(helper, item);
        setHeadImage(helper, item);
    }

    private void bindClickListeners(BaseViewHolder helper, UserMessageListBeen item){
        // 绑定点击事件
        bindItemClick(helper, item);
        // 绑定标题点击事件
        bindTitleClick(helper, item);
        // 绑定消息点击事件
        bindMessageClick(helper, item);
    }
    private void bindItemClick(BaseViewHolder helper, UserMessageListBeen message) {
        helper.itemView.setOnClickListener(view -> handleItemClick(message, helper, view));
    }

    /**
     * Types 1, 2, 3, 5, 12 and 9 to 11 open SystemMessageListActivity with the row's title, type
     * and sender id, and types 7 and 8 open the material auth route. Each of these types then
     * posts its type as a read event.
     */
    private void handleItemClick(UserMessageListBeen message, BaseViewHolder helper, View view) {
        switch (message.getType()) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 12:
                SystemMessageListActivity.start(context, message.getTitle(), message.getType(), message.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
            case 7:
                ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
            case 8:
                ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
            case 9:
            case 10:
            case 11:
                SystemMessageListActivity.start(context,message.getTitle(),message.getType(),message.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
            default:
                // For any other type the first tap removes the row's listener, so later taps do
                // nothing until convert binds the row again.
                helper.itemView.setOnClickListener(null);
                break;
        }
    }

    /**
     * Opens a news screen at the given route with the news id, NEWS_TYPE true and IS_REVIEW "2";
     * navigateByMessageType uses it for both news layouts.
     */
    protected void navigateToNews(final String path, String newsId) {
        ARouter.getInstance().build(path)
                .withString("NEWS_ID", newsId)//新闻id
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(context);
    }
    public void bindMessageClick(BaseViewHolder helper, UserMessageListBeen message) {
        helper.getView(R.id.linear_message).setOnClickListener(view -> handleMessageClick(message, view));
    }

    // 处理 linear_message 点击事件
    private void handleMessageClick(UserMessageListBeen message, View view) {
        // Type 2 opens the like list with a fixed title, type 4 follows the route data in the
        // message map, and type 6 opens the sender's homepage; other types do nothing and post no
        // read event.
        switch (message.getType()) {
            case 2: // 点赞
                SystemMessageListActivity.start(context, "点赞列表", message.getType(), message.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
            case 4:
                // The catch makes sure a failed navigation for type 4 still posts the read event
                // below.
                try {
                    navigateByMessageType(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
            case 6:
                // With zones disabled, the tap returns before navigating and posts no read event.
                if(!ZoneConfig.isZoneEnabled()){
                    return;
                }
                ARouter.getInstance()
                        .build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(message.senderUserId))
                        .withInt("type", 0)
                        .navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
                break;
        }
    }
    /**
     * Reads the target from the message map: "type" picks the screen and the other keys supply
     * ids. A null map returns at once. A map without "type" makes the switch throw
     * NullPointerException, which handleMessageClick catches.
     */
    public void navigateByMessageType(UserMessageListBeen messageInfo) {
        // 检查map是否为null
        if(messageInfo.map == null) {
            return;
        }
        String type = messageInfo.map.get("type");

        switch (type) {
            case "1":
                String newsType = messageInfo.map.get("newsType");
                String newsId = messageInfo.map.get("newsId");
                // A newsType of "1" opens the detail screen and "0" opens the text detail screen;
                // any other value, null included, navigates nowhere.
                if("1".equals(newsType)) {
                    navigateToNews("/INFORMATION/InformationDetailActivity", newsId);
                } else if("0".equals(newsType)) {
                    navigateToNews("/INFORMATION/NewsTextDetailActivity", newsId);

                }
                break;
            case "2":
                //话题
                String topicId = messageInfo.map.get("mainPostId");
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", topicId)
                        .withBoolean("isToFirst", true)
                        .navigation(context);
                break;
            case "3":
                // Integer.valueOf throws NumberFormatException on a missing or non-numeric id; the
                // catch drops the navigation so the caller carries on.
                try {
                    //评论
                    String mainCommentId = messageInfo.map.get("mainCommentId");
                    String commentId = messageInfo.map.get("commentId");
                    newsId = messageInfo.map.get("newsId");
                    newsType = messageInfo.map.get("newsType");
                    ARouter.getInstance().build("/INFORMATION/InforCommentActivity")
                            .withInt("MAIN_COMMENT_ID", Integer.valueOf(commentId) )
                            .withInt("COMMENT_ID", Integer.valueOf(mainCommentId) )
                            .withInt("COMMENT_TYPE", 1 )
                            .withString("NEWS_ID", newsId)
                            .withString("COMMENT_NEWS_TYPE", newsType)
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "4":
                String mainPostId = messageInfo.map.get("mainPostId");
                String postId = messageInfo.map.get("postId");
                // Inside case "4" this value is always "4", so TOPIC_TYPE is always 4.
                String tpe = messageInfo.map.get("type");
                // A missing or non-numeric id makes Integer.valueOf throw, and the catch skips the
                // navigation.
                try {
                    ARouter.getInstance().build("/INFORMATION/CommunityCommentActivity")
                            .withInt("MAIN_TOPIC_ID", Integer.valueOf(postId))
                            .withInt("TOPIC_ID", Integer.valueOf(mainPostId))
                            .withInt("TOPIC_TYPE", Integer.valueOf(tpe))
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    public void bindTitleClick(BaseViewHolder helper, UserMessageListBeen message) {
        helper.getView(R.id.tvMsgTitle).setOnClickListener(view1 -> handleTitleClick(message, view1));
    }

    // 处理标题点击事件
    private void handleTitleClick(UserMessageListBeen message, View view) {
        // Types 2, 4 and 6 open the sender's homepage when zones are enabled; a title tap posts no
        // read event, and other types are ignored.
        switch (message.getType()) {
            case 2: // 点赞
            case 4:
            case 6:
                if(!ZoneConfig.isZoneEnabled()){
                    return;
                }
                ARouter.getInstance()
                        .build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(message.senderUserId))
                        .withInt("type", 0)
                        .navigation(context);
                break;
        }
    }

    private void setHeadImage(BaseViewHolder helper, UserMessageListBeen item) {
        // Types 2, 4, 6 and unknown types pass false, which leaves the title, message and
        // linearZan views clickable; all other types pass true. For example, a type 6 row keeps
        // its title clickable, while a type 1 row does not, so a tap on the type 1 title is not
        // consumed and reaches the row listener.
        switch (item.getType()) {
            case 1:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
            case 2:
                setViewsClickable(helper, item,false);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_b7);
                break;
            case 3:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bq);
                break;
            case 4:
                setViewsClickable(helper, item,false);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bf);
                break;
            case 5:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_b8);
                break;
            case 6:
                setViewsClickable(helper, item,false);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_b6);
                break;
            case 7:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
            case 8:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
            case 9:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.e_em);
                break;
            case 10:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.e_em);
                break;
            case 11:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.e_em);
                break;
            case 12:
                setViewsClickable(helper, item,true);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
            default:
                setViewsClickable(helper, item,false);
                helper.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
        }
    }

    // b为true时tvMsgTitle、linear_message和linearZan都不可点击
    private void setViewsClickable(BaseViewHolder helper, UserMessageListBeen item,boolean b) {
        helper.getView(R.id.tvMsgTitle).setClickable(!b);
        helper.getView(R.id.linear_message).setClickable(!b);
        helper.getView(R.id.linearZan).setClickable(!b);

    }
}
