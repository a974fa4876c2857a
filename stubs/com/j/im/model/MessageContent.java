// Stand-in for the J IM SDK's message content base type (the app's own content types extend it).
package com.j.im.model;

public abstract class MessageContent {
}
