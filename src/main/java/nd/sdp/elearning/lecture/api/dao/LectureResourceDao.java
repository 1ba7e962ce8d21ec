/*
 * Pages through the courses tied to one lecturer. The request goes to the host in SONAR_URL, and
 * the reply is decoded as a PageCommonBean of ResourceBean through the inherited TypeReference
 * get.
 */
package nd.sdp.elearning.lecture.api.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.elearning.lecture.api.LectureApiConfig;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.api.bean.ResourceBean;

public class LectureResourceDao extends LectureBaseDao<ResourceBean> {

    @Override
    protected String getResourceUri() {
        return LectureApiConfig.SONAR_URL;
    }

    /**
     * 讲师课程列表分页获取
     */
    public PageCommonBean<ResourceBean> getLectureList(int pageNo, int pageSize, String lectureId) throws DaoException {
        // The page_no, page_size and lecturer_id placeholders match the three keys placed in the
        // argument map; pageNo and pageSize are passed through without checks.
        String uri = getResourceUri() + LectureApiConfig.LECTURE_COURSE_LIST_GET + "?page_no=${page_no}&page_size=${page_size}&lecturer_id=${lecturer_id}";
        Map<String, Object> arguments = new HashMap<String, Object>();
        arguments.put("lecturer_id", lectureId);
        arguments.put("page_no", pageNo);
        arguments.put("page_size", pageSize);
        TypeReference<PageCommonBean<ResourceBean>> reference = new TypeReference<PageCommonBean<ResourceBean>>() {};
        return get(uri, arguments, reference);
    }

}
