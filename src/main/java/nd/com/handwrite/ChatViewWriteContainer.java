/*
 * Hosts the handwriting view and the overlay input panel and implements ChatViewOperation mostly
 * by delegating to the view. The overlay reports each finished character as a bitmap plus strokes;
 * the listener shrinks it, crops it, wraps it in a ChatWriteHandText and appends it to the view.
 * The delete, enter and space buttons remove the newest item or append SKIP or ENTER items, and a
 * refused append shows a toast. bgPath remembers the loaded background so the same path is not
 * decoded twice until reset or release clears it.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

/**
 * <p>
 * 整合背景，视图，输入框的容器。
 * </p>
 */
public class ChatViewWriteContainer extends LinearLayout implements ChatViewOperation {
    private ChatViewWrite handWriteView;
    private ChatViewWriteOverlayInput overlayInput;

    private String bgPath;

    public ChatViewWriteContainer(Context context) {
        super(context);
        initView();
    }

    public ChatViewWriteContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with attach true adds the layout as children of this container, so the
        // findViewById calls below resolve against it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_write_container,
                this, true);

        root.findViewById(R.id.tv_chat_write_delete).setOnClickListener(undoListener);
        root.findViewById(R.id.tv_chat_write_enter).setOnClickListener(enterListener);
        root.findViewById(R.id.tv_chat_write_space).setOnClickListener(spaceListener);

        handWriteView = (ChatViewWrite) findViewById(R.id.write_hand_write_view);
        overlayInput = (ChatViewWriteOverlayInput) findViewById(R.id.write_input_view);
        overlayInput.setOnDrawFinishListener(drawFinishListener);
    }

    @Override
    public void applyToolbar(Toolbar toolbar, MenuItem defaultSend) {
        toolbar.setTitle(R.string.im_chat_hand_write);
        // When no send item is given, only the toolbar title changes.
        if (defaultSend != null) {
            HandWriteUtils.setMenuIcon(defaultSend, R.drawable.general_top_icon_doodle);
            defaultSend.setTitle(R.string.im_chat_hand_write_scrawl);
        }
    }

    @Override
    public void loadBackground(String path, int size) {
        // Empty paths and the path already shown are ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (path.equals(this.bgPath)) {
            return;
        }

        try {
            Bitmap bmp = HandWriteUtils.decodeBitmapForView(path, handWriteView, size);
            if (bmp == null) {
                return;
            }
            // bgPath is stored only after a non-null decode, so a failed load can be retried with
            // the same path.
            bgPath = path;
            handWriteView.setBgBitmap(bmp); // 设置背景图
        } catch (OutOfMemoryError e) {
            // Memory failures and other decode errors show different toasts; in both cases the
            // previous background stays.
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_low_memory_background);
        } catch (Exception e) {
            e.printStackTrace();
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_cant_decode_bmp);
        }
    }

    @Override
    public void reset() {
        // 手动清除背景预览图
        bgPath = null;
        handWriteView.clearContent();
    }

    @Override
    public Bitmap getBitmapOnSend() {
        return handWriteView.getBitmapOnSend();
    }

    @Override
    public void setPanelVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
            // startCursorBlink creates its timer only once, so showing the panel again adds no
            // timers; hiding it leaves the timer running.
            handWriteView.startCursorBlink();
            overlayInput.reloadIcon();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setSeizeRatio(int value) {
        overlayInput.setSeize(toSeizeValue(value));
    }

    @Override
    public void release() {
        bgPath = null;
        handWriteView.release();
        overlayInput.release();
    }

    @Override
    public boolean hasContent() {
        return handWriteView.hasContent();
    }

    @Override
    public void saveState(Bundle outState) {
        handWriteView.saveState(outState);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        handWriteView.restoreState(savedInstanceState);
    }

    private int toSeizeValue(int value) {
        // Clamps to 0..100 and maps to 20..70, e.g. 37 gives 37 / 2 + 20 = 38 and 150 gives 70.
        if (value > 100) {
            value = 100;
        } else if (value < 0) {
            value = 0;
        }
        return value / 2 + 20;
    }

    private View.OnClickListener undoListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            handWriteView.removeLastText();
        }
    };

    private View.OnClickListener spaceListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ChatWriteHandText text = new ChatWriteHandText(ChatWriteHandTextType.SKIP);
            // False means the new row would pass the bottom of the view.
            if (!handWriteView.addText(text)) {
                HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_bigger_than_file_size);
            }
        }
    };

    private View.OnClickListener enterListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ChatWriteHandText text = new ChatWriteHandText(ChatWriteHandTextType.ENTER);
            if (!handWriteView.addText(text)) {
                HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_bigger_than_file_size);
            }
        }
    };

    private ChatViewWriteOverlayInput.OnDrawFinishListener drawFinishListener = new ChatViewWriteOverlayInput.OnDrawFinishListener() {
        @Override
        public void onDrawFinished(Bitmap bmp, List<List<StrokePoint>> strokes) {
            // Empty or recycled bitmaps and missing strokes are dropped without feedback.
            if (bmp == null || bmp.isRecycled() || strokes == null || strokes.isEmpty()) {
                return;
            }
            try {
                Matrix matrix = new Matrix();
                // Shrinks each side to one seventh with filtering, e.g. 700 x 700 becomes 100 x
                // 100, before cropping to the drawn content.
                matrix.postScale(1.0f / 7, 1.0f / 7);

                Bitmap dst = Bitmap.createBitmap(bmp,
                        0,
                        0,
                        bmp.getWidth(),
                        bmp.getHeight(),
                        matrix,
                        true);
                dst = HandWriteUtils.cropToContent(dst);
                // A null crop result drops the character.
                if (dst == null) {
                    return;
                }
                ChatWriteHandText text = new ChatWriteHandText(getContext(), dst, strokes);
                if (!handWriteView.addText(text)) {
                    HandWriteUtils.showToast(getContext(), "已超过文本长度");
                }
            } catch (OutOfMemoryError e) {
                // An out-of-memory failure drops this character after printing the stack trace.
                e.printStackTrace();
            }
        }
    };
}
