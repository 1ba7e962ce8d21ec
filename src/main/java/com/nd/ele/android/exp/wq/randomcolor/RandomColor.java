package com.nd.ele.android.exp.wq.randomcolor;

import android.graphics.Color;

import java.util.Random;

/**
 * 随机颜色：生成色相均匀分开、饱和度和亮度适中的颜色，用于饼图的扩展颜色
 */
public class RandomColor {

    private final Random mRandom = new Random();

    /**
     * count 个颜色；色相按 count 等分后各自加一点随机偏移，相邻颜色能分得开
     */
    public int[] randomColor(int count) {
        if (count <= 0) {
            return new int[0];
        }
        int[] colors = new int[count];
        float step = 360f / count;
        float offset = mRandom.nextFloat() * step;
        for (int i = 0; i < count; i++) {
            float hue = (offset + i * step) % 360f;
            float saturation = 0.45f + mRandom.nextFloat() * 0.3f;
            float value = 0.75f + mRandom.nextFloat() * 0.2f;
            colors[i] = Color.HSVToColor(new float[]{hue, saturation, value});
        }
        return colors;
    }
}
