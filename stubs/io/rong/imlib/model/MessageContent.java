// Stand-in for RongCloud IMLib's message content base type.
package io.rong.imlib.model;

public abstract class MessageContent {
}
