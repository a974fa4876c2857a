/*
 * Gson wrapper for one named group with its id and the list of chat rooms it holds.
 */
package com.fennovik.android1.material.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicChatConversationWrap {
    @SerializedName("chatRooms")
    public List<TopicChatConversation> chatRooms;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
