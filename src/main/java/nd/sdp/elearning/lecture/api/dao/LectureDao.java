/*
 * Lecturer queries against the lecture service. Each public method joins a base host to an
 * endpoint constant from LectureApiConfig, fills an argument map whose keys name the request
 * parameters, and passes both to one of the inherited get overloads. Pages and lists are decoded
 * through a TypeReference, and single beans through their Class. The methods keep no state and may
 * be called in any order, and failures arrive as DaoException.
 */
package nd.sdp.elearning.lecture.api.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.elearning.lecture.api.LectureApiConfig;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LabelBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;

public class LectureDao extends LectureBaseDao<LecturerBean> {


    @Override
    protected String getResourceUri() {
        return LectureApiConfig.BASE_URL;
    }

    /**
     * 讲师列表获取
     */
    public PageCommonBean<LecturerBean> getLectureList(int pageNo, int pageSize, String name, List<String> label_ids) throws DaoException {
        // The ${...} placeholders in the query string share their names with the keys put into the
        // argument map below, and the map is bound to the ClientResource; enabled=1 is fixed in
        // the URI.
        String uri = getResourceUri() + LectureApiConfig.LECTURE_LIST_GET + "?label_ids=${label_ids}&page_no=${page_no}&page_size=${page_size}&enabled=1";
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("lecturer_name", name);
        arguments.put("page_no", pageNo);
        arguments.put("page_size", pageSize);
        // label_ids is put into the map only for a non-null, non-empty list; otherwise the map
        // holds no label_ids key at all.
        if(label_ids != null && label_ids.size() > 0) {
            int len = label_ids.size();
            //1,3
            StringBuffer str = new StringBuffer();
            // Joins the non-empty ids with commas and skips null and empty entries, so ["1", "",
            // "3"] gives "1,3", while a list holding only empty entries gives an empty string.
            for(int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(label_ids.get(i))) {
                    if(str.length() > 0) {
                        str.append(",");
                    }
                    str.append(label_ids.get(i));
                }
            }
            arguments.put("label_ids", str.toString());
        }
        // The anonymous subclass keeps the full type PageCommonBean<LecturerBean>, so the
        // inherited Jackson path can build a page of lecturers.
        TypeReference<PageCommonBean<LecturerBean>> reference = new TypeReference<PageCommonBean<LecturerBean>>() {};
        return get(uri, arguments, reference);
    }

    /**
     * 获取相关讲师
     */
    public List<LecturerBean> getLectureListByResourceId(String resourceId) throws DaoException {
        // Unlike the other queries here, this one targets SONAR_URL rather than getResourceUri().
        String uri = LectureApiConfig.SONAR_URL + LectureApiConfig.LECTURE_LIST_GET_COURSE_ID;
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("resource_id", resourceId);
        TypeReference<List<LecturerBean>> reference = new TypeReference<List<LecturerBean>>() {};
        return get(uri, arguments, reference);
    }

    /**
     * 根据UserID获取讲师部分信息
     */
    public LecturerBean getLectureSimpleByUserId(String ownId) throws DaoException {
        String uri = getResourceUri() + LectureApiConfig.LECTURE_DETAIL_GET_UID;
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("user_id", ownId);
        return get(uri, arguments, LecturerBean.class);
    }

    /**
     * 根据ID获取讲师详情
     */
    public LecturerBean getLectureById(String lectureId) throws DaoException {
        String uri = getResourceUri() + LectureApiConfig.LECTURE_DETAIL_GET;
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("lecturer_id", lectureId);
        return get(uri, arguments, LecturerBean.class);
    }

    /**
     * 获取课程标签分类树接口
     */
    public List<LabelBean> getLabels() throws DaoException {
        String uri = getResourceUri() + LectureApiConfig.LECTURE_LABEL_TREE_GET;
        TypeReference<List<LabelBean>> reference = new TypeReference<List<LabelBean>>() {};
        // The label tree takes no parameters, so null is passed as the argument map.
        return get(uri, null, reference);
    }

    /**
     * 获取评分
     */
    public ScoresBean getScores(String lectureId) throws DaoException {
        String uri = getResourceUri() + LectureApiConfig.LECTURE_AVGSCORE_GET;
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("lecturer_id", lectureId);
        return get(uri, arguments, ScoresBean.class);
    }

    /**
     * Fetches the custom field list for one lecturer_id, and uses a TypeReference because the
     * result is a generic list.
     */
    public List<CustomFieldBean> getCustomField(String lectureId) throws DaoException {
        String uri = getResourceUri() + LectureApiConfig.LECTURE_CUSTOM_GET;
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("lecturer_id", lectureId);
        TypeReference<List<CustomFieldBean>> reference = new TypeReference<List<CustomFieldBean>>() {};
        return get(uri, arguments, reference);
    }
}
