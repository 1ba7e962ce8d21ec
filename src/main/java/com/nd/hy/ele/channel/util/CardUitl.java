/*
 * Forwards to LearningCard.reInitCardData to rebuild card data for the given context.
 */
package com.nd.hy.ele.channel.util;

import android.content.Context;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

public class CardUitl {

    public static void reInitCardData(Context context) {
        LearningCard.reInitCardData(context);
    }
}
