/*
 * Static helpers that read and write Keyword rows in the default IM database. Each call opens that
 * database through IMDbUtils.createDefaultIM and lets any DbException reach the caller.
 */
package com.nd.module_im.im.db;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.im.bean.Keyword;

import java.util.List;

public class KeywordDbOperator {

    /**
     * 删除关键字
     * @param key
     * @throws DbException
     */
    public static void delete(String key) throws DbException {
        // Removes every row whose key column equals the given key; if no row matches, nothing is
        // removed.
        IMDbUtils.createDefaultIM()
                .delete(Keyword.class, WhereBuilder.b("key", "=", key));
    }

    /**
     * 修改或者保存关键字
     * @param keyword
     * @throws DbException
     */
    public static void saveOrUpdate(Keyword keyword) throws DbException {
        IMDbUtils.createDefaultIM()
                .saveOrUpdate(keyword);
    }

    public static List<Keyword> getAll() throws DbException {
        List<Keyword> keywords = IMDbUtils.createDefaultIM()
                .findAll(Keyword.class);

        return keywords;
    }

    public static void clearSaveAll(List<Keyword> keywords) throws DbException {
        // The whole list goes to a single deleteAndInsert call on the Keyword table, not to one
        // save per item.
        IMDbUtils.createDefaultIM().deleteAndInsert(Keyword.class, keywords);
    }
}
