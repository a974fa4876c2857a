/*
 * Bridges error callbacks from the goChatRoom subscription to the activity. accept hands the
 * Throwable to OnErrorDispatcher along with this handler. handleError passes the resulting
 * ErrorInfo through forwardError, which reaches the activity's private error method.
 */
package com.fennovik.android1.material.view.ui.activity;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class TopicChatErrorHandler implements OnError {
    public final TopicChatConversationActivity activity;

    public TopicChatErrorHandler(TopicChatConversationActivity topicChatConversationActivity) {
        this.activity = topicChatConversationActivity;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        TopicChatConversationActivity.forwardError(this.activity, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
