/*
 * Turns an article message into a new link message built from its first item, so the forwarded
 * copy carries that item's link, image and text. Anything that is not an article message is
 * declined by returning false, leaving it to other checkers. The outcome goes to the ICheckResult
 * callback before check returns, and no background work is started.
 */
package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ArticleItem;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

/**
 * 转发消息合法性检验(图文消息)
 */
public class ArticleMessageChecker implements IForwardChecker
{
    @Override
    public boolean check(Context pContext, ISDPMessage pMessage, ICheckResult pResult)
    {
        // Returning false means this checker did not handle the message.
        if(!(pMessage instanceof IArticleMessage))
        {
            return false;
        }

        Log.d("IForwardChecker", "check: IArticleMessage");
        ArrayList<ArticleItem> items = ((IArticleMessage) pMessage).getItems();
        // A null or empty item list is reported through onFail, but check still returns true
        // because the message type was handled.
        if(items != null && !items.isEmpty())
        {
            ArticleItem item = items.get(0);
            String summary = item.summary;
            String title = item.title;
            // With no summary, the title moves into the summary slot and the title is dropped; for
            // example, title "News" with summary "" becomes a link with title null and summary
            // "News".
            if(TextUtils.isEmpty(summary))
            {
                summary = item.title;
                title = null;
            }

            // Copies the first item's image metadata into the picture info for the link; the image
            // URL goes into dentryId.
            MessagePictureInfo info = new MessagePictureInfo();
            IPictureFile img = item.getImg();
            info.height = img.getHeight();
            info.width = img.getWidth();
            info.mime = img.getMimeType();
            info.path = img.getPath();
            info.dentryId = img.getUrl();
            info.md5 = img.getMd5();
            info.size = img.getFilesize();
            info.name = img.getName();

            try
            {
                // The item's href is passed as both of the first two link arguments.
                ISDPMessage transmit = MessageFactory.createLinkMessage(
                        item.href,
                        item.href,
                        info,
                        title,
                        summary,
                        null).create();

                pResult.onSuccess(pContext, transmit);
            }
            catch(IMException pE)
            {
                pE.printStackTrace();
                pResult.onFail(pContext, pE.getMessage());
            }

            // True whether creation succeeded or failed, since the callback has already been told
            // either way.
            return true;
        }

        pResult.onFail(pContext, "invalid article message");
        return true;
    }
}
