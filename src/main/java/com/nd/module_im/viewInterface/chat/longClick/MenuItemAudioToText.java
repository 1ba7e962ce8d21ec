/*
 * Menu item that opens the voice-transform page for an audio message. It looks for a local copy
 * first in the audio file's transmit cache, then in the download manager's record for the
 * message's full URL. Only if that path exists does it build a cmp page URL with the path
 * URL-encoded as a query parameter. Missing files produce an "un-downloaded" toast; non-audio
 * messages are ignored.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.net.URLEncoder;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 语音转文字
 */
public class MenuItemAudioToText extends MenuItemQuitUserCheck {


    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_totext;
    }


    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_audio_convert_to_text);
    }


    @Override
    public void doOnAllowClick(Context context, ISDPMessage msg) {
        if (msg instanceof IAudioMessage) {
            IAudioFile audioFile = ((IAudioMessage) msg).getAudioFile();
            String path = null;
            if (audioFile != null) {
                try {
                    // The transmit cache is preferred; the download manager is consulted only when
                    // that file is missing and the message has a remote URL.
                    File cacheFile = audioFile.getTransmitFile();
                    if (cacheFile != null && new File(cacheFile.getAbsolutePath()).exists()) {
                        path = cacheFile.getAbsolutePath();
                    } else if (!TextUtils.isEmpty(audioFile.getUrl())) {
                        // The download record is looked up by this exact full URL built from the
                        // transmit service name; when no record matches, info is null and path
                        // stays null.
                        String url = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), audioFile.getUrl(), 0);
                        IDownloadInfo info = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
                        if (info != null) {
                            path = info.getFilePath();
                        }
                    }


                } catch (Exception e) {
                    // Errors are swallowed; path keeps what was set before the failure, normally
                    // null, and the existence check below decides the outcome.
                    e.printStackTrace();
                }
                // 运行到这里，应该查找本地文件，如果本地文件存在则跳转到语音转文字，否则提示“文件没有下载”
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    String encodedPath = URLEncoder.encode(path);
                    // If encoding yields an empty string the click only logs and returns, with no
                    // toast.
                    if (TextUtils.isEmpty(encodedPath)) {
                        Logger.e("MenuItemAudioToText", "path encoder error " + path);
                        return;
                    }
                    // Encoding keeps slashes and spaces from breaking the query, for example
                    // "/sdcard/a b.amr" becomes "%2Fsdcard%2Fa+b.amr".
                    String url = "cmp://com.nd.sdp.component.voicetransform/Audio2Text?path=" + encodedPath;
                    AppFactory.instance().getIApfPage().goPage(context, url);
                } else {
                    ToastUtils.display(context, R.string.im_chat_un_download);
                }
            } else {
                // A message without an audio file is treated like one that was never downloaded.
                ToastUtils.display(context, R.string.im_chat_un_download);
            }
        }
    }

}
