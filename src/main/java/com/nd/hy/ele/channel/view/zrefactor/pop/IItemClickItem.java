/*
 * Declares a clickable filter entry whose value, label, drawable id and color are each resolved
 * with a Context.
 */
package com.nd.hy.ele.channel.view.zrefactor.pop;

import android.content.Context;

public interface IItemClickItem {

    int getValue(Context context);

    String getLable(Context context);

    void onClick(Context context, String sort);

    int getDrable(Context context);

    int getColor(Context context);
}
