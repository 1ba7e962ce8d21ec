/*
 * Runs one upload of a local file to the content service on a shared executor and records its
 * progress in the UploadTask table. call() loads the stored task or, for a new id, builds and
 * inserts one from the CsContext and local file, then writes each state change with
 * DbflowBrite.update. State 5 marks an offline start or an IO or DAO failure, 1 an upload in
 * progress with progress 0 to 100, 2 success with the returned dentry id, and 3 any other failure.
 * Tasks already cancelled or working are left as they are.
 */
package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.thread.BackgroundThreadExecutor;
import com.nd.hy.android.cs.wrap.base.ContextUtil;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Table;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.SafeAsyncTask;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.io.IOException;
import java.util.concurrent.Executor;

class UploadAsyncTask extends SafeAsyncTask<Void> {

  /**
   * Shared empty instance passed as the upload's extra data, since name and path are set on the
   * Dentry itself.
   */
  private final static ExtendUploadData EMPTY_EXTEND_UPLOAD_DATA = new ExtendUploadData();

  private String mTaskId;
  private UploadTask mTaskData;

  /** 只用于构建 */
  private CsContext mCsContext;
  /** 只用于构建 */
  private String mLocalFile;


  public UploadAsyncTask(String taskId) {
    super(sUploadExecutor);
    mTaskId = taskId;
  }

  public UploadAsyncTask(String taskId, CsContext context, String localFile) {
    super(sUploadExecutor);
    mTaskId = taskId;
    mCsContext = context;
    mLocalFile = localFile;
  }


  /**
   * The remote name is the Base64 of the local file name, with '/' as '_', plus ".jpg", whatever
   * the real type.
   * filePath is the folder, "/", then that name.
   */
  private static void setupTask(UploadTask taskData, CsContext context, String fileName) {
    String newFileName = generateFileName(fileName);
    // No slash is trimmed, so a folder path that ends in '/' yields a double slash.
    final String filePath = context.getPath() + "/" + newFileName;
    ExtendUploadData extendUploadData = new ExtendUploadData(
        null, filePath, null, null, newFileName, 0, null
    );
    taskData.setExtendUploadData(extendUploadData);
    taskData.setLocalFile(fileName);
    taskData.setSession(context.getSession());
  }

  public void readyTask() {
    // Reloads the row so flags stored earlier, such as cancel, are seen before uploading.
    mTaskData = new Select().from(UploadTask.class).where(UploadTask_Table.mTaskId.eq(mTaskId)).querySingle();
  }

  private static String generateFileName(String name) {
    // Base64 output can contain '/', which would otherwise add a directory level to the remote
    // path.
    return Base64Coder.encodeString(name).replace('/', '_') + ".jpg";
  }

  /**
   * Both constructors pass this one shared executor, so every upload runs on it.
   */
  private static Executor sUploadExecutor = new BackgroundThreadExecutor(1, "ContentService Upload " +
      "Threads");

  @Override
  public Void call() throws Exception {

    UploadTask task = new UploadTask(mTaskId);
    // An existing row means a resume, for example from NetStateHandler.
    if (task.exists()) {
      readyTask();
    } else {
      createTask(task);
    }

    // 如果已经处于上传中或者取消，则不处理
    if (mTaskData.isCancel() || mTaskData.isWorking()) {
      return null;
    }

    // 如果此时是无网络，则暂时处于网络异常状态（5）
    if (!NetStateManager.onNet2()) {
      mTaskData.setState(5);
      DbflowBrite.update(mTaskData);
      return null;
    }

    // 状态 1：上传中
    mTaskData.setProgress(0);
    mTaskData.setState(1);
    DbflowBrite.update(mTaskData);

    new Dentry.DentryBuilder()
        .setName(mTaskData.getExtendUploadData().getOtherName())
        .setScope(1)
        .setPath(mTaskData.getExtendUploadData().getFilePath())
        .build()
        .upload(mTaskData.getLocalFile(), EMPTY_EXTEND_UPLOAD_DATA, ContextUtil.getContext(),
            mTaskData.getUuid(),
            new IDataProcessListener() {
              @Override
              public void onNotifyBeginExecute(String processId, String sTag, boolean isDownLoad) {
              }

              @Override
              public void onNotifyProgress(String processId, String sTag, boolean isDownLoad, long readByte,
                                           long totalCount) {
                // Skips the update when the total size is zero or unknown, which also avoids
                // dividing by zero.
                if (totalCount > 0) {
                  // Example: 512 of 2048 bytes gives 51200 / 2048 = 25; multiplying in long before
                  // dividing keeps the integer result exact, and the clamp holds it in 0 to 100 if
                  // readByte exceeds totalCount.
                  int progress = (int) (readByte * 100 / totalCount);
                  progress = Math.min(100, Math.max(0, progress));
                  mTaskData.setProgress(progress);
                  DbflowBrite.update(mTaskData);
                }
              }

              @Override
              public void onNotifyPostExecute(String processId, String sTag, boolean isDownLoad, Object result) {
                // A null result or text that does not parse into a Dentry is treated as failure.
                Dentry upLoadDentry = readResultDentry(result);
                if (upLoadDentry == null) {
                  // 状态 3：失败
                  mTaskData.setState(3);
                } else {
                  mTaskData.setDentryId(upLoadDentry.getDentryId().toString());
                  // 状态 2：成功
                  mTaskData.setState(2);
                }
                DbflowBrite.update(mTaskData);

              }

              @Override
              public void onNotifyPostFail(String processId, String sTag, boolean isDownLoad, Exception
                  exception) {
                // IO and DAO errors count as network trouble and get state 5, which
                // NetStateHandler retries on the next usable network change; all other errors end
                // in state 3.
                if (exception instanceof IOException || exception instanceof DaoException) {
                  mTaskData.setState(5);
                } else {
                  mTaskData.setState(3);
                  exception.printStackTrace();
                }
                mTaskData.setFailedMessage(exception.getMessage());
                DbflowBrite.update(mTaskData);
              }
            }
        );
    return null;
  }

  private void createTask(UploadTask task) {
    setupTask(task, mCsContext, mLocalFile);
    task.insert(); // 插入任务
    mTaskData = task;
  }

  @Override
  protected void onException(Exception exception) throws RuntimeException {
    super.onException(exception);
    exception.printStackTrace();
    // A null mTaskData means the task was neither loaded nor created, so there is no row to mark
    // failed.
    if (mTaskData != null) {
      mTaskData.setState(3);
      DbflowBrite.update(mTaskData);
    }
  }

  public static Dentry readResultDentry(Object resultObj) {
    if (resultObj == null) {
      return null;
    }
    String resultDataStr = resultObj.toString();
    return resultDataStrToDentry(resultDataStr);
  }

  private static Dentry resultDataStrToDentry(String datastr) {
    Dentry upLoadDentry = null;
    try {
      // A parse error is printed and gives null, which onNotifyPostExecute records as state 3.
      upLoadDentry = ObjectMapperUtils.getMapperInstance().readValue(datastr, Dentry.class);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return upLoadDentry;
  }
}
