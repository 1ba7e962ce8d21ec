/*
 * Rotates a camera frame by 90, 180 or 270 degrees into a new array of the same length. The frame
 * is a width×height luma plane followed by an interleaved chroma plane holding one byte pair per
 * 2×2 pixel block.
 */
package com.nd.sdp.android.common.ndcamera.utils;

public class RotationHelper {

    /**
     * Angle 0 returns the input array itself, not a copy. Any other angle outside 90, 180 and 270
     * throws.
     */
    public static byte[] rotate(byte[] data, int width, int height, int angle) {
        if (angle == 0) {
            return data;
        } else if (angle % 90 != 0 || angle < 0 || angle > 270) {
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        }
        final byte[] output = new byte[data.length];
        final int frameSize = width * height;
        final boolean reverseDimensions = (angle % 180) != 0;
        // At 90 x is mirrored after the axes swap, at 270 y is, and at 180 both are. E.g. angle 90
        // with width 4 and height 2 sends pixel (0,0) to output index 1 of the 2-wide result.
        final boolean reverseX = (angle % 270) != 0;
        final boolean reverseY = angle >= 180;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int yIn = y * width + x;
                final int uIn = frameSize + (y >> 1) * width + (x & ~1);
                final int vIn = uIn + 1;
                final int wOut = reverseDimensions ? height : width;
                final int hOut = reverseDimensions ? width : height;
                final int xOut = reverseDimensions ? y : x;
                final int yOut = reverseDimensions ? x : y;
                final int xPrime = reverseX ? wOut - xOut - 1 : xOut;
                final int yPrime = reverseY ? hOut - yOut - 1 : yOut;
                final int uOut = frameSize + (yPrime >> 1) * wOut + (xPrime & ~1);
                final int vOut = uOut + 1;

                output[yPrime * wOut + xPrime] = (byte) (0xff & data[yIn]);
                output[uOut] = (byte) (0xff & data[uIn]);
                output[vOut] = (byte) (0xff & data[vIn]);
            }
        }
        return output;
    }
}
