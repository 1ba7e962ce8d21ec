package com.nd.android.im.filecollection.sdk.domainModel.base;

import java.util.List;

/**
 * 目录：父目录以及本地持有的子实体
 */
public interface IDir {
    IDir getParent();

    void add(ICSEntity pEntity);

    void delete(ICSEntity pEntity);

    List<ICSEntity> getData();

    List<ICSEntity> getSubDir();

    List<ICSEntity> getSubFile();
}
