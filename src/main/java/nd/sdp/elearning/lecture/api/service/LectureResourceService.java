package nd.sdp.elearning.lecture.api.service;

import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import rx.Observable;

/**
 * 讲师授课的课程资源
 */
public interface LectureResourceService {
    /**
     * 获取讲师的课程列表
     */
    public Observable<PageCommonBean<ResourceBean>> getLectureList(int pageNo, int pageSize, String lecturerId);
}
