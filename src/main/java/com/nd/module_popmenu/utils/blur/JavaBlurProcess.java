package com.nd.module_popmenu.utils.blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: three box-blur passes per axis, which come close to a gaussian blur.
 */
public final class JavaBlurProcess {
    private static final int PASSES = 3;

    private JavaBlurProcess() {
    }

    /**
     * Returns a new blurred bitmap of the same size; the source is left untouched.
     *
     * @param src    bitmap to blur
     * @param radius blur radius in pixels, 0 copies the bitmap
     */
    public static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int boxRadius = Math.max(0, radius / PASSES);
        if (boxRadius > 0) {
            int[] tmp = new int[w * h];
            for (int i = 0; i < PASSES; i++) {
                boxBlur(pixels, tmp, w, h, boxRadius);
                boxBlur(tmp, pixels, h, w, boxRadius);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Blurs each row of in (w by h) and writes it transposed to out (h by w).
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, w)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int pIn = in[row + clamp(x + r + 1, w)];
                int pOut = in[row + clamp(x - r, w)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
