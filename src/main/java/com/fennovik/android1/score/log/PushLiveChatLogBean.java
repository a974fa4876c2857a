/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovik.android1.score.log;

public class PushLiveChatLogBean {

}
