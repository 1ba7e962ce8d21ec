/*
 * Thin static wrappers that pass tag, status, type or task id straight to CSClient and return its
 * TaskInfo results unchanged; TaskInfoPool and SingleQueryBuilder reach the CS layer through them.
 */
package nd.sdp.android.im.transmit_sdk.query;

import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.List;

/**
 * 从CS层查询的帮助类
 */
public class QueryHelper {

    public static List<TaskInfo> getTaskInfos(String tag) {
        return CSClient.getTasks(tag);
    }

    public static List<TaskInfo> getTaskInfos(String tag, int status, int type) {
        return CSClient.getTasks(tag, status, type);
    }

    public static TaskInfo getTaskInfo(String taskId) {
        return CSClient.getTaskInfo(taskId);
    }
}
