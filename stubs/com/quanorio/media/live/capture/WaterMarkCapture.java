// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.opengl.GLRender;

public class WaterMarkCapture {
    public final SourcePipeline mLogoTexSrcPin = new SourcePipeline();
    public final SourcePipeline mTimeTexSrcPin = new SourcePipeline();
    public final SourcePipeline mTextTexSrcPin = new SourcePipeline();
    public final SourcePipeline mPhotoTexSrcPin = new SourcePipeline();
    public final SourcePipeline mLogoBufSrcPin = new SourcePipeline();
    public final SourcePipeline mTimeBufSrcPin = new SourcePipeline();
    public final SourcePipeline mTextBufSrcPin = new SourcePipeline();
    public final SourcePipeline mPhotoBufSrcPin = new SourcePipeline();

    public WaterMarkCapture(GLRender glRender) {
    }

    public void setPreviewSize(int width, int height) {
    }

    public void setTargetSize(int width, int height) {
    }

    public void showLogo(Bitmap bitmap, float width, float height) {
    }

    public void showPhoto(Context context, String path, float width, float height) {
    }

    public void showPhoto(Bitmap bitmap, float width, float height) {
    }

    public void hidePhoto() {
    }

    public void showTime(float fontSize, int fontColor, String format, float width, float height) {
    }

    public void hideTime() {
    }

    public void showText(float fontSize, int fontColor, String text, float width, float height) {
    }

    public void hideText() {
    }

    public void release() {
    }
}
