/*
 * A view that captures handwriting and renders it as a variable-width ink trail by stamping a
 * scaled icon bitmap many times into an offscreen bitmap, which onDraw copies to the screen. Touch
 * events build lists of StrokePoint, and each change posts a snapshot of the current stroke to the
 * handler, which draws only the newest piece (a straight segment or a quadratic Bézier ending at a
 * midpoint) and grows dirtyRect. Pen width follows pointer speed, with the change per step capped
 * and corners smoothed. One second after a lift with no further touch, the handler gives the
 * bitmap and strokes to the listener and starts a new blank bitmap.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ChatViewWriteOverlayInput extends View {

	/**
	 * 叠加层宽度&高度
	 */
	private int viewWidth, viewHeight;

	/**
	 * 当前正在书写的笔画
	 */
	private ArrayList<StrokePoint> currentStroke;

	/**
	 * 存储所有已经书写的的笔画
	 */
	private List<List<StrokePoint>> strokes = new ArrayList<List<StrokePoint>>();

	/**
	 * 上一个点的记录时间
	 */
	private long lastTime;

	/**
	 * 画笔
	 */
	private Paint paint;

	/**
	 * 上次画的笔迹中的一个点
	 */
	private StrokePoint lastPoint;

	/**
	 * 上次画的点的速度
	 */
	private float speed;

	/**
	 * 最大笔宽,只有maxWidth同最小笔宽minWidth之间的取值才有效果.
	 */
	private float maxWidth;
	/**
	 * 最小笔宽
	 */
	private float minWidth;
	/**
	 * 相邻两点之间笔宽的最大变化量
	 */
	private float maxDelta;

	/**
	 * 缩放图标最大宽度
	 */
	private int seize;

	/**
	 * 速度阈值,超过时使用最小笔宽
	 */
	private int seizeThreshold;

	/**
	 * 上一次书写的坐标
	 */
	private float lastX, lastY;

	/**
	 * 缩放图标
	 */
	private Bitmap iconBitmap;

	/**
	 * 缩放图标在图片中的位置范围
	 */
	private Rect iconRect;

	/**
	 * 书写手势图片
	 */
	private Bitmap strokeBitmap;

	/**
	 * strokeBitmap的canvas
	 */
	private Canvas strokeCanvas;

	/**
	 * 绘制icon的宽度
	 */
	private int iconWidth;

	/**
	 * 手写结束回调
	 */
	private OnDrawFinishListener drawFinishListener;

	/**
	 * 限制最小刷新数据区域
	 */
	private Rect dirtyRect = new Rect();

	/**
	 * Receives the finished drawing and its strokes; the list passed is the view's own and is
	 * cleared right after this returns, so a listener that keeps the points must copy them.
	 */
	public interface OnDrawFinishListener {
		void onDrawFinished(Bitmap bitmap, List<List<StrokePoint>> mStrokes);
	}

	/**
	 * Created without a Looper, so it binds to the constructing thread's looper; what 0 finishes
	 * the drawing and what 1 draws the newest piece of a stroke.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 书写结束
				if (drawFinishListener != null) {
					drawFinishListener.onDrawFinished(strokeBitmap, strokes);
				}
				// loadIcon also makes a fresh stroke bitmap, so the bitmap just handed to the
				// listener is no longer drawn on.
				loadIcon();
				strokes.clear();
				dirtyRect = new Rect();
				invalidate();
				break;
			case 1: // 绘制笔画
				@SuppressWarnings("unchecked")
				ArrayList<StrokePoint> drawStrokes = (ArrayList<StrokePoint>) msg.obj;
				if (drawStrokes == null || drawStrokes.isEmpty()) {
					return;
				}
				// arg1 is 1 only for the message sent by endStroke, so begin here means the finger
				// has lifted.
				boolean begin = msg.arg1 == 1;
				StrokePoint last = drawStrokes.get(drawStrokes.size() - 1);
				drawStroke(begin, drawStrokes);
				// arg2 is 1 only for the first message of a stroke, sent from beginStroke.
				boolean finished = msg.arg2 == 1;
				// After a lift the dirty area is measured around the last touch position at the
				// full seize size.
				StrokePoint start = begin ? new StrokePoint(lastX, lastY,
						seize, 0) : last;
				updateDirtyRect(start, finished);
				break;
			}
		}
	};

	public ChatViewWriteOverlayInput(Context context) {
		super(context);
		init();
	}

	public ChatViewWriteOverlayInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		initPaint();
		initSizes();
		// In the constructor getWidth() is still 0, so createStrokeBitmap returns early and the
		// stroke bitmap is first made by onDraw.
		loadIcon();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		// The same paint stamps icons and copies the bitmap to screen, so the alpha of 200 applies
		// to both.
		paint.setAlpha(200);
	}

	private void loadIcon() {
		createStrokeBitmap();
		// 加载缩放图标
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions so the icon can be sized at a quarter of the
		// drawable; iconWidth also scales the speed in computeWidth.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(),
				R.drawable.im_chat_doodle_icon_node, options);
		iconWidth = options.outWidth / 4;
		int iconHeight = options.outHeight / 4;
		iconRect = new Rect(0, 0, iconWidth, iconHeight);
		iconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.im_chat_doodle_icon_node),
				iconWidth, iconHeight, true);
		invalidate();
	}

	private void createStrokeBitmap() {
		// 创建复用笔划bitmap
		if (this.getWidth() == 0) {
			return;
		}
		// The bitmap is sized to the display, not the view, from the values set in initSizes.
		strokeBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
				Bitmap.Config.ARGB_8888);
		strokeCanvas = new Canvas(strokeBitmap);
		strokeCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		strokeCanvas.drawColor(0);
	}

	private void initSizes() {
		viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		viewHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		// With 40, seizeThreshold is 30, maxDelta about 5.71, maxWidth 40 and minWidth about
		// 13.33.
		setSeize(40);
	}

	public void reloadIcon() {
		// Also replaces the stroke bitmap with a blank one once the view has a width.
		this.loadIcon();
	}

	/**
	 * 设置手写结束的回调
	 */
	public void setOnDrawFinishListener(OnDrawFinishListener listener) {
		this.drawFinishListener = listener;
	}

	/**
	 * 结束书写
	 */
	private void endStroke() {
		sendStrokeMessage(true, this.currentStroke, false);
		// onTouchEvent removes this message on every touch, so a new stroke begun within one
		// second is drawn into the same bitmap.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	private void updateDirtyRect(StrokePoint start, boolean finish) {
		RectF area = strokeRect(start, 1);
		// Zero means unset for left and top; left is seeded only by a stroke's first message,
		// since finish here is arg2, and later calls can only lower it, ignoring negative edges.
		if (finish && dirtyRect.left == 0) {
			dirtyRect.left = (int) Math.max(area.left, 0);
		} else if (area.left >= 0) {
			dirtyRect.left = (int) Math.min(dirtyRect.left, area.left);
		}
		dirtyRect.right = (int) Math.max(dirtyRect.right, area.right);
		// Right and bottom are clamped to the view's current size.
		dirtyRect.right = Math.min(dirtyRect.right, getWidth());
		if (dirtyRect.top == 0) {
			dirtyRect.top = (int) area.top;
		} else {
			dirtyRect.top = (int) Math.min(dirtyRect.top, area.top);
		}
		dirtyRect.bottom = (int) Math.max(dirtyRect.bottom, area.bottom);
		dirtyRect.bottom = Math.min(dirtyRect.bottom, getHeight());
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (strokeBitmap == null || strokeBitmap.isRecycled()) {
			createStrokeBitmap();
		}
		canvas.drawBitmap(strokeBitmap, 0, 0, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch cancels a pending finish, which keeps the drawing open.
		handler.removeMessages(0);
		boolean result = false;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the down event returns true, which makes the view receive the move and up
			// events that follow.
			result = beginStroke(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			extendStroke(x, y, lastX, lastY);
			break;
		case MotionEvent.ACTION_UP:
			endStroke();
			break;
		}
		// Stored after every event, so extendStroke measures from the previous event and the lift
		// message uses the lift position.
		lastX = x;
		lastY = y;
		return result;
	}

	private boolean beginStroke(float x, float y) {
		// A zero time gives speed 0, so the first point gets maxWidth.
		float c = computeWidth(0, 0);
		StrokePoint current = new StrokePoint(x, y, c, 0);
		currentStroke = new ArrayList<StrokePoint>();
		// strokes holds the same list object, so later points appear there too.
		strokes.add(currentStroke);
		currentStroke.add(current);
		lastTime = System.currentTimeMillis();
		sendStrokeMessage(false, currentStroke, true);
		return true;
	}

	private void sendStrokeMessage(boolean finished,
			ArrayList<StrokePoint> mStrokes, boolean now) {
		// The list is copied so a queued message is not affected by later additions, but the
		// StrokePoint objects are still shared with currentStroke.
		ArrayList<StrokePoint> drawStrokes = new ArrayList<StrokePoint>();
		drawStrokes.addAll(mStrokes);
		final Message message = handler.obtainMessage();
		message.what = 1;
		message.obj = drawStrokes;
		message.arg1 = finished ? 1 : 0;
		message.arg2 = now ? 1 : 0;
		handler.sendMessage(message);
	}

	private void extendStroke(float x, float y, float lastX, float lastY) {
		long time = System.currentTimeMillis();
		// Moves of 1 px or less on both axes add nothing and keep lastTime, so the next time delta
		// spans the skipped events.
		if (Math.abs(x - lastX) > 1 || Math.abs(y - lastY) > 1) {
			float length = distance(lastX, lastY, x, y);
			float c = computeWidth(length, time - lastTime);
			StrokePoint current = new StrokePoint(x, y, c, length);
			// Called before current is added, so the last three stored widths are compared with
			// the new width c.
			smoothCorner(c, current);
			currentStroke.add(current);
			sendStrokeMessage(false, currentStroke, false);
			lastTime = time;
		}
	}

	/**
	 * 当形成拐角时平滑粗细曲线
	 */
	private void smoothCorner(float c, StrokePoint current) {
		int length = currentStroke.size();
		if (length > 2) {
			float cc = currentStroke.get(length - 1).width;
			float lc = currentStroke.get(length - 2).width;
			float llc = currentStroke.get(length - 3).width;
			if (cc >= lc) {
				// Example: stored widths 30, 20, 25 and new width 28 form a dip that is pushed
				// back up, so current becomes 31.
				if (lc < llc && llc > c) {
					current.width = llc + 1;
				}
			} else {
				if (lc > llc && llc < c) {
					current.width = llc - 1;
				}
			}
		}
	}

	/**
	 * 计算笔迹宽度
	 */
	private float computeWidth(float length, float dTime) {
		if (dTime == 0) {
			speed = 0;
		} else {
			// Speed is pixels per second divided by iconWidth; with iconWidth 40, 20 px in 100 ms
			// gives 5, and with seize 40 the width is 40 − 4/29 × 26.67 ≈ 36.3.
			speed = (length * 1000 / (dTime * iconWidth));
		}
		float c;
		if (speed < 1) {
			c = maxWidth;
		} else if (speed > seizeThreshold) {
			c = minWidth;
		} else {
			c = maxWidth - (speed - 1) / (seizeThreshold - 1)
					* (maxWidth - minWidth);
		}
		return c;
	}

	private void drawStroke(boolean finished, ArrayList<StrokePoint> mStrokes) {
		int length = mStrokes.size();
		// A single point is one stamp; longer lists draw only their newest piece.
		if (length == 1) {
			drawIcon(mStrokes.get(0));
		} else {
			drawSmoothCurve(length, finished, mStrokes);
		}
	}

	private void limitStep(StrokePoint startPoint, StrokePoint endPoint,
			boolean starting) {
		float dc = endPoint.width - startPoint.width;
		// The allowed change is half the speed last stored by computeWidth, at least 1 and at most
		// the maxDelta field; at speed 4 with seize 40, a drop from 36 to 30 becomes 34.
		float maxDelta = Math.max(speed / 2.0f, 1);
		maxDelta = Math.min(this.maxDelta, maxDelta);
		if (dc > maxDelta) {
			endPoint.width = startPoint.width + maxDelta;
		} else if (dc < -maxDelta) {
			endPoint.width = startPoint.width - maxDelta;
		}
		// On lift the tail tapers: with seize 40 the integer limit is 26, so a width below it ends
		// at 2 px, otherwise at one less than the previous width.
		if (starting) {
			if (startPoint.width < seize * 2 / 3) {
				endPoint.width = 2f;
			} else {
				endPoint.width = startPoint.width - 1;
			}
		}
	}

	private void drawSmoothCurve(int length, boolean finished,
			ArrayList<StrokePoint> mStrokes) {
		StrokePoint endpoint = mStrokes.get(length - 1);
		// lastPoint is the last stamp drawn, so each piece continues from where the previous one
		// ended.
		limitStep(lastPoint, endpoint, finished);
		if (length == 2) {
			if (!finished) {
				// Draws only halfway at the old width, leaving the rest for the next curve.
				endpoint = midpoint(lastPoint, endpoint);// 绘制中点
				endpoint.width = lastPoint.width;
			}
			drawSegment(lastPoint, endpoint, finished);
		} else {
			StrokePoint controlPoint = mStrokes.get(length - 2);
			// The curve runs from lastPoint to the midpoint of the last two touches, with the
			// earlier touch as control.
			StrokePoint midPoint = midpoint(controlPoint, endpoint);
			StrokePoint copyedPoint = new StrokePoint(controlPoint.x,
					controlPoint.y, controlPoint.width, controlPoint.length);
			if (finished) {
				drawSegment(lastPoint, endpoint, finished);
			} else {
				curveTo(lastPoint, midPoint, copyedPoint);
			}
		}
	}

	private void curveTo(StrokePoint startPoint, StrokePoint endPoint,
			StrokePoint controlPoint) {
		// 生成贝塞尔曲线
		int count = 10;
		List<StrokePoint> pointList = new ArrayList<StrokePoint>();
		// Eleven samples at t = 0, 0.1 … 1 give ten straight segments.
		for (int i = 0; i <= count; i++) {
			StrokePoint current = curvePoint(startPoint, endPoint,
					controlPoint, count, i);
			pointList.add(current);
		}
		for (int i = 1; i <= count; i++) {
			StrokePoint start = pointList.get(i - 1);
			StrokePoint mStrokes = pointList.get(i);
			drawSegment(start, mStrokes, false);
		}
	}

	private StrokePoint midpoint(StrokePoint a, StrokePoint b) {
		return new StrokePoint((a.x + b.x) / 2, (a.y + b.y) / 2,
				(a.width + b.width) / 2, 0);
	}

	private void drawSegment(StrokePoint startPoint, StrokePoint endPoint,
			boolean finished) {
		float x = endPoint.x - startPoint.x;
		float y = endPoint.y - startPoint.y;
		if (x == 0 && y == 0) {
			return;
		}
		float c = endPoint.width - startPoint.width;
		// Stamps roughly one per pixel along the longer axis, at least three, both ends included;
		// (0,0) to (10,4) gives ten stamps, 10/9 px apart in x.
		float drawLength = Math.max(Math.abs(x), Math.abs(y));
		int count = Math.max(3, (int) ((drawLength / 1)));
		for (int i = 0; i < count; i++) {
			float a = startPoint.x + i * x / (count - 1);
			float b = startPoint.y + i * y / (count - 1);
			float d = startPoint.width + i * c / (count - 1);
			StrokePoint strokePoint = new StrokePoint(a, b, d, 0);
			drawIcon(strokePoint);
		}
	}

	private StrokePoint curvePoint(StrokePoint startPoint,
			StrokePoint endPoint, StrokePoint controlPoint,
			final int segmentCount, int i) {
		float tf = (float) i / segmentCount;
		float a = startPoint.x * (1 - tf) * (1 - tf)
				+ 2.0f * controlPoint.x * (1 - tf) * tf + endPoint.x
				* tf * tf;
		float b = startPoint.y * (1 - tf) * (1 - tf)
				+ 2.0f * controlPoint.y * (1 - tf) * tf + endPoint.y
				* tf * tf;
		// The weights (1 − t), t(1 − t) and t² sum to one; at t = 0.5 the width is half start, a
		// quarter control and a quarter end.
		float c = startPoint.width * (1 - tf) + tf * (1 - tf) * controlPoint.width
				+ endPoint.width * tf * tf;
		return new StrokePoint(a, b, c, 0);
	}

	private void drawIcon(StrokePoint nextPoint) {
		if (iconBitmap != null && !iconBitmap.isRecycled() && iconRect != null
				&& nextPoint != null) {
			RectF dstRectF = strokeRect(nextPoint, 1);
			// Fits the whole icon into a square whose side is the point's width, centred on the
			// point.
			strokeCanvas.drawBitmap(iconBitmap, iconRect, dstRectF, paint);
			invalidate();
			lastPoint = nextPoint;
		}
	}

	private RectF strokeRect(StrokePoint nextPoint, float scale) {
		// Example: point (100, 50) with width 20 and scale 1 gives (90, 40, 110, 60).
		RectF dstRectF = new RectF(nextPoint.x - nextPoint.width / 2 * scale,
				nextPoint.y - nextPoint.width / 2 * scale, nextPoint.x + nextPoint.width
						/ 2 * scale, nextPoint.y + nextPoint.width / 2 * scale);
		return dstRectF;
	}

	protected float distance(float lastX, float lastY, float x, float y) {
		float sx = (x - lastX);
		float sy = (y - lastY);
		return (float) Math.sqrt(sx * sx + sy * sy);
	}

	/**
	 * 设置缩放图标最大宽度
	 */
	public void setSeize(int seize) {
		this.seize = seize;
		// Integer maths: seize 40 gives a threshold of 30.
		this.seizeThreshold = seize * 3 / 4;
		this.maxDelta = seize * (1 / 7f);
		this.maxWidth = seize * 1.0f;
		this.minWidth = seize * (1 / 3f);
	}

	public void release() {
		// After this, drawIcon skips stamping while iconBitmap reports recycled, until reloadIcon
		// loads it again.
		HandWriteUtils.recycleBitmap(strokeBitmap);
		HandWriteUtils.recycleBitmap(iconBitmap);
		strokeCanvas = null;
		handler.removeMessages(0);
		handler.removeMessages(1);
	}
}
