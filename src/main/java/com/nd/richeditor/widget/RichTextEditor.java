/*
 * A scrollable rich-text editor that keeps text editors, image views and audio views as children
 * of one vertical LinearLayout, where a child's index is its position in the document. Inserting
 * media splits the tracked editor (mLastFocusEdit) at its cursor and puts the media between the
 * two halves. Removing media, by close button or by backspace, records the removed index, and the
 * end of the removal animation merges the editors that became neighbours. getEditData writes the
 * children out as HTML and setEditData parses that HTML back with Jsoup. Censor settings are kept
 * in fields, copied into each new editor and pushed to every existing one.
 */
package com.nd.richeditor.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.CensorEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.richeditor.R;
import com.nd.richeditor.utils.CommonUtils;
import com.nd.richeditor.utils.MultiAudioPlayerHelper;
import com.nd.richeditor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements the multiple-editor censor contract because the text of one document is spread over
 * many censor-aware editors.
 */
public class RichTextEditor extends ScrollView implements CensorEditor<MultipleCensorActionDelegate> {

    private static final String TAG = "RichTextEditor";
    /**
     * The only direct child of the ScrollView. Every editor, image and audio view lives here, and
     * all insert and delete logic works with child indexes in this layout.
     */
    private LinearLayout allLayout;

    /**
     * focus editText
     */
    private CensorTextEditor mLastFocusEdit;

    // 最近被删除的view
    private int disappearingImageIndex;
    // 布局安排器
    private LayoutTransition mTransitioner;
    /**
     * Passed to each DataImageView and DataAudioView only when it is constructed, so it should be
     * set before media is inserted.
     */
    private String mSourceId;
    /**
     * Counter for editor tags, starting at 1 and incremented once per created editor, so tags stay
     * distinct within one editor instance.
     */
    private int viewTagIndex = 1;

    /**
     * Close requests go through the same removal path as backspace. Play requests go through the
     * shared mAudioPlayerHelper, which close() releases.
     */
    private class DataAudioViewCloseItemListener implements DataAudioView.OnCloseItemListener {

        @Override
        public boolean OnItemClick(DataAudioView audioview) {
            onAudioCloseClick(audioview);
            return true;
        }

        @Override
        public void onPlayAudio(DataAudioView view, AudioInfo data, ImageView imgVoice) {
            mAudioPlayerHelper.playOrStop(getContext(), data.getUri(), imgVoice);
        }
    }

    /**
     * One player helper is shared by all audio views. onAudioCloseClick stops the playback of a
     * removed view through it.
     */
    private MultiAudioPlayerHelper mAudioPlayerHelper = new MultiAudioPlayerHelper();
    /**
     * Read only in createImageLayout and createAudioLayout, so changing it affects only media
     * views created afterwards.
     */
    private boolean mShowCloseBtn = false;
    private RichEditorTextWatcher mRichEditorTextWatcher;
    /**
     * Holds the trimmed-empty state of whichever editor fired onTextChanged last, not of all
     * editors together. handleTextWatcherCallback combines it with the media counts.
     */
    private boolean mEditTextEmpty = true;
    /**
     * Marks that no insert index has been chosen yet.
     */
    private static final int INVALID_INSERT_EDIT_INDEX = -1;

    /**
     * Incremented on every image insert and decremented on each close, so the count follows these
     * calls rather than counting children.
     */
    private int mImageCount;
    private int mAudioCount;
    private View.OnKeyListener keyListener;
    private DataImageView.OnCloseItemListener btnListener;
    private DataAudioView.OnCloseItemListener mAudioCloseListener;
    private View.OnFocusChangeListener focusListener;
    private TextWatcher mTextWatcher;
    /**
     * The censor settings from here on are copied into each editor by createEditText. Their
     * setters also push them to existing editors, so they may be set before or after editors
     * exist.
     */
    private int mCensorCheckStrategy = 17;
    private String mHighLightTextColor = "#ff0000";
    private String mCensorMode;
    private MultipleCensorActionDelegate mCensorActionDelegate;
    private int toastGravity;
    private CensorTextEditor mDefaultEditText;
    /**
     * Read only in createImageLayout, so it affects only images inserted after it is set.
     */
    private boolean thumbnailEnable;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listeners must be built before createEditText runs, because it attaches keyListener,
     * focusListener and mTextWatcher to the new editor. Building them later would leave the
     * default editor without them.
     */
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        allLayout.setBackgroundColor(Color.WHITE);
        setupLayoutTransitions();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(allLayout, lp);
        // Returns false so the editor still handles the delete key itself. onBackspacePress acts
        // only when the cursor is already at position 0.
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press of delete triggers one removal or
                // merge and not a second one on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        if (v instanceof EditText) {
                            EditText et = (EditText) v;
                            onBackspacePress(et);
                        }
                    }
                }
                return false;
            }
        };
        btnListener = new DataImageView.OnCloseItemListener() {
            @Override
            public boolean OnItemClick(DataImageView imageview) {
                onImageCloseClick(imageview);
                return true;
            }
        };

        mAudioCloseListener =  new DataAudioViewCloseItemListener();

        // Only gaining focus updates the field. When focus moves to a view that is not an editor,
        // the field keeps the last editor, and inserts still go there.
        focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (v instanceof CensorTextEditor) {
                        mLastFocusEdit = (CensorTextEditor) v;
                    }
                }
            }
        };

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace-only content counts as empty for the
                // blank-state callback.
                mEditTextEmpty = s == null || TextUtils.isEmpty(s.toString().trim());
                handleTextWatcherCallback();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // no-op
            }
        };

        // MATCH_PARENT height applies to the default editor only. Later editors are added without
        // params, and a vertical LinearLayout's defaults give them full width and wrapped height.
        LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        mDefaultEditText = createEditText();
        mDefaultEditText.setHint(R.string.richeditor_input_advert_body);
        allLayout.addView(mDefaultEditText, editParam);
        // The default editor is the first insertion target, so inserts work before the user
        // touches any field.
        mLastFocusEdit = mDefaultEditText;
    }

    @Override
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 监听的view
     */
    private void onBackspacePress(EditText editTxt) {
        // At cursor 0 the child just above this editor decides what happens: media is removed
        // through its close handler, and a text editor is merged with this one. With the cursor
        // anywhere else the key is left to the editor.
        int startSelection = editTxt.getSelectionStart();
        // 只有在光标已经顶到文本输入框的最前方，在判定是否删除之前的图片，或两个View合并
        if (startSelection == 0) {
            int editIndex = allLayout.indexOfChild(editTxt);
            View preView = allLayout.getChildAt(editIndex - 1); // 如果editIndex-1<0,
            // 则返回的是null
            if (null != preView) {
                // Uses the same path as the close button, so the count is decremented and the
                // later merge of neighbouring editors happens here too.
                if (preView instanceof DataImageView) {
                    // 光标EditText的上一个view对应的是图片
                    onImageCloseClick((DataImageView) preView);
                }
                else if(preView instanceof DataAudioView){
                    onAudioCloseClick((DataAudioView)preView);
                }
                else if (preView instanceof EditText) {
                    // 光标EditText的上一个view对应的还是文本框EditText
                    String text = editTxt.getText().toString();
                    // This cast holds because every EditText in the layout is created by
                    // createEditText.
                    CensorTextEditor preEdit = (CensorTextEditor) preView;
                    String preText = preEdit.getText().toString();

                    // 合并文本view时，不让发生Transition动画
                    allLayout.setLayoutTransition(null);
                    // The transition is off during this removal, so no CHANGE_DISAPPEARING
                    // animation fires and mergeEditText does not run with an older
                    // disappearingImageIndex.
                    allLayout.removeView(editTxt);
                    // 恢复transition动画
                    allLayout.setLayoutTransition(mTransitioner);

                    // 文本合并
                    preEdit.setText(preText + text);
                    // The cursor lands at the join point. For example, "ab" above and "cd" below
                    // give "abcd" with the cursor at 2.
                    preEdit.requestFocus();
                    preEdit.setSelection(preText.length(), preText.length());
                    mLastFocusEdit = preEdit;
                }
            }
        }
    }

    /**
     * Ignored while an animation is running, so two quick removals cannot overwrite
     * disappearingImageIndex before the first merge runs. The index is saved before removal, so
     * after the animation mergeEditText reads the two views that became neighbours.
     */
    private void onImageCloseClick(DataImageView imageRl) {
        if (!mTransitioner.isRunning()) {
            imageRl.stopUpload();
            disappearingImageIndex = allLayout.indexOfChild(imageRl);
            allLayout.removeView(imageRl);
            mImageCount--;
            handleTextWatcherCallback();
        }
    }

    /**
     * Inflates with no parent, so the caller must add the editor to allLayout. Each editor gets
     * the shared listeners and a copy of the current censor settings.
     */
    private CensorTextEditor createEditText() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CensorTextEditor editText = (CensorTextEditor) inflater.inflate(R.layout.richeditor_rich_text_edit_textview, null);

        // add backspace key listener
        editText.setOnKeyListener(keyListener);
        editText.setTag(viewTagIndex++);

        // add focus change event
        editText.setOnFocusChangeListener(focusListener);
        editText.addTextChangedListener(mTextWatcher);

        // apply censor settings.
        editText.setCheckStragtegy(mCensorCheckStrategy);
        editText.setCensorMode(mCensorMode);
        editText.setCensorActionDelegate(mCensorActionDelegate);
        editText.setCensorHighlightTextColor(mHighLightTextColor);
        editText.setToastGravity(toastGravity);

        return editText;
    }

    /**
     * 创建一个图片view
     */
    private DataImageView createImageLayout() {
        // Close button visibility and thumbnail mode are read at creation time, so later setter
        // calls leave this view unchanged.
        DataImageView imageRl = new DataImageView(getContext(), mSourceId);
        imageRl.setThumbnailEnable(thumbnailEnable);
        imageRl.setShowCloseBtn(mShowCloseBtn);
        imageRl.setOnCloseItemListener(btnListener);
        return imageRl;
    }

    /**
     * 在光标处插入多张图片
     */
    public void insertImages(List<String> paths) {
        // A single path goes through insertImage. Several paths pass the index returned by each
        // doInsertImage call into the next, so the images stay in list order.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (paths.size() == 1) {
            insertImage(paths.get(0));
            return;
        }
        int insertIndex = INVALID_INSERT_EDIT_INDEX;
        for (String path : paths) {
            insertIndex = doInsertImage(path, insertIndex);
        }
    }

    /**
     * 根据绝对路径添加imageView
     *
     * @param imagePath
     */
    public void insertImage(String imagePath) {
        doInsertImage(imagePath, INVALID_INSERT_EDIT_INDEX);
    }

    /**
     * 在特定位置插入图片
     */
    public int doInsertImage(String imagePath, int insertIndex) {
        // Splits mLastFocusEdit at its cursor and inserts the image between the halves. It returns
        // the index where the next image of a batch belongs. For example, with "hello|world" at
        // child 0, the first call adds "world" at 1, puts the image at 1 and returns 2. The
        // "world" editor is then focused with its cursor at 0, so later calls take the first
        // branch and each insert their image just above "world".
        String lastEditStr = mLastFocusEdit.getText().toString();
        int cursorIndex = mLastFocusEdit.getSelectionStart();
        // Trimming means that a cursor preceded only by whitespace counts as being at the start.
        // Whitespace around the split point is dropped from both halves.
        String editStr1 = lastEditStr.substring(0, cursorIndex).trim();
        int lastEditIndex = allLayout.indexOfChild(mLastFocusEdit);

        // The image goes directly above the focused editor, which moves down. insertIndex is
        // returned without an increment, because the next image will again go above that same
        // editor.
        if (lastEditStr.length() == 0 || editStr1.length() == 0) {
            // 如果EditText为空，或者光标已经顶在了editText的最前面,则直接插入图片，并且EditText下移即可
            if (insertIndex == INVALID_INSERT_EDIT_INDEX) {
                insertIndex = lastEditIndex;
            }
            addImageViewAtIndex(lastEditIndex, imagePath);
        } else {
            // 如果EditText非空且光标不在最顶端，则需要添加新的imageView和EditText
            mLastFocusEdit.setText(editStr1);
            mLastFocusEdit.setSelection(editStr1.length(), editStr1.length());
            String editStr2 = lastEditStr.substring(cursorIndex).trim();
            if (insertIndex == INVALID_INSERT_EDIT_INDEX) {
                insertIndex = lastEditIndex + 1;
                // A tail editor is added only when the tail has text or the focused editor is the
                // last child. For example, "ab|" in the last editor gets an empty editor below the
                // image, so there is still a place to type after it.
                if (allLayout.getChildCount() - 1 == lastEditIndex || editStr2.length() > 0) {
                    addEditTextAtIndex(insertIndex, editStr2);
                    // addEditTextAtIndex made the tail editor mLastFocusEdit, so the cursor goes
                    // to its start and later batch images take the first branch.
                    if (mLastFocusEdit != null) {
                        mLastFocusEdit.setSelection(0, 0);
                    }
                }
            }
            addImageViewAtIndex(insertIndex, imagePath);
            // The increment places the next image of the batch after this one, for the case where
            // no tail editor was created and the focused editor keeps its text.
            insertIndex++;
            mLastFocusEdit.requestFocus();
        }
        // Counted even when addImageViewAtIndex skipped the insert because the index was -1.
        mImageCount++;
        afterInsertImage();
        handleTextWatcherCallback();
        return insertIndex;
    }

    /**
     * Shows the soft keyboard for the editor that was focused after the insert.
     */
    private void afterInsertImage() {
        if (mLastFocusEdit != null) {
            CommonUtils.showSoftInput(getContext(), mLastFocusEdit);
        }
    }

    private void afterInsertAudio() {

        if (mLastFocusEdit != null) {
            CommonUtils.showSoftInputSelectionStart(getContext(), mLastFocusEdit);
        }
    }

    /**
     * Needs mLastFocusEdit to be attached to a window, because the keyboard is hidden through its
     * window token.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLastFocusEdit.getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * 在特定位置添加EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     */
    private void addEditTextAtIndex(final int index, String editStr) {
        // The add is not animated. The new editor becomes mLastFocusEdit without being asked for
        // focus, and callers request focus themselves.
        final CensorTextEditor editText2 = createEditText();
        editText2.setText(editStr);
        allLayout.setLayoutTransition(null);
        allLayout.addView(editText2, index);
        allLayout.setLayoutTransition(mTransitioner);
        mLastFocusEdit = editText2;
    }

    /**
     * 在末尾添加EditText
     *
     * @param editStr EditText显示的文字
     */
    private void addEditTextAtLast(String editStr) {
        // Goes through setLastFocusEdit, so the appended editor takes focus with its cursor at the
        // end of the text. This lets setEditData keep building in order.
        CensorTextEditor editText2 = createEditText();
        editText2.setText(editStr);
        allLayout.setLayoutTransition(null);
        allLayout.addView(editText2);
        allLayout.setLayoutTransition(mTransitioner);
        setLastFocusEdit(editText2);
    }

    /**
     * 在特定位置添加ImageView
     *
     * @param index
     */
    private void addImageViewAtIndex(final int index, String src, String mime, int height, int width, long size) {
        // Used for remote images from setEditData. The view is sized from the stored height and
        // width, and the byte size is kept so getEditData can write it back.
        DataImageView imageRl = createImageLayout();
        imageRl.setImageViewLp(height, width);
        imageRl.setUrlImageView(src, mime);
        imageRl.setImageSize(size);
        allLayout.addView(imageRl, index);
    }

    /**
     * 在特定位置添加本地图片的ImageView
     *
     * @param index
     */
    private void addImageViewAtIndex(final int index, String imagePath) {
        // Index -1 is what indexOfChild returns for a view that is not in the layout. In that case
        // nothing is added.
        if (index != INVALID_INSERT_EDIT_INDEX) {
            DataImageView imageRl = createImageLayout();
            imageRl.setImageView(imagePath);
            allLayout.addView(imageRl, index);
        }
    }

    /**
     * 根据View的宽度，动态缩放Bitmap尺寸
     *
     * @param width View的宽度
     */
    private Bitmap getScaledBitmap(String filePath, int width) {
        // The first decode reads only the bounds. When the image is wider than the view, the
        // sample size is outWidth / width + 1. For example, 1000 px into 300 gives 1000 / 300 + 1
        // = 4, which decodes to 250 px. width must be positive or the division throws.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        if (options.outWidth > width) {
            sampleSize = options.outWidth / width + 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Try to insert image
     *
     * @param src
     */
    private void insertImage(String src, String mime, int height, int width, long size) {
        // Split logic for remote images, as in doInsertImage but without batch indexes: the media
        // always goes right after the focused editor. The method finishes by hiding the keyboard
        // instead of showing it, which suits its caller setEditData, since it rebuilds content
        // rather than responding to typing.
        String lastEditStr = mLastFocusEdit.getText().toString();
        int cursorIndex = mLastFocusEdit.getSelectionStart();
        String editStr1 = lastEditStr.substring(0, cursorIndex).trim();
        int lastEditIndex = allLayout.indexOfChild(mLastFocusEdit);

        if (lastEditStr.length() == 0 || editStr1.length() == 0) {
            // 如果EditText为空，或者光标已经顶在了editText的最前面,则直接插入图片，并且EditText下移即可
            addImageViewAtIndex(lastEditIndex, src, mime, height, width, size);
        } else {
            // 如果EditText非空且光标不在最顶端，则需要添加新的imageView和EditText
            mLastFocusEdit.setText(editStr1);
            String editStr2 = lastEditStr.substring(cursorIndex).trim();

            if (allLayout.getChildCount() - 1 == lastEditIndex || editStr2.length() > 0) {
                addEditTextAtIndex(lastEditIndex + 1, editStr2);
            }

            // Same index as the tail editor, so the image goes in above it, between the two
            // halves.
            addImageViewAtIndex(lastEditIndex + 1, src, mime, height, width, size);

            // 将焦点定到之前正编辑EditText末尾
            mLastFocusEdit.requestFocus();
            // If a tail editor was added, mLastFocusEdit now refers to it, so focus and the
            // cursor-at-end move to the tail. Otherwise they stay on the shortened original
            // editor.
            if (!TextUtils.isEmpty(mLastFocusEdit.getText().toString())) {
                String focusEditString = mLastFocusEdit.getText().toString();
                mLastFocusEdit.setSelection(focusEditString.length(), focusEditString.length());
            }
        }

        mImageCount++;
        handleTextWatcherCallback();

        hideKeyBoard();

    }


    /**
     * 初始化transition动画
     */
    private void setupLayoutTransitions() {
        // Installed before any child is added. The listener below ties the end of a removal
        // animation to merging editors.
        mTransitioner = new LayoutTransition();
        allLayout.setLayoutTransition(mTransitioner);
        mTransitioner.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container,
                                      View view, int transitionType) {
                // Runs the merge only after the whole transition has finished and for the
                // CHANGE_DISAPPEARING type, which covers the siblings shifting into the gap left
                // by a removed view.
                if (!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                    // transition动画结束，合并EditText
                    mergeEditText();
                }
            }
        });
        mTransitioner.setDuration(200);
    }

    /**
     * 图片删除的时候，如果上下方都是EditText，则合并处理
     */
    private void mergeEditText() {
        // Reads the children at the saved index and the one before it. For example, editors "a"
        // and "b" at 0 and 2 with an image at 1: closing the image saves 1, and after removal "a"
        // is at 0 and "b" at 1, giving "a\nb" with the cursor at 1. An empty lower editor is
        // dropped without adding a newline, and index 0 finds no previous view, so nothing merges.
        View preView = allLayout.getChildAt(disappearingImageIndex - 1);
        View nextView = allLayout.getChildAt(disappearingImageIndex);
        if (preView != null && preView instanceof EditText && null != nextView
                && nextView instanceof EditText) {
            EditText preEdit = (EditText) preView;
            EditText nextEdit = (EditText) nextView;
            String preText = preEdit.getText().toString();
            String nextText = nextEdit.getText().toString();

            String mergeText = preText;
            if (nextText.length() > 0) {
                mergeText += "\n" + nextText;
            }

            allLayout.setLayoutTransition(null);
            allLayout.removeView(nextEdit);
            preEdit.setText(mergeText);
            preEdit.requestFocus();
            preEdit.setSelection(preText.length(), preText.length());
            allLayout.setLayoutTransition(mTransitioner);
        }
    }

    /**
     * Returns false as soon as any image or audio element has an empty URL, and true when all have
     * one or there are none. Only emptiness is checked, not the scheme.
     */
    public boolean isAllHttpImagesAudio() {
        final int imgCount = allLayout.getChildCount();
        for (int index = 0; index < imgCount; index++) {
            View child = allLayout.getChildAt(index);
            if (child instanceof MultiDataElement) {
                MultiDataElement entry = (MultiDataElement) child;
                if (TextUtils.isEmpty(entry.getUrl())){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any media element reports an upload in progress.
     */
    public boolean hasFileUploading() {
        final int imgCount = allLayout.getChildCount();
        for (int index = 0; index < imgCount; index++) {
            View child = allLayout.getChildAt(index);
            if (child instanceof MultiDataElement) {
                MultiDataElement entry = (MultiDataElement) child;
                if (entry.isUploading()){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public SpannableStringBuilder getEditData() {
        // Each non-empty editor becomes a content-text div and each image a content-img div, all
        // inside one outer div. Audio views match neither branch and add nothing. With no children
        // the result is an empty builder.
        SpannableStringBuilder objects = new SpannableStringBuilder();

        final int childCount = allLayout.getChildCount();
        if (childCount > 0) {
            objects.append("<div>");

            for (int index = 0; index < childCount; index++) {
                View child = allLayout.getChildAt(index);
                if (child instanceof AbstractCensorTextEditor) {
                    AbstractCensorTextEditor edit = (AbstractCensorTextEditor) child;
                    String editStr = edit.getRawContent();
                    // A layout holding only one empty editor returns null rather than an empty
                    // div. getRawContent turns that into "".
                    if (childCount == 1 && TextUtils.isEmpty(editStr)) {
                        return null;
                    }
                    if (!TextUtils.isEmpty(editStr)) {
                        // Escaping happens before the newline replacement, so the inserted <br>
                        // tags stay markup. For example, "a<b\nc" becomes "a&lt;b<br>c".
                        String escapedText = TextUtils.htmlEncode(editStr).replace("\n", "<br>");
                        objects.append("<div class=\"content-text\"><span>" + escapedText + "</span></div>");
                    }
                } else if (child instanceof DataImageView) {
                    DataImageView imageEntry = (DataImageView) child;
                    // Placeholders are replaced in sequence. The URL and mime are HTML-encoded,
                    // and the numbers are written as plain decimal text.
                    final String htmlTemp = "<div class=\"content-img\"><img src=\"_src_\" mime=\"_mime_\" width=\"_width_\" height=\"_height_\" size=\"_size_\" style=\"max-width:100%;height:auto;\"/></div>";
                    String html = htmlTemp.replace("_src_", TextUtils.htmlEncode(imageEntry.getUrl()))
                            .replace("_mime_", TextUtils.htmlEncode(imageEntry.getMime()))
                            .replace("_width_", Integer.toString(imageEntry.getBitmapWidth()))
                            .replace("_height_", Integer.toString(imageEntry.getBitmapHeight()))
                            .replace("_size_", Long.toString(imageEntry.getImageSize()));
                    objects.append(html);
                }
            }

            objects.append("</div>");
        }

        return objects;
    }

    /**
     * Changes made directly to this layout bypass the image and audio counts and the blank-state
     * callback.
     */
    public LinearLayout getEditDataViewLayout() {
        return allLayout;
    }

    public void setEditData(String html) {
        // Expects the getEditData shape: the first body element is a div whose children each hold
        // either an img or a span as their first child. Each section must have an element child
        // for child(0). Content is appended after what is already in the editor, not put in its
        // place.
        Document doc = Jsoup.parse(html);
        Element body = doc.body();
        if (body.children().isEmpty()) {
            return;
        }
        Element div = body.child(0);
        // Pick childen, treat img as image section, span as text
        Elements childen = div.children();
        for (Element child : childen) {
            Element tag = child.child(0);
            String tagName = tag.tagName();
            if ("img".equals(tagName)) {
                // image element
                String src = tag.attr("src");
                if (src.startsWith("http://") || src.startsWith("https://")) {
                    // remote image, insert as DataImageView
                    String mime = tag.attr("mime");
                    // If parsing fails, the defaults of 1, 1 and 0 apply. Parsing stops at the
                    // first failure, so a bad width keeps the parsed height. Decimal values are
                    // truncated, so "120.7" becomes 120.
                    int height = 1;
                    int width = 1;
                    long size = 0;
                    try {
                        height = (int)Double.parseDouble(tag.attr("height"));
                        width = (int)Double.parseDouble(tag.attr("width"));
                        size = Long.parseLong(tag.attr("size"));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "setEditData: ", e);
                    }
                    insertImage(src, mime, height, width, size);
                } else if (src.startsWith("file://")) {
                    // local image, insert as DataImageView
                    insertImage(src.replace("file://", ""));
                }
            } else if ("span".equals(tagName)) {
                // text element
                String html2 = tag.html();
                // Html.fromHtml turns the br tags and entities written by getEditData back into
                // newlines and plain characters. The text fills the last editor when it is empty,
                // such as the default editor on first load, and otherwise goes into a new editor
                // appended at the end.
                View lastChild = allLayout.getChildAt(allLayout.getChildCount() - 1);
                if (lastChild instanceof CensorTextEditor) {
                    CensorTextEditor lastEdit = (CensorTextEditor) lastChild;
                    if (TextUtils.isEmpty(lastEdit.getText().toString())) {
                        lastEdit.setText(Html.fromHtml(html2).toString());
                        setLastFocusEdit(lastEdit);
                        continue;
                    }
                }
                // otherwise append a new editor at the end
                addEditTextAtLast(Html.fromHtml(html2).toString());
            }
        }
    }

    /**
     * Returns the running count kept by insert and close, not a scan of the children.
     */
    public int getImageViewCount() {
        return mImageCount;
    }

    public int getAudioViewCount() {
        return mAudioCount;
    }

    /**
     * Moves both the tracked editor and the real focus together. The cursor goes to the end unless
     * the text is empty.
     */
    private void setLastFocusEdit(CensorTextEditor lastEdit) {
        mLastFocusEdit = lastEdit;
        lastEdit.requestFocus();
        String lastEditStr = lastEdit.getText().toString();
        if (!TextUtils.isEmpty(lastEditStr)) {
            mLastFocusEdit.setSelection(lastEditStr.length(), lastEditStr.length());
        }
    }

    /**
     * Releases the shared audio player and stops the upload of every media child. Call it when the
     * editor is torn down.
     */
    public void close() {
        mAudioPlayerHelper.release();
        final int imgCount = allLayout.getChildCount();
        for (int index = 0; index < imgCount; index++) {
            View child = allLayout.getChildAt(index);
            if (child instanceof MultiDataElement) {
                MultiDataElement entry = (MultiDataElement) child;
                entry.stopUpload();
            }
        }
    }

    /**
     * Follows the same split as the remote image insert, with the audio view going after the
     * focused editor, or above it when the cursor is at the start. Unlike that insert, it shows
     * the keyboard afterwards.
     */
    public void insertAudio(AudioInfo audioInfo) {

        String lastEditStr = mLastFocusEdit.getText().toString();
        int cursorIndex = mLastFocusEdit.getSelectionStart();
        String editStr1 = lastEditStr.substring(0, cursorIndex).trim();
        int lastEditIndex = allLayout.indexOfChild(mLastFocusEdit);

        if (lastEditStr.length() == 0 || editStr1.length() == 0) {
            // 如果EditText为空，或者光标已经顶在了editText的最前面,则直接插入图片，并且EditText下移即可
            addAudioViewAtIndex(lastEditIndex, audioInfo);
        } else {
            // 如果EditText非空且光标不在最顶端，则需要添加新的imageView和EditText
            mLastFocusEdit.setText(editStr1);
            String editStr2 = lastEditStr.substring(cursorIndex).trim();

            if (allLayout.getChildCount() - 1 == lastEditIndex || editStr2.length() > 0) {
                addEditTextAtIndex(lastEditIndex + 1, editStr2);
            }

            addAudioViewAtIndex(lastEditIndex + 1, audioInfo);

            // 将焦点定到之前正编辑EditText末尾
            mLastFocusEdit.requestFocus();
            if (!TextUtils.isEmpty(mLastFocusEdit.getText().toString())) {
                String focusEditString = mLastFocusEdit.getText().toString();
                mLastFocusEdit.setSelection(focusEditString.length(), focusEditString.length());
            }
        }

        mAudioCount++;

        afterInsertAudio();

        handleTextWatcherCallback();
    }

    /**
     * Stops playback of this view's file before removing it. It shares disappearingImageIndex with
     * image removal, so the editors around the audio view merge after the animation.
     */
    private void onAudioCloseClick(DataAudioView imageRl) {
        if (!mTransitioner.isRunning()) {
            mAudioPlayerHelper.stopPlayByPath(imageRl.getAudioPath());
            imageRl.stopUpload();
            disappearingImageIndex = allLayout.indexOfChild(imageRl);
            allLayout.removeView(imageRl);
            mAudioCount--;
            handleTextWatcherCallback();
        }
    }

    /**
     * Unlike the image inserts, this method does not check for index -1 before adding.
     */
    private void addAudioViewAtIndex(int index, AudioInfo audioRecordInfo) {
        DataAudioView audioView = createAudioLayout();
        audioView.setAudioInfo(audioRecordInfo);
        allLayout.addView(audioView, index);
    }

    /**
     * The shared mAudioCloseListener routes both close and play events back into this editor.
     */
    private DataAudioView createAudioLayout() {
        DataAudioView audioView = new DataAudioView(getContext(), mSourceId);
        audioView.setShowCloseBtn(mShowCloseBtn);
        audioView.setOnCloseItemListener(mAudioCloseListener);
        return audioView;
    }

    /**
     * Affects only media views created after this call.
     */
    public void setShowCloseBtn(boolean mShowCloseBtn) {
        this.mShowCloseBtn = mShowCloseBtn;
    }

    /**
     * Fires the callback at once, so a new listener learns the current blank state without waiting
     * for an edit.
     */
    public void setRichEditorTextWatcher(RichEditorTextWatcher richEditorTextWatcher) {
        mRichEditorTextWatcher = richEditorTextWatcher;
        handleTextWatcherCallback();
    }

    private void handleTextWatcherCallback() {
        // The editor is blank only when the last-changed text is empty and no media is counted.
        // For example, after one image is inserted, the default editor's hint is cleared even
        // though that editor is still empty.
        boolean editorBlank = mEditTextEmpty && mImageCount == 0 && mAudioCount == 0;
        if (mDefaultEditText != null) {
            mDefaultEditText.setHint(editorBlank ? getResources().getString(R.string.richeditor_input_advert_body) : "");
        }
        if (mRichEditorTextWatcher != null) {
            mRichEditorTextWatcher.onTextChanged(editorBlank);
        }
    }

    /**
     * Adds an {@link EditText} at the given index if the view before it
     * is not an {@link EditText}, or if the index is the first position.
     */
    @SuppressWarnings("UnusedDeclaration")
    private void appendEditAtMultiView(final int index) {
        // Adds an empty editor at index 0, or at a later index whose previous child is not an
        // EditText. A negative index returns without adding anything.
        int preViewIndex = index - 1;
        if (preViewIndex >= 0) {
            View preView = allLayout.getChildAt(preViewIndex);
            if (preView instanceof EditText) {
                return;
            }
        } else if (index != 0) {
            return;
        }
        addEditTextAtIndex(index, "");
    }

    @Override
    public String getCensorMode() {
        return mCensorMode;
    }

    @Override
    public void setCensorMode(String mode) {
        // Stored for editors created later and applied to every existing one. The strategy,
        // highlight colour, delegate and toast gravity setters work the same way.
        mCensorMode = mode;
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AbstractCensorTextEditor) {
                ((AbstractCensorTextEditor)view).setCensorMode(mCensorMode);
            }
        }
    }

    @Override
    public int getCheckStragtegy() {
        return mCensorCheckStrategy;
    }

    @Override
    public void setCheckStragtegy(int censorCheckStrategy) {
        mCensorCheckStrategy = censorCheckStrategy;
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AbstractCensorTextEditor) {
                ((AbstractCensorTextEditor) view).setCheckStragtegy(censorCheckStrategy);
            }
        }
    }

    @Override
    public void toastCensorError(String errorString) {
        // Shown through the shared toast helper, not through any single editor.
        ToastUtils.display(errorString);
    }

    @Override
    public String getRawContent() {
        // Returns the HTML produced by getEditData, or "" when that is null.
        SpannableStringBuilder editData = getEditData();
        return editData == null ? "" : editData.toString();
    }

    @Override
    public void setCensorHighlightTextColor(String hexColor) {
        mHighLightTextColor = hexColor;
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AbstractCensorTextEditor) {
                ((AbstractCensorTextEditor) view).setCensorHighlightTextColor(mHighLightTextColor);
            }
        }
    }

    @Override
    public void getEditDataWithCensorCheckAsync(CensorProgressListener listener) {
        // Collects the editors with non-empty raw content, in layout order, and hands them to the
        // delegate as one request. Without a delegate it only logs, and the listener is never
        // called.
        if (mCensorActionDelegate != null){
            final int imgCount = allLayout.getChildCount();
            List<AbstractCensorTextEditor> editorList = new ArrayList<>();
            for (int index = 0; index < imgCount; index++) {
                View child = allLayout.getChildAt(index);
                if (child instanceof AbstractCensorTextEditor) {
                    AbstractCensorTextEditor editor = (AbstractCensorTextEditor) child;
                    String editStr = editor.getRawContent();
                    if (!TextUtils.isEmpty(editStr)) {
                        editorList.add(editor);
                    }
                }
            }
            mCensorActionDelegate.requestMultipleEditorCensor(editorList, listener);
        } else {
            Log.w(TAG, "please call setCensorActionDelegate(DefaultMultipleCensorActionDelegate) first ");
        }
    }

    @Override
    public String getSourceId() {
        return mSourceId;
    }

    @Override
    public void setCensorActionDelegate(MultipleCensorActionDelegate censorActionDelegate) {
        mCensorActionDelegate = censorActionDelegate;
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof AbstractCensorTextEditor) {
                ((AbstractCensorTextEditor) view).setCensorActionDelegate(mCensorActionDelegate);
            }
        }
    }

    public boolean isThumbnailEnable() {
        return thumbnailEnable;
    }

    public void setThumbnailEnable(boolean thumbnailEnable) {
        this.thumbnailEnable = thumbnailEnable;
    }

    public void setToastGravity(int gravity) {
        // Unlike the other censor setters, this one matches CensorTextEditor instead of
        // AbstractCensorTextEditor.
        toastGravity = gravity;
        int childCount = allLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = allLayout.getChildAt(i);
            if (view instanceof CensorTextEditor) {
                ((CensorTextEditor) view).setToastGravity(gravity);
            }
        }
    }
}
