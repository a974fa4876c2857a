package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * A searched expert name: a history entry, a hot search or the text typed in.
 */
public class MaterialSpecialSearch implements Serializable {

    private String userId;
    private String nickname;

    public MaterialSpecialSearch() {
    }

    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
