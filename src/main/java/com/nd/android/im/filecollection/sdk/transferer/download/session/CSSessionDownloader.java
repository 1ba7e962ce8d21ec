/*
 * Session-based variant of the shared download flow: CommonDownloader resolves an ICSSession from
 * the downloadable and, when it is non-null, calls this override, which adds the session string as
 * the "session" URL parameter.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.session;

import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadable;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloader;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;

public class CSSessionDownloader extends CommonDownloader<ICSSession> {
    @Override
    protected void buildUrlParam(DownloadOptionsBuilder optionsBuilder,
                                CommonDownloadable<ICSSession> downloadable, ICSSession authInfo) {
        optionsBuilder.urlParam("session",authInfo.getSession());
    }
}
