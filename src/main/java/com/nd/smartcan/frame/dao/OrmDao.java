package com.nd.smartcan.frame.dao;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.orm.OrmDatabaseHelper;
import com.nd.smartcan.frame.orm.OrmHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * ORMLite 实体的 DAO 基类，T 为带数据库表注解的实体类型，ID 为主键类型。
 * <p>
 * 无参构造的 DAO 使用框架的默认数据库，带库名构造的使用该库；
 * 第一次操作时在库中注册实体类(建表或升级表)。
 * 查询出错时返回 null，增删改出错时返回 false / 0，错误记入日志。
 */
public abstract class OrmDao<T, ID> {
    private static final String TAG = "OrmDao";

    private final String mDatabasePath;
    private RuntimeExceptionDao<T, ID> mDao;

    /**
     * 使用默认数据库
     */
    public OrmDao() {
        mDatabasePath = null;
    }

    /**
     * 使用指定的数据库
     *
     * @param context      context
     * @param databasePath 库名(如 xx.db)或完整路径
     */
    public OrmDao(Context context, String databasePath) {
        mDatabasePath = databasePath;
        OrmHandler.initialize(context, databasePath);
    }

    @Deprecated
    public OrmDao(Context context, String databasePath, boolean isLocalDir) {
        this(context, databasePath);
    }

    /**
     * @return 实体类型 T 的 ORMLite DAO，第一次调用时在数据库中注册实体类
     */
    protected synchronized RuntimeExceptionDao<T, ID> getDao() {
        if (mDao == null) {
            OrmDatabaseHelper helper = mDatabasePath == null ? OrmHandler.getOrmDatabaseHelper()
                    : OrmHandler.getOrmDatabaseHelper(mDatabasePath);
            if (helper == null) {
                throw new IllegalStateException("OrmHandler 还没有初始化");
            }
            mDao = helper.registerOrmClass(getEntityClass());
            if (mDao == null) {
                throw new IllegalStateException(getEntityClass() + " 不是数据库表实体");
            }
        }
        return mDao;
    }

    /**
     * @return 子类声明的实体类型 T
     */
    protected Class<T> getEntityClass() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != OrmDao.class) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<T>) type;
    }

    /**
     * 插入一条记录
     */
    public boolean insert(T data) {
        try {
            return getDao().create(data) == 1;
        } catch (RuntimeException e) {
            Logger.e(TAG, "insert " + e.getMessage());
            return false;
        }
    }

    /**
     * 插入多条记录
     *
     * @param inTransaction 是否在一个事务中插入
     */
    public void insert(final List<T> datas, boolean inTransaction) throws SQLException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        final RuntimeExceptionDao<T, ID> dao = getDao();
        if (!inTransaction) {
            for (T data : datas) {
                dao.create(data);
            }
            return;
        }
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() {
                    for (T data : datas) {
                        dao.create(data);
                    }
                    return null;
                }
            });
        } catch (RuntimeException e) {
            throw e.getCause() instanceof SQLException ? (SQLException) e.getCause() : new SQLException(e);
        }
    }

    /**
     * @return 更新的行数
     */
    public int update(T data) {
        try {
            return getDao().update(data);
        } catch (RuntimeException e) {
            Logger.e(TAG, "update " + e.getMessage());
            return 0;
        }
    }

    /**
     * 按主键删除
     */
    public boolean delete(ID id) {
        try {
            return getDao().deleteById(id) > 0;
        } catch (RuntimeException e) {
            Logger.e(TAG, "delete " + e.getMessage());
            return false;
        }
    }

    /**
     * 按主键批量删除
     *
     * @return 删除的行数
     */
    public int deletes(Collection<ID> ids) {
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        try {
            return getDao().deleteIds(ids);
        } catch (RuntimeException e) {
            Logger.e(TAG, "deletes " + e.getMessage());
            return 0;
        }
    }

    public T queryForId(ID id) {
        try {
            return getDao().queryForId(id);
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryForId " + e.getMessage());
            return null;
        }
    }

    public List<T> queryForAll() {
        try {
            return getDao().queryForAll();
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryForAll " + e.getMessage());
            return null;
        }
    }

    /**
     * 按字段值相等查询
     *
     * @param fieldName 字段(列)名
     */
    public List<T> query(String fieldName, Object value) {
        try {
            return getDao().queryForEq(fieldName, value);
        } catch (RuntimeException e) {
            Logger.e(TAG, "query " + e.getMessage());
            return null;
        }
    }

    /**
     * 按多个字段值相等查询，map 为空时查询全部
     */
    public List<T> query(Map<String, Object> fieldValues) {
        try {
            if (fieldValues == null || fieldValues.isEmpty()) {
                return getDao().queryForAll();
            }
            return getDao().queryForFieldValues(fieldValues);
        } catch (RuntimeException e) {
            Logger.e(TAG, "query " + e.getMessage());
            return null;
        }
    }

    /**
     * 用 sql 查询实体，sql 须选出实体的全部字段(如 select * from 表)
     */
    public List<T> query(String rawSql) {
        return query(rawSql, new String[0]);
    }

    /**
     * 用带 ? 参数的 sql 查询实体
     */
    public List<T> query(String rawSql, String[] arguments) {
        RuntimeExceptionDao<T, ID> dao = getDao();
        try {
            GenericRawResults<T> results = dao.queryRaw(rawSql, dao.getRawRowMapper(), arguments);
            List<T> list = new ArrayList<>(results.getResults());
            results.close();
            return list;
        } catch (Exception e) {
            Logger.e(TAG, "query " + e.getMessage());
            return null;
        }
    }

    /**
     * 执行 sql(更新、删除等)
     *
     * @return 影响的行数，出错时为 -1
     */
    public int executeRaw(String statement, String... arguments) {
        try {
            return getDao().executeRaw(statement, arguments);
        } catch (RuntimeException e) {
            Logger.e(TAG, "executeRaw " + e.getMessage());
            return -1;
        }
    }
}
