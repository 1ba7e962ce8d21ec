/*
 * An emoji-capable EditText that hands itself to a CensorActionDelegate for checking and can show
 * a result in two ways. setCensorContent shows replaced text while keeping an original.
 * setCensorContentWithHighlight turns tagged words into colored font spans.
 * mCensorReplaceStragtegy records which of the two ran last, and that choice decides whether
 * getRawContent returns the stored original or the visible text. A TextWatcher added in init
 * copies every change into mRawContent. For changes not flagged by isChangeFromCensor, it also
 * strips color spans and puts the caret back.
 */
package com.nd.module_texteditor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 具备敏感词过滤功能的输入框
 */
public class CensorTextEditor extends EmotionAppcompatEditText implements AbstractCensorTextEditor<CensorActionDelegate> {
    /**
     * Passed to the toast as its gravity until setToastGravity changes it.
     */
    public static final int TOAST_DEFAULT_GRAVITY = -1;                 //默认的吐司位置

    private CensorActionDelegate mCensorActionDelegate;                 //敏感词过滤方案委托实现

    private String mCensorMode = "NONE";                                //敏感词过滤方案
    private int mCensorCheckStragtegy = 17;                             //敏感词检查规则
    /**
     * Starts at 18, so getRawContent returns the visible text until setCensorContent switches it
     * to 17.
     */
    private int mCensorReplaceStragtegy = 18;                           //替换方案

    private String mSourceId;                                           //输入框来源标志
    private String mCensorHighlightTextColor = "#ff0000";               //敏感词,默认红色
    private String mRawContent = "";                                    //原始值

    private boolean mEnableToastWhenCensorCheck = true;                 //检查出错误后是否显示吐司
    /**
     * Set just before a highlight setText so the watcher keeps the new spans and caret;
     * afterTextChanged clears it after that one change.
     */
    private boolean isChangeFromCensor = false;
    private int mToastGravity = TOAST_DEFAULT_GRAVITY;

    public CensorTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CensorTextEditor(Context context) {
        this(context, null);
    }

    protected void init() {
        this.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return mSourceId;
    }

    @Override
    public void setCensorActionDelegate(CensorActionDelegate censorActionDelegate) {
        this.mCensorActionDelegate = censorActionDelegate;
    }

    @Override
    public void setCensorMode(String censorMode) {
        this.mCensorMode = censorMode;
    }

    @Override
    public String getCensorMode() {
        return mCensorMode;
    }

    @Override
    public int getCheckStragtegy() {
        return mCensorCheckStragtegy;
    }

    @Override
    public void setCheckStragtegy(int checkStragtegy) {
        this.mCensorCheckStragtegy = checkStragtegy;
    }

    @Override
    public void getEditDataWithCensorCheckAsync(CensorProgressListener censorProgressListener) {
        if (mCensorActionDelegate != null) {
            mCensorActionDelegate.requestEditorCensor(this, censorProgressListener);
        }
    }

    @Override
    public void setCensorContent(String resultContent, String rawContent) {
        this.mCensorReplaceStragtegy = 17;
        this.setText(resultContent);
        // Assigned after setText because setText fires afterTextChanged, which would otherwise
        // leave the replaced text here.
        this.mRawContent = rawContent;
    }


    @Override
    public void setCensorContentWithHighlight(String resultContent, String tag) {
        this.mCensorReplaceStragtegy = 18;
        this.isChangeFromCensor = true;
        if (!TextUtils.isEmpty(tag)) {
            // Escaping keeps typed angle brackets and ampersands literal through Html.fromHtml,
            // and space entities keep runs of spaces visible.
            resultContent = TextUtils.htmlEncode(resultContent).replace(" ", "&#x0020;"); //处理空格无法显示的问题
            // The tag markers are escaped by now, so the pattern matches their escaped form. The
            // non-greedy .*? makes two tagged words yield two matches, not one span over both.
            // Without DOTALL, a tagged part that holds a newline is not matched.
            String regex = "&lt;" + tag + "&gt;.*?&lt;/" + tag + "&gt;";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(resultContent);
            while (matcher.find()) {
                String matchContent = matcher.group(0);
                // Every copy of the matched segment gets a font tag with the highlight color and
                // rounded text size, plus a closing font tag. The matcher keeps scanning the
                // string it started on, so these replacements don't move its search.
                resultContent = resultContent.replace(matchContent, matchContent
                        .replace("&lt;" + tag + "&gt;",
                                "<font color='" + getCensorHighlightTextColor() + "' size='" + String.valueOf(getCensorHighlightTextSize()) + "'>")
                        .replace("&lt;/" + tag + "&gt;", "</font>"));
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Newlines become br tags because fromHtml treats them as whitespace. A newline
            // followed by a space also gets a space entity, so the leading space stays visible.
            spannableStringBuilder.append(Html.fromHtml(resultContent.replace("\n ", "<br/>&#x0020;").replace("\n", "<br/>")));
            this.setText(spannableStringBuilder);
            this.setSelection(spannableStringBuilder.length());
        } else {
            // Without a tag the text is shown as is, unescaped, with the caret at its end.
            this.setText(resultContent);
            this.setSelection(resultContent.length());
        }
    }

    /**
     * 设置是否精错误校验错误后吐出Toast
     */
    public void setToastWhenCensorCheckEnable(boolean enable) {
        this.mEnableToastWhenCensorCheck = enable;
    }

    @Override
    public void toastCensorError(String msg) {
        if (mEnableToastWhenCensorCheck) {
            // Shown only while enabled; the gravity is -1 unless setToastGravity was called.
            NDToastManager.showToast(getContext(), msg, 0, mToastGravity);
        }
    }

    @Override
    public SpannableStringBuilder getEditData() {
        // Wraps getRawContent, so under strategy 17 it returns the stored original rather than the
        // shown text.
        return new SpannableStringBuilder(getRawContent());
    }

    @Override
    public String getRawContent() {
        // Strategy 17 returns the value setCensorContent stored, but only until the next edit,
        // since the watcher overwrites mRawContent on any change. Otherwise the visible text is
        // returned, and after a highlight it holds no tag markers.
        if (mCensorReplaceStragtegy == 17) {
            return this.mRawContent;
        }
        return this.getText().toString();
    }

    @Override
    public void setCensorHighlightTextColor(String textColor) {
        // Empty or null input keeps the current color, red by default.
        if (!TextUtils.isEmpty(textColor)) {
            this.mCensorHighlightTextColor = textColor;
        }
    }

    @Override
    public String getCensorHighlightTextColor() {
        return this.mCensorHighlightTextColor;
    }

    @Override
    public int getCensorHighlightTextSize() {
        // Text size in pixels rounded to an int, so 42.5 becomes 43; it fills the font tag's size
        // attribute.
        return Math.round(getTextSize());
    }

    /**
     * 设置吐司位置
     */
    public void setToastGravity(int gravity) {
        this.mToastGravity = gravity;
    }
    /**
     * Keeps the caret at the same distance from the end across a change; index and isSelectionEnd
     * carry that from before to after.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {
        int index;
        boolean isSelectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isChangeFromCensor) {
                int selectionEnd = CensorTextEditor.this.getSelectionEnd();
                // Example: with length 10 and the caret at 6, index is 4. After one character is
                // typed there, the length is 11 and the caret goes to 7.
                isSelectionEnd = CensorTextEditor.this.getSelectionEnd() == s.length();
                if (!isSelectionEnd) {
                    index = s.length() - selectionEnd;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for censor-driven changes too, which is why setCensorContent reassigns the
            // field after its setText.
            mRawContent = s.toString();
            if (!TextUtils.isEmpty(s) && !isChangeFromCensor) {
                //删除文字的span
                ForegroundColorSpan[] foregroundColorSpans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
                for (ForegroundColorSpan foregroundColorSpan : foregroundColorSpans) {
                    s.removeSpan(foregroundColorSpan);
                }

                if (isSelectionEnd) {
                    CensorTextEditor.this.setSelection(s.length());
                } else {
                    int position = s.length() - index;
                    // Clamped when the text shrank below the remembered offset, e.g. index 4 with
                    // new length 3 gives -1, so 0.
                    if (position < 0) {
                        position = 0;
                    }
                    CensorTextEditor.this.setSelection(position);
                }
            }
            // Cleared on every change, so only the single change right after the flag was set gets
            // skipped.
            isChangeFromCensor = false;
        }
    };
}
