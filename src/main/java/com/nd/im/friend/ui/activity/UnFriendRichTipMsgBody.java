/*
 * Message body whose content is an HTML snippet holding a tip string and a link to the URL given
 * to the constructor; the link is labelled with the add-friend string, and all colors come from
 * resources.
 */
package com.nd.im.friend.ui.activity;

import android.content.Context;

import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.smartcan.appfactory.AppFactory;

public class UnFriendRichTipMsgBody extends BaseBody {
    private String addFriendUrl;

    public UnFriendRichTipMsgBody(String addFriendUrl) {
        this.addFriendUrl = addFriendUrl;
    }

    @Override
    public String getContentType() {
        // The message layer reads this type to treat getContent's markup as a rich tip.
        return "rich-tip/xml";
    }

    @Override
    public String getContent() {

        // The markup is rebuilt from the application context on each call, so it reflects current
        // resources.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        int bgAddColor = context.getResources().getColor(R.color.im_friend_unchat_tip_bg_color);
        int textColor = context.getResources().getColor(R.color.im_friend_unchat_text_color);
        int addFriendColor = context.getResources().getColor(R.color.im_friend_unchat_add_friend_color);
        // The colors are inserted as the decimal int that getColor returns, not in #rrggbb form;
        // for example, opaque black becomes -16777216.
        mContent = "<div style=\"background-color:"
                + bgAddColor
                + "\"><span>&nbsp;</span>"
                + "<span style=\"color:" + textColor + "\">" + context.getString(R.string.im_friend_send_faild_tip)
                + "</span><span>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span><a style=\"color:" + addFriendColor + "\" href=\"" + addFriendUrl + "\">" + context.getString(R.string.im_friend_add_tip2) + "</a><span>&nbsp;</span></div>";
        // The result is also kept in the inherited mContent field.
        return mContent;
    }
}
