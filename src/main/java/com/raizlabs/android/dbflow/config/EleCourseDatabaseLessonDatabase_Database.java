package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk_Adapter;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseActionRule_Adapter;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiDeadlineTipInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseCatalog;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseCatalog_Adapter;
import com.nd.hy.android.lesson.data.model.CourseDocProgress;
import com.nd.hy.android.lesson.data.model.CourseDocProgress_Adapter;
import com.nd.hy.android.lesson.data.model.CourseDocProgress_Container;
import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.data.model.CourseInfo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseQueryItem;
import com.nd.hy.android.lesson.data.model.CourseQueryItem_Adapter;
import com.nd.hy.android.lesson.data.model.CourseResourceVo;
import com.nd.hy.android.lesson.data.model.CourseResourceVo_Adapter;
import com.nd.hy.android.lesson.data.model.CourseVRProgress;
import com.nd.hy.android.lesson.data.model.CourseVRProgress_Adapter;
import com.nd.hy.android.lesson.data.model.CourseVRProgress_Container;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress_Adapter;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress_Container;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.CourseVo_Adapter;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo_Adapter;
import com.nd.hy.android.lesson.data.model.ExamVo;
import com.nd.hy.android.lesson.data.model.ExamVo_Adapter;
import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.LiveInfoVo_Adapter;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo_Adapter;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens_Adapter;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo_Adapter;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.hy.android.lesson.data.model.SignPointData_Adapter;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.model.UserDocumentVo_Adapter;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.model.UserLiveVo_Adapter;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo_Adapter;
import com.nd.hy.android.lesson.data.model.UserVideoVo;
import com.nd.hy.android.lesson.data.model.UserVideoVo_Adapter;
import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoInfoVo_Adapter;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks: the
 * lesson database ("LessonDatabase", EleCourseDatabase) with a table for each lesson model that has
 * an adapter.
 */
public final class EleCourseDatabaseLessonDatabase_Database extends DatabaseDefinition {
  public EleCourseDatabaseLessonDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(BatchResultVoBusinessCourseUserVo.class, this);
    holder.putDatabaseForTable(BusinessCourseExamItem.class, this);
    holder.putDatabaseForTable(BusinessCourseExamVo.class, this);
    holder.putDatabaseForTable(BusinessCoursePk.class, this);
    holder.putDatabaseForTable(BusinessCourseStudyActivityVo.class, this);
    holder.putDatabaseForTable(CourseActionRule.class, this);
    holder.putDatabaseForTable(CourseAiDeadlineTipInfo.class, this);
    holder.putDatabaseForTable(CourseAiPassedTipInfo.class, this);
    holder.putDatabaseForTable(CourseAiStudyTipInfo.class, this);
    holder.putDatabaseForTable(CourseCatalogVo.class, this);
    holder.putDatabaseForTable(CourseCatalog.class, this);
    holder.putDatabaseForTable(CourseDocProgress.class, this);
    holder.putDatabaseForTable(CourseInfo.class, this);
    holder.putDatabaseForTable(CourseKnowledgeResourceVo.class, this);
    holder.putDatabaseForTable(CourseKnowledgeVo.class, this);
    holder.putDatabaseForTable(CourseQueryItem.class, this);
    holder.putDatabaseForTable(CourseResourceVo.class, this);
    holder.putDatabaseForTable(CourseVRProgress.class, this);
    holder.putDatabaseForTable(CourseVideoProgress.class, this);
    holder.putDatabaseForTable(CourseVo.class, this);
    holder.putDatabaseForTable(DocumentInfoVo.class, this);
    holder.putDatabaseForTable(ExamVo.class, this);
    holder.putDatabaseForTable(LiveInfoVo.class, this);
    holder.putDatabaseForTable(OfflineCourseInfo.class, this);
    holder.putDatabaseForTable(OfflineCourseScreens.class, this);
    holder.putDatabaseForTable(PagerResultCourseUserVo.class, this);
    holder.putDatabaseForTable(SignPointData.class, this);
    holder.putDatabaseForTable(UserDocumentVo.class, this);
    holder.putDatabaseForTable(UserLiveVo.class, this);
    holder.putDatabaseForTable(UserResourceRecordVo.class, this);
    holder.putDatabaseForTable(UserVideoVo.class, this);
    holder.putDatabaseForTable(VideoInfoVo.class, this);

    models.add(BatchResultVoBusinessCourseUserVo.class);
    modelTableNames.put("batch_result_vo_business_course_user_vo", BatchResultVoBusinessCourseUserVo.class);
    modelAdapters.put(BatchResultVoBusinessCourseUserVo.class, new BatchResultVoBusinessCourseUserVo_Adapter(holder, this));

    models.add(BusinessCourseExamItem.class);
    modelTableNames.put("business_course_exam_list", BusinessCourseExamItem.class);
    modelAdapters.put(BusinessCourseExamItem.class, new BusinessCourseExamItem_Adapter(holder, this));

    models.add(BusinessCourseExamVo.class);
    modelTableNames.put("business_course_exam_vo", BusinessCourseExamVo.class);
    modelAdapters.put(BusinessCourseExamVo.class, new BusinessCourseExamVo_Adapter(holder, this));

    models.add(BusinessCoursePk.class);
    modelTableNames.put("business_course_pk", BusinessCoursePk.class);
    modelAdapters.put(BusinessCoursePk.class, new BusinessCoursePk_Adapter(holder, this));

    models.add(BusinessCourseStudyActivityVo.class);
    modelTableNames.put("business_course_study_activity_vo", BusinessCourseStudyActivityVo.class);
    modelAdapters.put(BusinessCourseStudyActivityVo.class, new BusinessCourseStudyActivityVo_Adapter(holder, this));

    models.add(CourseActionRule.class);
    modelTableNames.put("course_action_rule", CourseActionRule.class);
    modelAdapters.put(CourseActionRule.class, new CourseActionRule_Adapter(holder, this));

    models.add(CourseAiDeadlineTipInfo.class);
    modelTableNames.put("course_ai_deadline_tip_info", CourseAiDeadlineTipInfo.class);
    modelAdapters.put(CourseAiDeadlineTipInfo.class, new CourseAiDeadlineTipInfo_Adapter(holder, this));

    models.add(CourseAiPassedTipInfo.class);
    modelTableNames.put("course_ai_passed_tip_info", CourseAiPassedTipInfo.class);
    modelAdapters.put(CourseAiPassedTipInfo.class, new CourseAiPassedTipInfo_Adapter(holder, this));

    models.add(CourseAiStudyTipInfo.class);
    modelTableNames.put("course_ai_study_tip_info", CourseAiStudyTipInfo.class);
    modelAdapters.put(CourseAiStudyTipInfo.class, new CourseAiStudyTipInfo_Adapter(holder, this));

    models.add(CourseCatalogVo.class);
    modelTableNames.put("course_catalog_vo", CourseCatalogVo.class);
    modelAdapters.put(CourseCatalogVo.class, new CourseCatalogVo_Adapter(holder, this));

    models.add(CourseCatalog.class);
    modelTableNames.put("course_catalog", CourseCatalog.class);
    modelAdapters.put(CourseCatalog.class, new CourseCatalog_Adapter(holder, this));

    models.add(CourseDocProgress.class);
    modelTableNames.put("course_doc_progress", CourseDocProgress.class);
    modelAdapters.put(CourseDocProgress.class, new CourseDocProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseDocProgress.class, new CourseDocProgress_Container(holder, this));

    models.add(CourseInfo.class);
    modelTableNames.put("course_info", CourseInfo.class);
    modelAdapters.put(CourseInfo.class, new CourseInfo_Adapter(holder, this));

    models.add(CourseKnowledgeResourceVo.class);
    modelTableNames.put("course_knowledge_resource_vo", CourseKnowledgeResourceVo.class);
    modelAdapters.put(CourseKnowledgeResourceVo.class, new CourseKnowledgeResourceVo_Adapter(holder, this));

    models.add(CourseKnowledgeVo.class);
    modelTableNames.put("course_knowledge_vo", CourseKnowledgeVo.class);
    modelAdapters.put(CourseKnowledgeVo.class, new CourseKnowledgeVo_Adapter(holder, this));

    models.add(CourseQueryItem.class);
    modelTableNames.put("course_query_list", CourseQueryItem.class);
    modelAdapters.put(CourseQueryItem.class, new CourseQueryItem_Adapter(holder, this));

    models.add(CourseResourceVo.class);
    modelTableNames.put("course_resource_vo", CourseResourceVo.class);
    modelAdapters.put(CourseResourceVo.class, new CourseResourceVo_Adapter(holder, this));

    models.add(CourseVRProgress.class);
    modelTableNames.put("course_vr_progress", CourseVRProgress.class);
    modelAdapters.put(CourseVRProgress.class, new CourseVRProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseVRProgress.class, new CourseVRProgress_Container(holder, this));

    models.add(CourseVideoProgress.class);
    modelTableNames.put("course_video_progress", CourseVideoProgress.class);
    modelAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Container(holder, this));

    models.add(CourseVo.class);
    modelTableNames.put("course_new_vo", CourseVo.class);
    modelAdapters.put(CourseVo.class, new CourseVo_Adapter(holder, this));

    models.add(DocumentInfoVo.class);
    modelTableNames.put("document_info_vo", DocumentInfoVo.class);
    modelAdapters.put(DocumentInfoVo.class, new DocumentInfoVo_Adapter(holder, this));

    models.add(ExamVo.class);
    modelTableNames.put("exam_vo", ExamVo.class);
    modelAdapters.put(ExamVo.class, new ExamVo_Adapter(holder, this));

    models.add(LiveInfoVo.class);
    modelTableNames.put("live_info_vo", LiveInfoVo.class);
    modelAdapters.put(LiveInfoVo.class, new LiveInfoVo_Adapter(holder, this));

    models.add(OfflineCourseInfo.class);
    modelTableNames.put("offline_course_info", OfflineCourseInfo.class);
    modelAdapters.put(OfflineCourseInfo.class, new OfflineCourseInfo_Adapter(holder, this));

    models.add(OfflineCourseScreens.class);
    modelTableNames.put("offline_course_screens", OfflineCourseScreens.class);
    modelAdapters.put(OfflineCourseScreens.class, new OfflineCourseScreens_Adapter(holder, this));

    models.add(PagerResultCourseUserVo.class);
    modelTableNames.put("pager_result_course_user_vo", PagerResultCourseUserVo.class);
    modelAdapters.put(PagerResultCourseUserVo.class, new PagerResultCourseUserVo_Adapter(holder, this));

    models.add(SignPointData.class);
    modelTableNames.put("sign_point_data", SignPointData.class);
    modelAdapters.put(SignPointData.class, new SignPointData_Adapter(holder, this));

    models.add(UserDocumentVo.class);
    modelTableNames.put("user_document_vo", UserDocumentVo.class);
    modelAdapters.put(UserDocumentVo.class, new UserDocumentVo_Adapter(holder, this));

    models.add(UserLiveVo.class);
    modelTableNames.put("user_live_vo", UserLiveVo.class);
    modelAdapters.put(UserLiveVo.class, new UserLiveVo_Adapter(holder, this));

    models.add(UserResourceRecordVo.class);
    modelTableNames.put("user_resourcse_record_vo", UserResourceRecordVo.class);
    modelAdapters.put(UserResourceRecordVo.class, new UserResourceRecordVo_Adapter(holder, this));

    models.add(UserVideoVo.class);
    modelTableNames.put("user_video_vo", UserVideoVo.class);
    modelAdapters.put(UserVideoVo.class, new UserVideoVo_Adapter(holder, this));

    models.add(VideoInfoVo.class);
    modelTableNames.put("video_info_vo", VideoInfoVo.class);
    modelAdapters.put(VideoInfoVo.class, new VideoInfoVo_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return EleCourseDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return EleCourseDatabase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return EleCourseDatabase.NAME;
  }
}
