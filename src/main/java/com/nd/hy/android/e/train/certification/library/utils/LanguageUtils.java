package com.nd.hy.android.e.train.certification.library.utils;

/**
 * The train library's name for the lesson module's LanguageUtils, whose members it repeated.
 */
public class LanguageUtils extends com.nd.hy.android.lesson.core.utils.LanguageUtils {
}
