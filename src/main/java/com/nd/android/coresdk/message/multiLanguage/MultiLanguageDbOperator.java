package com.nd.android.coresdk.message.multiLanguage;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.tools.ErrorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多语言模板和资源在IM数据库中的读写
 */
public final class MultiLanguageDbOperator {

    private MultiLanguageDbOperator() {
    }

    /**
     * @return 某语言的全部模板，没有时为空列表
     */
    public static List<LanguageTemplate> getAllLanguageTemplate(String language) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return new ArrayList<>();
        }
        try {
            List<LanguageTemplate> list = db.findAll(Selector.from(LanguageTemplate.class)
                    .where(LanguageTemplate.COLUMN_LANGUAGE, "=", language));
            return list == null ? new ArrayList<LanguageTemplate>() : list;
        } catch (DbException e) {
            ErrorUtils.logger("getAllLanguageTemplate", e);
            return new ArrayList<>();
        }
    }

    /**
     * @return 某语言某模板，没有时为null
     */
    public static LanguageTemplate getLanguageTemplate(String templateId, String language) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return null;
        }
        try {
            return db.findFirst(Selector.from(LanguageTemplate.class)
                    .where(LanguageTemplate.COLUMN_TEMPLATE_ID, "=", templateId)
                    .and(LanguageTemplate.COLUMN_LANGUAGE, "=", language));
        } catch (DbException e) {
            ErrorUtils.logger("getLanguageTemplate", e);
            return null;
        }
    }

    /**
     * @return 某语言中这些资源id的资源，没有时为空列表
     */
    public static List<LanguageResourceInfo> getLanguageResourceInfo(String language, String[] resIds) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null || resIds == null || resIds.length == 0) {
            return new ArrayList<>();
        }
        try {
            List<LanguageResourceInfo> list = db.findAll(Selector.from(LanguageResourceInfo.class)
                    .where(LanguageResourceInfo.COLUMN_LANGUAGE, "=", language)
                    .and(LanguageResourceInfo.COLUMN_RES_ID, "in", Arrays.asList(resIds)));
            return list == null ? new ArrayList<LanguageResourceInfo>() : list;
        } catch (DbException e) {
            ErrorUtils.logger("getLanguageResourceInfo", e);
            return new ArrayList<>();
        }
    }

    /**
     * @return 保存的条数，失败时为0
     */
    public static int saveOrUpdate(List<LanguageResourceInfo> infoList) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null || infoList == null || infoList.isEmpty()) {
            return 0;
        }
        try {
            db.saveOrUpdateAll(infoList);
            return infoList.size();
        } catch (DbException e) {
            ErrorUtils.logger("saveOrUpdate language resources", e);
            return 0;
        }
    }

    /**
     * @return 是否保存成功
     */
    public static boolean saveOrUpdateTemplate(List<LanguageTemplate> templateList) {
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null || templateList == null || templateList.isEmpty()) {
            return false;
        }
        try {
            db.saveOrUpdateAll(templateList);
            return true;
        } catch (DbException e) {
            ErrorUtils.logger("saveOrUpdate language templates", e);
            return false;
        }
    }
}
