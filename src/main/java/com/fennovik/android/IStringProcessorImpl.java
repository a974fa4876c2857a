package com.fennovik.android;

/**
 * The string processor the hidden constants of StringChartEncrypt / StringConstant go through.
 * It has no decoder: the text comes back as it was handed in, so the hidden values stay hidden.
 */
public class IStringProcessorImpl {

    public static String process(String text, String key) {
        return text;
    }
}
