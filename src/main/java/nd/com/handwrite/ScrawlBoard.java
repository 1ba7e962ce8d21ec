package nd.com.handwrite;

import android.graphics.Bitmap;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * 涂鸦画板。以涂鸦的叫法实现，编辑页经{@link ChatViewOperation}的叫法调用。
 */
public interface ScrawlBoard extends ChatViewOperation {

    /** 设置标题栏 */
    void setupToolbar(Toolbar toolbar, MenuItem finishMenu);

    /** 设置背景图片 */
    void setBackground(String imgPath, int maxSize);

    /** 清空涂鸦和背景 */
    @Override
    void clear();

    @Override
    Bitmap getBitmapOnSend();

    /** 显示或隐藏涂鸦画板 */
    void setScrawlVisible(boolean show);

    /** 笔触粗细（0-100） */
    @Override
    void setBrushSize(int value);

    /** 释放涂鸦资源 */
    void resetScrawl();

    /** 是否画过 */
    boolean isModified();

    @Override
    default void applyToolbar(Toolbar toolbar, MenuItem switchItem) {
        setupToolbar(toolbar, switchItem);
    }

    @Override
    default void loadBackground(String path, int maxSize) {
        setBackground(path, maxSize);
    }

    @Override
    default void reset() {
        clear();
    }

    @Override
    default void setPanelVisible(boolean visible) {
        setScrawlVisible(visible);
    }

    @Override
    default void setSeizeRatio(int value) {
        setBrushSize(value);
    }

    @Override
    default void release() {
        resetScrawl();
    }

    @Override
    default boolean hasContent() {
        return isModified();
    }
}
