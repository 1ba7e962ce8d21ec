package nd.sdp.elearning.feedback.service;

import nd.sdp.elearning.feedback.base.BizClient;
import nd.sdp.elearning.feedback.model.FeedbackTemplate;

import rx.Observable;

/**
 * 意见反馈服务
 */
public class FeedbackService {
    /**
     * 获取意见反馈模板
     *
     * @param id 意见反馈id
     * @return 意见反馈模板实体
     */
    public static Observable<FeedbackTemplate> getTemplate(String id) {
        // Returns the API's Observable as is; nothing here adds threading or caching, so callers
        // pick their own schedulers.
        return BizClient.getApi().getFeedBack(id);
    }
    /**
     * 根据code获取意见反馈模板
     *
     * @param code 意见反馈code
     * @return 意见反馈模板实体
     */
    public static Observable<FeedbackTemplate> getTemplateByCode(String code) {
        return BizClient.getApi().getFeedBackByCode(code);
    }
}
