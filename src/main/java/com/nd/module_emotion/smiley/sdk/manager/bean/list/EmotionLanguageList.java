/*
 * Named ArrayList type for EmotionLanguage elements, adding no behaviour of its own.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean.list;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionLanguage;

import java.util.ArrayList;

public class EmotionLanguageList extends ArrayList<EmotionLanguage> {
}
