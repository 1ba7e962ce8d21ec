/*
 * Adjusts download options for group-share files before the inherited token downloader builds the
 * request. It rejects a missing builder or token and turns on a notification bar and open action
 * for large downloads. For group files it also attaches a failure intent, and in every accepted
 * case it then hands the builder to the superclass.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.transferer.download.common.CSTokenDownloader;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadable;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.sdk.utils.OpenFileAction;
import com.nd.anroid.im.groupshare.sdk.utils.ShortCutUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GroupShareCSTokenDownloader extends CSTokenDownloader {

    @Override
    protected void buildUrlParam(DownloadOptionsBuilder urlParam, CommonDownloadable<TokenInfo> downloadable, TokenInfo tokenInfo) {
        if (urlParam == null) {
            throw new IllegalArgumentException("builder null");
        }

        // Both checks throw before any option is set, so bad input leaves the builder untouched
        // and the superclass is never reached.
        if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
            throw new IllegalArgumentException("token info null or field empty");
        }

        // The limit is 1024*1024*100 = 104,857,600 bytes. A file of exactly that size gets the
        // notification options; one byte smaller gets none of them.
        if (downloadable.getSize() >= 1024*1024*100) { //100MB以上的文件
            urlParam.needNotificationBar(true);
            urlParam.openAction(OpenFileAction.class);
            if (downloadable instanceof GroupShareFile){
                String CID = ((GroupShareFile) downloadable).getGid();
                // The chat file list shortcut is keyed by the file's group ID. The resulting
                // intent is turned into an intent-scheme URI string with toUri.
                Intent intent = ShortCutUtils.getChatFileListShortCutAction(AppFactory.instance().getIApfApplication().getApplicationContext(), CID, "", 2);
                urlParam.failIntentURI(intent.toUri(Intent.URI_INTENT_SCHEME));
            }
        }
        super.buildUrlParam(urlParam, downloadable, tokenInfo);
    }

}
