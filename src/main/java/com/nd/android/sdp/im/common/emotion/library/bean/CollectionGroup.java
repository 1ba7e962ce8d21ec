/*
 * Lays out the user's collected emotions as pages of grid cells, with a fixed "add" tile in the
 * first cell of the first page. Paging keeps one extra slot for that tile, so positions after it
 * are shifted back by one when they are mapped into the emotion array. getGridView asks
 * getEmotionCount and getEmotion for each cell and builds table rows from them. The cells of this
 * group share one long-press flag, which ties the start of a long press to its end when the finger
 * lifts.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.ImageUtils;
import com.nd.android.sdp.im.common.emotion.library.view.OnEmotionLongClickListener;

import java.util.Locale;

public class CollectionGroup extends PicGroup {

    /**
     * Set by any cell's long-click listener and cleared by that cell's touch handler on up or
     * cancel, so onLongClickEnd fires once per long press.
     */
    private boolean mIsEmotionLongClick;//记录表情长按状态

    public CollectionGroup(Context context, IFileStragedy fileStragedy) {
        super(fileStragedy);
        groupName = context.getString(R.string.emotion_i_like);
    }

    @Override
    public String getNormalImg() {
        return "drawable://" + R.drawable.emotion_view_tab_collections;
    }

    @Override
    public String getSelectedImg() {
        return "drawable://" + R.drawable.emotion_view_tab_collections;
    }

    /**
     * The +1 counts the add tile; for example 10 emotions in an 8-cell page give ceil(11/8) = 2
     * pages, and a null array still yields one page holding only the add tile.
     */
    @Override
    public int getPageCount() {
        if (mEmotionArrays == null) {
            return 1;
        }
        return (int) Math.ceil((float) (mEmotionArrays.length + 1) / (getColumn() * getRow()));
    }

    /**
     * Full pages return the page size; the last page returns the remainder plus the add slot. For
     * example, with 10 emotions and 8 cells, page 0 gives 7 <= 10, so it is full with 8 cells, and
     * page 1 gives 15 > 10, so it has 10 - 8 + 1 = 3 cells.
     */
    @Override
    public int getEmotionCount(int page) {
        int count = mEmotions.keySet().size();
        if (((page + 1) * (getColumn() * getRow())) - 1 <= count) {
            return getRow() * getColumn(); //最后一页之前的页面
        } else {
            return (count - page * (getColumn() * getRow())) + 1;//最后一页
        }
    }

    /**
     * A new add tile is created on every call for page 0, position 0, and every other slot is
     * shifted back by one. For example, page 1 position 0 maps to index 8 + 0 - 1 = 7.
     */
    @Override
    public Emotion getEmotion(int page, int position) {
        if (position == 0 && page == 0) {
            return new CollectionAddEmotion();
        }
        return mEmotionArrays[page * (getColumn() * getRow()) + position - 1];
    }

    @Override
    public View getGridView(final Context context, int page, int width, View.OnClickListener onClickListener, final OnEmotionLongClickListener onEmotionLongClickListener) {

        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.emotion_lib_pager_emotion, null);
        TableLayout list = (TableLayout) layout.getChildAt(0);
        int count = getEmotionCount(page);

        if (count > 0) {
            int maxPosition = count - 1;
            // Rows are filled left to right, and only the last row may be partial. For example, 3
            // cells with 4 columns give maxPosition 2, 1 row and 3 columns.
            int rowCount = maxPosition / this.getColumn() + 1;
            for (int i = 0; i < rowCount; i++) {
                TableRow tableRow = new TableRow(context);
                int columCount;
                if (i < rowCount - 1) {
                    columCount = this.getColumn();
                } else {
                    columCount = maxPosition % this.getColumn() + 1;
                }
                for (int j = 0; j < columCount; j++) {
                    final Emotion item = this.getEmotion(page, j + i * this.getColumn());

                    LinearLayout emotionView = (LinearLayout) inflater.inflate(R.layout.emotion_lib_view_item_pic_emotion, null);
                    final ImageView emotionImageView = (ImageView) emotionView.getChildAt(0);
                    emotionImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    ImageUtils.displayImage(emotionImageView, item.getThumbFileName());
                    emotionView.setOnClickListener(onClickListener);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire when the finger lifts.
                    emotionView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            mIsEmotionLongClick = true;
                            onEmotionLongClickListener.onLongClickStart(v);
                            return true;
                        }
                    });
                    emotionView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            // The add tile swaps its icon to show the press, while ordinary
                            // emotions get a highlight background instead.
                            if (action == MotionEvent.ACTION_DOWN) {
                                if (!(item instanceof CollectionAddEmotion)) {
                                    emotionImageView.setBackgroundResource(R.drawable.emotion_view_selectemotion_bg);
                                } else {
                                    emotionImageView.setImageResource(R.drawable.emotion_view_collection_add_selected);
                                }
                            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                if (!(item instanceof CollectionAddEmotion)) {
                                    emotionImageView.setBackgroundColor(v.getResources().getColor(android.R.color.transparent));
                                } else {
                                    emotionImageView.setImageResource(R.drawable.emotion_view_collection_add_normal);
                                }

                                if (mIsEmotionLongClick) {
                                    //表情长按状态的处理
                                    onEmotionLongClickListener.onLongClickEnd(v);
                                    mIsEmotionLongClick = false;
                                }
                            }
                            // Returning false leaves the event unconsumed, so the view can still
                            // detect the click and the long press.
                            return false;
                        }
                    });
                    // The view must be added to the row first, so that getLayoutParams returns
                    // TableRow.LayoutParams for the cast below.
                    tableRow.addView(emotionView);
                    TableRow.LayoutParams params = (TableRow.LayoutParams) emotionView.getLayoutParams();
                    params.width = width / this.getColumn();
                    emotionView.setLayoutParams(params);
                    // The click listener can read the emotion from the tag, because all cells
                    // share one listener.
                    emotionView.setTag(item);
                    String desc;
                    // The accessibility description falls back to the encoded emotion when there
                    // is no localized text; any exception is swallowed, which leaves that cell
                    // without a description.
                    try {
                        desc = item.getLangText(Locale.getDefault());
                        if (!TextUtils.isEmpty(desc)) {
                            emotionImageView.setContentDescription(desc);
                        } else {
                            emotionImageView.setContentDescription(String.valueOf(item.encode()));
                        }
                    } catch (Exception e2) {
                    }
                }
                list.addView(tableRow);
            }
        } else {
            // The second child of the inflated layout is the empty-state text, shown only when the
            // page has no cells.
            TextView emptyTextView = (TextView) layout.getChildAt(1); //空文本
            emptyTextView.setVisibility(View.VISIBLE);
        }
        return layout;
    }
}
