/*
 * Uploads the attachments embedded in a batch of exercise answers to a content service through
 * CSClient, then rewrites each answer's attachment entries with the resulting download URLs.
 * upload registers a task under a fresh UUID in mUploadTaskMap and parses each answer's userAnswer
 * JSON "attachments" object into AttachmentInfo lists in mAttachmentMap. It then starts one
 * transfer per attachment that has no URL yet. Listener callbacks, or the URL shortcut, mark each
 * attachment UPLOADED through uploadSuccess or uploadFail, and once checkUploadFinish sees nothing
 * pending, the finish step builds an UploadResult. Start, progress and finish are all posted to
 * one handler, so the callback sees them in that order.
 */
package com.nd.sdp.courseware.exerciseupload.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.sdp.courseware.exerciseupload.inf.IUploadCallback;
import com.nd.sdp.courseware.exerciseupload.model.Answer;
import com.nd.sdp.courseware.exerciseupload.model.AttachmentData;
import com.nd.sdp.courseware.exerciseupload.model.AttachmentInfo;
import com.nd.sdp.courseware.exerciseupload.model.AttachmentType;
import com.nd.sdp.courseware.exerciseupload.model.ResultCode;
import com.nd.sdp.courseware.exerciseupload.model.UploadResult;
import com.nd.sdp.courseware.exerciseupload.model.UploadStatus;
import com.nd.sdp.courseware.exerciseupload.model.UploadTaskInfo;
import com.nd.sdp.courseware.exerciseupload.utils.LogUtils;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance; all per-task state lives in the two maps below, keyed by the UUID that
 * upload returns.
 */
public final class ExercisesUploadPresenter {

    private final String TAG = "ExercisesUpload";

    /**
     * Task id to UploadTaskInfo holding answers, config, callback, the total and uploaded
     * counters, the list of failed question ids and the result code.
     */
    private final Map<String, UploadTaskInfo> mUploadTaskMap = new HashMap<>();
    /**
     * Task id to question id to that question's attachments; checkUploadFinish reads these
     * AttachmentInfo objects' statuses, and the upload listeners update the same instances.
     */
    private final Map<String, Map<String, List<AttachmentInfo>>> mAttachmentMap = new HashMap<>();

    /**
     * Every callback runnable is posted here, so they run one at a time on this handler's looper.
     */
    private Handler mMainHandler;
    private static ExercisesUploadPresenter instance;

    /**
     * The handler is bound to the looper of the thread that constructs the singleton, which is
     * whichever thread first calls getInstance.
     */
    private ExercisesUploadPresenter() {
        if (null == mMainHandler) {
            mMainHandler = new Handler(Looper.myLooper());
        }
    }

    /**
     * Lazy creation with a second null check inside the class lock, so concurrent first callers
     * build one instance.
     */
    public static ExercisesUploadPresenter getInstance() {
        if (null == instance) {
            synchronized (ExercisesUploadPresenter.class) {
                if (null == instance) {
                    instance = new ExercisesUploadPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 上传接口，外部调用
     */
    public synchronized String upload(ICSConfig config, List<Answer> answers, IUploadCallback callback) {
        // The task id is returned at once and the rest is reported asynchronously. Null or empty
        // answers end with ERROR_NULL_ANSWER, a null config with ERROR_CS_CONFIG, and zero
        // attachments with SUCCESS. In each of these cases onTaskStart and onTaskFinish are both
        // posted before this method returns.
        String taskId = UUID.randomUUID().toString();

        // Registering the task before any check means every posted runnable finds it, and
        // onTaskStart is queued ahead of any progress or finish for this task.
        disposeTaskStart(taskId, config, answers, callback);

        if (null != answers && answers.size() > 0) {

            if (config == null) {
                setResultCode(taskId, ResultCode.ERROR_CS_CONFIG);
                disposeTaskFinish(taskId);
                return taskId;
            }

            // Also stores the task's question-to-attachments map. For example, two answers where
            // one has two attachments and the other has none give a map with one key and a count
            // of 2.
            int allResCount = analysisAnswer(taskId, answers);
            LogUtils.d(TAG, "allRes" + "Count：" + allResCount);
            // Reached when no answer carries a usable attachments object; the finish step then
            // returns the answers unchanged with SUCCESS.
            if (allResCount <= 0) {
                setResultCode(taskId, ResultCode.SUCCESS);
                disposeTaskFinish(taskId);
                return taskId;
            }

            // The total sent with every onTaskProgress call.
            initProgress(taskId, allResCount);
            Map<String, List<AttachmentInfo>> attachmentMap = mAttachmentMap.get(taskId);

            // iterate over a copy of the attachment map
            Map<String, List<AttachmentInfo>> map = new HashMap<>();
            // The copy is shallow: it holds the same lists and AttachmentInfo instances, so
            // statuses set during this loop are seen by checkUploadFinish.
            map.putAll(attachmentMap);
            Set<Map.Entry<String, List<AttachmentInfo>>> set = map.entrySet();
            Iterator<Map.Entry<String, List<AttachmentInfo>>> it = set.iterator();

            while (it.hasNext()) {
                Map.Entry<String, List<AttachmentInfo>> entry = it.next();
                String questionId = entry.getKey();
                List<AttachmentInfo> list = entry.getValue();
                LogUtils.d(TAG, "待上传的资源 questionId：" + questionId + ";size:" + list.size());
                for (AttachmentInfo attachmentInfo : list) {

                    if (null == attachmentInfo) {
                        LogUtils.e(TAG, "资源上传失败 attachmentInfo is null");
                        continue;
                    }
                    // Each call either starts an asynchronous transfer or settles the attachment
                    // at once, as a failure or, when it already has a URL, as a success.
                    uploadAttachment(config, taskId, questionId, attachmentInfo);
                }
            }
        } else {
            // Null or empty answer list.
            setResultCode(taskId, ResultCode.ERROR_NULL_ANSWER);
            disposeTaskFinish(taskId);
        }
        return taskId;
    }

    /**
     * 上传题目资源
     */
    private synchronized void uploadAttachment(ICSConfig config, String taskId,
                                  String questionId, AttachmentInfo attachmentInfo) {

        // An id and data are required. Without a URL, type, format and content must all be set. A
        // "path" format uploads the local file named by content, a base64 format uploads content's
        // bytes as "<id>.txt", and any other format fails. An existing URL counts as a success
        // without a transfer.
        String attachmentId = attachmentInfo.getId();

        LogUtils.d(TAG, "upload Attachment " + "uuid:" + taskId + ";questionId:" + questionId
                + ";Answer Attachment ID:" + attachmentId);


        AttachmentData attachmentData = attachmentInfo.getData();

        // uploadFail posts no progress, so with three attachments and one failure onTaskProgress
        // tops out at 2 of 3 before onTaskFinish.
        if (TextUtils.isEmpty(attachmentId) || null == attachmentData) {
            LogUtils.e(TAG, "upload Attachment FAIL, id OR attachmentData is null");
            uploadFail(taskId, questionId, attachmentInfo);
            return;
        }

        String type = attachmentData.getType();
        String format = attachmentData.getFormat();
        String content = attachmentData.getContent();
        String url = attachmentData.getUrl();

        LogUtils.d(TAG, "questionId:" + questionId + ";type:" + type + ";format:" + format + ";url:" + url);

        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(format) || TextUtils.isEmpty(content)) {
                LogUtils.e(TAG, "answer Attachment Data invalid");
                uploadFail(taskId, questionId, attachmentInfo);
                return;
            }

            String serviceName = config.getServiceName();
            // Remote files go under "/<service>/<remoteDstPath>/<taskId>/", so each task gets its
            // own folder.
            String remoteDstPath = getRemoteDstPath(config, taskId);
            String tag = config.getTag();
            int scope = config.getScope();
            String taskIdUnique;

            if (AttachmentType.FORMAT_PATH.getFormat().equals(format)) {
                LogUtils.d(TAG, "content:" + content);
                // Only the file name of the local path is kept; content "/sdcard/a/b.png" uploads
                // to the task folder as "b.png".
                String remotePath = remoteDstPath + new File(content).getName();
                // The listener is bound to this task, question and AttachmentInfo. The returned id
                // is kept on the attachment so stopUploadTask can hand it to CSClient.stop.
                taskIdUnique = CSClient.upload(serviceName, content, remotePath, tag, scope,
                        new UploadProcessListener(taskId, questionId, serviceName, attachmentInfo),
                        new GetToken(config), null);
                attachmentInfo.setTaskId(taskIdUnique);

                // Marks the stored attachment UPLOADING, the only status stopUploadTask acts on.
                uploadStart(taskId, questionId, attachmentInfo);
            } else if (AttachmentType.FORMAT_BASE_64.getFormat().equals(format)) {
                String remotePath = remoteDstPath + attachmentId + ".txt";
                // getBytes uses the platform default charset to encode the base64 text.
                taskIdUnique = CSClient.upload(serviceName, content.getBytes(), remotePath, tag, scope,
                        new UploadProcessListener(taskId, questionId, serviceName, attachmentInfo),
                        new GetToken(config), null);
                attachmentInfo.setTaskId(taskIdUnique);

                uploadStart(taskId, questionId, attachmentInfo);
            } else {
                LogUtils.e(TAG, "Attachment format error");
                uploadFail(taskId, questionId, attachmentInfo);
            }
        } else {
            // A non-empty url means the attachment is already on the server. It counts as a
            // success and as one step of progress without any transfer.
            // Runs before uploadSuccess. When this is the last pending attachment, this final
            // onTaskProgress is posted before onTaskFinish.
            disposeTaskProgress(taskId);
            uploadSuccess(taskId, questionId, attachmentInfo);
        }
    }

    /**
     * For service "svc", remoteDstPath "answers" and task "T", with "/" as separator, this yields
     * "/svc/answers/T/"; an empty remoteDstPath yields "/svc//T/".
     */
    private String getRemoteDstPath(ICSConfig config, String taskId) {
        String serviceName = config.getServiceName();
        String remoteDstPath = config.getRemoteDstPath();
        return  new StringBuffer(File.separator).
                append(serviceName).
                append(File.separator).
                append(remoteDstPath).
                append(File.separator).
                append(taskId).
                append(File.separator).
                toString();
    }

    /**
     * 题目资源开始上传
     */
    private void uploadStart(String taskId, String questionId, AttachmentInfo attachmentInfo) {
        // Looks the attachment up again by task, question and id; a missing entry is silently
        // ignored.
        LogUtils.d(TAG, "upload start, uuid:" + taskId + ";questionId:" + questionId);

        AttachmentInfo attachment = getAttachmentData(taskId, questionId, attachmentInfo.getId());
        if (null != attachment) {
            attachment.setStatus(UploadStatus.UPLOADING);
            attachment.setTaskId(attachmentInfo.getTaskId());
        }
    }

    /**
     * 题目资源失败回馈
     */
    private void uploadFail(String taskId, String questionId, AttachmentInfo attachmentInfo) {

        // Failed attachments are marked UPLOADED too, so they count as settled for
        // checkUploadFinish, with result false. A question with several failures appears in the
        // error list once.
        AttachmentInfo attachment = getAttachmentData(taskId, questionId, attachmentInfo.getId());
        if (null != attachment) {
            attachment.setResult(false);
            attachment.setStatus(UploadStatus.UPLOADED);
        }

        UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
        if (null != uploadTaskInfo) {
            List<String> questionList = uploadTaskInfo.getErrQuestionList();
            if (null == questionList) {
                LogUtils.e(TAG, "questionList is null");
                return;
            }

            if (!questionList.contains(questionId)) {
                questionList.add(questionId);
            }

        } else {
            LogUtils.e(TAG, taskId + " 缓存答案异常");
        }

        // Posts the finish once no attachment of the task is still pending.
        if (checkUploadFinish(taskId)) {
            disposeTaskFinish(taskId);
        }
    }

    /**
     * 题目资源上传成功回馈
     */
    private void uploadSuccess(String taskId, String questionId, AttachmentInfo attachmentInfo) {
        // Stores the data carrying the new URL on the stored attachment, where disposeUploadResult
        // reads it.
        AttachmentInfo attachment = getAttachmentData(taskId, questionId, attachmentInfo.getId());
        if (null != attachment) {
            attachment.setResult(true);
            attachment.setStatus(UploadStatus.UPLOADED);
            attachment.setData(attachmentInfo.getData());
        }

        if (checkUploadFinish(taskId)) {
            disposeTaskFinish(taskId);
        }
    }

    /**
     * 组合上传结果，对答案进行更新
     */
    private UploadResult disposeUploadResult(String taskId,
                                             List<Answer> answers,
                                             List<String> errQuestionList) {

        // The code is SUCCESS unless at least one question failed, in which case it is FAIL even
        // though the other questions are still rewritten.
        ResultCode resultCode = ResultCode.SUCCESS;

        if (null != errQuestionList && errQuestionList.size() > 0) {
            resultCode = ResultCode.FAIL;
        }

        UploadResult uploadResult = new UploadResult();

        Map<String, List<AttachmentInfo>> attachmentMap = getAttachment(taskId);

        // Without answers or an attachment map, the answers are returned as they are.
        if (null == answers || null == attachmentMap) {
            uploadResult.setAnswers(answers);
            uploadResult.setErrorAnswers(errQuestionList);
            uploadResult.setCode(resultCode.getCode());
            uploadResult.setMsg(resultCode.getMsg());
            return uploadResult;
        }

        // A JSONException stops the loop over the remaining questions; questions already rewritten
        // stay rewritten and the result is still returned.
        try {
            for (Map.Entry<String, List<AttachmentInfo>> entries : attachmentMap.entrySet()) {
                String questionId = entries.getKey();
                List<AttachmentInfo> list = entries.getValue();

                String originalAnswer = getOriginalAnswer(questionId, answers);
                if (TextUtils.isEmpty(originalAnswer) || null == list) {
                    continue;
                }

                // The userAnswer was serialized to JSON by getOriginalAnswer; it is edited here
                // and parsed back by updateOriginalAnswer.
                JSONObject answerJSONObject = new JSONObject(originalAnswer);
                if (!answerJSONObject.has("attachments")) {
                    continue;
                }

                // Only attachments with an id and a non-empty URL are written back. Failed ones
                // keep their original content, and ones that came in with a URL are included.
                for (AttachmentInfo attachment : list) {
                    if (null == attachment || TextUtils.isEmpty(attachment.getId())
                            || null == attachment.getData() || TextUtils.isEmpty(attachment.getData().getUrl())) {
                        continue;
                    }

                    String url = attachment.getData().getUrl();
                    String id = attachment.getId();
                    JSONObject attachments = answerJSONObject.getJSONObject("attachments");
                    if (attachments.has(id)) {
                        // For example, {"a1":{"format":"path","content":"/x.png"}} becomes an
                        // entry with url set to the download URL and content set to empty, so the
                        // local path or base64 text is dropped from the answer.
                        attachments.getJSONObject(id).put("url", url);
                        attachments.getJSONObject(id).put("content", "");
                    }
                }

                updateOriginalAnswer(questionId, answers, answerJSONObject);
            }
        } catch (JSONException jsonException) {
            LogUtils.e(TAG, "组合答案解析异常" + jsonException.getMessage());
        }

        uploadResult.setAnswers(answers);
        uploadResult.setErrorAnswers(errQuestionList);
        uploadResult.setCode(resultCode.getCode());
        uploadResult.setMsg(resultCode.getMsg());

        return uploadResult;
    }

    /**
     * 根据questionId，获取原始答案
     */
    private String getOriginalAnswer(String questionId, List<Answer> answers) {

        // Returns the userAnswer of the first answer with this question id, serialized to JSON, or
        // null when there is none; with duplicate ids only the first is read.
        if (TextUtils.isEmpty(questionId)) {
            return null;
        }

        Answer answer2Update = null;

        for (Answer a : answers) {
            if (null == a || TextUtils.isEmpty(a.getQuestionId())) {
                continue;
            }
            if (questionId.equals(a.getQuestionId())) {
                answer2Update = a;
                break;
            }
        }

        if (null != answer2Update) {
            return ObjectMapperUtils.writeValueAsString(answer2Update.getUserAnswer());
        }

        return null;
    }

    /**
     * 更新原始答案
     */
    private void updateOriginalAnswer(String questionId, List<Answer> answers, JSONObject answerJSONObject) {

        // The first answer with this question id gets a userAnswer parsed from the rewritten JSON
        // as Object.class, not the object it was given.
        if (TextUtils.isEmpty(questionId)) {
            return;
        }

        Answer answer2Update = null;

        for (Answer a : answers) {
            if (null == a || TextUtils.isEmpty(a.getQuestionId())) {
                continue;
            }
            if (questionId.equals(a.getQuestionId())) {
                answer2Update = a;
                break;
            }
        }

        if (null != answer2Update) {
            Object object = ObjectMapperUtils.readValue(answerJSONObject.toString(), Object.class);
            answer2Update.setUserAnswer(object);
        }
    }

    /**
     * 解析userAnswer中的附件资源对象
     * @param userAnswerString 题目答案
     */
    private Map<String, AttachmentData> analysisAttachment(String userAnswerString) {

        // Keys of the "attachments" object become attachment ids and values are bound to
        // AttachmentData. Null is returned when the key is absent or parsing throws, for example
        // when userAnswer is not a JSON object.
        Map<String, AttachmentData> resMap = null;

        try {
            JSONObject object = new JSONObject(userAnswerString);
            if (!object.has("attachments")) {
                return null;
            }

            String attachmentJson = object.getJSONObject("attachments").toString();
            JavaType javaType = ObjectMapperUtils.getInstance().getTypeFactory().constructParametricType(
                    HashMap.class, String.class, AttachmentData.class);
            resMap = ObjectMapperUtils.getInstance().readValue(attachmentJson, javaType);

        } catch (Exception exception) {
            LogUtils.e(TAG, "userAnswer json object:" + exception.getMessage());
        }

        return resMap;
    }

    /**
     * 解析answer
     */
    private int analysisAnswer(String taskId, List<Answer> answers) {
        // Skips answers that fail checkAnswer, have an empty serialized userAnswer, or have no
        // attachments, and counts only entries with a non-empty key and non-null value. The map is
        // stored even when empty, and a later answer with the same question id replaces the
        // earlier list.
        int resCount = 0;
        Map<String, List<AttachmentInfo>> questionMap = new HashMap<>();
        for (Answer answer : answers) {

            if (!checkAnswer(answer)) {
                LogUtils.e(TAG, "uuid:" + taskId + " answer data invalid");
                continue;
            }

            String questionId = answer.getQuestionId();
            String userAnswerString = ObjectMapperUtils.writeValueAsString(answer.getUserAnswer());
            if (TextUtils.isEmpty(userAnswerString)) {
                LogUtils.e(TAG, "uuid:" + taskId + " questionId:" + questionId + " userAnswer is null");
                continue;
            }

            Map<String, AttachmentData> attachmentDataMap = analysisAttachment(userAnswerString);
            if (null == attachmentDataMap || attachmentDataMap.size() <= 0) {
                LogUtils.e(TAG, "uuid:" + taskId + " questionId:" + questionId + " userAnswer Attachment Data is null");
                continue;
            }

            List<AttachmentInfo> list = new ArrayList<>();
            for (Map.Entry<String, AttachmentData> entry : attachmentDataMap.entrySet()) {
                String key = entry.getKey();
                AttachmentData value = entry.getValue();
                if (!TextUtils.isEmpty(key) && null != value) {
                    list.add(new AttachmentInfo(key, value));
                    resCount++;
                }
            }
            questionMap.put(questionId, list);
        }
        mAttachmentMap.put(taskId, questionMap);
        return resCount;
    }

    /**
     * Removes the first answer with this question id from the task's answer list; answers with an
     * empty id are skipped.
     */
    private void removeUploadAnswer(String questionId, UploadTaskInfo uploadTaskInfo) {

        if (TextUtils.isEmpty(questionId)) {
            LogUtils.e(TAG, "questionId is null");
            return;
        }

        List<Answer> answers = uploadTaskInfo.getAnswers();

        if (null == answers) {
            LogUtils.e(TAG, "answers is null");
            return;
        }

        Answer answer = null;

        for (Answer a : answers) {
            String id = a.getQuestionId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (questionId.equals(id)) {
                answer = a;
                break;
            }
        }

        if (null != answer) {
            answers.remove(answer);
        }
    }

    /**
     * The callback is read from the task map when the runnable runs, not captured here.
     */
    private void disposeTaskStart(String taskId,
                         ICSConfig config, List<Answer> answers, IUploadCallback callback) {
        UploadTaskInfo uploadTaskInfo = createUploadTaskInfo(taskId, config, answers, callback);
        mUploadTaskMap.put(taskId, uploadTaskInfo);

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "upload Task start, uuid:" + taskId);
                UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
                if (null != uploadTaskInfo) {
                    IUploadCallback callback = uploadTaskInfo.getCallback();
                    if (null != callback) {
                        callback.onTaskStart(taskId);
                    }
                } else {
                    LogUtils.e(TAG, taskId + " 缓存答案异常");
                }
            }
        });
    }

    /**
     * The counter is incremented inside the runnable, so it is changed only on the handler's
     * thread. With a total of 3, the third success reports (3, 3).
     */
    private void disposeTaskProgress(String taskId) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {

                UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
                if (null != uploadTaskInfo) {
                    IUploadCallback callback = uploadTaskInfo.getCallback();
                    int uploadedCount = uploadTaskInfo.getUploadedRerCount();
                    int allCount = uploadTaskInfo.getAllRerCount();

                    uploadedCount++;
                    uploadTaskInfo.setUploadedRerCount(uploadedCount);

                    LogUtils.d(TAG, taskId + " progress uploadedCount:"
                            + uploadedCount + ";allCount:" + allCount);

                    if (null != callback) {
                        callback.onTaskProgress(taskId, uploadTaskInfo.getUploadedRerCount(), allCount);
                    }
                } else {
                    LogUtils.e(TAG, taskId + " 缓存答案异常");
                }
            }
        });
    }

    /**
     * The result is built on the handler's thread when this runs. For the two error codes every
     * non-null answer's question id is reported as failed and answers are untouched; otherwise,
     * including the zero-attachment SUCCESS, disposeUploadResult builds it.
     */
    private void disposeTaskFinish(String taskId) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "upload finish, uuid:" + taskId);

                UploadResult uploadResult;
                UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
                if (null != uploadTaskInfo) {
                    List<Answer> answers = uploadTaskInfo.getAnswers();
                    ResultCode resultCode = uploadTaskInfo.getResultCode();

                    if (resultCode == ResultCode.ERROR_NULL_ANSWER
                            || resultCode == ResultCode.ERROR_CS_CONFIG) {
                        uploadResult = createUploadResult(resultCode, answers,
                                getUploadErrAnswer(answers));
                    } else {
                        List<String> errQuestionList = uploadTaskInfo.getErrQuestionList();
                        uploadResult = disposeUploadResult(taskId, answers, errQuestionList);
                    }

                    IUploadCallback callback = uploadTaskInfo.getCallback();
                    if (null != callback) {
                        callback.onTaskFinish(taskId, uploadResult);
                    }
                } else {
                    LogUtils.e(TAG, taskId + " 缓存答案异常");
                }
            }
        });
    }

    /**
     * Returns null for a null list; ids are added as they are, even empty ones.
     */
    private List<String> getUploadErrAnswer(List<Answer> answers) {
        List<String> errorQuestionIds = null;
        if (null != answers) {
            errorQuestionIds = new ArrayList<>();
            for (Answer a : answers) {
                if (null == a) {
                    continue;
                }
                errorQuestionIds.add(a.getQuestionId());
            }
        }
        return errorQuestionIds;
    }

    /**
     * Code and message stay unset when resultCode is null.
     */
    private UploadResult createUploadResult(ResultCode resultCode, List<Answer> answers,
                                            List<String> errQuestionList) {
        UploadResult uploadResult = new UploadResult();
        if (null != resultCode) {
            uploadResult.setCode(resultCode.getCode());
            uploadResult.setMsg(resultCode.getMsg());
        }
        uploadResult.setAnswers(answers);
        uploadResult.setErrorAnswers(errQuestionList);
        return uploadResult;
    }

    /**
     * An answer is usable only with a non-empty question id and a non-null userAnswer.
     */
    private boolean checkAnswer(Answer answer) {
        if (null == answer) {
            return false;
        }
        String questionId = answer.getQuestionId();
        Object userAnswer = answer.getUserAnswer();

        return !(TextUtils.isEmpty(questionId) || null == userAnswer);
    }

    /**
     * Returns null for an empty or unknown task id.
     */
    private UploadTaskInfo getUploadTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }

        if (mUploadTaskMap.containsKey(taskId)) {
            return mUploadTaskMap.get(taskId);
        }

        return null;
    }

    /**
     * Removes only the task entry; its attachment map stays in mAttachmentMap.
     */
    private void removeUploadTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        mUploadTaskMap.remove(taskId);
    }

    private Map<String, List<AttachmentInfo>> getAttachment(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }

        if (mAttachmentMap.containsKey(taskId)) {
            return mAttachmentMap.get(taskId);
        }

        return null;
    }

    /**
     * Returns null when the question id is empty or the task or question has no entry.
     */
    private List<AttachmentInfo> getQuestionList(String taskId, String questionId) {
        if (TextUtils.isEmpty(questionId)) {
            return null;
        }

        Map<String, List<AttachmentInfo>> attachment = getAttachment(taskId);
        if (attachment != null && attachment.containsKey(questionId)) {
            return attachment.get(questionId);
        }

        return null;
    }

    /**
     * Returns the first attachment in the question's list with this id, or null if any level is
     * missing.
     */
    private AttachmentInfo getAttachmentData(String taskId, String questionId, String attachmentId) {
        if (TextUtils.isEmpty(attachmentId)) {
            return null;
        }

        List<AttachmentInfo> attachmentInfos = getQuestionList(taskId, questionId);

        if (attachmentInfos != null) {
            for (AttachmentInfo attachmentInfo : attachmentInfos) {
                if (null == attachmentInfo) {
                    continue;
                }

                if (attachmentId.equals(attachmentInfo.getId())) {
                    return attachmentInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns null, with a log line, when the task is unknown.
     */
    private IUploadCallback getUploadCallback(String taskId) {
        IUploadCallback callback = null;
        UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
        if (null != uploadTaskInfo) {
            callback = uploadTaskInfo.getCallback();
        } else {
            LogUtils.e(TAG, taskId + " 缓存答案异常");
        }
        return callback;
    }

    /**
     * Unknown tasks are only logged.
     */
    private void setResultCode(String taskId, ResultCode resCode) {
        UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
        if (null != uploadTaskInfo) {
            uploadTaskInfo.setResultCode(resCode);
        } else {
            LogUtils.e(TAG, taskId + " 缓存答案异常");
        }
    }

    /**
     * Answers are stored only when non-null; the error list is always made non-null so uploadFail
     * can add to it.
     */
    private UploadTaskInfo createUploadTaskInfo(String taskId,
                                                ICSConfig config,
                                                List<Answer> answers,
                                                IUploadCallback callback) {
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        uploadTaskInfo.setUuid(taskId);

        if (null != answers) {
            uploadTaskInfo.setAnswers(answers);
        }

        List<String> errQuestionList = uploadTaskInfo.getErrQuestionList();
        if (null == errQuestionList) {
            errQuestionList = new ArrayList<>();
        }
        uploadTaskInfo.setErrQuestionList(errQuestionList);

        uploadTaskInfo.setCsConfig(config);
        uploadTaskInfo.setCallback(callback);

        return uploadTaskInfo;
    }

    /**
     * Uploads are stopped before the maps are cleared, because stopUploadTask needs the stored
     * statuses. Runnables that run afterwards, or listener callbacks arriving later, find no task
     * and only log.
     */
    public void destroy() {
        stopAllUploadTask();
        mAttachmentMap.clear();
        mUploadTaskMap.clear();
    }

    /**
     * Unknown tasks are only logged.
     */
    private void initProgress(String taskId, int allCount) {
        UploadTaskInfo uploadTaskInfo = getUploadTask(taskId);
        if (null != uploadTaskInfo) {
            uploadTaskInfo.setAllRerCount(allCount);
        } else {
            LogUtils.e(TAG, taskId + " 缓存答案异常");
        }
    }

    /**
     * True when the task has no attachments or none is left in a status other than UPLOADED; null
     * entries and empty lists are ignored. The break leaves only the inner loop, but the result
     * stays false.
     */
    private boolean checkUploadFinish(String taskId) {
        boolean isFinish = true;

        Map<String, List<AttachmentInfo>> attachmentMap = getAttachment(taskId);
        if (null == attachmentMap || attachmentMap.size() <= 0) {
            LogUtils.d(TAG, "attachmentMap is null, 检测上传结果：完成");
            return isFinish;
        }
        for (Map.Entry<String, List<AttachmentInfo>> entries : attachmentMap.entrySet()) {
            String questionId = entries.getKey();
            List<AttachmentInfo> list = entries.getValue();

            if (TextUtils.isEmpty(questionId) || null == list || list.size() <= 0) {
                continue;
            }

            for (AttachmentInfo attachmentInfo : list) {
                if (null == attachmentInfo) {
                    continue;
                }

                if (UploadStatus.UPLOADED != attachmentInfo.getStatus()) {
                    isFinish = false;
                    break;
                }
            }
        }

        return isFinish;
    }

    /**
     * Stops every task that still has an attachment map.
     */
    private void stopAllUploadTask() {
        for (Map.Entry<String, Map<String, List<AttachmentInfo>>> entries : mAttachmentMap.entrySet()) {
            String taskId = entries.getKey();
            stopUploadTask(taskId);
        }
    }

    /**
     * Only attachments still marked UPLOADING are handed to CSClient.stop with their stored id.
     * Statuses are not changed here, so this method posts no finish.
     */
    public void stopUploadTask(String taskId) {
        LogUtils.d(TAG, "stop upload task, uuid:" + taskId);
        Map<String, List<AttachmentInfo>> attachmentMap = getAttachment(taskId);
        if (null == attachmentMap  || attachmentMap.size() <= 0) {
            LogUtils.d(TAG, "attachmentMap is null, 检测上传结果：完成");
            return;
        }

        for (Map.Entry<String, List<AttachmentInfo>> entries : attachmentMap.entrySet()) {
            String questionId = entries.getKey();
            List<AttachmentInfo> list = entries.getValue();

            if (TextUtils.isEmpty(questionId) || null == list || list.size() <= 0) {
                continue;
            }

            for (AttachmentInfo attachmentInfo : list) {
                if (null == attachmentInfo) {
                    continue;
                }

                if (UploadStatus.UPLOADING == attachmentInfo.getStatus()) {
                    String attachmentId = attachmentInfo.getId();
                    String taskIdUnique = attachmentInfo.getTaskId();
                    boolean result = CSClient.stop(taskIdUnique);
                    LogUtils.d(TAG, "stop upload task, questionId:" + questionId + ";attachment id:" + attachmentId
                            + ";taskId:" + taskIdUnique + ";result:" + result);
                }
            }
        }
    }

    /**
     * One listener per started transfer, carrying the task uuid, question and AttachmentInfo that
     * the CSClient callbacks lack.
     */
    class UploadProcessListener implements IUploadProcessListener {

        private String uuid;
        private String questionId;
        private String serviceName;
        private AttachmentInfo attachmentInfo;

        public UploadProcessListener(String uuid, String questionId,
                                     String serviceName, AttachmentInfo attachmentInfo) {
            this.uuid = uuid;
            this.questionId = questionId;
            this.serviceName = serviceName;
            this.attachmentInfo = attachmentInfo;
        }

        @Override
        public void onNotifyProgress(String taskId, long transferedBytes, long totalBytes, float percent) {
        }

        @Override
        public void onNotifySuccess(String taskId, Dentry dentry) {

            String url = "";
            String dentryId = "";
            if (null != dentry && !TextUtils.isEmpty(serviceName)) {
                try {
                    dentryId = dentry.getDentryId().toString();
                    url = CSClient.getDownloadUrlByPath(serviceName, dentry.getPath(), 0, null, null, null);
                } catch (Exception e) {
                    LogUtils.e(TAG, "get url FAIL, taskId:" + taskId + ";uuid:" + uuid + ";questionId:" + questionId
                            + ";fail msg:" + e.getMessage());
                    // A failure to build the URL counts the attachment as failed, even though the
                    // transfer succeeded.
                    uploadFail(uuid, questionId, attachmentInfo);
                    return;
                }
            }
            LogUtils.d(TAG, "upload SUCCESS, taskId:" + taskId + ";uuid:" + uuid + ";questionId:" + questionId
            + ";url:" + url);

            if (null != attachmentInfo) {
                AttachmentData data = attachmentInfo.getData();
                // Writes into the same AttachmentInfo held in mAttachmentMap, so the finish step
                // sees the URL.
                data.setUrl(url);
                data.setDentryId(dentryId);
            }

            // Progress is posted before uploadSuccess, so when this is the last attachment its
            // onTaskProgress is queued ahead of onTaskFinish.
            disposeTaskProgress(uuid);
            uploadSuccess(uuid, questionId, attachmentInfo);
        }

        @Override
        public void onNotifyFail(String taskId, Exception e) {
            LogUtils.d(TAG, "upload FAIL, taskId:" + taskId + ";uuid:" + uuid + ";questionId:" + questionId
                    + ";fail msg:" + e.getMessage());
            // Counts as a failure for this question and posts no progress.
            uploadFail(uuid, questionId, attachmentInfo);
        }

    }

}
