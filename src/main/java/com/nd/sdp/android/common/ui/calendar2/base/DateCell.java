/*
 * Mutable holder for one calendar day and two rectangles, one for hit-testing and one for drawing.
 * Each setter keeps the given reference as is, and each getter returns null until its setter runs.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.graphics.Rect;

import java.util.Calendar;

public class DateCell implements IDateCell
{
	private Calendar    mCalendar;
	private Rect        mClickRect;
	private Rect        mDrawRect;

    @Override
    public Calendar getCalendar()
    {
        return mCalendar;
    }

    @Override
    public void setCalendar(Calendar calendar)
    {
        mCalendar = calendar;
    }

    @Override
    public Rect getClickSpace()
    {
        return mClickRect;
    }

	@Override
    public void setClickSpace(Rect space)
    {
        mClickRect = space;
    }

    @Override
    public Rect getDrawSpace()
    {
        return mDrawRect;
    }

	@Override
    public void setDrawSpace(Rect space)
    {
        mDrawRect = space;
    }
}
