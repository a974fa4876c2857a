/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.fennovik.android1.baselib.entity;

public class LogoutEvent {

}
