package com.nd.module_im.common.helper.msgSpan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewParent;

import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.forward.Msg2JsonFactory;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 点击事件处理
 */
public class ClickSpan extends ClickableSpan {

    private int mLinkColor;

    private String mDataHref;

    /**
     * Static, so the 300 ms guard is shared: a tap on any ClickSpan blocks taps on every other one
     * for that window.
     */
    private static long mLastClick = 0;

    public ClickSpan(String href, int linkColor) {
        mDataHref = href;
        this.mLinkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
        //视图带有 tag 时忽略本次点击，并清除 tag
        if (widget.getTag()!=null){
            widget.setTag(null);
            return;
        }

        //防止快速点击
        if (System.currentTimeMillis() - mLastClick < 300) {
            return;
        }

        mLastClick = System.currentTimeMillis();

        if (mDataHref.startsWith("event://")) {
            MapScriptable map = new MapScriptable();
            ISDPMessage isdpMessge = getMessage(widget);
            if (isdpMessge != null) {
                JSONObject msgJson = Msg2JsonFactory.getInstance().getJson(isdpMessge);
                if (msgJson != null) {
                    map.put("message", msgJson.toString());
                }
            }
            String eventName = mDataHref.replace("event://", "");
            AppFactory.instance().getIApfEvent().triggerEvent(widget.getContext(), eventName, map);
        } else {
            CommonUtils.handleUrlEventCMPAndHttp(widget.getContext(), mDataHref);
        }
    }

    /**
     * Checks the tapped view, then each ancestor up to the root, and returns the data of the first
     * chat list item it meets; returns null if there is none.
     */
    private ISDPMessage getMessage(View widget){
        if (widget instanceof IChatListItem){
            return ((IChatListItem)widget).getData();
        }
        ViewParent parent = widget.getParent();
        while (parent != null){
            if (parent instanceof IChatListItem){
                return ((IChatListItem) parent).getData();
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Set before super, which colors the text from ds.linkColor and turns the underline on;
        // the next line turns the underline off again.
        ds.linkColor = mLinkColor;
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 去掉下划线
    }

    public String getDataHref() {
        return mDataHref;
    }

    public int getLinkColor(){
        return mLinkColor;
    }

}
