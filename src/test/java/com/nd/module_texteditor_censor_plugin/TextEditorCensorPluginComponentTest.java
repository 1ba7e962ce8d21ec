package com.nd.module_texteditor_censor_plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.android.censorsdk.CensorConst;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.module_texteditor_censor_plugin.debug.TextEditorDebugEditorActivity;
import com.nd.module_texteditor_censor_plugin.debug.TextEditorDebugMainActivity;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.module_texteditor_censor_plugin.sdk.CensorHandler;
import com.nd.sdp.android.common.res.LocalServer;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.CsBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * TextEditorCensorPluginComponent is not in the app's config: its page, the text-editor debug screens, opens the debug menu,
 * whose button opens the censor editor screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorCensorPluginComponentTest extends AppTestSupport {

    @Test
    public void theDebugPageOpensTheMenuAndItsButtonTheEditorScreen() {
        PageWrapper page = new TextEditorCensorPluginComponent().getPage(app(), new PageUri("cmp://com.nd.module_texteditor_censor_plugin/debug_page"));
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

    /**
     * At sign-in the censor component takes the product's word config and downloads its word list from the content
     * service: the editors' censor then catches a text with a listed word and passes one without.
     */
    @Test
    public void aTextWithAListedWordIsCaughtAndOneWithoutPasses() throws Exception {
        UUID lexicon = UUID.randomUUID();
        byte[] words = "赌博\nfreecash\n代考\n".getBytes(StandardCharsets.UTF_8);
        String[] host = new String[1];
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.1/c/apps/config")
                ? "{\"status\":\"1\",\"version\":3,\"lexicon_groups\":{\"UGC\":{\"dentry_id\":\"" + lexicon + "\"}}}"
                : path.startsWith("/v0.1/hosts") ? "{\"data\":{\"hosts\":{\"api\":[\"" + host[0] + "\"],\"download\":{\"public\":[\"" + host[0] + "\"]}}}}"
                : path.startsWith("/v0.1/dentries/") ? "{\"dentry_id\":\"" + lexicon + "\",\"inode\":{\"size\":" + words.length + "}}"
                : "{}")) {
            server.files.put("/v0.1/download?dentryId=" + lexicon + "&serviceName=censor2", words);
            host[0] = server.url().substring("http://".length(), server.url().length() - 1);
            // the app's censor and content services, here on this machine (the cs component binds its URLs at start)
            serviceSettings().get(CensorConst.COMPONENT_ID).put("new_censor_url", server.url() + "v0.1");
            CsManager.setContentBaseUrl(server.url() + "v0.1/");
            CsBaseManager.setContentBaseUrl(server.url() + "v0.1/");
            CsManager.setContentDownBaseUrl(server.url() + "v0.1/");
            CsBaseManager.setDownloadBaseUrl(server.url() + "v0.1/");
            // a new process has no censor base URL yet
            CensorSdkConfig.NEW_BASE_URL = "";
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            signInAs(1001L);
            components().getComponent(CensorConst.COMPONENT_ID).loginEvent(new MapScriptable());

            CensorHandler censor = CensorHandler.getInstance(app());
            for (long end = System.currentTimeMillis() + 15_000; caught(censor, "我想找人代考") == null && System.currentTimeMillis() < end; ) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            assertEquals(Collections.singletonList("代考"), caught(censor, "我想找人代考"));
            assertNull(caught(censor, "今天天气很好"));
        } finally {
            dropSignIn();
        }
    }

    /** A word list whose last line has no line break still has its last word caught. */
    @Test
    public void theLastWordOfAListWithoutAFinalLineBreakIsCaught() throws Exception {
        UUID lexicon = UUID.randomUUID();
        byte[] words = "赌球\n代写".getBytes(StandardCharsets.UTF_8);
        String[] host = new String[1];
        try (LocalServer server = new LocalServer(path -> path.startsWith("/v0.1/c/apps/config")
                ? "{\"status\":\"1\",\"version\":3,\"lexicon_groups\":{\"UGC\":{\"dentry_id\":\"" + lexicon + "\"}}}"
                : path.startsWith("/v0.1/hosts") ? "{\"data\":{\"hosts\":{\"api\":[\"" + host[0] + "\"],\"download\":{\"public\":[\"" + host[0] + "\"]}}}}"
                : path.startsWith("/v0.1/dentries/") ? "{\"dentry_id\":\"" + lexicon + "\",\"inode\":{\"size\":" + words.length + "}}"
                : "{}")) {
            server.files.put("/v0.1/download?dentryId=" + lexicon + "&serviceName=censor2", words);
            host[0] = server.url().substring("http://".length(), server.url().length() - 1);
            serviceSettings().get(CensorConst.COMPONENT_ID).put("new_censor_url", server.url() + "v0.1");
            CsManager.setContentBaseUrl(server.url() + "v0.1/");
            CsBaseManager.setContentBaseUrl(server.url() + "v0.1/");
            CsManager.setContentDownBaseUrl(server.url() + "v0.1/");
            CsBaseManager.setDownloadBaseUrl(server.url() + "v0.1/");
            CensorSdkConfig.NEW_BASE_URL = "";
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            signInAs(1001L);
            components().getComponent(CensorConst.COMPONENT_ID).loginEvent(new MapScriptable());

            CensorHandler censor = CensorHandler.getInstance(app());
            for (long end = System.currentTimeMillis() + 15_000; caught(censor, "不要赌球") == null && System.currentTimeMillis() < end; ) {
                server.requests.poll(20, TimeUnit.MILLISECONDS);
                idle();
            }
            assertEquals(Collections.singletonList("赌球"), caught(censor, "不要赌球"));
            assertEquals(Collections.singletonList("代写"), caught(censor, "有人代写作业"));
        } finally {
            dropSignIn();
        }
    }

    /** The words the editors' censor finds in the text, or null when it finds none. */
    private static List<String> caught(CensorHandler censor, String text) {
        List<CensorWordListAndIndex> hits = censor.getCensorWordObservable("cmp", "ugc", text).toBlocking().first()
                .getCensorWordAndIndexList();
        return hits == null ? null : hits.stream().map(CensorWordListAndIndex::getCensorWord).collect(Collectors.toList());
    }

    @Test
    public void onlyTheDebugPageIsServed() {
        TextEditorCensorPluginComponent component = new TextEditorCensorPluginComponent();
        assertEquals(TextEditorDebugMainActivity.class.getName(),
                component.getPage(app(), new PageUri("cmp://com.nd.module_texteditor_censor_plugin/DEBUG_PAGE")).getClassName());
        assertNull(component.getPage(app(), new PageUri("cmp://com.nd.module_texteditor_censor_plugin/other")));
        assertNull(component.getPage(app(), null));
    }
}
