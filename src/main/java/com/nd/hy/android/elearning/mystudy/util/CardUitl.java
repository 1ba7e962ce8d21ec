/*
 * Delegates to LearningCard to reinitialise the learning card data for the given context.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

public class CardUitl {

    public static void reInitCardData(Context context) {
        LearningCard.reInitCardData(context);
    }
}
