/*
 * Gson fills these fields from the server's version-check answer using their SerializedName keys.
 * Being Serializable, an instance can be put into an Intent extra or a Bundle. UpdateManager reads
 * url, version and force to decide whether and how to offer the update.
 */
package com.fennovik.android1.common.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An app package the server offers: its version, channel, download address, notice title and
 * text, and whether the update is forced.
 */
public class PkgInfo implements Serializable {
    @SerializedName("version")
    private String version;
    @SerializedName("channel")
    private String channel;
    /**
     * No setter: only Gson fills it, and an empty value makes UpdateManager treat the app as up to
     * date.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String msg;
    /**
     * Read only; true makes UpdateManager open DepretedAlertActivity instead of the dismissable
     * dialog.
     */
    @SerializedName("force")
    private boolean force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isForce() {
        return force;
    }
}
