/*
 * Supplies a header view for contact selection, built for a given parent and showType, and handles
 * clicks on it.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.view.View;
import android.view.ViewGroup;

public interface ISelectContactHeaderProvider {

    /**
     * @return 添加的视图
     */
    View createView(ViewGroup viewGroup, int showType);

    void onClick(View v);
}
