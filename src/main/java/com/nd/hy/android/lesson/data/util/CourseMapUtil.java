/*
 * Copies standard study status from progress records onto catalog lessons and knowledge items,
 * matching by id and changing the objects in place. mapLessonProgress handles the top catalog's
 * lessons and hands each child folder to mapChildLessonProgress. That method repeats the same
 * matching and calls itself for deeper folders, so the whole tree is walked. mapKnowledgeProgress
 * does the same one-level match for knowledge items.
 */
package com.nd.hy.android.lesson.data.util;

import com.nd.hy.android.lesson.data.model.BusinessCourseKnowledgeProgress;
import com.nd.hy.android.lesson.data.model.BusinessCourseLessonProgress;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.serializable.ChildCourseCatalogVo;
import com.nd.hy.android.lesson.data.serializable.CourseLessonVo;

import java.util.List;

public class CourseMapUtil {

    /**
     * 设置课件进度信息
     *
     * @param catalog        课件模型
     * @param lessonProgress 获取课件进度数据
     * @return CourseCatalogVo
     */
    public static CourseCatalogVo mapLessonProgress(CourseCatalogVo catalog, List<BusinessCourseLessonProgress> lessonProgress) {
        // With no progress data or no catalog the input comes back untouched; otherwise the same
        // catalog object is returned after its lessons are updated.
        if ( lessonProgress == null || lessonProgress.isEmpty() || catalog == null ) {
            return catalog;
        }
        // 设置子课件状态
        if ( catalog.getLessons() != null ) {
            for ( CourseLessonVo courseLesson : catalog.getLessons() ) {
                // Linear scan per lesson; the break means the first progress record with an equal
                // id wins. For example, lessons A and B with progress [B: status s] leave A's
                // status unchanged and set B's to s.
                for ( BusinessCourseLessonProgress lesson : lessonProgress ) {
                    if ( courseLesson.getId().equals( lesson.getId() ) ) {
                        courseLesson.setStatus( lesson.getStandardStatus() );
                        break;
                    }
                }
            }
        }
        // 设置子课件夹状态
        if ( catalog.getChildren() != null ) {
            for ( ChildCourseCatalogVo courseChildCatalog : catalog.getChildren() ) {
                mapChildLessonProgress( courseChildCatalog, lessonProgress );
            }
        }

        return catalog;
    }

    /**
     * 设置子课件夹进度信息
     *
     * @param childrenCatalog 子课件夹
     * @param lessonProgress  获取课件进度数据
     */
    public static void mapChildLessonProgress(ChildCourseCatalogVo childrenCatalog, List<BusinessCourseLessonProgress> lessonProgress) {
        // An empty progress list stops the recursion at once, so no folder below is visited.
        if ( lessonProgress == null || lessonProgress.isEmpty() || childrenCatalog == null ) {
            return;
        }
        // 设置子课件状态
        if ( childrenCatalog.getLessons() != null ) {
            for ( CourseLessonVo courseLesson : childrenCatalog.getLessons() ) {
                for ( BusinessCourseLessonProgress lesson : lessonProgress ) {
                    if ( courseLesson.getId().equals( lesson.getId() ) ) {
                        courseLesson.setStatus( lesson.getStandardStatus() );
                        break;
                    }
                }
            }
        }
        // 设置子课件夹状态
        if ( childrenCatalog.getChildren() != null ) {
            for ( ChildCourseCatalogVo courseChildCatalog : childrenCatalog.getChildren() ) {
                // Recursion depth equals the folder nesting depth.
                mapChildLessonProgress( courseChildCatalog, lessonProgress );
            }
        }
    }

    /**
     * 设置知识学习状态
     *
     * @param knowledges           课件知识列表
     * @param knowledgesProperties 获取知识学习状态
     */
    public static void mapKnowledgeProgress(List<CourseKnowledgeVo> knowledges, List<BusinessCourseKnowledgeProgress> knowledgesProperties) {
        if ( knowledgesProperties == null || knowledgesProperties.isEmpty() || knowledges == null ) {
            return;
        }
        // Knowledge items without a matching knowledgeId keep their current status; a duplicate id
        // in the progress list is ignored after the first match.
        for ( CourseKnowledgeVo knowledgeVo : knowledges ) {
            for ( BusinessCourseKnowledgeProgress knowledgeProgress : knowledgesProperties ) {
                if ( knowledgeVo.getKnowledgeId().equals( knowledgeProgress.getKnowledgeId() ) ) {
                    knowledgeVo.setStatus( knowledgeProgress.getStandardStatus() );
                    break;
                }
            }
        }
    }
}
