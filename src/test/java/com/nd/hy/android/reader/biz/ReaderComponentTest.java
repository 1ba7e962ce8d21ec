package com.nd.hy.android.reader.biz;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.app.factory.vlabeduyunapp.R;
import com.nd.hy.android.reader.biz.cmp.CmpBuilder;
import com.nd.hy.android.reader.biz.cmp.Params;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerBase;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

/**
 * ReaderComponent ("com.nd.hy.android.reader" of the app's config) as the container creates it: its document page
 * opens the reader screen, whose plugins (hy_rd_biz_configuration.xml) show the document's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.hy.android.reader";

    @Before
    public void signedOut() throws Exception {
        // an earlier test class may leave a stand-in user signed in whose account has no user record: the reader's
        // plugins read the user id when they are created, so the reader starts signed out with the UC manager inited
        dropSignIn();
        UCManager.getInstance().init(new UCManagerConfiguration.Builder()
                .ucManagerInterface(mock(UCManagerBase.class)).build());
    }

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
    public void aDocumentShowsItsPageNumberAndTitleAndTurnsAPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ((ReaderComponent) components().getComponent(ID)).goPage(caller, new PageUri(CmpBuilder.builder().setTitle("Handbook")
                .setImages(Arrays.asList("http://127.0.0.1:9/p1.png", "http://127.0.0.1:9/p2.png", "http://127.0.0.1:9/p3.png"))
                .buildDocumentPage()));
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        idle();
        // the title bar and the control bar of the reader's plugin configuration: title, page seek bar and number
        TextView number = reader.findViewById(R.id.tv_page_number);
        assertTrue(number.isShown());
        assertEquals("1 / 3", number.getText().toString());
        assertEquals("Handbook", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());

        // the page turned (as a swipe leaves the pager) is the one the bar shows
        ViewPager pages = reader.findViewById(R.id.reader_view);
        pages.setCurrentItem(1);
        idle();
        assertEquals("2 / 3", number.getText().toString());
        assertEquals(2, ((SeekBar) reader.findViewById(R.id.sb_document)).getProgress());

        // the title bar's back closes the reader
        reader.findViewById(R.id.btn_back).performClick();
        idle();
        assertTrue(reader.isFinishing());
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
