package nd.com.handwrite;

/**
 * 手写输入中一项的类型：一个手写字、空格或换行
 */
public enum ChatWriteHandTextType {
    TEXT(0),
    SKIP(1),
    ENTER(2);

    private final int mValue;

    ChatWriteHandTextType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 由{@link #getValue()}的值得到类型，未知的值视为TEXT
     */
    public static ChatWriteHandTextType getType(int value) {
        for (ChatWriteHandTextType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return TEXT;
    }
}
