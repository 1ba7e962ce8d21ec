/*
 * Plugs course logic into the video exercise player: it reads the course resource and course info
 * from the player's argument bundle, blocks seeks past the trial limit or past the first
 * unanswered in-video question, and opens question screens. When the bundle carries no
 * VideoResource, one is rebuilt from the download task's extra JSON and cached in
 * downloadVideoResource. startExercise fetches the video's questions on an io thread, keeps the
 * ones the player asked for, writes them as JSON to a private file and, on the main thread, passes
 * that file name to CmpLaunchUtil. refreshVideoWord marks answered questions both on the relations
 * that gate seeking and on the player's exercise.
 */
package com.nd.hy.android.course.plugins.video;

import android.content.Context;
import android.os.Bundle;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.course.data.CourseQuestion;
import com.nd.hy.android.course.data.VideoExerciseData;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.VideoQuestionAnswerStatus;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoWord;
import com.nd.hy.android.platform.course.core.model.resource.VideoWordRelation;
import com.nd.hy.android.platform.course.core.service.store.CourseVideoQuestionStore;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;
import com.nd.sdp.ele.android.video.exercise.plugins.VideoExercisePlugin;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 课程视频服务插件
 */
public class CourseVideoExercisePlugin extends VideoExercisePlugin {

    /**
     * Answer status values compared against VideoWordRelation.getQuestionAnswerStatus();
     * getFirstNoAnswerRelation looks for 0, and setQuestionAnswerStatus writes 1.
     */
    public static final int QUESTION_ANSWER_STATUS_NOANSWER = 0;
    public static final int QUESTION_ANSWER_STATUS_ANSWERED = 1;
    /**
     * Name of the app-private file that getCourseQuestionObservable writes and that startExercise
     * passes on to CmpLaunchUtil, so both sides use the same file.
     */
    private static final String WRITEFILE = "courseQuestions.txt";
    /**
     * Start as empty objects, but onAppStart replaces them with whatever the bundle holds, which
     * can be null; the later null checks on resource and courseInfo cover that case.
     */
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    /**
     * Set in onAppDestroy and read through isDestroy().
     */
    private boolean isDestroy;
    /**
     * VideoResource rebuilt from the download data, kept so answered status set on its relations
     * persists between calls.
     */
    private VideoResource downloadVideoResource;

    public CourseVideoExercisePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    /**
     * Copies the resource and course info out of the player's arguments once at app start; the
     * seek and exercise methods rely on these fields being filled.
     */
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer videoPlayer = getVideoPlayer();
        if(videoPlayer != null){
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                resource = (PlatformResource) arguments.getSerializable(PlatformResource.class
                        .getSimpleName());
                courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
        }
    }

    @Override
    public void onStartExercise(VideoQuestion videoQuestion, OnExerciseListener.Mode mode) {
        VideoResource videoResource = null;
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                videoResource = (VideoResource) arguments.getSerializable(VideoResource.class
                        .getSimpleName());
                if (videoResource != null) {
                    startExercise(videoResource, videoQuestion);
                } else {
                    if (resource != null) {
                        videoResource = getDownloadVideoResource(resource);
                    }
                    if (videoResource != null) {
                        startExercise(videoResource, videoQuestion);
                    }
                }
            }
        }
    }

    @Override
    public boolean onBeforeVideoSeek(long targetTime) {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                VideoResource videoResource = (VideoResource) arguments.getSerializable
                        (VideoResource.class.getSimpleName());
                if (videoResource == null) {
                    videoResource = getCachedDownloadVideoResource();
                }
                if (videoResource != null && resource != null) {
                    CourseCatalog.ExperienceConfig config = ExperienceUtil.getExperienceConfig(resource, courseInfo);
                    boolean canExperience = ExperienceUtil.isCanExperience(config);
                    Integer expLength = ExperienceUtil.getExpLength(config);

                    // 体验 状态
                    if (canExperience && expLength != null) {
                        // 超过体验时长 则 拦截
                        if (targetTime> expLength * 1000){
                            return true;
                        }
                    }
                    // Seeking is capped at the first unanswered relation in list order. With that
                    // relation's duration at 30, a seek to 31000 ms is stopped, while a seek to
                    // 25000 ms goes on to the parent check.
                    VideoWordRelation videoWordRelation = getFirstNoAnswerRelation(videoResource.getVideoWord());
                    if (videoWordRelation != null){
                        if (targetTime > videoWordRelation.getDuration() * 1000L){
                            return true ;
                        }
                    }
                }
            }
        }
        return super.onBeforeVideoSeek(targetTime);
    }

    @Override
    protected boolean enterQuestion(long videoTime) {
        if (getContext() == null || !AndroidUtil.networkStatusOK(getContext())) {
            return false;
        }
        VideoExercisePlayer videoExercisePlayer = VideoExercisePlayer.get(getAppId());
        // videoTime is in milliseconds and hasQuestionAtTime takes seconds: 12500 ms is checked as
        // second 12. When there is a question there, the first undone question is the one shown,
        // which need not be the one at that second.
        if (videoExercisePlayer.hasQuestionAtTime(videoTime / 1000)) {
            VideoQuestion videoQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
            return VideoExerciseNotification.getNotificationService(getAppId()).onEnterQuestion
                    (videoQuestion, false);
        }
        return false;
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        isDestroy = true;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    /**
     * Must mark the relations before rebuilding the exercise so that onBeforeVideoSeek unlocks the
     * answered parts. The new VideoExercise keeps the old serial id and reuses the same
     * VideoQuestion objects, setting isAnswered on those whose first question id is in the list.
     */
    public void refreshVideoWord(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatusList){
        setQuestionAnswerStatus(videoQuestionAnswerStatusList);
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null){
            VideoExercisePlayer videoExercisePlayer = VideoExercisePlayer.get(videoPlayer.getAppId());
            VideoExercise startExercise = videoExercisePlayer.getVideoExercise();
            VideoExercise videoExercise = new VideoExercise();
            videoExercise.setSerialId(startExercise.getSerialId());
            for (VideoQuestion videoQuestion : startExercise.getVideoQuestions()) {
                if (isAnswnered(videoQuestionAnswerStatusList, videoQuestion.getQuestionIds().get(0))){
                    videoQuestion.setIsAnswered(true);
                }
                videoExercise.addVideoQuestions(videoQuestion);
            }
            videoExercisePlayer.setVideoExercise(videoExercise);
        }
    }


    /**
     * Every relation whose id appears in the list is marked. Only each relation's first question
     * id is compared.
     */
    private void setQuestionAnswerStatus(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatusList){
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null){
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null){
                VideoResource videoResource = (VideoResource) arguments.getSerializable(VideoResource.class
                        .getSimpleName());
                if (videoResource == null){
                    videoResource = getCachedDownloadVideoResource();
                }
                if (videoResource != null){
                    VideoWord videoWord = videoResource.getVideoWord();
                    if (videoWord != null){
                        List<VideoWordRelation> wordRelationList = videoWord.getRelations();
                        if (wordRelationList!=null){
                            for (VideoWordRelation videoWordRelation : wordRelationList){
                                for (VideoQuestionAnswerStatus videoQuestionAnswerStatus : videoQuestionAnswerStatusList){
                                    // Stops at the first match, so each relation is set at most
                                    // once even if the list holds duplicate ids.
                                    if (videoWordRelation.getQuestionIds().get(0).equals(videoQuestionAnswerStatus.getQuestionId())){
                                        videoWordRelation.setQuestionAnswerStatus(QUESTION_ANSWER_STATUS_ANSWERED);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search. An empty list always gives false, so no question is marked.
     */
    private boolean isAnswnered(List<VideoQuestionAnswerStatus> videoQuestionAnswerStatusList,String questionId){
        for (VideoQuestionAnswerStatus videoQuestionAnswerStatus : videoQuestionAnswerStatusList){
            if (questionId.equals(videoQuestionAnswerStatus.getQuestionId())){
                return true ;
            }
        }
        return false ;
    }

    /**
     * Walks the relations in list order and returns the first one still at status 0. It returns
     * null when the word, its relation list or every unanswered relation is missing, and then
     * seeking is not limited by questions.
     */
    private VideoWordRelation getFirstNoAnswerRelation(VideoWord videoWord){
        VideoWordRelation videoWordRelation = null ;
        if (videoWord != null){
            List<VideoWordRelation> videoWordRelationList = videoWord.getRelations();
            if (videoWordRelationList != null){
                for ( VideoWordRelation temp : videoWordRelationList){
                    if (temp.getQuestionAnswerStatus() == QUESTION_ANSWER_STATUS_NOANSWER){
                        return temp ;
                    }
                }
            }
        }
        return videoWordRelation ;
    }

    /**
     * Reads the "repoExtraDataVideo" string from the download task's extra JSON and maps it to a
     * VideoResource. A missing key or a failed parse gives null rather than an exception.
     */
    private VideoResource getDownloadVideoResource(PlatformResource platformResource){
        VideoResource videoResource = null;
        JSONObject jsonObject = getDownloadExtraJson(platformResource);
        if (jsonObject != null){
            try{
                String value = jsonObject.getString("repoExtraDataVideo");
                videoResource = DownloadHelper.getMapperInstance().readValue(value,VideoResource.class);
            }catch (Exception e){
                return null ;
            }

        }
        return videoResource;
    }


    /**
     * Builds the download-based resource on first use only, so answered marks set on it by
     * setQuestionAnswerStatus stay for later seek checks. A null result is not cached, so the next
     * call tries again.
     */
    private VideoResource getCachedDownloadVideoResource(){
        if (downloadVideoResource == null && resource != null){
            downloadVideoResource = getDownloadVideoResource(resource);
        }
        return downloadVideoResource;
    }

    /**
     * Turns the extra-data string into a JSONObject, giving null when there is no download task or
     * the text is not valid JSON.
     */
    private JSONObject getDownloadExtraJson(PlatformResource resource){
        String value = getDownloadExtraString(resource);
        if (value != null){
            try{
                return new JSONObject(value);
            }catch (JSONException e){
                return null;
            }
        }
        return null;
    }

    private String getDownloadExtraString(PlatformResource resource){
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(),resource.getUuid());
        if (downloadTask!=null){
            // Only the first repository's extra data is read.
            return downloadTask.getRepositories().get(0).getExtraData();
        }
        return null ;
    }

    /**
     * All values are captured before the async work, so the callbacks never read fields that may
     * change later. Nothing launches when context, resource or courseInfo is null, or when the
     * fetch yields a null list.
     */
    private void startExercise(VideoResource videoResource, VideoQuestion videoQuestion){
        if (getContext()!= null && resource != null && courseInfo != null){
            final Context context = getContext();
            final String courseId = courseInfo.getCourseId();
            final ResourceType resourceType = resource.getType();
            final String resourceUuid = resource.getUuid();
            final String videoId = videoResource.getVideoId();
            final String wordId = videoResource.getVideoWord().getWordId();
            final List<String> questionIds = videoQuestion.getQuestionIds();
            // defer postpones creating the store request until subscription, so the network call
            // runs on the io scheduler rather than on the caller's thread.
            Observable.defer(new Func0<Observable<List<CourseQuestion>>>() {
                @Override
                public Observable<List<CourseQuestion>> call() {
                    return getCourseQuestionObservable(context,courseId,videoId,wordId,questionIds);
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<CourseQuestion>>() {
                @Override
                public void call(List<CourseQuestion> courseQuestions) {
                    if (courseQuestions!=null){
                        VideoExerciseData videoExerciseData = new VideoExerciseData();
                        videoExerciseData.setCourseId(courseId);
                        videoExerciseData.setResourcesType(resourceType);
                        videoExerciseData.setResourceUuid(resourceUuid);
                        videoExerciseData.setVideoId(videoId);
                        videoExerciseData.setWordId(wordId);
                        // By the time this runs, the map step has already written WRITEFILE, so
                        // the launched screen can read the filtered questions from it.
                        CmpLaunchUtil.cmpLaunchVideoExercise(context,videoExerciseData, CourseVideoExercisePlugin.this, questionIds,courseId,WRITEFILE);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Fetches all questions for the video and word from the network, keeps only those whose id is
     * in questionIds, and copies their fields and sub-items into CourseQuestion objects. Question
     * types arrive as strings and are converted with Integer.valueOf; a null type stays unset.
     */
    private Observable<List<CourseQuestion>> getCourseQuestionObservable(final Context context, final String courseId, final String videoId, final String wordId, final List<String> questionIds){
      return CourseVideoQuestionStore.get(courseId,videoId,wordId).network().map(new Func1<List<com.nd.hy.android.elearning.course.data.model.VideoQuestion>, List<CourseQuestion>>() {
          @Override
          public List<CourseQuestion> call(List<com.nd.hy.android.elearning.course.data.model.VideoQuestion> videoQuestions) {
              if (videoQuestions != null){
                  List<CourseQuestion> list = new ArrayList<>();
                  for (com.nd.hy.android.elearning.course.data.model.VideoQuestion videoQuestion : videoQuestions){
                      if (isContainQuestion(questionIds,videoQuestion.getQuestionId())){
                          CourseQuestion courseQuestion = new CourseQuestion();
                          courseQuestion.setComplexExplain(videoQuestion.getComplexExplanation());
                          courseQuestion.setComplexBody(videoQuestion.getComplexBody());
                          courseQuestion.setQuestionId(videoQuestion.getQuestionId());
                          if (videoQuestion.getQuestionType() != null){
                              courseQuestion.setQuestionType(Integer.valueOf(
                                      videoQuestion.getQuestionType()));
                          }
                          if (videoQuestion.getQuestionSubItems()!= null){
                              List<CourseQuestion.SubQuestion> subQuestionList = new ArrayList<CourseQuestion.SubQuestion>();
                              for (com.nd.hy.android.elearning.course.data.model.VideoQuestion.QuestionSubItemsEntity questionSubItemsEntity : videoQuestion.getQuestionSubItems()){
                                  CourseQuestion.SubQuestion subQuestion = new CourseQuestion.SubQuestion();
                                  if (questionSubItemsEntity.getQuestionType()!= null){
                                      subQuestion.setQuestionType(Integer.valueOf(questionSubItemsEntity.getQuestionType()));
                                  }
                                  subQuestion.setAnswer(questionSubItemsEntity.getAnswer());
                                  subQuestion.setBody(questionSubItemsEntity.getBody());
                                  subQuestion.setExplain(questionSubItemsEntity.getExplanation());
                                  subQuestion.setOptions(questionSubItemsEntity.getOptions());
                                  subQuestionList.add(subQuestion);
                              }
                              courseQuestion.setSubQuestions(subQuestionList);
                          }
                          list.add(courseQuestion);
                      }
                  }
                  // The list is written as JSON with MODE_PRIVATE, replacing any earlier file
                  // content. If the write fails, null is returned so startExercise launches
                  // nothing.
                  try {
                      String text = ObjectMapperUtils.getMapperInstance().writeValueAsString(list);
                      FileOutputStream fos = context.openFileOutput(WRITEFILE,Context.MODE_PRIVATE);
                      fos.write(text.getBytes());
                      fos.close();
                  } catch (Exception e) {
                      return null ;
                  }
                  return list;
              }
              return null ;
          }
      });
    }

    /**
     * A null list or a null id gives false, so such questions are left out of the written list.
     */
    private boolean isContainQuestion(List<String> questionIds, String questionId ){
        if (questionIds!= null && questionId != null){
            for (String temp : questionIds){
                if (temp.equals(questionId)){
                     return true ;
                }
            }
        }
        return false ;
    }
}
