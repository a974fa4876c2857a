/*
 * Declares an empty generic interface visible only inside this package.
 */
package com.fennovik.android1.common.callback;

interface HandlerResult<T> {
}
