package com.nd.module_texteditor;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.module_texteditor.debug.TextEditorDebugEditorActivity;
import com.nd.module_texteditor.debug.TextEditorDebugMainActivity;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * TextEditorComponent is not in the app's config: its page, the text-editor debug screens, opens the debug menu,
 * whose button opens the censor editor screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorComponentTest extends AppTestSupport {

    @Test
    public void theDebugPageOpensTheMenuAndItsButtonTheEditorScreen() {
        PageWrapper page = new TextEditorComponent().getPage(app(), new PageUri("cmp://com.nd.module_texteditor/debug_page"));
        assertEquals(TextEditorDebugMainActivity.class.getName(), page.getClassName());

        Activity menu = Robolectric.buildActivity(TextEditorDebugMainActivity.class).setup().get();
        ViewGroup root = menu.findViewById(R.id.rootLayout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && "CensorEditor".equals(((Button) root.getChildAt(i)).getText().toString())) {
                root.getChildAt(i).performClick();
            }
        }

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TextEditorDebugEditorActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(TextEditorDebugEditorActivity.class, next).setup().get();
        CensorTextEditor text = editor.findViewById(R.id.editor);
        text.setText("hello");
        assertEquals("hello", text.getRawContent());
    }

    @Test
    public void onlyTheDebugPageIsServed() {
        TextEditorComponent component = new TextEditorComponent();
        assertEquals(TextEditorDebugMainActivity.class.getName(),
                component.getPage(app(), new PageUri("cmp://com.nd.module_texteditor/DEBUG_PAGE")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://com.nd.module_texteditor/other")));
        assertNull(component.getPage(app(), null));
    }

    @Test
    public void aHighlightedCensorResultKeepsTheBracketsAndAmpersandTheUserTyped() {
        Activity editor = Robolectric.buildActivity(TextEditorDebugEditorActivity.class).setup().get();
        CensorTextEditor text = editor.findViewById(R.id.editor);
        text.setText("if a<b & c>d 赌博");
        // the censor gives back the typed text with its sensitive word between highlight tags
        text.setCensorContentWithHighlight("if a<b & c>d <HL>赌博</HL>", "HL");
        assertEquals("if a<b & c>d 赌博", text.getText().toString());
        assertEquals("if a<b & c>d 赌博", text.getRawContent());
    }
}
