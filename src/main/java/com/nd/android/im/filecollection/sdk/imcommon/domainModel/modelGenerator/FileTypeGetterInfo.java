package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

/**
 * 按文件类型搜索文件的配置信息
 *
 */
public class FileTypeGetterInfo extends BaseGetterInfo {
    /**
     * 文件类型
     */
    private String mFileType = "";

    /**
     * 构造方法
     *
     * @param offset    查询起始点
     * @param limit     查询条目数
     * @param sortType  查询排序
     * @param orderType 查询顺序
     * @param fileType  查询文件类型
     */
    public FileTypeGetterInfo(int offset,
                              int limit,
                              String sortType,
                              String orderType,
                              String fileType) {
        // The parameter order matches the base, offset then limit. fileType is stored unchecked
        // and sent as given to searchByFileType.
        super(offset, limit, sortType, orderType);
        mFileType = fileType;
    }

    /**
     * 获取文件类型
     *
     * @return 文件类型
     */
    public String getFileType() {
        return mFileType;
    }

    /**
     * 设置文件类型
     *
     * @param fileType 文件类型
     */
    public void setFileType(String fileType) {
        mFileType = fileType;
    }

}
