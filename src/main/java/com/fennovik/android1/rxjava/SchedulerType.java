/*
 * Thread-switching modes; SchedulerTransformer maps each to a subscribeOn/observeOn setup.
 */
package com.fennovik.android1.rxjava;

public enum SchedulerType {

    _MAIN,

    _IO,

    _IO_MAIN,

    _SINGLE_MAIN,

    _IO_IO
}
