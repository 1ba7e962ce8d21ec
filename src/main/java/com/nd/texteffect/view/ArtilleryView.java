/*
 * Animates text fired from a cannon. A cannon image at the right plays a short frame sequence,
 * then each character or emotion cell slides left and follows a precomputed arc toward the left
 * edge. The effect ends as a still frame with the text laid along that arc beside the cannon.
 * setEffectText builds the cells, and onLayout turns the view size and the first cell's width into
 * the arc's point list. onDraw runs a state machine (0 reset, 1 flight, 2 final frame) that keeps
 * calling invalidate until the flight ends, so setEffectText must run before the first layout or
 * draw.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大炮特效。
 */
public class ArtilleryView extends BaseView {
	/**
	 * One cell per character or emotion item of the decoded text, in reading order; replaced by
	 * setEffectText.
	 */
	private List<ArtilleryTextView> mTextList;
	/**
	 * Cannon frames; indices 3 through 9 load the same resource, so the image stops changing once
	 * the counter passes the first three frames.
	 */
	private Drawable[] mArtillery;
	/**
	 * Arc points, each 3.5 px left of the previous one, from mStartP toward mEndP; a cell's
	 * pathCount indexes into this list.
	 */
	private List<PointF> mArtilleryPath;
	private TextPaint mTextPaint;
	private PointF mStartP, mEndP, mControlP;

	/**
	 * Frame counter; the frame drawn is this value divided by 10, modulo the frame count.
	 */
	private int mCurrentArtillery;

	/**
	 * 0 resets and starts, 1 animates the flight, 2 draws the static end frame without scheduling
	 * another pass.
	 */
	private int mState;

	public ArtilleryView(Context context) {
		this(context, null);
	}

	public ArtilleryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArtilleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		int[] arartillery = new int[] {
				R.drawable.flashchat_texteffect_icon_artillery1,
				R.drawable.flashchat_texteffect_icon_artillery2,
				R.drawable.flashchat_texteffect_icon_artillery3,
				R.drawable.flashchat_texteffect_icon_artillery4,
				R.drawable.flashchat_texteffect_icon_artillery4,
				R.drawable.flashchat_texteffect_icon_artillery4,
				R.drawable.flashchat_texteffect_icon_artillery4,
				R.drawable.flashchat_texteffect_icon_artillery4,
				R.drawable.flashchat_texteffect_icon_artillery4,
				R.drawable.flashchat_texteffect_icon_artillery4 };
		mArtillery = new Drawable[10];
		for (int i = 0; i < 10; i++) {
			mArtillery[i] = getResources().getDrawable(arartillery[i]);
			if (mArtillery != null) {
				mArtillery[i].setBounds(0, 0,
						mArtillery[i].getMinimumWidth(),
						mArtillery[i].getMinimumHeight());
			}
		}

		// White text at 16 dp, converted to pixels with the screen density.
		mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.WHITE);
		float textSizePX = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources()
						.getDisplayMetrics());
		mTextPaint.setTextSize(textSizePX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Rebuilt on every layout because the arc depends on the measured size and on the first
		// cell's width.
		setArtilleryPath();
	}

	/**
	 * 设置大炮运行轨迹
	 */
	private void setArtilleryPath() {
		if (mArtilleryPath == null) {
			mArtilleryPath = new ArrayList<PointF>();
		}
		mArtilleryPath.clear();
		// The start sits left of the cannon by the cannon width plus one cell width, at
		// mid-height; width * 19 / 20 uses integer division.
		mStartP = new PointF(getMeasuredWidth() * 19 / 20
				- mArtillery[0].getMinimumWidth() - mTextList.get(0).width,
				getMeasuredHeight() >> 1);
		// The end lies fully off the left edge by one cannon width, a quarter cannon height below
		// mid-height.
		mEndP = new PointF(0 - mArtillery[0].getMinimumWidth(),
				(getMeasuredHeight() >> 1) + mArtillery[0].getMinimumHeight()
						/ 4);
		mControlP = new PointF(getMeasuredWidth() / 6,
				(getMeasuredHeight() >> 1) - mArtillery[0].getMinimumHeight()
						+ 20);
		// Point count chosen so that 3.5 px steps span start to end. For example, width 1000, a
		// 100 px cannon and 60 px cells give start 790 and end -100, so 890 / 3.5 gives 254
		// points.
		int speed = (int) ((mStartP.x - mEndP.x) / 3.5f);

		for (int i = 0; i < speed; i++) {
			float t = i / (float) speed;
			float s = 1 - t;
			PointF p = new PointF();
			// x moves linearly, while y follows the quadratic Bezier from mStartP.y through
			// mControlP.y to mEndP.y at parameter t.
			p.x = mStartP.x - 3.5f * i;
			p.y = s * s * mStartP.y + 2 * s * t * mControlP.y + t * t
					* mEndP.y;
			mArtilleryPath.add(p);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing can be placed before measuring, and the arc is not built yet.
		if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
			return;
		}
		switch (mState) {
        case 0:
        	// Resets the frame counter and queues every cell to the right of the arc start, then
        	// redraws in state 1.
        	mCurrentArtillery = 0;
            setTextStartPoint();
            mState = 1;
            invalidate();
            break;
        case 1:
        	int count = 0;
            int divide = mArtillery.length;
            // Opening phase: for the first 40 counts only the cannon is shown. count stays 0 here,
            // so the block below also draws and increments, and the counter advances by 2 per
            // pass.
            if (mCurrentArtillery / 10 < 4) {
            	canvas.save();
                canvas.translate(getMeasuredWidth() * 19 / 20
                        - mArtillery[0].getMinimumWidth(),
                        (getMeasuredHeight() >> 1));
                mArtillery[mCurrentArtillery / 10 % divide].draw(canvas);
                canvas.restore();
                mCurrentArtillery++;
            } else {
                for (int i = 0; i < mTextList.size(); i++) {
                    // A cell rides the arc from the start x until it leaves the left edge. Cells
                    // still right of the start instead step left 3.5 px per pass, so they enter
                    // the arc one after another, spaced by their widths.
                    if ((mTextList.get(i).textPoint.x + mTextList.get(i).width) > 0
                            && mTextList.get(i).textPoint.x <= mStartP.x) {
                        count++;
                        int index = mTextList.get(i).pathCount;
                        mTextList.get(i).changeTextPoint(
                                mArtilleryPath.get(index));
                        mTextList.get(i).drawText(canvas);

                        // 得到轨迹的一个点，进行使用
                        mTextList.get(i).pathCount++;
                    } else {
                        mTextList.get(i).changeTextPoint(null);
                        // count covers cells on the arc and cells gone off the left edge, so it
                        // reaches the list size as soon as no cell is still waiting to enter.
                        if ((mTextList.get(i).textPoint.x + mTextList.get(i).width) <= 0) {
                            count++;
                        }
                    }
                }
            }
            // Once every cell has entered the arc, the cannon shows its last frame, the state
            // moves to 2 and the end callback fires; nothing here queues another pass.
            if (count == mTextList.size()) {
            	canvas.save();
                canvas.translate(getMeasuredWidth() * 19 / 20
                        - mArtillery[0].getMinimumWidth(),
                        (getMeasuredHeight() >> 1));
                mArtillery[3].draw(canvas);
                canvas.restore();
                mState = 2;
                setAnimatorEnd();
            } else {
            	canvas.save();
                canvas.translate(getMeasuredWidth() * 19 / 20
                        - mArtillery[0].getMinimumWidth(),
                        (getMeasuredHeight() >> 1));
                mArtillery[mCurrentArtillery / 10 % divide].draw(canvas);
                canvas.restore();
                mCurrentArtillery++;
                invalidate();
            }
            break;
        case 2:
            // Lays out the final frame. The last cell goes on the first arc point, and each
            // earlier cell goes on the next point at least its own width plus 1 px further left.
            // With 60 px cells, 790 is followed by 727 (step 18), because 730.5 is only 59.5 px
            // away. Placement stops when the cells run out or a cell would sit fully off the left
            // edge.
            setTextStartPoint();
            int start = mTextList.size() - 1;
            float lastX = mArtilleryPath.get(0).x;
            for (int i = 0; i < mArtilleryPath.size(); i++) {
                // 与上一个字的间距足够时才放置下一个字
                if (i <= 0
                        || !((lastX - mArtilleryPath.get(i).x) < mTextList
                                .get(start).width + 1)) {
                    if (mArtilleryPath.get(i).x <= mStartP.x
                            && (mArtilleryPath.get(i).x + mTextList.get(start).width) > 0) {
                        mTextList.get(start).changeTextPoint(
                                mArtilleryPath.get(i));
                        mTextList.get(start).drawText(canvas);
                        lastX = mArtilleryPath.get(i).x;
                        if (--start < 0) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(getMeasuredWidth() * 19 / 20
                    - mArtillery[3].getMinimumWidth(),
                    (getMeasuredHeight() >> 1));
            mArtillery[3].draw(canvas);
            canvas.restore();
            break;
        default:
        	break;
		}

	}

	private void setTextStartPoint() {
		// Starts one 3.5 px step right of the arc start, so the first step in state 1 lands the
		// first cell exactly on mStartP.x; each next cell waits one width plus 1 px further right.
		float x = mStartP.x + 3.5f;
		for (int i = 0; i < mTextList.size(); i++) {
		    mTextList.get(i).pathCount = 0;
		    mTextList.get(i).textPoint.x = x;
		    // This temporary y is replaced as soon as a cell takes an arc point.
		    mTextList.get(i).textPoint.y = (getMeasuredHeight() >> 1)
                    - mTextList.get(0).width;
		    x = x + 1 + mTextList.get(i).width;
		}
	}

	@Override
	public void setEndState() {
		// Jumps straight to the final frame, skipping the flight.
		mState = 2;
		invalidate();
	}

	@Override
	public void startAnimator() {
		mState = 0;
		invalidate();
	}

	@Override
	public EffectType getEffectType() {
		return EffectType.ARTILLERY;
	}

	@Override
	public void setEffectText(String text) {
		// Blank or whitespace-only text falls back to the default string resource.
		if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
		    text = getContext().getString(R.string.texteffect_artillery);
        }
        // The same text keeps the existing cells and arc.
        if(text.equals(mEffectText)) {
        	return;
        }
        super.setEffectText(text);
		
		mTextList = new ArrayList<ArtilleryTextView>();
        // Emotion codes are decoded into images sized to the text size, then split into one
        // CharSequence per cell.
        ArrayList<CharSequence> charlist = EmotionUtils.CharToArrayList(EmotionManager.getInstance().decode(text, (int)mTextPaint.getTextSize(), (int)mTextPaint.getTextSize()));
        for (int i = 0; i < charlist.size(); i++) {
            ArtilleryTextView txt = new ArtilleryTextView(charlist.get(i), mTextPaint);
            mTextList.add(txt);
        }
        // Relayout so onLayout rebuilds the arc for the new first cell width.
        requestLayout();
	}
	
	/**
	 * One drawable cell: a StaticLayout for one item plus its current top-left position and its
	 * progress along the arc.
	 */
	private class ArtilleryTextView {
		 
	    private StaticLayout staticLayout;       
	    public PointF textPoint = new PointF();
	    public int pathCount;
	    private TextView textView;
	    public float  width,offsetY;
	    
	    public ArtilleryTextView(CharSequence text,TextPaint textPaint){
	        // Fixed layout width of text size plus 12 px, centered, so every cell has the same
	        // width whatever its glyph.
	        staticLayout = new StaticLayout(text, textPaint, (int)mTextPaint.getTextSize()+12,
	                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
	        this.width = staticLayout.getWidth();
	        // Half the layout height, subtracted so the cell is vertically centered on its arc
	        // point.
	        this.offsetY = staticLayout.getHeight()/2;
	    }
	    
	    public void changeTextPoint(PointF point){
	        // null means the cell is not on the arc yet or is already past it, so it just drifts
	        // left by the arc's 3.5 px step.
	        if (point == null) {
                textPoint.x -= 3.5f;
            } else {
                textPoint.x = point.x;
                textPoint.y = point.y - offsetY;
            }
	    }
	    
	    public void drawText(Canvas canvas) {
            canvas.save();
            canvas.translate(textPoint.x, textPoint.y);
            staticLayout.draw(canvas);
            canvas.restore();
        }
	}
}
