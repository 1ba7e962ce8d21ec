/*
 * Abstract RxJava action that takes a DownloadResource and adds nothing to Action1.
 */
package com.nd.sdp.ele.android.download.core.service.thread.base;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;

import rx.functions.Action1;

public abstract class AbsDelResAction implements Action1<DownloadResource> {
}
