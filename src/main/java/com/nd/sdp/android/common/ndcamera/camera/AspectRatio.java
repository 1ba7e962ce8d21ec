package com.nd.sdp.android.common.ndcamera.camera;

/**
 * A ratio x:y kept in lowest terms (1920x1080 becomes 16:9); equal ratios are the same instance.
 */
public class AspectRatio implements Comparable<AspectRatio> {

    private static final java.util.Map<String, AspectRatio> CACHE = new java.util.HashMap<>();

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(Math.abs(x), Math.abs(y));
        if (gcd > 0) {
            x /= gcd;
            y /= gcd;
        }
        String key = x + ":" + y;
        synchronized (CACHE) {
            AspectRatio ratio = CACHE.get(key);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                CACHE.put(key, ratio);
            }
            return ratio;
        }
    }

    public static AspectRatio of(Size size) {
        return of(size.getWidth(), size.getHeight());
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public boolean matches(Size size) {
        return of(size) == this;
    }

    public float toFloat() {
        return (float) mX / mY;
    }

    public AspectRatio inverse() {
        return of(mY, mX);
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }

    @Override
    public int compareTo(AspectRatio another) {
        return Float.compare(toFloat(), another.toFloat());
    }
}
