package com.fennovik.android1.information.data;

import java.io.Serializable;

/**
 * Where a login was started from: the channel and the live room's anchor.
 */
public class LoginParams implements Serializable {
    private String channelType;
    private String anchorId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
