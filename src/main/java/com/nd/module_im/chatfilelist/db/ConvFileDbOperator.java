/*
 * Stores and queries cached conversation files in the conv_file table of the per-user chat-file
 * database. Each call opens the database through ChatFileDb.createDbUtil with the global context,
 * so no state is kept between calls. Rows are matched by conversation id, and by file id when
 * deleting.
 */
package com.nd.module_im.chatfilelist.db;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.ConvFile;

import java.util.List;

public class ConvFileDbOperator {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "conv_file";

    /**
     * 所属人
     */
    public static final String UID = "uid";

    /**
     * Column names used in the where clauses below against ConvFile rows.
     */
    public static final String CONV_ID = "convId";
    public static final String DENTRY_ID = "dentryId";
    public static final String FILE_ID = "fileId";
    public static final String NAME = "name";
    public static final String MD5 = "md5";
    public static final String SIZE = "size";
    public static final String UPDATE_TIME = "updateTime";
    public static final String CREATE_TIME = "createTime";


    /**
     * Removes only the row whose conversation id and file id both match.
     */
    public static void delete(String conversationId, String fileId) throws DbException {

        WhereBuilder b =  WhereBuilder.b(CONV_ID, "=", conversationId).and(FILE_ID, "=", fileId);
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).delete(ConvFile.class, b);

    }

    /**
     * Deletes by ConvFile's id alone, without checking the conversation.
     */
    public static void delete(String fileId) throws DbException {

        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).deleteById(ConvFile.class, fileId);

    }

    /**
     * Returns every cached file of one conversation, with no ordering applied.
     */
    public static List<ConvFile> getConvFiles(String conversationId) throws DbException {
        WhereBuilder b = WhereBuilder.b(CONV_ID, "=", conversationId);

        return ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).findAll(Selector.from(ConvFile.class).where(b));
    }


    /**
     * Existing rows are updated and new ones inserted; no other rows are removed.
     */
    public static void appendConvFiles(List<ConvFile> files) throws DbException {

        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).saveOrUpdateAll(files);
    }

    /**
     * Uses deleteAndInsert for ConvFile instead of the saveOrUpdateAll used by appendConvFiles.
     */
    public static void clearAndSaveConvFiles(final List<ConvFile> files) throws DbException {
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).deleteAndInsert(ConvFile.class, files);
    }
}
