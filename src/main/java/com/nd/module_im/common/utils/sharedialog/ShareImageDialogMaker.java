/*
 * Builds the share dialog for image messages that allow appended text, showing the picture from
 * the message's content.image.src with a placeholder icon.
 */
package com.nd.module_im.common.utils.sharedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  分享到聊天窗口 dialog 创建器 -- 纯图片
 */

public class ShareImageDialogMaker implements IShareDialogMaker {

    @Override
    public MaterialDialog.Builder build(Context context,
                         List<Pair<Integer, String>> shareList,
                         String msgType,
                         JSONObject shareMessage) {
        String url = null;

        // Any type other than "IMAGE" returns null, so execute tries the next maker.
        if (!"IMAGE".equals(msgType)){
            return null;
        }

        try {
            JSONObject content = shareMessage.getJSONObject("content");
            JSONObject image = content.getJSONObject("image");

            // An image without canAppendText is refused. One that has it but lacks src keeps url
            // null.
            if (image.has("canAppendText")){
                if (image.has("src")){
                    url = image.getString("src");
                }
            } else {
                return null;
            }

        } catch (JSONException e){
            // A missing content or image object is only logged; the dialog is still built, with
            // url left null.
            e.printStackTrace();
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.im_share_only_image_dialog,
                null, false);
        ImageView imgSnapshot = (ImageView) dialogView.findViewById(R.id.img_snapshot);
        Monet.with(context).load(url).placeHolder(R.drawable.chat_system_icon_share).into(imgSnapshot);

        return new MaterialDialog.Builder(context)
                .customView(dialogView, true);
    }
}
