/*
 * Shortens text for a TextView of a given pixel width so that a search keyword stays visible. It
 * cuts the front of the text and puts "..." before the kept tail. getFilterText decides whether
 * trimming is needed and where the kept window ends. forwardText and getShowCountFromLast measure
 * with the view's Paint to find how many trailing characters fit. getFilterRichText applies this
 * to a signature, adjusts the cut around emotions using EmotionManager and caps the length;
 * SearchCalculateResult carries the tail's start index back.
 */
package utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.commonResource.R;

import utils.wbAtUtils.WbAtView;

/**
 * <pre>
 *     title : 处理搜索词文本中出现关键字未显示在当前控件的显示适配
 * </pre>
 */

public class SearchUtil {

    /**
     * Its measured width is reserved before counting, and its length is also subtracted from the
     * kept count.
     */
    private static final String FIX = "...";

    /**
     * @param view      控件
     * @param width     控件可显示文本的宽度。注意padding/margin
     * @param text      需要处理的文本
     * @param watchWord 关键字，需要确保完整显示
     * @param result    输出参数，非必填。
     * @return 已处理好的文本
     */
    public static String getFilterText(final TextView view,
                                       final int width,
                                       final String text,
                                       final String watchWord,
                                       final SearchCalculateResult result) {
        // Empty text, an empty keyword, or text that starts with the keyword is returned
        // untouched.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(watchWord) || text.startsWith(watchWord)) {
            return text;
        }

        float countWidth = getWidth(view, text);
        if (countWidth < width) {
            return text;
        } else if (text.endsWith(watchWord)) {
            return forwardText(view, width, text, result);
        } else {
            int startIndex = text.indexOf(watchWord);
            // indexOf is case-sensitive, so a keyword in a different case counts as absent and the
            // text is returned as is.
            if (startIndex < 0) {
                return text;
            }
            // If everything up to the end of the keyword fits, the keyword is already visible
            // without trimming.
            if (getWidth(view, text.substring(0, startIndex + watchWord.length())) < width) {
                return text;
            }
            int textLength = text.length();
            //截取关键字后面的文本宽度是否能用完width的宽度，以每个汉字提前完整显示最好
            int backCount = (int) (width / (countWidth / textLength)); //处理字宽不一致情况的计算个数可能会与实际宽度有一定误差，但可以较快的缩小范围
            // Estimates how many characters fit from the average character width, then keeps half
            // of what remains after the keyword on its far side. For 40 characters measuring 800px
            // in a 400px width, 20 fit. A 4-character keyword leaves 16, so 8 are kept after it.
            backCount = adjustTextSize(backCount, textLength);
            backCount -= watchWord.length();
            backCount /= 2;

            // With the keyword at index 25, the window ends at 25+4+8 = 37. Characters 0..37 are
            // then front-trimmed by forwardText.
            startIndex = startIndex + watchWord.length() + backCount;
            // If the window would pass the end of the text, the whole text is front-trimmed
            // instead.
            if (startIndex >= textLength) {
                return forwardText(view, width, text, result);
            }
            String filterText = text.substring(0, startIndex + 1);
            filterText = forwardText(view, width, filterText, result);
            // The part after the window is appended unchanged, so the returned string can still be
            // wider than width.
            return filterText + text.substring(startIndex + 1);
        }
    }

    /**
     * @param view      控件
     * @param width     控件可显示文本的宽度。注意padding/margin
     * @param text      需要处理的文本
     * @param watchWord 关键字，需要确保完整显示
     * @return 已处理好的文本
     */
    public static String getFilterText(final TextView view,
                                       final int width,
                                       final String text,
                                       final String watchWord) {
        return getFilterText(view, width, text, watchWord, null);
    }

    /**
     * 获取从最后开始，可以以固定宽度显示前面的文本个数
     */
    private static int getShowCountFromLast(final TextView view,
                                            final int width,
                                            final String text) {

        float countWidth = getWidth(view, text);
        int textLength = text.length();
        int count = (int) (width / (countWidth / textLength)); //处理字宽不一致情况的计算个数可能会与实际宽度有一定误差，但可以较快的缩小范围
        count = adjustTextSize(count, textLength);

        // The average-width estimate is only a starting point; the exact tail is measured and the
        // count is refined below.
        countWidth = getWidth(view, text.substring(textLength - count, textLength));
        // Grows the count one character at a time while the tail fits, remembering the last count
        // whose width was at most width.
        if (countWidth < width) { //截取后的宽度比设置的宽度小
            int tempIndex = count;
            while (countWidth < width && count < textLength) {
                count = adjustTextSize(count + 1, textLength);
                countWidth = getWidth(view, text.substring(textLength - count, textLength));
                if (countWidth <= width) {
                    tempIndex = count;
                }
            }
            count = tempIndex;
        } else if (countWidth > width) {
            int tempIndex = count;
            while (countWidth > width && count > 0) {
                count = adjustTextSize(count - 1, textLength);
                countWidth = getWidth(view, text.substring(textLength - count, textLength));
                tempIndex = count;
            }
            count = tempIndex;

        }
        return count;
    }

    /**
     * 将文本加上多余的"..."
     */
    private static String forwardText(final TextView view,
                                      final int width,
                                      final String text,
                                      final SearchCalculateResult result) {
        float textWidth = getWidth(view, text);

        if (textWidth < width) {
            return text;
        }
        // For example, a width of 300px with "..." measuring 24px leaves 276px for the tail.
        int forwardWidth = (int) (width - getWidth(view, FIX)); //加上多余的"..."需要减去这个宽度
        int count = getShowCountFromLast(view, forwardWidth, text);
        // Three more characters are dropped for the "...", on top of the width already reserved,
        // and the count is floored at 0.
        count -= FIX.length();
        count = count >= 0 ? count : 0;
        if (result != null) {
            // The index in this text where the kept tail starts, which equals the number of
            // characters dropped from the front.
            result.startFilterIndex = text.length() - count;
        }
        return FIX + text.substring(text.length() - count, text.length());

    }

    /**
     * 获取文本对应控件的宽度
     */
    private static float getWidth(final TextView view, final String text) {
        return view.getPaint().measureText(text);
    }

    /**
     * 处理联系人搜索词的显示
     *
     * @param view     需要显示的TextView
     * @param width    TextView最多可以显示的文本的宽度
     * @param signture 联系人的签名
     * @param watch    搜索词
     */
    public static String getFilterRichText(TextView view, int width, String signture, String watch) {
        if (view == null || TextUtils.isEmpty(signture)) {
            return "";
        }

        signture = WbAtView.getOnlyAtContent(signture);

        SearchCalculateResult result = new SearchCalculateResult();
        String filterText = SearchUtil.getFilterText(view,
                width,
                signture,
                watch,
                result); //检查是否完整显示

        //需要特殊处理截取在表情中间的情况
        if (result.startFilterIndex > 0
                && !TextUtils.isEmpty(filterText)
                && filterText.startsWith(FIX)) {
            // forwardText only ever receives a prefix starting at index 0, so startFilterIndex is
            // also a valid index into signture. A lookup that throws leaves exactIndex at -1.
            int exactIndex = -1;
            try {
                exactIndex = EmotionManager.getInstance().getExactTextIndex(signture, result.startFilterIndex);
            } catch (java.lang.StringIndexOutOfBoundsException e) {

            }
            // When the returned index differs, the characters between it and the original cut are
            // inserted right after "...", so the kept tail starts at exactIndex.
            if (exactIndex >= 0 && exactIndex != result.startFilterIndex) {
                StringBuilder filterTextBuider = new StringBuilder(filterText);
                filterTextBuider.insert(FIX.length(), signture.substring(exactIndex, result.startFilterIndex));
                filterText = filterTextBuider.toString();
            }
        }
        signture = filterText;

        //按表情宽度估算最多显示的字符数，超出时在表情边界处截断
        int maxMatchEmotionCount = (int) Math.ceil(width / view.getContext().getResources().getDimensionPixelSize(R.dimen.common_resource_emotion_size)) * 10; //最多支持X表情的宽度
        // width / size is integer division before Math.ceil, so a 600px width and a 48px emotion
        // size give 12 and a limit of 120 characters.
        if (signture.length() > maxMatchEmotionCount) {
            int exactIndex = -1;
            try {

                exactIndex = EmotionManager.getInstance().getExactTextIndex(signture, maxMatchEmotionCount - 1);
            } catch (java.lang.StringIndexOutOfBoundsException e) {

            }
            // Cuts at the index EmotionManager returns when it is not negative, otherwise at the
            // limit itself.
            signture = signture.substring(0, exactIndex >= 0 ? exactIndex : maxMatchEmotionCount);
        }
        return signture;
    }

    /**
     * 计算得到准确的截取点
     */
    private static int adjustTextSize(int value, int textLength) {
        // Clamps the value into 0..textLength so substring calls on the tail stay in range.
        if (value < 0) {
            value = 0;
        } else if (value > textLength) {
            value = textLength;
        }
        return value;
    }

    /**
     * Set only when forwardText actually trims. Otherwise it stays 0, which getFilterRichText
     * treats as nothing trimmed.
     */
    public static class SearchCalculateResult {
        public int startFilterIndex = 0;
    }
}
