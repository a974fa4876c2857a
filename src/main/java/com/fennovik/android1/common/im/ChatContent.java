/*
 * Holds only public mutable fields and has no logic. Almost every value, including colours,
 * levels, the push time and isLink, is kept as a String; only type is an int. ChatMessageContent
 * holds an instance of it.
 */
package com.fennovik.android1.common.im;

/** What the sender's client shows of a chat message (sent along with it as clientSendContent). */
public class ChatContent {
    public String content;
    public int type;
    public String nickname;
    public String contentColor;
    public String nobleLevel;
    public String wealthLevel;
    public String leftUrl;
    public String centerUrl;
    public String rightUrl;
    public String colorBarrageBotColor;
    public String colorBarrageLogoUrl;
    public String headUrl;
    public String wealthImgUrl;
    public String mountUrl;
    public String mountName;
    public String identity;
    public String userId;
    public String sign;
    public String pushTime;
    public String isLink;
    public String linkUserId;
    public String linkNickName;
    public String experienceLevel;
    public String sendSide;
}
