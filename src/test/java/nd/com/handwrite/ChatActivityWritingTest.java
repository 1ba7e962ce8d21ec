package nd.com.handwrite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Scrawl;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import nd.com.handwrite.action.DrawAction;
import nd.com.handwrite.action.ScrawlGroup;
import nd.com.handwrite.action.WriteGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's scrawl bottom function opens the scrawl editor; a drawn board is sent back as an image file, an empty
 * one is refused; the eraser records erasing strokes; the strokes survive the page's state being saved and restored.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityWritingTest extends AppTestSupport {

    @Test
    public void scrawlFunctionOpensTheEditorAndADrawingIsSentBack() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new BottomFunction_Scrawl().onClick(chat);
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChatActivityWriting.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4098, started.requestCode);

        ChatActivityWriting page = Robolectric.buildActivity(ChatActivityWriting.class, started.intent).setup().get();
        ChatViewScrawlContainer container = page.findViewById(R.id.scrawlView);
        ChatViewScrawl board = page.findViewById(R.id.write_scrawl_view);
        assertTrue(container.isShown());

        // nothing drawn: the send is refused with a tip
        page.findViewById(R.id.btn_write_send).performClick();
        assertEquals(page.getString(R.string.im_chat_hand_write_nothing), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        stroke(board, 10, 10, 60, 80);
        assertTrue(board.hasContent());
        assertEquals(1, board.getScrawActionGroups().size());
        assertTrue(board.getScrawActionGroups().get(0) instanceof ScrawlGroup);

        page.findViewById(R.id.btn_write_send).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        File sent = new File(shadowOf(page).getResultIntent().getData().getPath());
        assertTrue(sent.length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eraserStrokesAndTheSavedDrawingComeBack() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app(), ChatActivityWriting.class);
        ChatActivityWriting page = Robolectric.buildActivity(ChatActivityWriting.class, intent).setup().get();
        ChatViewScrawlContainer container = page.findViewById(R.id.scrawlView);
        ChatViewScrawl board = page.findViewById(R.id.write_scrawl_view);
        stroke(board, 5, 5, 40, 40);
        // the eraser is the last switcher of the colour row
        LinearLayout row = page.findViewById(R.id.llColorSwitcher);
        row.getChildAt(row.getChildCount() - 1).performClick();
        stroke(board, 40, 5, 5, 40);
        assertTrue(board.getScrawActionGroups().get(1) instanceof WriteGroup);

        Bundle state = new Bundle();
        container.saveState(state);
        // the system writes the saved groups out when the page is recreated
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(state.getSerializable("ACTIONS"));
        Object groups = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        Bundle restored = new Bundle();
        restored.putInt("MODE", state.getInt("MODE"));
        restored.putInt("COLOR", state.getInt("COLOR"));
        restored.putSerializable("ACTIONS", (ArrayList<DrawAction>) groups);

        // a new page (as after recreation) gets the drawing back and replays it
        ChatActivityWriting again = Robolectric.buildActivity(ChatActivityWriting.class, intent).setup().get();
        ChatViewScrawlContainer restoredContainer = again.findViewById(R.id.scrawlView);
        ChatViewScrawl restoredBoard = again.findViewById(R.id.write_scrawl_view);
        assertFalse(restoredContainer.isModified());
        restoredContainer.restoreState(restored);
        assertTrue(restoredContainer.isModified());
        assertEquals(2, restoredBoard.getScrawActionGroups().size());
        restoredBoard.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
    }

    private static void stroke(ChatViewScrawl board, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
