/*
 * Turns incoming live-room messages into Gift objects and hands them to a single LiveAnimView for
 * display. The nested Builder has one static method per message source, and the show methods
 * forward those gifts to the view. Each Builder method copies sender, anchor and gift fields and
 * sets display flags (big marquee, banner, launch, noble-for-marquee, forward, level-up, lucky
 * package). The view then chooses how to present the gift from those flags. The constructor
 * creates and initialises the view, so every later call goes to that one already-set-up view.
 */
package com.fennovik.android1.base.manager;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.fennovik.android1.anchor.LiveBroadcastMsg;
import com.fennovik.android1.anchor.LiveGiftFeedback;
import com.fennovik.android1.anchor.LiveWealthLevel;
import com.fennovik.android1.anchor.LuckyPkgMsg;
import com.fennovik.android1.anchor.VipBigGiftGlobalMarquee;
import com.fennovik.android1.anchor.VipOpenEmperor;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.utils.GiftCompatUrl;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.StringUtils;

public class LiveAnimManager {
    /**
     * Created once in the constructor and never replaced; every public method forwards to it.
     */
    private LiveAnimView animView;

    /**
     * The three limits are passed unchanged to LiveAnimView.init, which runs here before any show
     * call can reach the view.
     */
    public LiveAnimManager(RelativeLayout view, int maxRoomGiftCount, int maxMarqueeCount, int maxNoticeGift) {
        animView = new LiveAnimView();
        animView.init(view, maxRoomGiftCount, maxMarqueeCount, maxNoticeGift);
    }

    /**
     * 设置动画可用
     */
    public void setAnimationEnabled(boolean enabled) {
        animView.setEnabled(enabled);
    }

    /**
     * 停止动画
     */
    public void stopAnimations() {
        animView.stop();
    }

    /**
     * 显示礼物动画
     */
    public void showGiftAnimation(Gift gift) {
        // A null gift is dropped here and never reaches the view; the other show methods use the
        // same guard.
        if (gift != null) {
            animView.showGiftAnimation(gift);
        }
    }

    /**
     * 显示礼物横幅
     */
    public void showGiftBanner(Gift gift) {
        if (gift != null) {
            animView.showGiftBanner(gift);
        }
    }

    /**
     * 显示礼物
     */
    public void showLaunchAnimation(Gift gift) {
        if (gift != null) {
            animView.showLaunchAnimation(gift);
        }
    }

    /**
     * 等级动画（财富 贵族 ）
     */
    public void showWealthAnimation(Gift gift) {
        if (gift != null) {
            animView.showWealthAnimation(gift);
        }
    }

    /**
     * 弹幕礼物
     */
    public void showBigMarqueeGift(Gift gift) {
        if (gift != null) {
            // These flags are written onto the caller's Gift itself, so a Gift reused after this
            // call keeps marquee on and banner and launch off.
            gift.setOpenBigMarquee(true);
            gift.setOpenBigBanner(false);
            gift.setOpenBigLaunch(false);
            //弹幕优于贵族
            gift.setOpenNobleForMarquee(true);
            animView.showMessage(gift);
        }
    }

    /**
     * 弹幕
     */
    public void showMarqueeMessage(Gift gift) {
        if (gift != null) {
            // Marquee, envelope, noble and lucky-package notices all end in the same showMessage
            // call; only the flags set by the Builder method that made the Gift tell them apart.
            animView.showMessage(gift);
        }
    }

    /**
     * 红包提示
     */
    public void showEnvelopeMessage(Gift gift) {
        if (gift != null) {
            animView.showMessage(gift);
        }
    }

    /**
     * 贵族提示
     */
    public void showNobleMessage(Gift gift) {
        if (gift != null) {
            animView.showMessage(gift);
        }
    }

    /**
     * 幸运礼物提示
     */
    public void showLuckyPkgMessage(Gift gift) {
        if (gift != null) {
            animView.showMessage(gift);
        }
    }

    /**
     * 显示礼物横幅
     */
    public void showGiftBannerLight(Gift gift) {
        if (gift != null) {
            // Takes the same path as showGiftBanner, with no extra flags set.
            animView.showGiftBanner(gift);
        }
    }

    /**
     * 静态构建
     */
    public static class Builder {
        /**
         * 来源于赠送礼物的聊天信息
         */
        public static Gift fromChatGift(ChatMsgBody body, String sourceId) {
            // Returns null for a null body. The count comes from getQzNum, and level-up status is
            // false, unlike fromWealthUpgrade and fromWealthLevel, which set it true.
            if (body != null) {
                Gift gift = new Gift();
                gift.setSenderName(body.getNickName());
                gift.setSenderId(body.getUserId());
                gift.setSenderHeaderUrl(body.getHeadUrl());
                gift.setAnchorId(sourceId);
                gift.setNum(body.getQzNum());
                gift.setMultiple(body.getMultiple());
                gift.setLevelUpStatus(false);
                return gift;
            }
            return null;
        }

        /**
         * 来源礼物广播的消息
         */
        public static Gift fromGiftFeedback(LiveGiftFeedback message) {
            if (message != null) {
                Gift gift = new Gift();
                gift.setSenderHeaderUrl(message.getHeadUrl());
                gift.setSenderName(message.getUserName());
                gift.setSenderId(message.getUserId());
                gift.setAnchorId(message.getAnchorId());
                gift.setNum(message.getQzNum());
                gift.setMultiple(message.getMultiple());
                gift.setLevelUpStatus(false);
                // Forwarding is switched on here, while fromChatGift leaves it at the Gift
                // default.
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }

        /**
         * 来源于动画数据，赠送礼物的聊天信息
         */
        public static Gift fromBodyAndGift(ChatMsgBody body, Gift giftInfo) {
            // Needs both inputs, otherwise it returns null. Sender and noble data come from the
            // chat body, and gift identity and animation come from giftInfo. The animation URL is
            // picked by GiftCompatUrl from the animation URL and the image URL.
            if (body != null && giftInfo != null) {
                Gift sendGift = new Gift();
                sendGift.setNobleLevel(StringParser.toInt(body.getNobleLevel()));
                sendGift.setSenderId(body.getUserId());
                sendGift.setSenderName(body.getNickName());
                sendGift.setSenderHeaderUrl(body.getHeadUrl());
                sendGift.setBigAnimationUrl(giftInfo.getBigAnimationUrl());
                sendGift.setAnimationUrl(GiftCompatUrl.resolve(giftInfo.getAnimationUrl(), giftInfo.getImgUrl()));
                sendGift.setName(giftInfo.getName());
                sendGift.setId(giftInfo.getId());
                sendGift.setType(giftInfo.getType());
                // The combo count arrives as a string on the body and is parsed to an int here.
                sendGift.setCbCount(StringParser.toInt(body.getCount()));
                sendGift.setArticleId(giftInfo.getArticleId());
                sendGift.setPackageGIft(giftInfo.isPackageGIft());
                return sendGift;
            }
            return null;
        }

        /**
         * Carries the chat text and animation URL for a message-style notice; a null body gives
         * null.
         */
        public static Gift fromChatMsg(ChatMsgBody body, String sourceId) {
            Gift gift = null;
            if (body != null) {
                gift = new Gift();
                gift.setAnimationUrl(body.getAnimationUrl());
                gift.setAnchorId(sourceId);
                gift.setSenderHeaderUrl(body.getHeadUrl());
                gift.setContentStr(body.getContent());
                gift.setSenderName(body.getNickName());
                gift.setWealthImgUrl(body.getWealthImgUrl());
                gift.setNobleLevel(StringParser.toInt(body.getNobleLevel()));
            }
            return gift;
        }

        public static Gift fromBroadcastMsg(LiveBroadcastMsg broadcastMsg) {
            Gift gift = null;
            if (broadcastMsg != null) {
                gift = new Gift();
                gift.setSenderHeaderUrl(broadcastMsg.getHeadUrl());
                gift.setSenderId(broadcastMsg.getUserId());
                gift.setAnimationUrl(broadcastMsg.getAnimationUrl());
                gift.setContentStr(broadcastMsg.getInfo());
                gift.setAnchorId(broadcastMsg.getAnchorId());
                gift.setWealthImgUrl(broadcastMsg.getWealthImgUrl());
                gift.setNobleLevel(StringParser.toInt(broadcastMsg.getUserNobility()));
                gift.setSenderName(broadcastMsg.getUserName());
                // TextUtils.isEmpty treats null and "" alike. So an anchor id of "" or null
                // disables forwarding, while "123" enables it.
                if (TextUtils.isEmpty(broadcastMsg.getAnchorId())) {
                    gift.setEnableForward(false);
                } else {
                    gift.setEnableForward(true);
                }
            }
            return gift;
        }

        /**
         * Fills only noble level, mount name and URL, and sender id and name; it sets no head
         * image or anchor id.
         */
        public static Gift fromMountMsg(ChatMsgBody mountMsgBody) {
            Gift gift = null;
            if (mountMsgBody != null) {
                gift = new Gift();
                gift.setNobleLevel(StringParser.toInt(mountMsgBody.getNobleLevel()));
                gift.setMountName(mountMsgBody.getMountName());
                gift.setMountUrl(mountMsgBody.getMountUrl());
                gift.setSenderId(mountMsgBody.getUserId());
                gift.setSenderName(mountMsgBody.getNickName());
            }
            return gift;
        }

        /**
         * Does no input checks and always returns a new Gift. nobleType is stored as the noble
         * level unchanged.
         */
        public static Gift fromNobleNotice(String anchorName, String nickName, int nobleType) {
            Gift gift = new Gift();
            gift.setSenderName(nickName);
            gift.setReceiverName(anchorName);
            gift.setNobleLevel(nobleType);
            return gift;
        }

        /**
         * 开通皇帝
         */
        public static Gift fromEmperor(VipOpenEmperor vipOpenEmperor) {
            // A null message still yields a non-null, empty Gift rather than null.
            Gift gift = new Gift();
            if (vipOpenEmperor != null) {
                String anchorName = vipOpenEmperor.getAnchorName();
                String userName = vipOpenEmperor.getUserName();
                gift = new Gift();
                gift.setSenderName(userName);
                gift.setReceiverName(anchorName);
                gift.setAnchorId(vipOpenEmperor.getAnchorId());
                // The noble level is fixed at 5 for every message this method handles, whatever
                // the message itself carries.
                gift.setNobleLevel(5);
                gift.setEnableForward(true);
            }
            return gift;
        }

        /**
         * 来源于动画数据，赠送礼物的聊天信息
         */
        public static Gift fromBigGiftBody(ChatMsgBody body, Gift giftInfo, String anchorName) {
            // Copies the same fields as fromBodyAndGift, adds the receiver name, and turns on all
            // three big-display flags. By contrast, showBigMarqueeGift later leaves only marquee
            // on.
            if (body != null && giftInfo != null) {
                Gift sendGift = new Gift();
                sendGift.setNobleLevel(StringParser.toInt(body.getNobleLevel()));
                sendGift.setSenderId(body.getUserId());
                sendGift.setSenderName(body.getNickName());
                sendGift.setSenderHeaderUrl(body.getHeadUrl());
                sendGift.setBigAnimationUrl(giftInfo.getBigAnimationUrl());
                sendGift.setAnimationUrl(GiftCompatUrl.resolve(giftInfo.getAnimationUrl(), giftInfo.getImgUrl()));
                sendGift.setName(giftInfo.getName());
                sendGift.setId(giftInfo.getId());
                sendGift.setType(giftInfo.getType());
                sendGift.setCbCount(StringParser.toInt(body.getCount()));
                sendGift.setArticleId(giftInfo.getArticleId());
                sendGift.setPackageGIft(giftInfo.isPackageGIft());
                sendGift.setReceiverName(anchorName);
                sendGift.setOpenBigMarquee(true);
                sendGift.setOpenBigBanner(true);
                sendGift.setOpenBigLaunch(true);
                return sendGift;
            }
            return null;
        }

        /**
         * 来源于全局大礼物弹幕消息
         */
        public static Gift fromGlobalMarquee(VipBigGiftGlobalMarquee body) {
            // Turns on marquee only and sets noble-for-marquee false, the opposite of what
            // showBigMarqueeGift sets. The animation URL is resolved from the gift URL and the
            // cover URL.
            if (body != null) {
                Gift sendGift = new Gift();
                sendGift.setNobleLevel(StringParser.toInt(body.getUserNobility()));
                sendGift.setSenderId(body.getUserId());
                sendGift.setSenderName(body.getUserName());
                sendGift.setReceiverName(body.getAnchorName());
                sendGift.setSenderHeaderUrl(body.getHeadUrl());
                sendGift.setBigAnimationUrl(body.getBigAnimationUrl());
                sendGift.setAnimationUrl(GiftCompatUrl.resolve(body.getGiftUrl(), body.getCoverUrl()));
                sendGift.setAnchorId(body.getAnchorId());
                sendGift.setName(body.getGiftName());
                sendGift.setOpenBigMarquee(true);
                sendGift.setOpenBigBanner(false);
                sendGift.setOpenBigLaunch(false);
                sendGift.setEnableForward(true);
                sendGift.setOpenNobleForMarquee(false);
                return sendGift;
            }
            return null;
        }

        /**
         * Lucky-package notice: status 2, with every big-display flag off. The amount string is
         * converted through StringUtils.toNumber.
         */
        public static Gift fromLuckyPkgMsg(LuckyPkgMsg luckyPkg) {
            if (luckyPkg != null) {
                Gift gift = new Gift();
                gift.setSenderName(luckyPkg.getUserName());
                gift.setSenderId(luckyPkg.getUserId());
                gift.setAnchorId(luckyPkg.getAnchorId());
                gift.setNum(StringUtils.toNumber(luckyPkg.getQz()));
                gift.setAnchorLevelUrl(luckyPkg.getLevelImg().getImg());
                gift.setNobleLevel(StringParser.toInt(luckyPkg.getUserNobility()));
                gift.setWealthImgUrl(luckyPkg.getWealthImgUrl());
                gift.setOpenBigMarquee(false);
                gift.setOpenBigBanner(false);
                gift.setOpenBigLaunch(false);
                gift.setOpenNobleForMarquee(false);
                gift.setLuckyPkg(true);
                gift.setLuckyPkgStatus(2);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }


        /**
         * Envelope variant of the lucky package: status 1 instead of 2. It also carries the anchor
         * name, envelope type and an is-anchor flag.
         */
        public static Gift fromLuckyPkgEnvelope(LuckyPkgMsg luckyPkg) {
            if (luckyPkg != null) {
                Gift gift = new Gift();
                gift.setSenderName(luckyPkg.getUserName());
                gift.setSenderId(luckyPkg.getUserId());
                gift.setAnchorId(luckyPkg.getAnchorId());
                gift.setAnchorName(luckyPkg.getAnchorName());
                gift.setNum(StringUtils.toNumber(luckyPkg.getQz()));
                gift.setAnchorLevelUrl(luckyPkg.getLevelImg().getImg());
                gift.setEnvelopeType(StringParser.toInt(luckyPkg.getEnvelopeType()));
                gift.setNobleLevel(StringParser.toInt(luckyPkg.getUserNobility()));
                gift.setWealthImgUrl(luckyPkg.getWealthImgUrl());
                // Only the exact string "true" sets the flag. Calling equals on the literal means
                // a null value gives false instead of throwing.
                gift.setAnchor("true".equals(luckyPkg.getIsAnchor()));
                gift.setOpenBigMarquee(false);
                gift.setOpenBigBanner(false);
                gift.setOpenBigLaunch(false);
                gift.setOpenNobleForMarquee(false);
                gift.setLuckyPkg(true);
                gift.setLuckyPkgStatus(1);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }

        /**
         * 升级信息
         */
        public static Gift fromWealthUpgrade(ChatMsgBody body, String sourceId) {
            // For a level-up, num holds the new wealth level, not a gift count. Level-up status is
            // true.
            if (body != null) {
                Gift gift = new Gift();
                gift.setSenderName(body.getNickName());
                gift.setSenderId(body.getUserId());
                gift.setSenderHeaderUrl(body.getHeadUrl());
                gift.setAnchorId(sourceId);
                gift.setNum(body.getWealthLevel());
                gift.setWealthImgUrl(body.getWealthImgUrl());
                gift.setLevelUpStatus(true);
                return gift;
            }
            return null;
        }

        /**
         * Same as fromWealthUpgrade, except the anchor id comes from the message and forwarding is
         * enabled.
         */
        public static Gift fromWealthLevel(LiveWealthLevel message) {
            if (message != null) {
                Gift gift = new Gift();
                gift.setSenderHeaderUrl(message.getHeadUrl());
                gift.setSenderName(message.getUserName());
                gift.setSenderId(message.getUserId());
                gift.setNum(message.getWealthLevel());
                gift.setWealthImgUrl(message.getWealthImgUrl());
                gift.setAnchorId(message.getAnchorId());
                gift.setLevelUpStatus(true);
                gift.setEnableForward(true);
                return gift;
            }
            return null;
        }
    }

}
