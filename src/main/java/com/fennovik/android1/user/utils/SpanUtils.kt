/*
 * Wraps a string in a SpannableString so foreground colour spans can be chained onto character
 * ranges and then pushed into an optional TextView; from() starts from the view's current text.
 */
package com.fennovik.android1.user.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class SpanUtils(text: String) {
    lateinit var spannable: SpannableString
    private var textView: TextView? = null

    init {
        spannable = SpannableString(text)
    }

    constructor(textView: TextView, text: String) : this(text) {
        this.textView = textView
    }

    fun setForegroundColor(color: Int, start: Int, end: Int): SpanUtils {
        val foregroundColorSpan = ForegroundColorSpan(color)
        // Colours characters start to end-1, so start 2 and end 5 colour indices 2, 3 and 4;
        // returning this allows chaining.
        spannable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun applyToTextView() {
        // With the one-argument constructor textView stays null and this does nothing.
        textView?.text = spannable
    }

    companion object {
        fun from(textView: TextView): SpanUtils {
            return SpanUtils(textView, textView.text.toString())
        }
    }
}
