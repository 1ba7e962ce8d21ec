/*
 * Draws a bitmap strip that grows outward from the centre of the view. The left side uses the
 * source bitmap, and the right side uses a copy rotated 180 degrees. A main-looper timer calls
 * move() every 50 ms, which advances the shared offsets mXOffset, mTotalXOffset and mDrawnNum and
 * invalidates, and onDraw() crops and places the pieces from those offsets. The drawing uses two
 * layouts. When the image is wider than the half it fills, a window scrolls through it and wraps
 * around. Otherwise whole copies are tiled behind a growing partial piece. Measurement must happen
 * before drawing, because onMeasure() scales the source, builds the reversed copy and derives the
 * limits that moveForward() and the draw code depend on.
 */
package com.nd.android.social.audiorecorder.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nd.android.social.audiorecorder.R;
import com.nd.android.social.audiorecorder.util.common.ImageUtils;

public class CirculateBackgroundView extends View {
	private static final String TAG = "CirculateBackgroundView";
	/**
	 * Selects the onDraw() branch: plain bitmap, bitmap scaled by voice level, or the line type,
	 * which draws nothing.
	 */
	public static final int WAVE_TYPE_BITMAP = 10;
	public static final int WAVE_TYPE_BITMAP_WITH_VOICE = 11;
	public static final int WAVE_TYPE_LINE = 12;
	public int mWaveType = WAVE_TYPE_BITMAP;
	//左右之间的空隙宽度
	private int mGapBtwLeftAndRight;
	//移动速度
	private static final int SPEED = 15;
	//默认从中间往左右两边动
	public static final int MODE_MOVE_DIRECTION_LEFT = 0, MODE_MOVE_DIRECTION_RIGHT = 1, MODE_MOVE_DIRECTION_BOTH = 2;
	public int mDefaultMoveDirection = MODE_MOVE_DIRECTION_BOTH;
	//动画模式，默认一开始即铺满
	public static final int MODE_START_FULL = 0, MODE_START_EMPTY = 1;
	/**
	 * With MODE_START_FULL, the first move() fast-forwards the offsets until the strip fills the
	 * view. With MODE_START_EMPTY, it grows from the centre.
	 */
	private int mMode = MODE_START_FULL;
	//移动速度
	private int mSpeed = SPEED;
	/**
	 * mSourceBitmapReverse is rebuilt from mSourceBitmap on every measure. mDrawBitmap holds the
	 * last cropped piece of a frame so it can be recycled afterwards.
	 */
	private Bitmap mSourceBitmap, mSourceBitmapReverse , mDrawBitmap ;
	/**
	 * mXOffset is the width of the growing partial piece and wraps to ORIGIN_OFFSET once it passes
	 * mXOffsetLimit. mTotalXOffset is the scroll position used only when the image is wider than
	 * the usable width. mDrawnNum counts the whole tiles drawn behind the partial piece.
	 */
	private int mParentWidth, mParentHeight, mXOffset = 1, mYOffset, mTotalXOffset = 1, mDrawnNum = 0, mSourceWidth, mSourceHeight, mXOffsetLimit;
	/**
	 * Cap for mDrawnNum, recomputed by updateMaxCompleteNum() whenever the size, gap, speed or
	 * source changes.
	 */
	private int mMaxCompleteNum;
	private static final int ORIGIN_OFFSET = 1;
	/**
	 * mClearCanvas makes the next draw wipe the canvas and reset the offsets. mHasExist records
	 * that the strip has reached the view edges, which turns on the edge filler pieces.
	 */
	private boolean mClearCanvas, mHasExist;
	/**
	 * Guards startAnimation()/endAnimation() so repeated calls neither restart the timer nor
	 * report the end twice.
	 */
	private boolean mMovingFlag;
	private TimeChangeRunnable mTimeChangeRunnable;
	public IOnAnimationClickListener mOnClickListener;
	public interface IOnAnimationClickListener{
		boolean onClick(CirculateBackgroundView view);
	}
	/**
	 * 有声时波幅的最大等级
	 */
	public static final int MAX_VOICE_LEVEL = 7;
	/**
	 * Always kept in 1..MAX_VOICE_LEVEL by moveWithVoiceLevel(), so the scaled height is never
	 * more than the source height.
	 */
	private int mVoiceLevel = 1;
	public IAnimationObserver mAnimationObserver;
	public IGetVoiceLevelListener mGetVoiceLevelListener;
	public interface IAnimationObserver{
		/**
		 * 大约每秒回调一次：有时长时传入剩余秒数，否则传入已经过的秒数.
		 */
		public void onTimeDes(int timeDes);
		/**
		 * 动画结束时回调（时长到达或调用endAnimation）.
		 */
		public void onAnimationEnd();
	}
	public interface IGetVoiceLevelListener{
		/**
		 * @return 当前音量等级，有效范围为1到MAX_VOICE_LEVEL
		 */
		public int getVoiceLevel();
	}
	
	public CirculateBackgroundView(Context context) {
		this(context, null);
	}
	public CirculateBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CirculateBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	private void initView(Context context , AttributeSet attrs){
		// The attribute drawable is cast to BitmapDrawable, so the src attribute must point at a
		// bitmap resource.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.AudioCirculateBackgroundView);
		Drawable source = mTypedArray.getDrawable(R.styleable.AudioCirculateBackgroundView_ar_cbv_src); 
		mTypedArray.recycle();
		if(source != null){
			mSourceBitmap = ((BitmapDrawable) source).getBitmap();
		}
		// Falls back to a built-in resource so later code can rely on mSourceBitmap being
		// non-null.
		if(mSourceBitmap == null){
			mSourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.social_weibo_voice_input_left);
		}
		mSourceWidth = mSourceBitmap.getWidth();
		mSourceHeight = mSourceBitmap.getHeight();
		mTimeChangeRunnable = new TimeChangeRunnable();
	}
	/**
	 * 设置波形图片资源，解码失败时保持原图片.
	 */
	
 	public void setCirculateSrc(Context context ,int reId){
		// The previous bitmap is kept when decoding returns null. dealWithSrc() then rescales it
		// and rebuilds the reversed copy and limits.
		Bitmap source = BitmapFactory.decodeResource(context.getResources(), reId);
		boolean isDraw = true;
		if(source != null){
			mSourceBitmap = source;
		}else{
			isDraw = false;
		}
		if(isDraw){
			dealWithSrc();
		}
	}
	
	/**
	 * 设置中间所预留的空白的距离.
	 * @param gapWidth :单位像素.
	 */
	public void setGapBtwLeftAndRight(final int gapWidth){
		// Deferred to pre-draw because mParentWidth is only known after measuring. The listener
		// runs once and then removes itself.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				getViewTreeObserver().removeOnPreDrawListener(this);
				// Checked against the measured width at pre-draw time, so a gap that is negative
				// or at least as wide as the view is ignored with a warning.
				if(gapWidth < 0){
					Log.w(TAG, "gapWidth can't be smaller than 0");
					return true;
				}
				if(gapWidth >= mParentWidth){
					Log.w(TAG, "gapWidth must be small than the width of this view");
					return true;
				}
				mGapBtwLeftAndRight = gapWidth;
				notifyData();
				return true;
			}
		});
	}
	
	/**
	 * 设置移动的速度.
	 */
	public void setSpeed(final int speed){
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				getViewTreeObserver().removeOnPreDrawListener(this);
				// The speed must stay below mXOffsetLimit so the partial piece can still grow
				// within one cycle. Other values are dropped silently.
				if(speed > 0 && speed < mXOffsetLimit){
					mSpeed = speed;
					notifyData();
				}
				return true;
			}
		});
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		endAnimation();
	}
	
	/**
	 * Returns early when not running, so onAnimationEnd() fires at most once per start, including
	 * when the view is detached.
	 */
	public void endAnimation(){
		if(!mMovingFlag){
			return;
		}
		mMovingFlag = false;
		mTimeChangeRunnable.stop();
		if(mAnimationObserver != null){
			mAnimationObserver.onAnimationEnd();
		}
	}
	
	/**
	 * A duration of zero or less is rejected here. The no-argument overload passes 0 to the
	 * runnable to mean no time limit.
	 */
	public void startAnimation(int durationInMillis){
		if(durationInMillis <= 0){
			Log.w("CirculationBackground", "动画时长必须大于0");
			return;
		}
		if(mMovingFlag){
			return;
		}
		mMovingFlag = true;
		mTimeChangeRunnable.start(durationInMillis);
	}
	/**
	 * 不限时长地开始动画.
	 */
	public void startAnimation(){
		if(mMovingFlag){
			return;
		}
		mMovingFlag = true;
		mTimeChangeRunnable.start(0);
	}
	
	public void move(){
		move(false);
	}
	
	/**
	 * 跳动类型为无声类型，请不要使用该方法，否则将无效.
	 */
	public void moveWithVoiceLevel(int voice){
		moveWithVoiceLevel(voice, false);
	}
	
	/**
	 * Passing clear makes the next frame wipe the canvas and reset the offsets. The flag stays set
	 * until a later move(false).
	 */
	public void move(boolean clear){
		mClearCanvas = clear;
		moveForward();
		if(mMode == MODE_START_FULL && !mHasExist){
			setFullScreen();
		}
		invalidate();
	}
	/**
	 * 跳动类型为无声类型，请不要使用该方法，否则将无效.
	 * @param voiceLevel : 跳动的音量等级
	 * @param clear :为true时清空画布并重置绘制状态.
	 */
	public void moveWithVoiceLevel(int voiceLevel , boolean clear){
		// Out-of-range levels become the maximum, so both 0 and 9 give level 7.
		mVoiceLevel = (voiceLevel < 1 || voiceLevel > MAX_VOICE_LEVEL) ? MAX_VOICE_LEVEL : voiceLevel;
		move(clear);
	}
	
	/**
	 * 设置动画监听事件
	 */
	public void setAnimationObserver(IAnimationObserver animationObserver){
		mAnimationObserver = animationObserver;
	}
	/**
	 * 设置跳动类型
	 */
	public void setWaveType(int type){
		mWaveType = type;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Unknown wave types fall back to the plain bitmap drawing.
		switch (mWaveType) {
		case WAVE_TYPE_BITMAP:
			drawBitmapWave(canvas , mSourceBitmap , mSourceBitmapReverse);
			break;
		case WAVE_TYPE_BITMAP_WITH_VOICE:
			drawBitmapWaveWithVoice(canvas);
			break;
		case WAVE_TYPE_LINE:
			break;
		default:
			drawBitmapWave(canvas , mSourceBitmap , mSourceBitmapReverse);
			break;
		}
	}
	
	/**
	 * 绘制图片的波动.
	 */
	private void drawBitmapWave(Canvas canvas , Bitmap source , Bitmap reverse){
		int sourceHeight = source.getHeight();
		// Right edge of the left half minus the partial width, which is where the growing left
		// piece starts. With width 300, gap 20 and mXOffset 31, it is 150 - 10 - 31 = 109.
		int widthOffset = mParentWidth / 2 - mGapBtwLeftAndRight / 2 - mXOffset;
		// Centres the piece vertically. It uses the height of the bitmap passed in, which for
		// voice drawing is the scaled copy.
		int offsetTop = getMeasuredHeight() / 2 - sourceHeight / 2;
		// Clearing returns before any piece is drawn, so this frame shows an empty view.
		if(mClearCanvas){
			mHasExist = false;
			mDrawnNum = 0;
			mXOffset = ORIGIN_OFFSET;
			Paint clearPaint = new Paint();
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			canvas.drawPaint(clearPaint);
			return;
		}
		int template , widthCanUse = getCanUserWidth() , totalWidth = getTotalWidth();
		// In empty-start mode, the edge fillers begin only once the partial piece plus all whole
		// tiles would pass the view width.
		if(mMode == MODE_START_EMPTY && (mXOffset + totalWidth + mDrawnNum * mSourceWidth) > mParentWidth){
			mHasExist = true;
		}
		// Wide case, where one image is wider than the half it fills. mTotalXOffset picks a window
		// of the image, and moveForward() wraps it so it stays below widthCanUse + mSourceWidth.
		if(mSourceWidth > widthCanUse){
			if(mDefaultMoveDirection == MODE_MOVE_DIRECTION_BOTH || mDefaultMoveDirection == MODE_MOVE_DIRECTION_LEFT){
				// While mTotalXOffset <= widthCanUse it equals mXOffset, because both start at 1
				// and grow by the same speed, so the first mXOffset columns are drawn against the
				// gap.
				if(mTotalXOffset <= widthCanUse){
					//第一张图片由从左往右被显示.
					//画出部分图片.
					mDrawBitmap = Bitmap.createBitmap(source, 0, 0, mXOffset, sourceHeight);
					template = widthCanUse - mXOffset;
					canvas.drawBitmap(mDrawBitmap, template, offsetTop, null);
				}else if(widthCanUse < mTotalXOffset && mTotalXOffset <= mSourceWidth){
					//第一张图片一直显示
					mDrawBitmap = Bitmap.createBitmap(source, mTotalXOffset - widthCanUse, 0, widthCanUse, sourceHeight);
					// The window [mTotalXOffset - widthCanUse, mTotalXOffset) lies inside the
					// image and fills the whole left area from x = 0.
					canvas.drawBitmap(mDrawBitmap, 0, offsetTop, null);
				}else if(mSourceWidth < mTotalXOffset && mTotalXOffset < (mSourceWidth + widthCanUse)){
					//拼接第二张图片.
					mDrawBitmap = Bitmap.createBitmap(source, mTotalXOffset - widthCanUse, 0, mSourceWidth - mTotalXOffset + widthCanUse, sourceHeight);
					canvas.drawBitmap(mDrawBitmap, 0, offsetTop, null);
					// The window wraps around: the tail of the image first, then its head. With
					// widthCanUse 100, width 150 and offset 180, columns 80..150 go at x 0 and
					// columns 0..30 go at x 70.
					mDrawBitmap = Bitmap.createBitmap(source, 0, 0, mTotalXOffset - mSourceWidth, sourceHeight);
					canvas.drawBitmap(mDrawBitmap, (mSourceWidth - mTotalXOffset + widthCanUse), offsetTop, null);
				}
			}
			if(mDefaultMoveDirection == MODE_MOVE_DIRECTION_BOTH || mDefaultMoveDirection == MODE_MOVE_DIRECTION_RIGHT){
				if(mTotalXOffset <= widthCanUse){
					//第一张图片由从右往左进一步被伸长
					//画出部分图片
					mDrawBitmap = Bitmap.createBitmap(reverse, mSourceWidth - mXOffset, 0, mXOffset, sourceHeight);
					// Mirror of the left side. The piece is taken from the right end of the
					// reversed copy and drawn from the gap outward.
					canvas.drawBitmap(mDrawBitmap, totalWidth, offsetTop, null);
				}else if(widthCanUse < mTotalXOffset && mTotalXOffset <= mSourceWidth){
					//第一张图片不断从右往左被伸长.
					mDrawBitmap = Bitmap.createBitmap(reverse, mSourceWidth - mTotalXOffset, 0, widthCanUse, sourceHeight);
					canvas.drawBitmap(mDrawBitmap, totalWidth, offsetTop, null);
				}else if(mSourceWidth < mTotalXOffset && mTotalXOffset <= (mSourceWidth + widthCanUse)){
					//第二张图片从右往左被拉长
					mDrawBitmap = Bitmap.createBitmap(reverse,  2 * mSourceWidth - mTotalXOffset, 0 , mTotalXOffset - mSourceWidth, sourceHeight);
					canvas.drawBitmap(mDrawBitmap, totalWidth , offsetTop , null);
					// Wrapping on the right. With width 150, widthCanUse 100 and offset 180,
					// columns 120..150 of the reversed copy go at totalWidth, and columns 0..70 go
					// 30 pixels after it.
					mDrawBitmap = Bitmap.createBitmap(reverse, 0, 0, widthCanUse - mTotalXOffset + mSourceWidth, sourceHeight);
					canvas.drawBitmap(mDrawBitmap, totalWidth + (mTotalXOffset - mSourceWidth), offsetTop, null);
				}
			}
		}else{
			if(mDefaultMoveDirection == MODE_MOVE_DIRECTION_BOTH || mDefaultMoveDirection == MODE_MOVE_DIRECTION_LEFT){
				// Narrow case. Whole tiles lie behind the partial piece, and noEmptyNum counts the
				// ones that start right of x = 0.
				int noEmptyNum = 0;
				//画完整的图片
				for(int i = 1 ; i <= mDrawnNum ; i++){
					if(widthOffset - i * mSourceWidth > 0){
						noEmptyNum += 1;
						canvas.drawBitmap(source, widthOffset - i * mSourceWidth, offsetTop, null);
					}
				}
				//画出部分图片.
				mDrawBitmap = Bitmap.createBitmap(source, 0, 0 , mXOffset, sourceHeight);
				canvas.drawBitmap(mDrawBitmap, widthOffset, offsetTop, null);
				// template is the index of the first tile not drawn, and it only matters once the
				// strip has reached the edge.
				template = (1 + noEmptyNum);
				if((widthOffset - template * mSourceWidth) < 0 && mHasExist){
					// Width between x = 0 and the leftmost drawn tile, filled with the right end
					// of the source. With widthOffset 90, width 40 and three tiles, two are drawn
					// and spaceRemain = 90 - 80 = 10, so columns 30..40 go at x 0.
					int spaceRemain = (widthOffset - template * mSourceWidth) + mSourceWidth;
					Bitmap space = Bitmap.createBitmap(source, mSourceWidth - spaceRemain, 0, spaceRemain, sourceHeight);
					canvas.drawBitmap(space, 0, offsetTop, null);
					if(!space.isRecycled()){
						space.recycle();
					}
				}
			}
			if(mDefaultMoveDirection == MODE_MOVE_DIRECTION_BOTH || mDefaultMoveDirection == MODE_MOVE_DIRECTION_RIGHT){
				//第二部分 ，向右方向
				int noEmptyNum = 0;
				for(int i = 1 ; i <= mDrawnNum ; i++){
					// A tile is drawn only if its right edge stays within the view.
					if(totalWidth + mXOffset + i * mSourceWidth <= mParentWidth){
						noEmptyNum += 1;
						//画完整的图片
						canvas.drawBitmap(reverse, totalWidth + mXOffset + (i - 1) * mSourceWidth, offsetTop, null);
					}
				}
				// The partial right piece is the last mXOffset columns of the reversed copy,
				// placed at the gap, so the tiles start after it.
				mDrawBitmap = Bitmap.createBitmap(reverse, mSourceWidth - mXOffset, 0, mXOffset , sourceHeight);
				canvas.drawBitmap(mDrawBitmap, totalWidth, offsetTop, null);
				template = (1 + noEmptyNum);
				if((totalWidth + mXOffset + template * mSourceWidth) > mParentWidth && mHasExist){
					// Width from the next tile's start to the view edge. With width 300,
					// totalWidth 160, mXOffset 30, tile width 40 and two tiles drawn, it is 40 -
					// 10 = 30, so columns 0..30 go at x 270.
					int spaceRemain = mSourceWidth - (totalWidth + mXOffset + template * mSourceWidth - mParentWidth);
					if(spaceRemain > 0){
						if(spaceRemain > mSourceWidth){
							spaceRemain = mSourceWidth;
						}
						//画不完整的图片.
						Bitmap space = Bitmap.createBitmap(reverse, 0, 0, spaceRemain, sourceHeight);
						canvas.drawBitmap(space, mParentWidth - spaceRemain, offsetTop, null);
						if(!space.isRecycled()){
							space.recycle();
						}
					}
				}
			}
		}
		// Each branch creates a piece per frame, the source itself when the crop covers it whole.
		// The check stops a frame from recycling the source or, when it made no new piece, the
		// previous one again.
		if(mDrawBitmap != source && mDrawBitmap != reverse && !mDrawBitmap.isRecycled()){
			mDrawBitmap.recycle();
		}
	}
	/**
	 * 绘制根据声音音量变化的图片.
	 */
	private void drawBitmapWaveWithVoice(Canvas canvas){
		// Fresh scaled copies are made for every frame and recycled once drawBitmapWave() has used
		// them.
		Bitmap tempSource = getBitmapWithVoiceLevel(mSourceBitmap);
		Bitmap tempReverse = getBitmapWithVoiceLevel(mSourceBitmapReverse);
		drawBitmapWave(canvas, tempSource, tempReverse);
		if(!tempSource.isRecycled()){
			tempSource.recycle();
		}
		if(!tempReverse.isRecycled()){
			tempReverse.recycle();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These sizes feed getCanUserWidth(), getTotalWidth() and the deferred setters, so none of
		// them are meaningful before the first measure.
		mParentWidth = getMeasuredWidth();
		mParentHeight = getMeasuredHeight();
		mYOffset = getMeasuredHeight() / 2 - mSourceHeight / 2;
		// Runs on every measure, so the source may be rescaled to the view height and its reversed
		// copy is rebuilt each time.
		dealWithSrc();
	}
	
	/**
	 * 控制循环的移动.
	 */
	private void moveForward(){
		// Each step widens the partial piece by mSpeed, for example 1, 16, 31, 46 with speed 15.
		mXOffset += mSpeed;		
		int total = getCanUserWidth();
		if(mSourceWidth > total){
			mTotalXOffset += mSpeed;
			// Subtracting one image width keeps the scroll window on the same content while
			// keeping the offset within range.
			if(mTotalXOffset >= (total + mSourceWidth )){
				mTotalXOffset -= mSourceWidth;
			}
		}
		// Once past the limit, the partial piece has become a whole tile. It restarts at 1 and one
		// more whole tile is counted, up to mMaxCompleteNum.
		if(mXOffset > mXOffsetLimit){
			mXOffset = ORIGIN_OFFSET;
			mDrawnNum += 1;
			if(mDrawnNum > mMaxCompleteNum){
				mDrawnNum = mMaxCompleteNum;
			}
		}
	}
	/**
	 * 控制初始状态的移动.
	 */
	private void setFullScreen(){
		int total = getCanUserWidth();
		if(mSourceWidth > total){
			// In the wide case, jumps the scroll position until the window covers the whole area,
			// without touching mXOffset.
			while(mTotalXOffset < total){
				mTotalXOffset += mSpeed;
			}
			mHasExist = true;
			return;
		}
		int widthUse = getTotalWidth();
		// In the narrow case, steps recursively until the strip passes the view width, so the
		// first visible frame is already full.
		if((mXOffset + widthUse + (mDrawnNum * mSourceWidth)) > mParentWidth){
			mHasExist = true;
		}else{
			moveForward();
			setFullScreen();
		}
	}
	/**
	 * 当资源改变之后，一定需要重新测量.
	 */
	private void setSrcData(){
		mSourceWidth = mSourceBitmap.getWidth();
		mSourceHeight = mSourceBitmap.getHeight();
		notifyData();
	}
	
	private void updateMaxCompleteNum(){
		int total = getCanUserWidth();
		// Largest value mXOffset reaches before it wraps, since it only takes values 1 + k *
		// mSpeed. With limit 40 and speed 15, this is 39 / 15 * 15 + 1 = 31.
		int lastCycle = ((mXOffsetLimit - 1)/ mSpeed * mSpeed + 1) ;
		mMaxCompleteNum = total / mSourceWidth;
		if(mSourceWidth <= getCanUserWidth()){
			// One more tile is allowed when even the widest partial piece plus all whole tiles
			// still leaves room. With width 300, gap 20, tile width 40 and 3 tiles, 31 + 160 + 120
			// = 311 is not below 300, so the cap stays at 3.
			if((lastCycle + getTotalWidth()) + (mMaxCompleteNum * mSourceWidth) < mParentWidth){
				mMaxCompleteNum += 1;
			}
		}
	}
	//当属性改变时调用.
	private void notifyData(){
		int total = getCanUserWidth();
		// The partial piece grows up to one image width, or up to the usable width when the image
		// is wider.
		mXOffsetLimit = (mSourceWidth <= total) ? mSourceWidth : total;
		updateMaxCompleteNum();
	}
	/**
	 * 为了使画面的效果是正确的，必须对原图片做一些处理.
	 */
	private void dealWithSrc(){
		if(mSourceBitmap.getHeight() > mParentHeight){
			// Keeps the aspect ratio. A 200 x 100 bitmap in a 50 pixel high view becomes 100 x 50.
			// Scaling is skipped while the height is still 0.
			int w = (mSourceBitmap.getWidth() * mParentHeight) / mSourceBitmap.getHeight();
			if(w > 0 && mParentHeight > 0){
				mSourceBitmap = ImageUtils.zoomBitmap(mSourceBitmap, w, mParentHeight);
			}
		}
		// A 180 degree rotation flips the copy both horizontally and vertically. This copy is used
		// for the right side.
		mSourceBitmapReverse = ImageUtils.rotateBitmapNotRecycle(mSourceBitmap, 180);
		setSrcData();
	}
	/**
	 * 获取按当前语音等级缩放高度后的Bitmap.
	 * @param source
	 */
	private Bitmap getBitmapWithVoiceLevel(Bitmap source){
		Bitmap newSource = source.copy(source.getConfig(), true);
		// Height scales linearly with the level, so a 70 pixel image at level 3 becomes 30 pixels
		// high. The width is unchanged, so mSourceWidth still matches.
		int sourceHeight = (newSource.getHeight() * mVoiceLevel) / MAX_VOICE_LEVEL;
		Bitmap tempSource = ImageUtils.zoomBitmap(newSource, newSource.getWidth(), sourceHeight);
		if(!newSource.isRecycled()){
			newSource.recycle();
		}
		return tempSource;
	}
	
	/**
	 * 处理动画的定时问题.
	 *
	 */
	private class TimeChangeRunnable implements Runnable{
		private static final int DELAYED = 50;
		private int mDurationInMilli;
		private long mStarTime, mLaseUpdataTime;
		private boolean isStart;
		/**
		 * The handler is bound to the main looper, so frames and observer callbacks run on the UI
		 * thread.
		 */
		private Handler mHandler = new Handler(Looper.getMainLooper());
		@Override
		public void run() {
			// A post that was already dispatched can still run after stop(), and this check makes
			// it do nothing.
			if(!isStart){
				return;
			}
			int time = (int) (SystemClock.elapsedRealtime() - mStarTime);
			// Counts down with a duration. Otherwise it counts up with no end. Only the timed
			// branch asks the listener for a voice level.
			if(mDurationInMilli > 0){
				if(time >= mDurationInMilli){
					endAnimation();
					return;
				}
				int remain = (mDurationInMilli - time);
				if(mWaveType == WAVE_TYPE_BITMAP_WITH_VOICE && mGetVoiceLevelListener != null){
					moveWithVoiceLevel(mGetVoiceLevelListener.getVoiceLevel());
				}else{
					move();
				}
				if(mAnimationObserver != null){
					// Reports once more than a second has passed since the last report. Since
					// mLaseUpdataTime starts at 0, the first report comes after about one second.
					if((time - mLaseUpdataTime) > 1000){
						mLaseUpdataTime = time;
						// Whole seconds are truncated. With a 10000 ms duration at 2050 ms, remain
						// is 7950 and 7 is reported.
						mAnimationObserver.onTimeDes(remain / 1000);
					}
				}
			}else{
				move();
				if(mAnimationObserver != null){
					if((time - mLaseUpdataTime) > 1000){
						mLaseUpdataTime = time;
						mAnimationObserver.onTimeDes(time / 1000);
					}
				}
			}
			// Reschedules itself every 50 ms until stop() or the duration ends it.
			mHandler.postDelayed(this, DELAYED);
		}
		public void start(int durationInMilli){
			// Restarting resets the start time and report clock, so a new duration counts from
			// now.
			if(isStart){
				stop();
			}
			mDurationInMilli = durationInMilli;
			mStarTime = SystemClock.elapsedRealtime();
			mLaseUpdataTime = 0;
			isStart = true;
			mHandler.postDelayed(this, DELAYED);
		}
		public void stop(){
			isStart = false;
			mHandler.removeCallbacks(this);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			performClick();
		}
		// Consumes every touch so the ACTION_UP arrives here and triggers the click.
		return true;
	}
	@Override
	public boolean performClick() {
		super.performClick();
		// The listener's boolean result is ignored, and the click is always reported as handled.
		if(mOnClickListener != null){
			mOnClickListener.onClick(this);
		}
		return true;
	}
	/**
	 * 设置点击事件
	 */
	public void setOnAnimationClickListener(IOnAnimationClickListener onClickListener){
		mOnClickListener = onClickListener;
	}
	public void setGetVoiceLevelListener(IGetVoiceLevelListener listener){
		mGetVoiceLevelListener = listener;
	}
	/**
	 * 如果传入的值并没有下面的参数，则该方法无效.
	 * @param direction ：可以作为值传入的有： MODE_MOVE_DIRECTION_RIGHT  or  MODE_MOVE_DIRECTION_BOTH
	 */
	public void setModeMOveDirection(int direction){
		// Accepts only RIGHT (1) and BOTH (2), so LEFT (0) and other values leave the direction
		// unchanged.
		if(direction < MODE_MOVE_DIRECTION_RIGHT || direction > MODE_MOVE_DIRECTION_BOTH){
			return;
		}
		mDefaultMoveDirection = direction;
	}
	public int getCanUserWidth(){
		if(mDefaultMoveDirection == MODE_MOVE_DIRECTION_RIGHT){
			return mParentWidth;
		}else{
			// Width of one half minus half the gap. With width 300 and gap 20 this is 140, and
			// when only the right side is used it is the full width.
			return mParentWidth / 2 - mGapBtwLeftAndRight / 2;
		}
	}
	public int getTotalWidth(){
		if(mDefaultMoveDirection == MODE_MOVE_DIRECTION_RIGHT){
			return 0;
		}else{
			// x where the right half starts, just past the gap, for example 160 with width 300 and
			// gap 20. When only the right side is used, it starts at 0.
			return mParentWidth / 2 + mGapBtwLeftAndRight / 2;
		}
	}
	
	public void setmMode(int mode) {
		// No validation or redraw happens here. The mode is read on the next move() and draw.
		mMode = mode;
	}
	
}
