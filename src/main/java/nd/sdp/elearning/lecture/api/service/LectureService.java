/*
 * Declares the lecturer queries as RxJava Observables: pages filtered by name and label ids,
 * lecturers related to a resource, lookups by user id or lecturer id, the label tree, scores and
 * custom fields.
 */
package nd.sdp.elearning.lecture.api.service;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;

import rx.Observable;

/**
 * In LectureServiceImpl, label_ids may be null or empty, and then no label_ids argument is sent.
 */
public interface LectureService {
    /**
     * 获取讲师列表
     */
    public Observable<PageCommonBean<LecturerBean>> getLectureList(int pageNo, int pageSize, String name, List<String> label_ids);

    /**
     * 获取相关讲师
     */
    public Observable<List<LecturerBean>> getLectureListByResourceId(String resourceId);

    /**
     * 根据UserID获取讲师简要信息
     */
    public Observable<LecturerBean> getLectureSimpleByUserId(String ownId);

    /**
     * 根据ID获取讲师详细信息
     */
    public Observable<LecturerBean> getLectureById(String lectureId);

    /**
     * 获取课程标签分类树
     */
    public Observable<List<LabelBean>> getLabels();

    /**
     * 获取讲师评分详细评分信息
     */
    public Observable<ScoresBean> getScores(String lectureId);

    /**
     * 获取讲师自定义字段类表
     */
    public Observable<List<CustomFieldBean>> getCustomField(String lectureId);
}
