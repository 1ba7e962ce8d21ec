/*
 * Takes over navigation for a clicked item, given its page, title, type and fields.
 */
package com.nd.hy.ele.channel.view.main;

import android.content.Context;

import java.util.Map;

public interface OnGoPageClickListener {
    void GoPage(Context context,String page,String title,String type,Map<String, Object> parameters);
}
