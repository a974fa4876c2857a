/*
 * Receives a chat URL and service type, or an error code and message.
 */
package com.fennovik.android1.manager

interface CallbackWithStatus {
    fun onSuccess(echat_url: String?, serviceType: Int?)
    fun onFailure(errorCode: Int?, msg: String?)
}
