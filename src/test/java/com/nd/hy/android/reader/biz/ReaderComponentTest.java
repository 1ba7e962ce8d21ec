package com.nd.hy.android.reader.biz;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.reader.biz.cmp.CmpBuilder;
import com.nd.hy.android.reader.biz.cmp.Params;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ReaderComponent ("com.nd.hy.android.reader" of the app's config) as the container creates it: its document page
 * opens the reader screen, whose plugins (hy_rd_biz_configuration.xml) show the document's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.hy.android.reader";

    @Test
    public void anImageDocumentOpensTheReaderWithItsRenderPlugin() {
        assertTrue(components().getComponent(ID) instanceof ReaderComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String page = CmpBuilder.builder().setTitle("Handbook")
                .setImages(Arrays.asList("http://127.0.0.1:9/p1.png", "http://127.0.0.1:9/p2.png")).buildDocumentPage();

        ((ReaderComponent) components().getComponent(ID)).goPage(caller, new PageUri(page));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
        Params params = (Params) started.getSerializableExtra(ReaderActivity.PARAMS);
        assertEquals(2, params.getDocument().getPageList().size());

        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, started).setup().get();
        idle();
        // the render plugin of the reader's plugin configuration is bound in the reader's frame
        ViewPager pages = reader.findViewById(R.id.fr_reader).findViewById(R.id.reader_view);
        assertFalse(reader.isFinishing());
        // the loaded document reaches the render plugin: its pager shows the document's pages
        assertEquals(2, pages.getAdapter() == null ? -1 : pages.getAdapter().getCount());
    }

    @Test
    public void otherPagesAndMissingDocumentsOpenNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderComponent component = (ReaderComponent) components().getComponent(ID);

        component.goPage(caller, new PageUri(CmpBuilder.BASE_CMP + "/other?images=%5B%5D"));
        assertNull(shadowOf(caller).getNextStartedActivity());

        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, new Intent()).setup().get();
        assertTrue(reader.isFinishing());
    }
}
