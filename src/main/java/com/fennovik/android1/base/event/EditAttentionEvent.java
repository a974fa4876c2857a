/*
 * Declares an empty class that carries no data or behaviour.
 */
package com.fennovik.android1.base.event;

public class EditAttentionEvent {
}
