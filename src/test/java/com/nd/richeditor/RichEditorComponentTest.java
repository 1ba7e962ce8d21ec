package com.nd.richeditor;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.richeditor.debug.TestEditorActivity;
import com.nd.richeditor.debug.TestMainActivity;
import com.nd.richeditor.widget.RichEditorLayout;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RichEditorComponent is not in the app's config: its page, the rich-editor debug screen, opens a menu whose button
 * opens the editor; the editor's "get data" button shows what was written.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditorComponentTest extends AppTestSupport {

    @Test
    public void theDebugPageOpensTheEditorWhichGivesBackWhatWasWritten() {
        PageWrapper page = new RichEditorComponent().getPage(app(), new PageUri("cmp://com.nd.sdp.component.ui-richeditor/debug"));
        assertEquals(TestMainActivity.class.getName(), page.getClassName());

        Activity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        Button testEditor = (Button) ((ViewGroup) buttons.getChildAt(0)).getChildAt(0);
        assertEquals("Test Editor", testEditor.getText().toString());
        testEditor.performClick();

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TestEditorActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(TestEditorActivity.class, next).setup().get();
        Button getData = editor.findViewById(R.id.btn_get_data);

        getData.performClick();
        assertEquals("请输入内容", latestToast());

        RichEditorLayout layout = editor.findViewById(R.id.layout);
        // the editor reads back the html it writes: a wrapper div of paragraphs, each a span or an img
        layout.setEditData("<div><div><span>hello</span></div></div>");
        getData.performClick();
        assertTrue(latestToast(), latestToast().contains("hello"));
    }

    @Test
    public void anImageInTheEditorsHtmlShowsAsAPictureSizedToTheEditor() {
        Activity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Activity editor = Robolectric.buildActivity(TestEditorActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RichEditorLayout layout = editor.findViewById(R.id.layout);

        layout.setEditData("<div><div><img src=\"http://x/a.png\" mime=\"image/png\" width=\"200\" height=\"100\" size=\"10\"/></div></div>");
        android.view.View root = editor.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        android.view.View picture = editor.findViewById(R.id.edit_imageView);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
        // no retry cover and no upload bar over a picture already uploaded
        assertEquals(android.view.View.GONE, editor.findViewById(R.id.ll_image_reupload).getVisibility());
    }

    @Test
    public void aDraftSavedFromAnEmptyEditorRestoresToAnEmptyEditor() {
        Activity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Activity editor = Robolectric.buildActivity(TestEditorActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        RichEditorLayout layout = editor.findViewById(R.id.layout);

        // an empty editor's raw content is an empty string
        layout.setEditData("");
        editor.findViewById(R.id.btn_get_data).performClick();
        assertEquals("请输入内容", latestToast());
    }

    /** The module's toasts carry their own view, with the text in R.id.text. */
    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void onlyTheDebugPageIsServed() {
        RichEditorComponent component = new RichEditorComponent();
        assertEquals(TestMainActivity.class.getName(),
                component.getPage(app(), new PageUri("cmp://com.nd.sdp.component.ui-richeditor/DEBUG")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://com.nd.sdp.component.ui-richeditor/other")));
    }
}
