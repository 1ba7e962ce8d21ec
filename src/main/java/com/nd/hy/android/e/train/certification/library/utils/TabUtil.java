package com.nd.hy.android.e.train.certification.library.utils;

/**
 * The same as {@link com.nd.hy.android.lesson.core.utils.TabUtil}, under the name this package's callers use.
 */
public class TabUtil extends com.nd.hy.android.lesson.core.utils.TabUtil {
}
