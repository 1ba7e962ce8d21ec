package nd.sdp.elearning.feedback.base;

import nd.sdp.elearning.feedback.model.FeedbackTemplate;
import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 意见反馈服务的接口
 */
public interface BizProtocol {

    /**
     * 按id取意见反馈模板
     */
    @GET(BizClient.API_VER + "feedbacks/{id}")
    Observable<FeedbackTemplate> getFeedBack(@Path("id") String id);

    /**
     * 按code取意见反馈模板
     */
    @GET(BizClient.API_VER + "feedbacks/codes/{code}")
    Observable<FeedbackTemplate> getFeedBackByCode(@Path("code") String code);
}
