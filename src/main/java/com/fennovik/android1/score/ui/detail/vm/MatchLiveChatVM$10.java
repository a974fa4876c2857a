package com.fennovik.android1.score.ui.detail.vm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type List<String> for Gson, since a plain Class cannot carry the element
 * type.
 */
class MatchLiveChatVM$10 extends TypeToken<List<String>> {
}
