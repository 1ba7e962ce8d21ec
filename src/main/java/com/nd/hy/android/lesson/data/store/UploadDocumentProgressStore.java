/*
 * Sends a document progress heartbeat through the progress API and writes the returned
 * UserDocumentVo to the local database. The session id, vSession, body and list of UploadDataParam
 * entries are fixed when the store is built, so one instance describes one upload. bind() and
 * query() return null here, so callers get data only through network().
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * @ClassName UploadDocumentProgressStore
 * @Description 提交文档资源心跳包
 */
public class UploadDocumentProgressStore extends BaseCourseStore<UserDocumentVo> {

    /**
     * Both session values and the body are passed unchanged, in this order and ahead of the
     * parameter list, to uploadDocumentProgress.
     */
    private String mSessionId;
    private String mVSession;
    private String macBody;
    private List <UploadDataParam> mUploadDataParamList;


    public UploadDocumentProgressStore(String sessionId, String vSession,String macBody,List <UploadDataParam> uploadDataParamList) {
        this.mSessionId = sessionId;
        this.mVSession = vSession;
        this.macBody = macBody;
        this.mUploadDataParamList = uploadDataParamList;
    }

    public static UploadDocumentProgressStore get(String sessionId, String vSession,String macBody,List <UploadDataParam> uploadDataParamList) {
        return new UploadDocumentProgressStore(sessionId, vSession,macBody, uploadDataParamList);
    }


    @Override
    public Observable <UserDocumentVo> bind() {
        return null;
    }

    @Override
    public Observable <UserDocumentVo> query() {
        return null;
    }

    /**
     * 提交心跳，返回结果非空时缓存到本地
     *
     * @return
     */
    @Override
    public Observable <UserDocumentVo> network() {
        return getProgressApi().uploadDocumentProgress(mSessionId,mVSession,macBody,mUploadDataParamList)
            .doOnNext(new Action1 <UserDocumentVo> () {
                @Override
                public void call(UserDocumentVo vo) {
                    // A null reply still goes downstream but is not saved, so saveToDisk never
                    // receives null from this path.
                    if(vo != null){
                        saveToDisk(vo);
                    }

                }
            });

    }

    /**
     * 数据库缓存
     *
     * @param vo
     */
    @Override
    public void saveToDisk(UserDocumentVo vo) {
        // Saves the one reply record; the empty array adds no further records to the same call.
        DbflowBrite.save(vo, new UserDocumentVo[0]);
    }
}
