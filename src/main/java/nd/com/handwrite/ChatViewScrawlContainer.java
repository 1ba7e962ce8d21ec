/*
 * Hosts the scrawl drawing view and a row of swatches, and implements ScrawlBoard on top of them.
 * initView builds five preset swatches, a custom swatch that opens a dialog holding a
 * ChatViewColorPanel, and an eraser swatch, all kept in switchers in screen order. Swatch clicks
 * and colors picked in the dialog all end in setSelectSwitcher. That method keeps mode,
 * currentColor, the drawing view's eraser setting and the single highlighted swatch in step.
 * saveState writes currentColor and mode, and restoreState uses them to select a swatch again; the
 * other ScrawlBoard calls forward to the drawing view.
 */
package nd.com.handwrite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ChatViewScrawlContainer extends LinearLayout implements ScrawlBoard {

    private ChatViewScrawl scrawlView;

    private ChatViewScrawlColorSwitcher customColorSwitcher;
    private ChatViewScrawlColorSwitcher eraserSwitcher;
    private ChatViewScrawlColorSwitcher selectedSwitcher;

    private static final int MODE_NORMAL = 0; // 正常模式选择颜色
    private static final int MODE_CUSTOM = 1; // 自定义颜色
    private static final int MODE_ERASE = 2; // 擦除模式

    /**
     * Records which kind of swatch is selected. It is saved as MODE so the same swatch can be
     * highlighted after a restore.
     */
    private int mode = MODE_NORMAL;

    /**
     * The brush color last applied from a preset or from the dialog; picking the eraser does not
     * change it. It starts as the black preset color, which matches the first swatch that initView
     * selects.
     */
    private int currentColor;

    /**
     * Read once in initView. It decides whether the custom-color dialog gets OK and Cancel buttons
     * when that dialog is first built.
     */
    private boolean accessibilityEnabled = false;
    // 默认颜色在资源文件中固定，与 ChatViewScrawlColorSwitcher 中的颜色对应
    private int[] colorResIds = {R.drawable.im_chat_doodle_circle_black,
            R.drawable.im_chat_doodle_circle_yellow,
            R.drawable.im_chat_doodle_circle_green,
            R.drawable.im_chat_doodle_circle_blue,
            R.drawable.im_chat_doodle_circle_red};

    // 颜色切换按钮
    private ArrayList<ChatViewScrawlColorSwitcher> switchers = new ArrayList<ChatViewScrawlColorSwitcher>();

    public ChatViewScrawlContainer(Context context) {
        super(context);
        currentColor = getResources().getColor(R.color.im_chat_write_select_color_black);
        initView();
    }

    public ChatViewScrawlContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentColor = getResources().getColor(R.color.im_chat_write_select_color_black);
        initView();
    }

    /**
     * Shared by the five preset swatches; the custom and eraser swatches get their own listeners.
     */
    private OnClickListener switcherClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof ChatViewScrawlColorSwitcher) {
                setSelectSwitcher((ChatViewScrawlColorSwitcher) v);
            }
        }
    };

    // 自定义的颜色与默认颜色分开标记。当颜色与默认颜色相同时，不能确定选择的是哪个
    private OnClickListener customColorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog and panel are built on the first click and reused afterwards, so later
            // clicks only show them again.
            if (colorDialog == null) {
                colorPanel = new ChatViewColorPanel(getContext());
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // With accessibility on, explicit buttons are added. OK reports the panel's
                // current color through colorSwitchListener, the same listener the panel is given
                // below, and Cancel only dismisses.
                if (accessibilityEnabled) {
                    builder.setPositiveButton(R.string.im_chat_hand_write_btn_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    colorSwitchListener.onColorSelected(colorPanel.getColor());
                                }
                            }).setNegativeButton(R.string.im_chat_hand_write_btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    colorDialog.dismiss();
                                }
                            });
                }
                builder.setView(colorPanel);
                colorDialog = builder.create();
                colorPanel.setOnColorSwitchListener(colorSwitchListener);
            }
            colorDialog.show();
            // Seeds the panel with the brush color each time the dialog opens.
            colorPanel.setColor(currentColor);
        }
    };

    private OnClickListener eraserClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            setSelectSwitcher(eraserSwitcher);
        }
    };

    private Dialog colorDialog;
    private ChatViewColorPanel colorPanel;

    /**
     * Receives colors from the panel and from the OK button. A color of 0 is not sent to the
     * drawing view but is still stored as currentColor. Selecting the custom swatch afterwards
     * leaves currentColor as set here, and the dialog is closed.
     */
    private ColorSwitchListener colorSwitchListener = new ColorSwitchListener() {

        @Override
        public void onColorSelected(int color) {
            if (color != 0) {
                scrawlView.setCurrentColor(color);
            }
            currentColor = color;
            setSelectSwitcher(customColorSwitcher);
            if (colorDialog != null) {
                colorDialog.dismiss();
            }
        }
    };

    public interface ColorSwitchListener {
        public void onColorSelected(int color);
    }

    /**
     * Maps a swatch drawable to its label for content descriptions. Any id not listed gives an
     * empty string.
     */
    private String getColorDescription(int resId) {
        Context c = getContext();
        String description = "";

        if (resId == R.drawable.im_chat_doodle_circle_black) {
            description = c.getString(R.string.im_chat_hand_write_color_black);
        } else if (resId == R.drawable.im_chat_doodle_circle_yellow) {
            description = c.getString(R.string.im_chat_hand_write_color_yellow);
        } else if (resId == R.drawable.im_chat_doodle_circle_green) {
            description = c.getString(R.string.im_chat_hand_write_color_green);
        } else if (resId == R.drawable.im_chat_doodle_circle_blue) {
            description = c.getString(R.string.im_chat_hand_write_color_blue);
        } else if (resId == R.drawable.im_chat_doodle_circle_red) {
            description = c.getString(R.string.im_chat_hand_write_color_red);
        } else if (resId == R.drawable.im_chat_doodle_icon_color) {
            description = c.getString(R.string.im_chat_hand_write_color_custom);
        } else if (resId == R.drawable.im_chat_doodle_icon_rubber) {
            description = c.getString(R.string.im_chat_hand_write_color_rubber);
        }

        return description;
    }

    private void initView() {
        AccessibilityManager manager = (AccessibilityManager) getContext().getSystemService("accessibility");
        accessibilityEnabled = manager != null && manager.isEnabled();
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_scrawl_container,
                this, true);
        LinearLayout colorContainer = (LinearLayout) findViewById(R.id.llColorSwitcher);
        setFocusable(true);

        // Presets go in first, then custom, then eraser, so switchers follows screen order and
        // index 0 is the black preset.
        int count = colorResIds.length;
        for (int i = 0; i < count; i++) {
            ChatViewScrawlColorSwitcher switcher = new ChatViewScrawlColorSwitcher(getContext());
            int resId = colorResIds[i];
            switcher.setDefaultColor(resId);
            switcher.setContentDescription(getColorDescription(resId));
            switcher.attachTo(colorContainer);
            switcher.setOnClickListener(switcherClickListener);
            switchers.add(switcher);
        }

        customColorSwitcher = new ChatViewScrawlColorSwitcher(getContext());
        customColorSwitcher.setDefaultColor(R.drawable.im_chat_doodle_icon_color);
        customColorSwitcher.attachTo(colorContainer);
        customColorSwitcher.setOnClickListener(customColorClickListener);
        customColorSwitcher.setContentDescription(getContext().getString(R.string.im_chat_hand_write_color_custom));
        switchers.add(customColorSwitcher);

        eraserSwitcher = new ChatViewScrawlColorSwitcher(getContext());
        eraserSwitcher.setDefaultColor(R.drawable.im_chat_doodle_icon_rubber);
        eraserSwitcher.attachTo(colorContainer);
        eraserSwitcher.setOnClickListener(eraserClickListener);
        eraserSwitcher.setContentDescription(getContext().getString(R.string.im_chat_hand_write_color_rubber));
        switchers.add(eraserSwitcher);
        // Black is highlighted and applied to match the currentColor set by the constructors.
        // selectedSwitcher must be non-null here, because setSelectSwitcher calls setSelected on
        // it without a check.
        selectedSwitcher = switchers.get(0);
        selectedSwitcher.setSelected(true);
        scrawlView = (ChatViewScrawl) findViewById(R.id.write_scrawl_view);
        scrawlView.setCurrentColor(getResources().getColor(R.color.im_chat_write_select_color_black));
    }

    /**
     * Every selection path ends here. It unhighlights the old swatch and passes 0 to
     * setEraserModule before looking at the new one, so only the eraser branch passes 1. A preset
     * copies its color into currentColor and the drawing view. The custom swatch keeps the color
     * already set by colorSwitchListener. selectedSwitcher is updated last, so one swatch stays
     * highlighted.
     */
    private void setSelectSwitcher(ChatViewScrawlColorSwitcher switcher) {
        if (switcher == null) {
            return;
        }
        selectedSwitcher.setSelected(false);
        scrawlView.setEraserModule(0);

        if (switcher.equals(eraserSwitcher)) {
            mode = MODE_ERASE;
            scrawlView.setEraserModule(1);
        } else if (switcher.equals(customColorSwitcher)) {
            mode = MODE_CUSTOM;
        } else {
            mode = MODE_NORMAL;
            for (ChatViewScrawlColorSwitcher temp : switchers) {
                if (temp.equals(switcher)) {
                    currentColor = switcher.getColor();
                    scrawlView.setCurrentColor(currentColor);
                    break;
                }
            }
        }
        selectedSwitcher = switcher;
        switcher.setSelected(true);
    }

    @Override
    public void setupToolbar(Toolbar toolbar, MenuItem finishMenu) {
        toolbar.setTitle(R.string.im_chat_hand_write_scrawl);
        if (finishMenu != null) {
            HandWriteUtils.setMenuIcon(finishMenu, R.drawable.general_top_icon_writing);
            finishMenu.setTitle(R.string.im_chat_hand_write);
        }
    }


    private String currentBgPath;

    /**
     * Skips empty paths and the path already shown, so the same image is not decoded twice.
     * currentBgPath is set only after a non-null bitmap is applied, so a failed decode keeps the
     * old background, and a later call with the same path tries again. OutOfMemoryError is an
     * Error, hence its own catch and message.
     */
    @Override
    public void setBackground(final String imgPath, int maxSize) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        if (imgPath.equals(currentBgPath)) {
            return;
        }

        try {

            Bitmap bmp = HandWriteUtils.decodeBitmapForView(imgPath, scrawlView, maxSize);
            if (bmp == null) {
                return;
            }
            currentBgPath = imgPath;
            scrawlView.setBgBitmap(bmp);
        } catch (OutOfMemoryError error) {
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_low_memory_background);
        } catch (Exception e) {
            e.printStackTrace();
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_cant_decode_bmp);
        }
    }

    /**
     * Clearing currentBgPath lets setBackground apply the same image again after the drawing is
     * wiped.
     */
    @Override
    public void clear() {
        currentBgPath = null;
        scrawlView.clearDrawing();
    }

    @Override
    public Bitmap getBitmapOnSend() {
        return scrawlView.getBitmapOnSend();
    }

    @Override
    public void setScrawlVisible(boolean show) {
        if (show) {
            setVisibility(View.VISIBLE);
            // resetBitmap runs each time the board is shown, not when it is hidden.
            scrawlView.resetBitmap();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setBrushSize(int value) {
        // The incoming value is on a 0-100 scale and is turned into a stroke size first.
        value = toBrushSize(value);
        scrawlView.setCurrentSize(value);
    }


    @Override
    public void resetScrawl() {
        // Like clear, this forgets currentBgPath, so a later setBackground with the same path is
        // not skipped.
        currentBgPath = null;
        scrawlView.release();
    }

    @Override
    public boolean isModified() {
        return scrawlView.hasContent();
    }

    @Override
    public void saveState(Bundle outState) {
        // A null bundle is ignored. Otherwise the color, mode, the drawing view's size and its
        // action groups are written under fixed keys.
        if (outState == null) {
            return;
        }
        outState.putInt("COLOR", currentColor);
        outState.putInt("MODE", mode);
        outState.putInt("WIDTH", scrawlView.getWidth());
        outState.putInt("HEIGHT", scrawlView.getHeight());
        outState.putSerializable("ACTIONS", scrawlView.getScrawActionGroups());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Bundle.getInt gives 0 for a missing key, so an absent MODE restores as MODE_NORMAL.
        currentColor = savedInstanceState.getInt("COLOR");
        mode = savedInstanceState.getInt("MODE");
        // The color is pushed before the switch because selecting the custom swatch does not set
        // it.
        scrawlView.setCurrentColor(currentColor);
        switch (mode) {
            case MODE_CUSTOM:
                setSelectSwitcher(customColorSwitcher);
                break;
            case MODE_ERASE:
                setSelectSwitcher(eraserSwitcher);
                break;
            case MODE_NORMAL:
                // Selects the first swatch whose color equals the saved one. If none matches, the
                // current highlight stays.
                for (ChatViewScrawlColorSwitcher temp : switchers) {
                    if (temp.getColor() == currentColor) {
                        setSelectSwitcher(temp);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // Saved actions go back to the drawing view, and a redraw is requested only when there is
        // at least one group.
        if (savedInstanceState.containsKey("ACTIONS")) {
            ArrayList groups = (ArrayList) savedInstanceState
                    .getSerializable("ACTIONS");
            scrawlView.setScrawActionGroups(groups);
            if (groups != null && !groups.isEmpty()) {
                scrawlView.requestRedraw();
            }
        }
    }

    // 将涂鸦的画笔大小从0-100转换为实际大小范围
    private int toBrushSize(int value) {
        // Clamps to 0..100, then divides by 4 and adds 8, giving 8..33. For example, 50 becomes 12
        // + 8 = 20, and 37 becomes 9 + 8 = 17 because the division drops the remainder.
        if (value > 100) {
            value = 100;
        } else if (value < 0) {
            value = 0;
        }

        value /= 4;
        value += 8;
        return value;
    }
}
