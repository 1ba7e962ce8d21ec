/*
 * Sends a live-replay progress heartbeat through the progress API and writes the returned
 * UserLiveVo to the local database. Session values, body and the list of LiveUploadDataParam
 * entries are fixed when the store is built, and bind() and query() return null, so network() is
 * the only working entry point.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.LiveUploadDataParam;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * @ClassName UploadLiveProgressStore
 * @Description 提交实况回放资源心跳包
 */
public class UploadLiveProgressStore extends BaseCourseStore <UserLiveVo> {

    private String mSessionId;
    private String mVSession;
    private String macBody;
    private List <LiveUploadDataParam> mUploadDataParamList;


    /**
     * Private, so instances come only from get(); the list reference is kept as given and handed
     * to the API each time network() is called.
     */
    private UploadLiveProgressStore(String sessionId, String vSession, String macBody, List <LiveUploadDataParam> uploadDataParamList) {
        this.mSessionId = sessionId;
        this.mVSession = vSession;
        this.macBody = macBody;
        this.mUploadDataParamList = uploadDataParamList;
    }

    public static UploadLiveProgressStore get(String sessionId, String vSession, String macBody, List <LiveUploadDataParam> uploadDataParamList) {
        return new UploadLiveProgressStore(sessionId, vSession, macBody, uploadDataParamList);
    }


    @Override
    public Observable <UserLiveVo> bind() {
        return null;
    }

    @Override
    public Observable <UserLiveVo> query() {
        return null;
    }

    /**
     * 提交心跳，返回结果非空时缓存到本地
     *
     * @return
     */
    @Override
    public Observable <UserLiveVo> network() {
        // Arguments go to uploadLiveProgress in the same order the factory took them: session id,
        // vSession, body, then the list.
        return getProgressApi().uploadLiveProgress(mSessionId, mVSession, macBody, mUploadDataParamList)
            .doOnNext(new Action1 <UserLiveVo> () {
                @Override
                public void call(UserLiveVo vo) {
                    // Null replies pass downstream unsaved, which keeps saveToDisk free of null
                    // records.
                    if (vo != null) {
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
    public void saveToDisk(UserLiveVo vo) {
        // Saves the single reply record; the empty array adds no further records.
        DbflowBrite.save(vo, new UserLiveVo[0]);
    }
}
