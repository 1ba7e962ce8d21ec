/*
 * Pages a SysGroup-based grid with the same arithmetic as PicGroup, but with three rows and seven
 * columns in portrait or thirteen in landscape, giving 21 or 39 emotions per page.
 */
package com.nd.android.sdp.im.common.emotion.library.bean;

import android.content.res.Configuration;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.smartcan.frame.util.AppContextUtils;

public class TextPicGroup extends SysGroup
{
	public TextPicGroup(IFileStragedy stragedy)
	{
		super(stragedy);
	}

	@Override
	public int getColumn()
	{
		int orientation = AppContextUtils.getContext().getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			return 13;
		}
		else
		{
			return 7;
		}
	}

	@Override
	public int getRow()
	{
		return 3;
	}

	@Override
	public int getEmotionCount(int pageIndex)
	{
		int emotionCount = mEmotions.keySet().size();
		// With 50 emotions in portrait, page 2 fails the full-page test and returns 50 - 42 = 8.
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
	public int getPageCount()
	{
		if(mEmotionArrays == null)
		{
			return 1;
		}
		return (int)Math.ceil((float)mEmotionArrays.length / (getColumn()*getRow()));
	}

}
