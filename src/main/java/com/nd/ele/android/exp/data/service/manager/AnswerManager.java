/*
 * Forwards answer-paper calls to the answer API injected into BaseManager. These calls start and
 * submit a paper, save or import answers, page through submitted answers, report attachment upload
 * progress and deadlines, and fetch upload tokens. Every method except getServerTime returns the
 * API Observable unchanged; getServerTime returns a plain value and checks the reply.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.R;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ServerTime;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

import rx.Observable;

public class AnswerManager extends BaseManager implements DataLayer.AnswerService {

    @Override
    public Observable<UserPaperAnswer> startPaper(String userPaperId) {
        return getAnswerApi().startPaper(userPaperId);
    }

    /**
     * 保存答案草稿
     * @param userPaperId 用户问卷答案唯一标志
     * @param sessionId 问卷实例ID
     * @param userAnswerList 答案数据
     */
    @Override
    public Observable<List<UserAnswerInfo>> putUserAnswers(String userPaperId, String sessionId, List<UserAnswerBody> userAnswerList) {
        // Drafts go to the API's submitAnswers endpoint; importUserAnswers below takes the same
        // arguments but sends them to a separate import endpoint.
        return getAnswerApi().submitAnswers(userPaperId, sessionId, userAnswerList);
    }

    @Override
    public Observable<List<UserAnswerInfo>> importUserAnswers(String userPaperId, String sessionId, List<UserAnswerBody> userAnswers) {
        return getAnswerApi().submitAnswersImport(userPaperId, sessionId, userAnswers);
    }

    @Override
    public Observable<UserPaperAnswer> submitPaper(String userPaperId, boolean force) {
        return getAnswerApi().submitPaper(userPaperId, force);
    }

    @Override
    public long getServerTime() {
        // This call returns its value directly instead of as an Observable, so it blocks the
        // calling thread until the API replies.
        ServerTime serverTime = getAnswerApi().getServerTime();
        // A null reply becomes an ExpBizException with a localized message, so callers get an
        // exception instead of a zero time.
        if (serverTime == null) {
            throw new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_server_time_error));
        }
        return TimeUtils.formatLong(serverTime.getTime());
    }

    @Override
    public Observable<UserPaperAnswer> getUserPaperAnswer(String userPaperId) {
        return getAnswerApi().getUserPaperAnswer(userPaperId);
    }

    @Override
    public Observable<PagerContainer<UserAnswerInfo>> getUserAnswerInfoList(String userPaperId, int pager, int pageSize) {
        // Passes null for the fourth query argument along with the fixed "pager" value, so only
        // the user paper id, page and page size vary between calls.
        return getAnswerApi().getUserAnswerInfoList(userPaperId, pager, pageSize, null, "pager");
    }

    @Override
    public Observable<List<UserAnswerInfo>> reportUploadProgress(String userPaperId, List<AttachmentUploadProgressBody> attaUploadProgressList) {
        return getAnswerApi().reportUploadProgress(userPaperId, attaUploadProgressList);
    }

    @Override
    public Observable<AttachmentUploadDeadlineVo> getDeadline(List<String> attachmentAnswerIds) {
        return getAnswerApi().getDeadline(attachmentAnswerIds);
    }

    @Override
    public Observable<TokenParam> getToken(TokenEntity tokenParam) {
        return getAnswerApi().getToken(tokenParam);
    }
}
