/*
 * Builds the share dialog for link messages that allow appended text. It reads the title, summary,
 * video flag and image from the message's content object. Title and summary are shown with
 * emoticons decoded, videos are marked with an icon, and a snapshot image is loaded. Messages that
 * are not "LINK", lack content or lack canAppendText get null, so the next maker can be tried.
 */
package com.nd.module_im.common.utils.sharedialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.List;

import org.json.JSONObject;

/**
 * 分享到聊天窗口 dialog 创建器 -- 链接
 */
public class ShareLinkDialogMaker implements IShareDialogMaker {
    @Override
    public MaterialDialog.Builder build(Context context,
                                    List<Pair<Integer, String>> shareList,
                                    String msgType, JSONObject shareMessage) {
        if (!"LINK".equals(msgType)){
            return null;
        }

        JSONObject content = shareMessage.optJSONObject("content");

        if (content == null){
            return null;
        }

        // Only the presence of canAppendText matters, not its value.
        if (content.has("canAppendText")){
        } else {
            return null;
        }

        String title = content.optString("title");
        String summary = content.optString("summary");
        String video = content.optString("video");
        String url = null ;
        JSONObject image = content.optJSONObject("image");

        if (image != null) {
            // src wins over dentryId. A dentryId is turned into a thumbnail url of
            // IMConst.DEFAULT_THUMB_SIZE; with neither, url stays null.
            if (image.has("src")) {
                url = image.optString("src");
            } else if (image.has("dentryId")) {
                String dentryId = image.optString("dentryId");
                url = IMStringUtils.getFullImageUrl("fake_share", dentryId,
                        IMConst.DEFAULT_THUMB_SIZE);
            }
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.im_share_normal_dialog,
                null, false);

        if (!TextUtils.isEmpty(title)) {
            // Emoticons are decoded at the title view's own text size in pixels, truncated to int,
            // so they are sized like the text.
            int size = (int)(((TextView) dialogView.findViewById(R.id.txt_title)).getTextSize());
            CharSequence span = EmotionManager.getInstance().decode(title, size, size);
            final SpannableString emotionSpan = new SpannableString(span);
            ((TextView) dialogView.findViewById(R.id.txt_title)).setText(emotionSpan);
        } else {
            ((TextView) dialogView.findViewById(R.id.txt_title)).setText("");
        }

        // The summary gets the same treatment in txt_describe, and empty text clears the view.
        if (!TextUtils.isEmpty(summary)) {
            int size = (int)(((TextView) dialogView.findViewById(R.id.txt_describe)).getTextSize());
            CharSequence span = EmotionManager.getInstance().decode(summary, size, size);
            final SpannableString emotionSpan = new SpannableString(span);
            ((TextView) dialogView.findViewById(R.id.txt_describe)).setText(emotionSpan);
        } else {
            ((TextView) dialogView.findViewById(R.id.txt_describe)).setText("");
        }

        // Given operator precedence, the icon shows exactly when video is "true" or "TRUE". Any
        // other value leaves the layout's default visibility.
        if (!TextUtils.isEmpty(video) && "true".equals(video) || "TRUE".equals(video)) {
            dialogView.findViewById(R.id.img_is_video).setVisibility(View.VISIBLE);
        }

        ImageView imgSnapshot = (ImageView) dialogView.findViewById(R.id.img_snapshot);
        Monet.with(context).load(url).placeHolder(R.drawable.chat_system_icon_share).into(imgSnapshot);

        return new MaterialDialog.Builder(context)
                .customView(dialogView, true);
    }
}
