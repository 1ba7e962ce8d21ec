/*
 * Represents one element of a handwriting input line: either a TEXT glyph, kept as a bitmap plus
 * the raw stroke points it was drawn from, or a non-text element built from its type alone. The
 * main constructor copies the strokes and tries to save the bitmap as a file in the HandWriteUtils
 * temp directory, so parcelling only has to carry the type and that path. The parcel constructor
 * decodes the bitmap back from the path, and getBitmap decodes it on the spot if that has not
 * happened yet. draw renders the element into the rectangle that setArea must supply first: it
 * rescales the stored stroke points to that area and stamps a brush bitmap along them, or, when
 * there are no strokes, paints the stored bitmap.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChatWriteHandText implements Parcelable {
    /**
     * Each inner list holds one stroke's points in drawing order; draw rewrites these points in
     * place when it scales and centres them.
     */
    private List<List<StrokePoint>> strokes = new ArrayList<>();
    /**
     * volatile because the parcel constructor's Observable callback may assign it while getBitmap
     * reads it.
     */
    private volatile Bitmap bitmap;
    private ChatWriteHandTextType type;
    /**
     * Target rectangle on the destination canvas; it must be set through setArea before draw,
     * which reads it in both branches.
     */
    private Rect area;
    /**
     * Path of the saved PNG; it stays empty when the temp directory is missing or saving fails,
     * and that empty value is what gets parcelled.
     */
    private String filePath = "";
    /**
     * Rebuilds instances through the private Parcel constructor, which reads the fields in the
     * order writeToParcel writes them.
     */
    public static final Creator<ChatWriteHandText> CREATOR = new Creator<ChatWriteHandText>() {
        @Override
        public ChatWriteHandText createFromParcel(Parcel in) {
            return new ChatWriteHandText(in);
        }

        @Override
        public ChatWriteHandText[] newArray(int size) {
            return new ChatWriteHandText[size];
        }
    };

    /**
     * Only the outer list is copied, so the point lists stay shared with the caller and draw's
     * in-place changes reach them.
     */
    public ChatWriteHandText(final Context context, Bitmap bitmap, List<List<StrokePoint>> strokes) {
        this.bitmap = bitmap;
        this.type = ChatWriteHandTextType.TEXT;
        this.strokes.addAll(strokes);
        // Writing the file is wrapped in an Observable passed to RxJavaUtils.safeSubscribe;
        // filePath is reset to empty first, so a failed save leaves it empty rather than stale.
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                filePath = "";
                File dir = HandWriteUtils.getTempDir(context);
                if (dir != null) {

                    // The name is the current time in milliseconds; the content is PNG regardless
                    // of the .jpg suffix.
                    File path = new File(dir, System.currentTimeMillis() + ".jpg");
                    if (HandWriteUtils.saveBitmapAs(path, bitmap, Bitmap.CompressFormat.PNG)) {
                        filePath = path.getAbsolutePath();
                    }
                }
                subscriber.onCompleted();
            }
        })
        .observeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    /**
     * Reads the type first, matching writeToParcel. Only TEXT elements carry a path, and an empty
     * path leaves bitmap null, so getBitmap also returns null.
     */
    private ChatWriteHandText(Parcel in) {
        this.type = ChatWriteHandTextType.getType(in.readInt());
        if (type == ChatWriteHandTextType.TEXT) {
            filePath = in.readString();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    long st = System.currentTimeMillis();
                    // The bitmap is decoded from the path alone; strokes and area are not
                    // parcelled, so a restored element takes draw's bitmap branch.
                    bitmap = BitmapFactory.decodeFile(filePath);
                    Log.d("ChatWriteHandText_LOG", "getBitmap in io used:" + (System.currentTimeMillis() - st));
                    subscriber.onCompleted();
                }
            }).observeOn(ImComExecutor.getInstance().getIoScheduler()));
        }

    }

    /**
     * Used for elements with no image, such as the ENTER and SKIP types the layout code handles;
     * bitmap stays null and strokes stay empty.
     */
    public ChatWriteHandText(ChatWriteHandTextType type) {
        this.type = type;
    }

    public ChatWriteHandTextType getType() {
        return type;
    }

    /**
     * Fallback when the callback has not filled bitmap yet: decodes filePath synchronously on the
     * calling thread. Returns null for non-TEXT types or an empty path.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            Log.d("ChatWriteHandText_LOG", "getBitmap in main: ");
            if (!TextUtils.isEmpty(filePath)) {
                bitmap = BitmapFactory.decodeFile(filePath);
            }
        }
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the type and, for TEXT, filePath are written; the order must match the Parcel
        // constructor.
        dest.writeInt(type.getValue());
        if (type == ChatWriteHandTextType.TEXT) {
            dest.writeString(filePath);
        }
    }

    public void setArea(Rect area) {
        this.area = area;
    }

    /**
     * 绘制的方法
     */
    public void draw(Canvas canvas, Bitmap bitmap, Rect cutRect, Paint paint) {
        // bitmap and cutRect are the brush image and the region of it stamped at each point. The
        // stroke branch mutates the stored points, so every call scales and shifts already
        // transformed coordinates again.
        if (strokes != null && !strokes.isEmpty()) {//绘制strokes
            // The rectangle starts inverted so the first point sets every edge; this first pass
            // finds the strokes' bounding box in input coordinates.
            Rect strokeSrcRect = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
            for (List<StrokePoint> points : strokes) {
                for (int idx = 0; idx < points.size(); ++idx) {
                    StrokePoint pt = points.get(idx);
                    strokeSrcRect.left = (int) Math.min(strokeSrcRect.left, pt.x);
                    strokeSrcRect.top = (int) Math.min(strokeSrcRect.top, pt.y);
                    strokeSrcRect.right = (int) Math.max(strokeSrcRect.right, pt.x);
                    strokeSrcRect.bottom = (int) Math.max(strokeSrcRect.bottom, pt.y);
                }
            }

            // The brush width is added to the box width so dabs at the edges still fit. For
            // example, a box 200 wide with a 20-wide cutRect gives srcWidth 220, and an area 110
            // wide then gives scale 0.5.
            int srcWidth = strokeSrcRect.width() + cutRect.width();
            int srcHeight = strokeSrcRect.height();
            int dstHeight = cutRect.height();
            float scale = (float) area.width() / (srcWidth * 1.0f);
            Rect rect = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
            for (List<StrokePoint> points : strokes) {
                for (int idx = 0; idx < points.size(); ++idx) {
                    StrokePoint pt = points.get(idx);
                    // Points move so the box's top-left lands at (area.left, 0), and widths and
                    // lengths shrink by the same scale.
                    pt.x = (pt.x - strokeSrcRect.left) * scale + area.left;
                    pt.y = (pt.y - strokeSrcRect.top) * scale;
                    pt.width *= scale;
                    pt.length *= scale;
                    rect.left = (int) Math.min(rect.left, pt.x);
                    rect.top = (int) Math.min(rect.top, pt.y);
                    rect.right = (int) Math.max(rect.right, pt.x);
                    rect.bottom = (int) Math.max(rect.bottom, pt.y);
                }
            }

            // A second box, measured after scaling, is used to centre the strokes: a scaled height
            // of 40 in an area 100 high gives offsetY 30.
            srcWidth = rect.width();
            srcHeight = rect.height();
            int offsetY = (area.height() - srcHeight) / 2;
            int offsetX = (area.width() - srcWidth) / 2;

            for (List<StrokePoint> points : strokes) {
                for (int idx = 0; idx < points.size(); ++idx) {
                    StrokePoint pt = points.get(idx);
                    pt.x += offsetX;
                    pt.y += offsetY;
                }

                // 画
                switch (points.size()) {
                    case 0:
                        break;
                    // A lone point is a single dab.
                    case 1:
                        drawPoint(points.get(0), bitmap, cutRect, canvas, paint);
                        break;
                    // Two points draw a dab at the start and a straight run only as far as their
                    // midpoint.
                    case 2: {
                        StrokePoint start = points.get(0);
                        StrokePoint end = points.get(1);
                        StrokePoint middle = midpoint(start, end);
                        drawPoint(start, bitmap, cutRect, canvas, paint);
                        drawSegment(start, middle, bitmap, cutRect, canvas, paint, scale);
                    }
                        break;
                    // Three or more points draw a straight run to the first midpoint. Then, for
                    // each further point, they draw a quadratic curve from the previous midpoint
                    // to the next one, with the previous raw point as control. Each curve is
                    // sampled at num + 1 = 11 positions (t = 0, 0.1 … 1) and joined by short
                    // segments.
                    default: {
                        int num = 10;
                        StrokePoint start = points.get(0);
                        StrokePoint end = points.get(1);
                        StrokePoint middle = midpoint(start, end);
                        StrokePoint prev = middle;
                        drawPoint(start, bitmap, cutRect, canvas, paint);
                        drawSegment(start, middle, bitmap, cutRect, canvas, paint, scale);
                        for (int idx = 2; idx < points.size(); ++idx) {
                            StrokePoint point = points.get(idx);
                            middle = midpoint(point, end);
                            start = prev;
                            for (int i = 0; i < num + 1; i++) {
                                // quadraticPoint treats its third argument as the control point,
                                // so this curve runs from prev to middle and bends toward end.
                                StrokePoint pt = quadraticPoint(prev, middle, end, num, i);
                                drawSegment(start, pt, bitmap, cutRect, canvas, paint, scale);
                                start = pt;
                            }

                            prev = middle;
                            // end keeps the previous raw point for the next midpoint and control
                            // point.
                            end = point;

                        }
                    }
                }

            }
        } else {// 绘制bitmap
            // Without strokes, the stored bitmap is drawn unscaled at the area's top-left; when it
            // is null, an empty ALPHA_8 bitmap of the area's size is drawn instead.
            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, area.left, area.top, new Paint());
            } else {
                Bitmap temp = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ALPHA_8);
                canvas.drawBitmap(temp, area.left, area.top, new Paint());
            }
        }
    }

    /**
     * Stamps the cutRect part of the brush bitmap into a square as wide as the point and centred
     * on it. It sets the caller's paint alpha to 100 on each stamp, and does nothing for a null or
     * recycled brush, a null cutRect or a null point.
     */
    private void drawPoint(StrokePoint center, Bitmap bitmap, Rect cutRect, Canvas canvas, Paint paint) {
        if (bitmap == null || bitmap.isRecycled() || cutRect == null) {
            return;
        }
        if (center == null) {
            return;
        }
        paint.setAlpha(100);
        canvas.drawBitmap(bitmap, cutRect, getPointBounds(center, 1), paint);
    }

    private RectF getPointBounds(StrokePoint center, float scale) {
        // scale multiplies the half width; drawPoint always passes 1.
        float half = (center.width / 2) * scale;
        return new RectF(center.x - half, center.y - half, center.x + half, center.y + half);
    }

    /**
     * Averages position and width, and passes 0 as the fourth StrokePoint argument.
     */
    private StrokePoint midpoint(StrokePoint from, StrokePoint to) {
        return new StrokePoint((from.x + to.x) / 2, (from.y + to.y) / 2, (from.width + to.width) / 2, 0);
    }

    private void drawSegment(StrokePoint first, StrokePoint second, Bitmap bitmap, Rect cutRect, Canvas canvas, Paint paint, float scale) {
        float dx = second.x - first.x;
        float dy = second.y - first.y;
        if (dx == 0 && dy == 0) {
            return;
        }

        float dz = second.width - first.width;

        // The dab count follows the longer axis in units of scale, never fewer than 3. For
        // example, dx 30 and dy 10 at scale 0.5 give 60 dabs. Dividing by maxLen - 1 puts the
        // first dab on first and the last on second, with the width interpolated linearly between
        // them.
        int maxLen = Math.max(3, (int) (Math.max(Math.abs(dx), Math.abs(dy)) / (1 * scale)));
        for (int idx = 0; idx < maxLen; ++idx) {
            StrokePoint point = new StrokePoint(first.x + idx * dx / (maxLen - 1), first.y + idx * dy / (maxLen - 1),
                    first.width + (idx * dz) / (maxLen - 1), 0);
            drawPoint(point, bitmap, cutRect, canvas, paint);
        }
    }

    /**
     * Samples a quadratic Bezier at t = number / count, with p0 as start, p2 as control and p1 as
     * end, so t = 0 yields p0 and t = 1 yields p1. The width blends p0.width by (1 - t), p2.width
     * by t(1 - t) and p1.width by t squared.
     */
    private StrokePoint quadraticPoint(StrokePoint p0, StrokePoint p1, StrokePoint p2, int count, int number) {
        float t = number / (float) count;
        float a = (1 - t) * (1 - t);
        float b = 2 * t * (1 - t);
        float c = t * t;
        StrokePoint point = new StrokePoint(a * p0.x + b * p2.x + c * p1.x, a * p0.y + b * p2.y + c * p1.y, p0.width
                * (1 - t) + t * (1 - t) * p2.width + c * p1.width, 0);
        return point;
    }

}
