/*
 * Stores and looks up transfer task rows in TaskTable through one DAO instance that is reached
 * only through static methods. Each lookup builds a map of field names to values and passes it to
 * query, and a filter goes into the map only when its argument is set. SQLException is turned into
 * null (or false), so a null result can mean either no match or a failed query. create works as an
 * upsert keyed on task id plus task type, and getSecretkeyByMd5 returns the first stored key whose
 * JSON is usable.
 */
package com.nd.smartcan.content.obj.ormlite;

import android.database.SQLException;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.obj.decrypt.Secretkey;
import com.nd.smartcan.frame.dao.OrmDao;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskOrmDao extends OrmDao<TaskRecord, Integer> {
    /**
     * The constructor is private, so this static field is the only instance this class creates.
     */
    static TaskOrmDao taskOrmDao = new TaskOrmDao();

    private TaskOrmDao() {
    }

    /**
     * Doubles each single quote, e.g. "it's" becomes "it''s". A null argument throws
     * NullPointerException.
     */
    public static String sqliteEscape(String keyWord) {
        keyWord = keyWord.replace("'", "''");
        return keyWord;
    }

    /**
     * A null or empty tag leaves the map empty, so no tag filter is applied.
     */
    public static List<TaskRecord> queryTasks(String tag) {
        List<TaskRecord> tasks;
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(tag)) {
                fieldValues.put("tag", tag);
            }
            tasks = taskOrmDao.query(fieldValues);
            if (tasks == null) {
                return null;
            }
            return tasks;
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Each filter is optional: tag is skipped when empty, status when zero or negative, and
     * taskType when it is exactly -1. E.g. (null, 0, 2) filters only by task type 2.
     */
    public static List<TaskRecord> queryTasks(String tag, int status, int taskType) {
        List<TaskRecord> tasks;
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(tag)) {
                fieldValues.put("tag", tag);
            }
            if (status > 0) {
                fieldValues.put("status", status);
            }
            if (taskType != -1) {
                fieldValues.put("taskType", taskType);
            }

            tasks = taskOrmDao.query(fieldValues);
            if (tasks == null)
                return null;
        } catch (SQLException e) {
            return null;
        }

        return tasks;
    }

    /**
     * Returns the first row that matches task id and type, or null when nothing matches or the
     * query fails. The id goes through sqliteEscape first, so it is compared in its doubled-quote
     * form.
     */
    public static TaskRecord queryByTaskId(String taskId, int taskType) {
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("taskId", sqliteEscape(taskId));
            fieldValues.put("taskType", taskType);

            List<TaskRecord> tasks = taskOrmDao.query(fieldValues);
            if (tasks == null)
                return null;

            if (tasks.size() > 0)
                return tasks.get(0);

        } catch (SQLException e) {
            return null;
        }

        return null;
    }

    public static TaskRecord queryByTaskId(String taskId) {
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("taskId", sqliteEscape(taskId));

            List<TaskRecord> tasks = taskOrmDao.query(fieldValues);
            if (tasks == null)
                return null;

            if (tasks.size() > 0)
                return tasks.get(0);

        } catch (SQLException e) {
            return null;
        }

        return null;
    }

    /**
     * Matches on sign and a fixed taskType of 2; the same value is used by getSecretkeyByMd5 and
     * by the dentry and remote-path queries.
     */
    public static TaskRecord queryByMd5(String md5) {
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("sign", md5);
            fieldValues.put("taskType", 2);

            List<TaskRecord> tasks = taskOrmDao.query(fieldValues);
            if (tasks == null)
                return null;

            if (tasks.size() > 0)
                return tasks.get(0);

        } catch (SQLException e) {
            return null;
        }

        return null;
    }

    /**
     * Scans the matching rows in order and returns the first key that is usable: either its
     * encryption equals "none", or its secret key is not blank after trimming. Rows whose JSON
     * fails to parse are skipped. Returns null if no row qualifies.
     */
    public static Secretkey getSecretkeyByMd5(String md5) {
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("sign", md5);
            fieldValues.put(
                    "taskType", 2);

            List<TaskRecord> tasks = taskOrmDao.query(fieldValues);
            if (tasks == null || tasks.size() == 0) {
                return null;
            }
            for (int i = 0; i < tasks.size(); i++) {
                try {
                    Secretkey secretkey = JsonUtils.json2pojo(tasks.get(i).getSecretkey(),
                            Secretkey.class);
                    if (secretkey != null) {
                        if (!TextUtils.isEmpty(secretkey.getEncryption())
                                && secretkey.getEncryption().equals("none")) {
                            return secretkey;
                        } else if (!TextUtils.isEmpty(secretkey.getSecretKey())
                                && !TextUtils.isEmpty(secretkey.getSecretKey().trim())) {
                            return secretkey;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        } catch (SQLException e) {
            return null;
        }

        return null;
    }


    /**
     * Deletes each matching row by its generated saveId. Returns true even when nothing matched,
     * and false only when the query returns null or throws.
     */
    public static boolean delete(String taskId) {
        try {
            List<TaskRecord> tasks = taskOrmDao.query("taskId",
                    sqliteEscape(taskId));
            if (tasks == null)
                return false;
            for (int i = 0; i < tasks.size(); i++) {
                taskOrmDao.delete(tasks.get(i).getSaveId());
            }

        } catch (SQLException e) {
            return false;
        }

        return true;
    }


    /**
     * Upsert keyed on task id plus task type: inserts when no row exists, otherwise updates. It
     * counts as success only when exactly one row changed. Null input returns false.
     */
    public static boolean create(TaskRecord taskFromDB) {
        boolean result = false;
        if (null == taskFromDB) {
            return result;
        }
        TaskRecord tempinfo = queryByTaskId(taskFromDB.getTaskId(),
                taskFromDB.getTaskType());
        if (tempinfo == null) {
            result = taskOrmDao.insert(taskFromDB);

        } else {
            if (taskOrmDao.update(taskFromDB) == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The same update step as create, without the existence check; returns true only when exactly
     * one row was updated.
     */
    public static boolean updateData(TaskRecord taskFromDB) {
        boolean result = false;
        if (null == taskFromDB) {
            return result;
        }
        if (taskOrmDao.update(taskFromDB) == 1) {
            result = true;
        }
        return result;
    }


    /**
     * Status 2 and task type 2 are always applied; the dentry id filter is added only when the id
     * is non-empty. An empty id therefore returns every row with those two values.
     */
    public static List<TaskRecord> queryDownloadTaskByDentryId(String DentryId) {
        List<TaskRecord> tasks;
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(DentryId)) {
                fieldValues.put("dentryId", DentryId);
            }
            fieldValues.put("status", 2);
            fieldValues.put("taskType", 2);

            tasks = taskOrmDao.query(fieldValues);
            if (tasks == null) {
                return null;
            }
            return tasks;
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Same shape as the dentry query, but filters on remotePath.
     */
    public static List<TaskRecord> queryDownloadTaskByRemotePath(String remotePath) {
        List<TaskRecord> tasks;
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(remotePath)) {
                fieldValues.put("remotePath", remotePath);
            }
            fieldValues.put("status", 2);
            fieldValues.put("taskType", 2);

            tasks = taskOrmDao.query(fieldValues);
            if (tasks == null) {
                return null;
            }
            return tasks;
        } catch (SQLException e) {
            return null;
        }
    }
}
