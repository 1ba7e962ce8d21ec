package com.nd.android.coresdk.message.file.interfaces.fileinfo;

/**
 * What a file message is made from when the file is known (already uploaded, or described by the
 * caller): its dentry id on the content service, local path, md5, type, name, size and
 * encryption.
 */
public interface IMessageFileInfo {
    String getDentryId();

    String getPath();

    String getMd5();

    String getMime();

    String getName();

    long getSize();

    String getEncryption();
}
