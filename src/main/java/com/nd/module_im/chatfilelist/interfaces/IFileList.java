package com.nd.module_im.chatfilelist.interfaces;

import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.Session;

import java.util.List;
import java.util.UUID;

/**
 * 文件列表接口
 */
public interface IFileList {
    /** 按更新时间正序 */
    String UPDATEAT_ASC = "updateAt asc";
    /** 按更新时间倒序 */
    String UPDATEAT_DESC = "updateAt desc";
    /** updateAt在某个值之后 */
    String UPDATEAT_GT = "updateAt gt ";
    /** updateAt在某个值之前 */
    String UPDATEAT_LT = "updateAt lt ";
    /** 获取所有文件 */
    @Deprecated
    int ALL_SIZE = -1;

    /**
     * 获取网络文件列表（本地持久化）
     * 
     * @param dentryId 目录id
     * @param size 页面大小
     * @param orderBuilder 排序字串
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 网络文件列表
     * @throws Exception
     */
    List<FileDentry> getFileDentryListNet(String dentryId, int size, String orderBuilder, int contactType,
            long contactId) throws Exception;

    /**
     * 获取网络所有文件列表（本地持久化）
     * 
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 网络所有文件
     * @throws Exception
     */
    List<FileDentry> getFileDentryAllListNet(int contactType, long contactId) throws Exception;

    /**
     * 获取本地所有文件列表
     * 
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 本地所有文件列表
     * @throws Exception
     */
    List<FileDentry> getFileDentryAllListLocal(int contactType, long contactId) throws Exception;

    /**
     * 获取网络单个文件
     * 
     * @param id 文件id
     * @param remotePath 远端路径
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 文件
     * @throws Exception
     */
    FileDentry getFileDentryNet(UUID id, String remotePath, int contactType, long contactId) throws Exception;

    /**
     * 删除网络文件（并从本地数据库删除）
     * 
     * @param fileDentry 文件
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 是否删除成功
     * @throws Exception
     */
    boolean deleteFileDentry(FileDentry fileDentry, int contactType, long contactId) throws Exception;

    /**
     * 获取文件会话
     * 
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @param storeType 云存储参数
     * @return 文件会话
     * @throws Exception
     */
    Session getSession(int contactType, long contactId, boolean storeType) throws Exception;

    /**
     * 检索文件
     * 
     * @param like 关键字
     * @param fileType 文件类型
     * @param size 页面大小
     * @param orderBuilder 排序字串
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 检索到的文件列表
     * @throws Exception
     */
    List<FileDentry> search(String like, String fileType, int size, String orderBuilder, int contactType,
                            long contactId) throws Exception;

    /**
     * 本地检索
     * 
     * @param keyword 关键字
     * @return 检索到的本地文件列表
     * @throws Exception
     */
    List<FileDentry> searchAllLocal(String keyword, int contactType, long contactId) throws Exception;
}
