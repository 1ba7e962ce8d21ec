package com.nd.module_im.group.verification.platter;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;

import rx.Observable;

/**
 * 提供加群验证附件上传用的内容服务session
 */
public interface IGroupVerificationSessionProvider {

    Observable<CSSession> getGroupVerificationSessionObservable();
}
