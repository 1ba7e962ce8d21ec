package nd.com.handwrite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * 编辑页（{@link ChatActivityWriting}）对当前画板（手写或涂鸦）的操作
 */
public interface ChatViewOperation {

    /** 设置标题栏：标题，以及切换按钮的图标和文字 */
    void applyToolbar(Toolbar toolbar, MenuItem switchItem);

    /** 加载背景图片（maxSize 为图片的最大边长参考） */
    void loadBackground(String path, int maxSize);

    /** 清除内容和背景 */
    void reset();

    /** 发送用的图片，失败时为 null */
    Bitmap getBitmapOnSend();

    /** 显示或隐藏画板 */
    void setPanelVisible(boolean visible);

    /** 笔触粗细（0-100） */
    void setSeizeRatio(int value);

    /** 释放资源 */
    void release();

    /** 画板是否有内容 */
    boolean hasContent();

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    /** 清空，同{@link #reset()} */
    default void clear() {
        reset();
    }

    /** 笔触粗细（0-100），同{@link #setSeizeRatio(int)} */
    default void setBrushSize(int value) {
        setSeizeRatio(value);
    }
}
