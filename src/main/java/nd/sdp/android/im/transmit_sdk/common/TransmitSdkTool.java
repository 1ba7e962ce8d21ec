/*
 * Connects stored transfer records with live transfer tasks and computes file MD5 strings.
 * queryByMd5 finds a stored record by file hash and accepts it only if the local file still exists
 * and still hashes to that value. getTaskFromTaskInfo reuses a pooled task for the record's id or
 * rebuilds one through the upload or download builder, restores its saved status and puts it in
 * the pool. translate converts a list of records into typed task-info objects.
 * getFileEncryptString streams a file through MD5 and turns the digest into lowercase hex through
 * getHashString.
 */
package nd.sdp.android.im.transmit_sdk.common;

import android.text.TextUtils;

import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.FileScope;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

/**
 * SDK工具
 */
public class TransmitSdkTool {
	
	
	/**
	 * 根据文件md5值查询数据库得到文件任务信息。
	 * @param fileMD5 文件md5值。
	 * @return 文件任务信息。
	 */
	public static TaskInfo queryByMd5(final String fileMD5){

        // A null or empty hash returns null before the database is queried.
        if (TextUtils.isEmpty(fileMD5)){
            return null;
        }

        TaskRecord taskRecord = TaskOrmDao.queryByMd5(fileMD5);

        if (taskRecord == null){
            return null;
        }


        // A matching record is rejected if the local file is gone or its current MD5 differs. The
        // comparison is byte by byte, so hex strings that differ only in letter case do not match.
        File localFile = new File(taskRecord.getLocalFilePath());
        if ((!localFile.exists()) || !MessageDigest.isEqual(Md5.getFileMD5(localFile).getBytes(), fileMD5.getBytes())) {
            return null;
        }

        return TransmitTaskInfo.transfer(taskRecord);
	}

    /**
     * 根据任务信息得到对应的文件任务，任务池中没有时重新构建
     * @param taskInfo 任务信息
     * @return 文件任务
     */
    public static IAsyncTask<ITransmitTaskInfo> getTaskFromTaskInfo(TaskInfo taskInfo){
            if (taskInfo == null){
                return null;
            }

            // The pool is checked first, so a running task is returned as it is instead of being
            // built a second time for the same id.
            IAsyncTask<ITransmitTaskInfo> task = TaskPool.INSTANCE.getTask(taskInfo.getTaskId());

            if (task != null){
                return task;
            }

            return buildTask(taskInfo);
    }

    private static IAsyncTask<ITransmitTaskInfo> buildTask(TaskInfo taskInfo) {
        ICommonTaskBuilder commonTaskBuilder;
        String fileTo;
        String fileFrom;
        // Only UPLOAD sends from the local path to the remote path; every other type is built as a
        // download, remote to local.
        TransmitType transmitType = TransmitType.getType(taskInfo.getTaskType());

        if (transmitType == TransmitType.UPLOAD){
            FileScope scope = FileScope.getScope(taskInfo.getScope());
            IUploadTaskBuilder uploadTaskBuilder = TransmitManager.taskBuilder(taskInfo.getServiceName()).forUpload();
            commonTaskBuilder = uploadTaskBuilder;
            // Only the PUBLIC scope calls setPublic; other scopes keep the builder's default.
            if (scope == FileScope.PUBLIC){
                commonTaskBuilder = (ICommonTaskBuilder) uploadTaskBuilder.setPublic();
            }
            fileTo = taskInfo.getRemotePath();
            fileFrom = taskInfo.getLocalFilePath();
        } else {
            commonTaskBuilder = TransmitManager.taskBuilder(taskInfo.getServiceName()).forDownload();
            fileTo = taskInfo.getLocalFilePath();
            fileFrom = taskInfo.getRemotePath();
        }

        // The cast to AbstractAsyncTask is what allows setStatus to be called on the built task.
        AbstractAsyncTask task = (AbstractAsyncTask)commonTaskBuilder.quickTransmitBy(taskInfo.getSign())
                .toPath(fileTo)
                .fromPath(fileFrom)
                .groupBy(taskInfo.getTag())
                .build();
        // The stored status is copied onto the new task before it is registered under the record's
        // id, so the next lookup of that id gets this instance.
        task.setStatus(TransmitStatus.getStatus(taskInfo.getStatus()));
        TaskPool.INSTANCE.addTask(taskInfo.getTaskId(), task);

        return task;
    }

    /**
     * 转化函数
     * @param taskInfos sdk返回来的任务数据类型
     * @return 实现ITransmitTaskInfo接口的任务信息列表
     */
    public static List<ITransmitTaskInfo> translate(List<TaskInfo> taskInfos) {

        // Always returns a non-null list; null input gives an empty list, and the output keeps the
        // input order.
        List<ITransmitTaskInfo> transmitTasks = new ArrayList<>();
        if (taskInfos != null) {
            for (TaskInfo taskInfo : taskInfos) {//进行类型转换
                // createByType chooses the concrete type from the task type; the cast assumes it
                // is a TransmitTaskInfo.
                TransmitTaskInfo transmitTask = (TransmitTaskInfo) TransmitTaskInfo.createByType(taskInfo.getTaskType());
                transmitTask.initFromTaskInfo(taskInfo);
                transmitTasks.add(transmitTask);
            }
        }
        return transmitTasks;
    }


    /**
     * 返回文件的MD5码
     */
    public static synchronized String getFileEncryptString(File file) {
        // Stays null if opening, reading or getting the digest fails, so any such error makes the
        // method return null instead of throwing. The method is synchronized on the class, so only
        // one file is hashed at a time.
        StringBuilder md5 = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buf = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 1024-byte blocks until read returns -1, feeding only the bytes actually read.
            // An empty file gives the digest of zero bytes.
            for (int numRead = 0; numRead != -1;) {
                numRead = inputStream.read(buf);
                if (numRead > 0) {
                    digest.update(buf, 0, numRead);
                }
            }
            byte[] result = digest.digest();
            md5 = new StringBuilder();
            md5.append(getHashString(result));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both success and failure.
            IoUtils.closeSilently(inputStream);
        }
        return md5 == null ? null : md5.toString();
    }

    /**
     * Turns each byte into two lowercase hex digits, high nibble first, so a 16-byte MD5 becomes
     * 32 characters.
     */
    private static String getHashString(byte[] result) {
        StringBuilder builder = new StringBuilder();
        int temp = 0;
        for (byte element : result) {
            // The mask is needed because >> keeps the sign of a negative byte: for 0xFF, element
            // >> 4 is -1, and & 0xf turns it into 15, "f", so the byte becomes "ff".
            temp = element >> 4 & 0xf;
            builder.append(Integer.toHexString(temp));
            temp = element & 0xf;
            builder.append(Integer.toHexString(temp));
        }
        return builder.toString();
    }
}
