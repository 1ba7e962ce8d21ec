/*
 * Maps file scope between enum constants and the integer codes used for upload and download tasks;
 * getScope turns an unknown code into PRIVATE instead of failing.
 */
package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * 上传下载文件的范围
 */
public enum FileScope {

    /**
     * 私有文件
     */
    PRIVATE(0),

    /**
     * 公共文件
     */
    PUBLIC(1);

    private int mValue;

    FileScope(int value) {
        mValue = value;
    }

    public static FileScope getScope(int value) {
        FileScope[] allScopes = FileScope.values();
        for (FileScope mScope : allScopes) {
            if (mScope.mValue == value) {
                return mScope;
            }
        }
        return FileScope.PRIVATE;
    }

    public int getValue() {
        return mValue;
    }

}
