/*
 * Plain holder for one entry of a file list.
 */
package com.nd.android.sdp.module_file_explorer.utils;

public class FileExplorerInfo {
    public String fileName;
    public int Count;
    public long ModifiedDate;
    public boolean IsDir;
    public String filePath;
    public long fileSize;
    public boolean Selected;

    /**
     * Equality and hash use only fileName and filePath, so two entries that differ in Selected,
     * size or date are equal. Both fields must be non-null, or these methods throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FileExplorerInfo that = (FileExplorerInfo) o;
        if (!fileName.equals(that.fileName))
            return false;
        return filePath.equals(that.filePath);
    }

    @Override
    public int hashCode() {
        int result = fileName.hashCode();
        result = 31 * result + filePath.hashCode();
        return result;
    }
}
