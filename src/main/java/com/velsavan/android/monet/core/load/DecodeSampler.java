/*
 * Base sampler whose sample size is the smaller of the two axis ratios.
 */
package com.velsavan.android.monet.core.load;

public abstract class DecodeSampler {
    public int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth,
                             int requestedHeight) {
        // Both requested sizes must be non-zero, or the integer division throws
        // ArithmeticException. Example: source 1000x800 and request 300x300 give min(800/300=2,
        // 1000/300=3) = 2.
        return Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
    }
}
