package com.nd.android.coresdk.message.db;

/**
 * 全文检索前对表情字符的处理
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    /**
     * Emoji and other characters outside the basic plane (surrogate pairs) cannot be split into
     * words; each becomes a space.
     *
     * @return 处理后的文本，null时为null
     */
    public static String emojiChange(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                builder.append(' ');
            } else {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
