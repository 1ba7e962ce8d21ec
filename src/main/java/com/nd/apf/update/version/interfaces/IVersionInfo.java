package com.nd.apf.update.version.interfaces;

import com.nd.apf.update.version.PatchInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 小版本更新 Http 请求结果 对应的数据抽象类
 */
public interface IVersionInfo extends Serializable {
    /**
     * 返回更新文件的id。
     * @return String
     */
    String getId();

    /**
     * 返回更新文件的大小，以byte为单位。
     * @return String
     */
    String getSize();
    /**
     * 返回版本号名字（注意区分版本号int型数值）
     * @return String
     */
    String getVersionName();
    /**
     * 返回版本号int型数值
     * @return String
     */
    String getVersionCode();

    /**
     *返回更新的信息描述
     * @return String
     */
    String getVersionDescribe();
    /**
     * 返回是否强制更新版本。
     * @return boolean
     */
    boolean isForceUpdate();

    /**
     * 返回小版本更新下载地址（全量包下载地址）
     * @return String
     */
    String getDownloadUrl();

    /**
     * 返回全量包md5
     * @return String
     */
    String getChecksum();

    /**
     * 返回差分包的下载地址
     * @return 差分包的下载地址
     */
    String getPatchDownloadUrl();

    /**
     * 返回差分包的md5（差分包的文件md5，不是patchOriginChecksum，patchOriginChecksum是生成差分包之前，老版本的md5）
     * @return 差分包的md5
     */
    String getPatchChecksum();

    /**
     * 返回差分包的大小
     * @return 差分包的大小
     */
    String getPatchSize();


    /**
     * 差分包支持的集合（一个apk可能提供多种差分包，放在一个集合里）
     * @return 差分包集合
     */
    List<PatchInfo> getPatchList();

    /**
     * 返回生成差分包之前，老版本的md5
     * @return 老版本的md5
     */
    String getPatchOriginChecksum();
}
