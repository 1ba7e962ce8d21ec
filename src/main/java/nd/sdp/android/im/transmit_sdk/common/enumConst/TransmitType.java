/*
 * Pairs upload and download with the integer codes 1 and 2 and looks a type up by its code.
 */
package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * 上传下载类型
 */
public enum TransmitType {

    /**
     * 上传
     */
    UPLOAD(1),

    /**
     * 下载
     */
    DOWNLOAD(2);

    private int mValue;

    TransmitType(int value) {
        mValue = value;
    }

    /**
     * 根据值获取上传下载类型的枚举
     */
    public static TransmitType getType(int value) {
        TransmitType[] allTypes = TransmitType.values();
        for (TransmitType mType : allTypes) {
            if (mType.mValue == value) {
                return mType;
            }
        }
        // Any other code, including the -1 that BatchQueryBuilder keeps for an unset type, maps to
        // UPLOAD.
        return TransmitType.UPLOAD;
    }

    public int getValue() {
        return mValue;
    }
}
