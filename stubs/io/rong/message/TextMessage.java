// Stand-in for RongCloud's text message content.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Carries only the text, without the SDK's extra field.
 */
public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }
}
