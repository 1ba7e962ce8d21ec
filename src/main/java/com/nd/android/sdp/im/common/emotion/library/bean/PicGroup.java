/*
 * Builds paged emotion grids with two rows and a column count set by screen orientation: four
 * columns in portrait, seven in landscape. getPageCount, getEmotionCount and getEmotion split the
 * flat mEmotionArrays into page-sized slices of getColumn() times getRow(). getGridView uses those
 * slices to inflate one page as table rows of image-and-label cells. Each cell passes taps to the
 * caller's click listener, highlights while pressed, and reports the start and end of a long
 * press. The columns are read again on every call, so a page must be built and indexed under the
 * same orientation.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.ImageUtils;
import com.nd.android.sdp.im.common.emotion.library.view.OnEmotionLongClickListener;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

public class PicGroup extends Group
{
	/**
	 * Set by a cell's long-click listener and cleared by its touch listener on release or cancel,
	 * so onLongClickEnd fires only after a long press has started; one flag is shared by every
	 * cell this group builds.
	 */
	private boolean mIsEmotionLongClick;

	public static final int DEFAULT_PORTRAIT_COLUMN = 4;
	public static final int DEFAULT_LANDSCAPE_COLUMN = 7;
	public static final int DEFAULT_ROW = 2;
	public PicGroup(IFileStragedy fileStragedy)
	{
		super( fileStragedy);
	}

	@Override
	public int getColumn()
	{
		// The orientation is read from the application context on each call, so the result follows
		// the current configuration.
		int orientation = AppContextUtils.getContext().getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			return DEFAULT_LANDSCAPE_COLUMN;
		}
		else
		{
			return DEFAULT_PORTRAIT_COLUMN;
		}
	}

	@Override
	public int getPageCount()
	{
		// With no array loaded, one page is still reported rather than zero.
		if(mEmotionArrays == null)
		{
			return 1;
		}
		// Float division rounded up: 10 emotions in portrait, at 8 per page, give ceil(1.25) = 2
		// pages.
		return (int)Math.ceil((float)mEmotionArrays.length / (getColumn()*getRow()));
	}

	@Override
	public int getRow()
	{
		return DEFAULT_ROW;
	}

	@Override
	public int getEmotionCount(int pageIndex)
	{
		// Page sizes come from the key count of mEmotions, while getEmotion reads mEmotionArrays,
		// so both must hold the same number of entries.
		int emotionCount = mEmotions.keySet().size();
		// A page is full when its last slot fits inside the total; otherwise it holds the
		// remainder, so 10 emotions at 8 per page give 8, then 10 - 8 = 2.
		if(((pageIndex + 1) * (getColumn() * getRow())) <= emotionCount)
		{
			return getRow() * getColumn();
		}
		else
		{
			return emotionCount - pageIndex * (getColumn() * getRow());
		}
	}

	@Override
	public Emotion getEmotion(int pageIndex, int index)
	{
		// Page offset plus position in the page: page 1, index 1 in portrait reads element 9.
		return mEmotionArrays[pageIndex * (getColumn() * getRow()) + index];
	}

	@Override
	public View getGridView(Context context, final int page, final int width, final View.OnClickListener onClickListener, final OnEmotionLongClickListener onEmotionLongClickListener)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		final FrameLayout fl = (FrameLayout) inflater.inflate(R.layout.emotion_lib_pager_emotion, null);
		TableLayout tl = (TableLayout) fl.getChildAt(0);
		int emotionCountForCurrentPage = getEmotionCount(page);
		// Number of rows for this page, which is the count divided by the columns and rounded up:
		// 6 emotions over 4 columns give 5 / 4 + 1 = 2; a count of 0 still gives one row, which
		// stays empty.
		int lastColumnCount = (emotionCountForCurrentPage - 1) / getColumn() + 1;
		for(int i = 0; i < lastColumnCount; i++)
		{
			//构造行
			TableRow tableRow = new TableRow(context);

			// Every row but the last is full; the last gets the remainder, and an exact multiple
			// keeps it full: 6 over 4 gives 5 % 4 + 1 = 2, while 8 gives 4.
			int size = i < lastColumnCount - 1 ? getColumn() : (emotionCountForCurrentPage - 1) % getColumn() + 1;
			for(int j = 0; j < size; j++)
			{
				LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.emotion_lib_view_item_textpic_emotion, null);
				final ImageView emotionView = (ImageView)ll.getChildAt(0);
				emotionView.setScaleType(ScaleType.FIT_CENTER);
				final Emotion emotion = getEmotion(page, i * getColumn() + j);
				String thumbFileName = emotion.getThumbFileName();
				ImageUtils.displayImage(emotionView, thumbFileName);

				//文字
				TextView emotionTextView = (TextView)ll.getChildAt(1);
				// The label uses the default locale and also serves as the accessibility
				// description below.
				String desc = emotion.getLangText(Locale.getDefault());
				emotionTextView.setText(desc);
				ll.setOnClickListener(onClickListener);
				// Returning true consumes the long press, so the click listener is not also fired
				// for the same press.
				ll.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View view)
					{
						mIsEmotionLongClick = true;
						onEmotionLongClickListener.onLongClickStart(view);
						return true;
					}
				});
				ll.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent)
					{
						// Highlights on press and clears on release or cancel; returning false
						// leaves click and long-click detection to the view.
						switch (motionEvent.getAction())
				        {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
						{
							emotionView.setBackgroundColor(view.getResources().getColor(android.R.color.transparent));
							if(mIsEmotionLongClick)
							{
								onEmotionLongClickListener.onLongClickEnd(view);
								mIsEmotionLongClick = false;
							}
						}
							break;
                        case MotionEvent.ACTION_DOWN:
                        {
							emotionView.setBackgroundResource(R.drawable.emotion_view_selectemotion_bg);
                        }
                        break;
				        }
						return false;
					}
				});
				tableRow.addView(ll);

				// The cell was inflated without a parent, so its TableRow layout params exist only
				// after addView; each cell then gets an equal share of the width, e.g. 720 / 4 =
				// 180.
				TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) ll.getLayoutParams();
				tableRowParams.width = width / getColumn();
				ll.setLayoutParams(tableRowParams);

				// The Emotion is attached so a shared click listener can tell which cell was
				// tapped.
				ll.setTag(emotion);

				try
				{
					// Falls back to the emotion's encoded form when there is no localized text;
					// any exception here is ignored, so building the page goes on.
					if(!TextUtils.isEmpty(desc))
						emotionView.setContentDescription(desc);
					else
						emotionView.setContentDescription(String.valueOf(emotion.encode()));
				}catch(Exception ex){}
			}

			tl.addView(tableRow);
		}
		return fl;
	}
}
