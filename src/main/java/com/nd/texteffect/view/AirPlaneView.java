/*
 * Draws a banner animation in which a plane flies from the right edge along a cubic Bézier curve
 * until it is past the left edge. The message pieces follow the same path behind it while two
 * clouds drift right. onLayout builds the path and each piece's resting spot. onDraw advances
 * everything one step per frame and keeps redrawing until the plane is done and no piece is
 * visible, then shows a static end layout. setEffectText has to run before layout, because
 * onLayout walks the piece list.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飞机拉横幅
 * 
 */
public class AirPlaneView extends BaseView {

	// 飞机
	private PlaneView mAirPlane;
	// 飞机拉的文字
	private List<PlaneTextView> mTextList;

	// 飞机飞行轨迹
	private List<PointAndDegree> mPlanePath;
	// 飞机轨迹位置
	private int mPlanePathCount;
	// 云朵
	private CloudAnimation[] mCloudA = new CloudAnimation[2];

	private TextPaint mTextPaint;

	/**
	 * 0 resets positions, 1 animates frame by frame, and any other value draws the resting layout.
	 */
	private int mState;

	private Random mRandom = new Random(System.currentTimeMillis());

	public AirPlaneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public AirPlaneView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AirPlaneView(Context context) {
		this(context, null);
	}

	private void initView() {
		mAirPlane = new PlaneView(getResources());
		// 初始化云
		int clouds[] = new int[2];
		clouds[0] = R.drawable.flashchat_texteffect_icon_cloud1;
		clouds[1] = R.drawable.flashchat_texteffect_icon_cloud2;
		for (int i = 0; i < 2; i++) {
			mCloudA[i] = new CloudAnimation(clouds[i], getResources());
		}
		mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(0xffffffff);
		mTextPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		setPlanePath();
		for (int i = 0; i < mTextList.size(); i++) {
			mTextList.get(i).offsetY = (mAirPlane.planes[0].getMinimumHeight() - mTextPaint.getTextSize()) / 2;
			if (mTextList.get(i).isDrop) {
				// Falling pieces get a new drop threshold within the left 30% of the width.
				// Math.max keeps the nextInt bound at least 1 when the width is zero.
				mTextList.get(i).dropX = mRandom.nextInt(Math.max(1, getMeasuredWidth() * 3 / 10));
			}
		}

		// The end points are b2, one plane width left of the screen, and b1 at the right edge,
		// both at 30% height, with o2 and o1 as controls. setPlanePath uses the same points
		// reversed, so both trace one curve.
		PointF b1 = new PointF(getMeasuredWidth(), getMeasuredHeight() * 3 / 10);
		PointF b2 = new PointF(-mAirPlane.planes[0].getMinimumWidth(), getMeasuredHeight() * 3 / 10);
		PointF o1 = new PointF(getMeasuredWidth() / 2, getMeasuredHeight() * 4 / 5);
		PointF o2 = new PointF(getMeasuredWidth() / 3, getMeasuredHeight() / 10);

		float rg = b1.x - b2.x;
		float x = getMeasuredWidth() / 6 + mAirPlane.planes[0].getMinimumWidth() + 10;
		for (int i = 0; i < mTextList.size(); i++) {
			PointAndDegree pd = new PointAndDegree();
			if (x <= b1.x) {
				// The x position's share of the horizontal span serves as the curve parameter, so
				// y only approximates the curve's height at that x.
				float w = (x - b2.x) / rg;
				float cw = 1 - w;
				pd.x = x;
				pd.y = cw * cw * cw * b2.y + 3 * cw * cw * w * o2.y +

				3 * cw * w * w * o1.y + w * w * w * b1.y;
				if (i > 0) {
					float d = pd.y - mTextList.get(i - 1).stopPoint.y;
					pd.degree = (float) Math.toDegrees((Math.atan2(d,
							 pd.x - mTextList.get(i - 1).stopPoint.x)));
					// The first piece has no predecessor, so it copies the angle toward the second
					// piece.
					if (i == 1) {
						mTextList.get(i - 1).stopPoint.degree = pd.degree;
					}
				}
				mTextList.get(i).stopPoint = pd;
				if (i < mTextList.size() - 1) {
					// Each step is the next piece's width plus a 2 px gap. All widths are equal
					// because every layout is built with the same width.
					x = x + 2 + mTextList.get(i + 1).width;
				}
			} else {
				// Pieces that would rest past the right edge are parked at the edge's height with
				// no rotation.
				pd.x = x;
				pd.y = b1.y;
				mTextList.get(i).stopPoint = pd;
			}
		}

		PointAndDegree pd = new PointAndDegree();
		pd.x = getMeasuredWidth() / 6;
		pd.y = getMeasuredHeight() / 3;
		pd.degree = (float) Math.toDegrees(Math.atan(Math.tan(getMeasuredWidth() / 6
				/ (getMeasuredHeight() / 1))));
		mAirPlane.stopPoint = pd;
	}

	/**
	 * Samples the curve from the right edge to one plane width past the left edge, one point per 3
	 * px of x, and stores the heading at each point.
	 */
	private void setPlanePath() {
		if (mPlanePath == null) {
			mPlanePath = new ArrayList<PointAndDegree>();
		}
		mPlanePath.clear();
		PointF b1 = new PointF(getMeasuredWidth(), getMeasuredHeight() * 3 / 10);
		PointF b2 = new PointF(-mAirPlane.planes[0].getMinimumWidth(), getMeasuredHeight() * 3 / 10);
		PointF o1 = new PointF(getMeasuredWidth() / 2, getMeasuredHeight() * 4 / 5);
		PointF o2 = new PointF(getMeasuredWidth() / 3, getMeasuredHeight() / 10);
		// For example, width 1080 and plane width 120 give a span of 1200 and cut = 400 points,
		// with x running 1080, 1077, … down to -117.
		int cut = (int) ((b1.x - b2.x) / 3.0F);
		for (int i = 0; i < cut; i++) {
			float w = i / ((float) cut);
			float cw = 1 - w;
			PointAndDegree pd = new PointAndDegree();
			pd.x = b1.x - ((float) i) * 3;
			pd.y = cw * cw * cw * b1.y + 3 * cw * cw * w * o1.y +

			3 * cw * w * w * o2.y + w * w * w * b2.y;
			if (i > 0) {
				float d = pd.y - mPlanePath.get(i - 1).y;
				// Moving left makes atan2 come out near ±180, so adding 180 turns the heading into
				// a near-level rotation.
				pd.degree = 180
						+ (float) Math.toDegrees(Math.atan2(d, pd.x
								- mPlanePath.get(i - 1).x));
				if (i == 1) {
					mPlanePath.get(i - 1).degree = pd.degree;
				}
			}
			mPlanePath.add(pd);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
			return;
		}

		// Counts the pieces drawn this frame. A count of zero together with a finished plane path
		// ends the animation.
		int vis = 0;
		if (mState == 0) {
			// This pass only resets positions and schedules the next frame; it draws nothing.
			mPlanePathCount = 0;
			// 开始动画,重置点和状态
			mCloudA[0].cloudPoint.x = 0;
			mCloudA[0].cloudPoint.y = getMeasuredHeight() * 0.7f;
			mCloudA[0].setB(3f);
			mCloudA[1].cloudPoint.x = 0 - mCloudA[1].cloud.getMinimumWidth();
			mCloudA[1].cloudPoint.y = getMeasuredHeight() * 0.8f;
			mCloudA[1].setB(3.5f);
			// Pieces queue off screen to the right, the first just past the plane and each 2 px
			// after the previous.
			float x = getMeasuredWidth() + mAirPlane.planes[0].getMinimumWidth() + 10;
			for (int i = 0; i < mTextList.size(); i++) {
				mTextList.get(i).pathCount = 0;
				mTextList.get(i).textPoint.x = x;
				mTextList.get(i).textPoint.y = getMeasuredHeight() * 0.3f;
				x = x + 2 + mTextList.get(i).width;
			}
			mState = 1;
			invalidate();
		} else if (mState == 1) {
			// The plane uses one path point per frame and is no longer drawn once the path runs
			// out.
			if (mPlanePathCount < mPlanePath.size()) {
				// 飞机移动
				mAirPlane.changePlaPoint(mPlanePath.get(mPlanePathCount));
				mAirPlane.drawPlane(canvas, true);
				mPlanePathCount++;
			}
			for (int i = 0; i < 2; i++) {
				mCloudA[i].changeCloudPoint();
				mCloudA[i].drawCloud(canvas, true);
			}
			for (int i = 0; i < mTextList.size(); i++) {
				// A piece takes path points only while it is on screen. Its own pathCount starts
				// at the path's first point, so it retraces the plane's route a few frames behind.
				if (mTextList.get(i).textPoint.x + mTextList.get(i).width > 0
						&& mTextList.get(i).textPoint.x < getMeasuredWidth()
						&& mTextList.get(i).textPoint.y <= getMeasuredHeight()) {
					vis++;
					PointAndDegree pd = mPlanePath
							.get(mTextList.get(i).pathCount);
					mTextList.get(i).changeTextPoint(pd);
					mTextList.get(i).drawText(canvas, true);
					mTextList.get(i).pathCount += 1;
				} else {
					// Off-screen pieces slide left 3 px per frame, the same as the path step,
					// before they enter and after they leave.
					mTextList.get(i).changeTextPoint(null);
				}
			}

			if (vis == 0 && mPlanePathCount >= mPlanePath.size()) {
				// 所有的文字都在屏幕之外
				mState = 2;
				setAnimatorEnd();
			}
			invalidate();
		} else {
			// In the end state the plane shows frame 0 and each piece sits at its resting spot,
			// and no further redraw is requested.
			mAirPlane.changePlaPoint(mAirPlane.stopPoint);
			mAirPlane.drawPlane(canvas, false);
			for (int i = 0; i < mTextList.size(); i++) {
				mTextList.get(i).drawText(canvas, false);
			}
		}
	}

	@Override
	public void setEndState() {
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
		return EffectType.AIRPLANE;
	}

	/**
	 * 飞机拉的文字
	 * 
	 * 
	 */
	private class PlaneTextView {
		public PointAndDegree textPoint;
		public int pathCount;
		public float width;
		private StaticLayout staticLayout;
		public PointAndDegree stopPoint;
		public boolean isDrop;
		public float dropX;
		public float offsetY;

		public PlaneTextView(CharSequence text, TextPaint tp, float dropX) {
			textPoint = new PointAndDegree();
			stopPoint = new PointAndDegree();
			isDrop = false;
			// Every layout is text size plus 12 px wide, so width is the same value for every
			// piece.
			staticLayout = new StaticLayout(text, tp,
					(int) mTextPaint.getTextSize() + 12,
					Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
			width = staticLayout.getWidth();
			this.dropX = dropX;
		}

		public void changeTextPoint(PointAndDegree point) {
			if (point == null) {
				// 向左移动
				textPoint.x -= 3;
			} else {
				// Once a falling piece reaches dropX, it keeps the path's x but drops 8 px per
				// frame at its last angle. It stops being drawn after y passes the view height.
				if (isDrop && textPoint.x <= dropX) {
					textPoint.y += 8;
					// 文字掉落,y坐标持续增加
					textPoint.x = point.x;
				} else {
					textPoint.x = point.x;
					textPoint.y = point.y + offsetY;
					textPoint.degree = point.degree;
				}
			}
		}

		public void drawText(Canvas canvas, boolean isSTART) {

			if (isSTART) {
				canvas.save();
				canvas.translate(textPoint.x, textPoint.y);
				canvas.rotate(textPoint.degree);
				staticLayout.draw(canvas);
				canvas.restore();
			} else {
				// 布局最终位置
				canvas.save();
				canvas.translate(stopPoint.x, stopPoint.y);
				canvas.rotate(stopPoint.degree);
				staticLayout.draw(canvas);
				canvas.restore();
			}
		}
	}

	/**
	 * 飞机
	 * 
	 * 
	 */
	private class PlaneView {
		public Drawable[] planes;
		public PointAndDegree planePoint;
		public PointAndDegree stopPoint;
		private int currentPlane;

		/**
		 * Bounds are set to each frame's minimum size, so translate and rotate act around the
		 * frame's top-left corner.
		 */
		public PlaneView(Resources pRes) {
			planePoint = new PointAndDegree();
			stopPoint = new PointAndDegree();
			int planeIds[] = new int[6];
			planeIds[0] = R.drawable.flashchat_texteffect_icon_plane1;
			planeIds[1] = R.drawable.flashchat_texteffect_icon_plane2;
			planeIds[2] = R.drawable.flashchat_texteffect_icon_plane3;
			planeIds[3] = R.drawable.flashchat_texteffect_icon_plane4;
			planeIds[4] = R.drawable.flashchat_texteffect_icon_plane5;
			planeIds[5] = R.drawable.flashchat_texteffect_icon_plane6;
			planes = new Drawable[6];
			for (int i = 0; i < planes.length; i++) {
				planes[i] = pRes.getDrawable(planeIds[i]);
				if (planes != null) {
					planes[i].setBounds(0, 0, planes[i].getMinimumWidth(),
							planes[i].getMinimumHeight());
				}
			}
		}

		public void changePlaPoint(PointAndDegree point) {
			planePoint = point;
		}

		public void drawPlane(Canvas canvas, boolean isSTART) {
			if (isSTART) {
				// 不在canvas范围内时不绘制
				if (planePoint.x < 0 - planes[0].getMinimumWidth()
						|| planePoint.x > canvas.getWidth()) {
					return;
				}
				canvas.save();
				canvas.translate(planePoint.x, planePoint.y);
				canvas.rotate(planePoint.degree);
				planes[currentPlane].draw(canvas);
				canvas.restore();
				// The six frames cycle one per drawn frame, but only while animating.
				currentPlane = (currentPlane + 1) % planes.length;
			} else {
				// 布局最终位置
				canvas.save();
				canvas.translate(planePoint.x, planePoint.y);
				canvas.rotate(planePoint.degree);
				planes[0].draw(canvas);
				canvas.restore();
			}
		}
	}

	/**
	 * 云朵
	 * 
	 * 
	 */
	private class CloudAnimation {
		public Drawable cloud;
		public PointAndDegree cloudPoint;
		private float move;

		public CloudAnimation(int pCloudRid, Resources pRes) {
			move = 4f;
			cloudPoint = new PointAndDegree();
			cloud = pRes.getDrawable(pCloudRid);
			if (cloud != null) {
				cloud.setBounds(0, 0, cloud.getMinimumWidth(),
						cloud.getMinimumHeight());
			}
		}

		public void setB(float b) {
			move = b;
		}

		/**
		 * Moves right by move px per frame; the reset pass sets this to 3 and 3.5.
		 */
		public void changeCloudPoint() {
			cloudPoint.x = cloudPoint.x + move;
		}

		public void drawCloud(Canvas canvas, boolean isSTART) {
			if (isSTART) {
				// 是否在canvas之外
				if (cloudPoint.x < 0 - cloud.getMinimumWidth()
						|| cloudPoint.x > canvas.getWidth()) {
					return;
				}
				canvas.save();
				canvas.translate(cloudPoint.x, cloudPoint.y);
				cloud.draw(canvas);
				canvas.restore();
			}
		}
	}

	private class PointAndDegree {
		public float x;
		public float y;
		public float degree;

	}

	@Override
	public void setEffectText(String text) {
		// Null, empty or blank text falls back to the default string. Text equal to the current
		// text returns early, which keeps the existing pieces and their random drop choices.
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
			text = getContext().getString(R.string.texteffect_airplane);
		}
		if (text.equals(mEffectText)) {
			return;
		}
		super.setEffectText(text);
		mTextList = new ArrayList<PlaneTextView>();
		CharSequence normalText = EmotionManager.getInstance().decode(
				text, (int) mTextPaint.getTextSize(),
				(int) mTextPaint.getTextSize());

		ArrayList<CharSequence> textList = EmotionUtils.CharToArrayList(normalText);
		for (int i = 0; i < textList.size(); i++) {
			// dropX is 0–99 here, so about one piece in five (values below 20) falls. onLayout
			// later replaces dropX with a value based on the view width.
			float dropX = mRandom.nextInt(100);
			PlaneTextView ptv = new PlaneTextView(textList.get(i), mTextPaint,
					dropX);
			if (dropX < 20) {
				ptv.isDrop = true;
			}
			mTextList.add(ptv);
		}
		requestLayout();
	}
}
