package com.nd.android.sdp.im.common.emotion.library.bean;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.encode.EmojiEncoder;
import com.nd.android.sdp.im.common.emotion.library.encode.Encoder;
import com.nd.android.sdp.im.common.emotion.library.encode.IEncoder;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import com.nd.android.sdp.im.common.emotion.library.view.IInputView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 一个表情：所属组、图片文件与各语言的文字说明。编码为 [组id:表情id]，emoji 组的表情编码为字符本身。
 */
public class Emotion implements Serializable {

    private final IFileStragedy mFileStragedy;
    private final Class<? extends Group> mGroupClass;
    private String mId;
    private String mFileName;
    private String mThumbNail;
    private String mExt;
    private String mThumbExt;
    private String mShortcuts;
    private String mGroupID;
    private String mGroupDirName;
    private int mGroupType;
    /**
     * 键为 Locale.toString()，例如 en、zh_CN、zh_TW、ar
     */
    private final Map<String, String> mLangTexts = new HashMap<String, String>();

    protected Emotion(IFileStragedy fileStragedy, Class<? extends Group> groupClass) {
        mFileStragedy = fileStragedy;
        mGroupClass = groupClass;
    }

    public static Emotion create(IFileStragedy fileStragedy, Class<?> groupClass) {
        return new Emotion(fileStragedy, (Class<? extends Group>) groupClass);
    }

    public Class<? extends Group> getGroupClass() {
        return mGroupClass;
    }

    public IFileStragedy getFileStragedy() {
        return mFileStragedy;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * @return 原图地址（按文件位置拼出）；没有文件位置时为配置里的文件名
     */
    public String getFileName() {
        if (mFileStragedy == null || mFileName == null) {
            return mFileName;
        }
        return mFileStragedy.getImagePath(mGroupDirName, mFileName, mExt == null ? "png" : mExt, 1);
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * @return 缩略图地址；没有单独的缩略图时用原图文件名
     */
    public String getThumbFileName() {
        String name = TextUtils.isEmpty(mThumbNail) ? mFileName : mThumbNail;
        if (mFileStragedy == null || name == null) {
            return name;
        }
        return mFileStragedy.getImagePath(mGroupDirName, name, mThumbExt == null ? "png" : mThumbExt);
    }

    public String getThumbNail() {
        return mThumbNail;
    }

    public void setThumbNail(String thumbNail) {
        mThumbNail = thumbNail;
    }

    public String getExt() {
        return mExt;
    }

    public void setExt(String ext) {
        mExt = ext;
    }

    public String getThumbExt() {
        return mThumbExt;
    }

    public void setThumbExt(String thumbExt) {
        mThumbExt = thumbExt;
    }

    public String getShortcuts() {
        return mShortcuts;
    }

    public void setShortcuts(String shortcuts) {
        mShortcuts = shortcuts;
    }

    public String getGroupID() {
        return mGroupID;
    }

    public void setGroupID(String groupID) {
        mGroupID = groupID;
    }

    public String getGroupDirName() {
        return mGroupDirName;
    }

    public void setGroupDirName(String groupDirName) {
        mGroupDirName = groupDirName;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    public void putLangText(Locale locale, String text) {
        putLangText(locale.toString(), text);
    }

    public void putLangText(String locale, String text) {
        mLangTexts.put(locale, text);
    }

    /**
     * 先找完全相同的语言地区，再找同一语言，再用英文；都没有时为空串
     */
    public String getLangText(Locale locale) {
        String text = mLangTexts.get(locale.toString());
        if (text == null) {
            for (Map.Entry<String, String> entry : mLangTexts.entrySet()) {
                if (entry.getKey().equals(locale.getLanguage()) || entry.getKey().startsWith(locale.getLanguage() + "_")) {
                    text = entry.getValue();
                    break;
                }
            }
        }
        if (text == null) {
            text = mLangTexts.get(Locale.ENGLISH.toString());
        }
        return text == null ? "" : text;
    }

    protected IEncoder getEncoder() {
        return mGroupType == EmotionTypeUtils.TYPE_EMOJI ? new EmojiEncoder() : new Encoder();
    }

    /**
     * @return 表情编码，例如 [sys:1001]
     */
    public String encode() {
        return getEncoder().encode(mGroupID, mId);
    }

    /**
     * 点击表情：在输入框的光标处插入表情（替换选中的文字）
     */
    public void click(Context context, IInputView inputView) {
        if (inputView == null) {
            return;
        }
        Editable text = inputView.getText();
        if (text == null) {
            return;
        }
        String code = encode();
        int size = (int) inputView.getTextSize();
        SpannableString spannable = new SpannableString(code);
        spannable.setSpan(new EmotionSpan(this, size, size), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(0, inputView.getSelectionStart());
        int end = Math.max(0, inputView.getSelectionEnd());
        text.replace(Math.min(start, end), Math.max(start, end), spannable);
    }
}
