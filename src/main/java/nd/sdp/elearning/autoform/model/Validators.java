/*
 * Holds the validation rules for one form field as parsed from JSON and applies them to a
 * submitted value. Each check method returns CHECK_SUCCESS or the message of the first rule that
 * fails, so callers compare the result with that constant. A rule's message can be null when the
 * JSON omits it. checkText, checkUpload and checkCheckbox settle emptiness first and may then
 * apply range, pattern or type rules, while checkRegion and checkAgree only apply emptiness. The
 * number rule is shared: it bounds the file count, the selection count, and the value of
 * getRangeMax.
 */
package nd.sdp.elearning.autoform.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.elearning.autoform.uitl.CommonUtil;

/**
 * 校验
 */
public class Validators {

    private static final String TAG = "Validators";

    /**
     * Returned by every check method on success; any other return value, including null, means a
     * rule failed.
     */
    public static final String CHECK_SUCCESS = "CHECK_SUCCESS";

    /**
     * 默认消息
     */
    @SerializedName("message")
    private String defaultMessage;

    /**
     * 是否不等于空
     */
    @SerializedName("notEmpty")
    private NotEmptyCheck emptyCheck;

    /**
     * 长度
     */
    @SerializedName("stringLength")
    private RangeCheck stringLenCheck;

    /**
     * 正则表达式
     */
    @SerializedName("regexp")
    private RegexpCheck regexpCheck;

    /**
     * 远程校验
     */
    @SerializedName("remote")
    private RemoteCheck remoteCheck;

    /**
     * 数字取值
     */
    @SerializedName("number")
    private RangeCheck numberCheck;

    /**
     * 文件上传大小
     */
    @SerializedName("size")
    private RangeCheck sizeCheck;

    /**
     * 文件类型
     */
    @SerializedName("mime_types")
    private MimeTypeCheck mimeTypesCheck;

    class NotEmptyCheck {
        @SerializedName("message")
        String message;
    }

    /**
     * One min/max/message triple used by three rules: string length in characters, file size in
     * units of 1024 bytes, and a count for number. Missing bounds parse as 0.
     */
    public class RangeCheck {
        @SerializedName("min")
        long min;

        @SerializedName("max")
        long max;

        @SerializedName("message")
        String message;

        public String getMessage() {
            return message;
        }

        public long getMin() {
            return min;
        }

        public long getMax() {
            return max;
        }
    }

    class RegexpCheck {
        @SerializedName("regexp")
        String regexp;

        @SerializedName("message")
        String message;
    }

    class RemoteCheck {
        @SerializedName("url")
        String url;

        @SerializedName("message")
        String message;
    }

    class MimeTypeCheck {
        @SerializedName("data")
        List<MimeType> data;

        @SerializedName("message")
        String message;

        class MimeType {
            @SerializedName("title")
            String title;

            @SerializedName("extensions")
            String extensions;
        }
    }

    /**
     * Fallback message used where a check has no rule-specific message.
     */
    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public NotEmptyCheck getEmptyCheck() {
        return emptyCheck;
    }

    public void setEmptyCheck(NotEmptyCheck emptyCheck) {
        this.emptyCheck = emptyCheck;
    }

    public RangeCheck getStringLenCheck() {
        return stringLenCheck;
    }

    public void setStringLenCheck(RangeCheck stringLenCheck) {
        this.stringLenCheck = stringLenCheck;
    }

    public RegexpCheck getRegexpCheck() {
        return regexpCheck;
    }

    public void setRegexpCheck(RegexpCheck regexpCheck) {
        this.regexpCheck = regexpCheck;
    }

    public RemoteCheck getRemoteCheck() {
        return remoteCheck;
    }

    public void setRemoteCheck(RemoteCheck remoteCheck) {
        this.remoteCheck = remoteCheck;
    }

    public RangeCheck getNumberCheck() {
        return numberCheck;
    }

    public void setNumberCheck(RangeCheck numberCheck) {
        this.numberCheck = numberCheck;
    }

    public RangeCheck getSizeCheck() {
        return sizeCheck;
    }

    public void setSizeCheck(RangeCheck sizeCheck) {
        this.sizeCheck = sizeCheck;
    }

    public MimeTypeCheck getMimeTypesCheck() {
        return mimeTypesCheck;
    }

    public void setMimeTypesCheck(MimeTypeCheck mimeTypesCheck) {
        this.mimeTypesCheck = mimeTypesCheck;
    }

    /**
     * 获取范围最大值
     */
    public int getRangeMax() {
        // The long bound is narrowed with an int cast, which keeps only the low 32 bits; 0 stands
        // for no number rule.
        if (numberCheck != null) {
            return (int) numberCheck.max;
        }

        return 0;
    }

    /**
     * 获取文本最大长度
     */
    public int getTxtLengthMax() {
        // -1 marks a missing length rule, distinct from a configured max of 0.
        if (stringLenCheck != null) {
            return (int) stringLenCheck.max;
        }

        return -1;
    }

    /**
     * 获取文件上传大小
     */
    public long getFileMaxSize() {
        // Returned as configured, in units of 1024 bytes as checkUpload reads it; -1 means no size
        // rule.
        if (sizeCheck != null) {
            return sizeCheck.max;
        }

        return -1;
    }

    /**
     * 检测文本, 检测成功则返回{@link Validators#CHECK_SUCCESS}
     */
    public String checkText(String text, boolean required) {
        // Emptiness is decided first. A required empty value fails with the notEmpty message, or
        // with defaultMessage when there is no notEmpty rule. An optional empty value passes at
        // once and skips the length and pattern rules.
        if (required) {
            if (emptyCheck != null) {
                if (TextUtils.isEmpty(text)) {
                    return emptyCheck.message;
                }
            } else {
                // 执行默认操作， 默认为不能为空
                if (TextUtils.isEmpty(text)) {
                    return defaultMessage;
                }
            }
        } else {
            if (TextUtils.isEmpty(text)) {
                return CHECK_SUCCESS;
            }
        }

        // 长度校验
        if (stringLenCheck != null) {
            long len = text != null ? text.length() : 0;
            // Bounds are inclusive: with min 2 and max 5, "abcdef" (length 6) fails and "abcde"
            // passes.
            if (len < stringLenCheck.min || len > stringLenCheck.max) {
                return stringLenCheck.message;
            }
        }

        // 正则表达式
        if (regexpCheck != null && !TextUtils.isEmpty(regexpCheck.regexp)) {
            if (text == null) {
                // 取默认消息
                return defaultMessage;
            }

            // The pattern is compiled on each call, and matches() must cover the whole text: with
            // \d+, "123" passes and "12a" fails. A malformed pattern throws PatternSyntaxException
            // here.
            Pattern pt = Pattern.compile(regexpCheck.regexp);
            Matcher matcher = pt.matcher(text);
            if (!matcher.matches()) {
                return regexpCheck.message;
            }
        }

        return CHECK_SUCCESS;
    }

    /**
     * 检查上传文件, 检测成功则返回{@link Validators#CHECK_SUCCESS}
     */
    public String checkUpload(List<FileInfo> fileInfos, boolean required) {
        // 统计非空文件数量
        int size = 0;
        // Null entries are skipped, so [a, null, b] counts as 2 files, and a list holding only
        // nulls counts as empty.
        if (fileInfos != null) {
            for (FileInfo info : fileInfos) {
                if (info != null) {
                    size++;
                }
            }
        }

        // Unlike checkText, a required field with no notEmpty rule passes when no file is
        // attached; attached files still go through the count, size and type rules. checkRegion,
        // checkAgree and checkCheckbox instead pass at once.
        if (required) {
            if (emptyCheck == null) {
                if (size == 0) {
                    return CHECK_SUCCESS;
                }
            } else {
                // 要求必填
                if (size == 0) {
                    return emptyCheck.message;
                }
            }
        } else {
            if (size == 0) {
                return CHECK_SUCCESS;
            }
        }

        // 数量校验
        if (numberCheck != null && (size < numberCheck.min || size > numberCheck.max)) {
            // The number rule bounds the file count inclusively: with min 1 and max 3, four
            // attached files return its message.
            return numberCheck.message;
        }

        // 大小校验
        if (sizeCheck != null) {
            if (fileInfos == null) {
                return defaultMessage;
            } else {
                // Bounds are configured in units of 1024 bytes: min 1 and max 2048 allow files of
                // 1024 to 2097152 bytes, both ends included.
                long maxSize = 1024 * sizeCheck.max;
                long minSize = 1024 * sizeCheck.min;
                for (FileInfo fileInfo : fileInfos) {
                    if (fileInfo != null) {
                        long size2 = fileInfo.getSize();
                        if (size2 < minSize || size2 > maxSize) {
                            return sizeCheck.message;
                        }
                    }

                }
            }
        }

        // 类型校验
        if (mimeTypesCheck != null) {
            if (fileInfos == null) {
                return defaultMessage;
            } else {
                // An empty type list accepts every file; because type checking is the last rule,
                // the method succeeds here.
                if (mimeTypesCheck.data == null || mimeTypesCheck.data.isEmpty()) {
                    // 未配置类型
                    return CHECK_SUCCESS;
                }

                List<String> extensions = new ArrayList<>();
                for (MimeTypeCheck.MimeType type : mimeTypesCheck.data) {
                    if (TextUtils.isEmpty(type.extensions)) {
                        continue;
                    }

                    // Entries are split on commas without trimming, so "jpg, png" yields "jpg" and
                    // " png".
                    Collections.addAll(extensions, type.extensions.split(","));
                }

                for (FileInfo fileInfo : fileInfos) {
                    if (fileInfo == null) {
                        continue;
                    }

                    boolean matched = false;
                    // 取扩展名
                    String fileExt = CommonUtil.getFileExt(fileInfo.getPath());
                    for (String ext : extensions) {
                        // Comparison is exact and case-sensitive, so an extension string "JPG"
                        // does not equal "jpg".
                        if (fileExt.equals(ext)) {
                            matched = true;
                            break;
                        }
                    }

                    // 包含一个不符合的文件类型就不再继续校验, 该字段校验失败
                    if (!matched) {
                        return mimeTypesCheck.message;
                    }
                }
            }
        }

        return CHECK_SUCCESS;
    }

    /**
     * 检查地域, 检测成功则返回{@link Validators#CHECK_SUCCESS}
     */
    public String checkRegion(List<Location> regions, boolean required) {
        // Only emptiness is checked. When a notEmpty rule exists, a required list fails if it is
        // null, empty or holds a null entry; every other path returns CHECK_SUCCESS.
        if (required) {
            if (emptyCheck == null) {
                return CHECK_SUCCESS;
            } else {
                if (regions == null || regions.isEmpty()) {
                    return emptyCheck.message;
                }

                for (Location location : regions) {
                    if (location == null) {
                        return emptyCheck.message;
                    }
                }
            }
        } else {
            if (regions == null || regions.isEmpty()) {
                return CHECK_SUCCESS;
            }
        }

        return CHECK_SUCCESS;
    }

    /**
     * 检测协议, 检测成功则返回{@link Validators#CHECK_SUCCESS}
     */
    public String checkAgree(Boolean isChecked, boolean required) {
        // A null Boolean counts as unchecked. The only failing case is a required field with a
        // notEmpty rule that is not checked.
        if (required) {
            if (emptyCheck == null) {
                return CHECK_SUCCESS;
            } else {
                // 判断选中状态
                if (isChecked == null || !isChecked) {
                    return emptyCheck.message;
                }
            }
        } else {
            if (isChecked == null || !isChecked) {
                return CHECK_SUCCESS;
            }
        }

        return CHECK_SUCCESS;
    }

    /**
     * 检测复选框, 检测成功则返回{@link Validators#CHECK_SUCCESS}
     */
    public String checkCheckbox(List<String> check, boolean required) {
        // With a notEmpty rule, a required list fails when it is null, empty or holds an empty
        // string. A required field without that rule passes at once and skips the number rule.
        if (required) {
            if (emptyCheck == null) {
                return CHECK_SUCCESS;
            } else {
                if (check == null || check.isEmpty()) {
                    return emptyCheck.message;
                }

                for (String value : check) {
                    if (TextUtils.isEmpty(value)) {
                        return emptyCheck.message;
                    }
                }
            }
        } else {
            if (check == null || check.isEmpty()) {
                return CHECK_SUCCESS;
            }
        }

        // 数量校验
        if (numberCheck != null) {
            if (check == null) {
                return defaultMessage;
            } else {
                long size = check.size();
                // The count includes every entry: with min 1 and max 2, three selections return
                // the number message.
                if (size < numberCheck.min || size > numberCheck.max) {
                    return numberCheck.message;
                }
            }
        }

        return CHECK_SUCCESS;
    }

}
