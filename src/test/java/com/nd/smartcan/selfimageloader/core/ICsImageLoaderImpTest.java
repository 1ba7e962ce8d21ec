package com.nd.smartcan.selfimageloader.core;

import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.selfimageloader.CsImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The CS image loader's download-host rule: an image url naming ${ContentDownBaseUrl} loads from the CS manager's
 * first public download host, or from the bound download base url while the hosts are not known yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ICsImageLoaderImpTest extends AppTestSupport {

    private static final String URI = "${ContentDownBaseUrl}download?dentryId=d-1";

    @After
    public void dropTheManager() {
        CsImageLoader.getInstance().setICsManager(null);
    }

    @Test
    public void theDownloadHostMacroBecomesTheCsDownloadHost() {
        ICsImageLoaderImp loader = new ICsImageLoaderImp();
        CsImageLoader.getInstance().setICsManager(new Hosts(Arrays.asList("cs-a.local", "cs-b.local")));
        assertEquals("http://cs-a.local/v0.1/download?dentryId=d-1", loader.toRealUri(URI));

        GlobalHttpConfig.bindArgument("ContentDownBaseUrl", "http://cs-bound.local/v0.1/");
        CsImageLoader.getInstance().setICsManager(new Hosts(Collections.<String>emptyList()));
        assertEquals("http://cs-bound.local/v0.1/download?dentryId=d-1", loader.toRealUri(URI));

        // other urls, and every url without a CS manager, load as they are
        assertEquals("http://other.local/a.png", loader.toRealUri("http://other.local/a.png"));
        CsImageLoader.getInstance().setICsManager(null);
        assertEquals(URI, loader.toRealUri(URI));
    }

    private static final class Hosts implements ICsManager {
        private final List<String> hosts;

        Hosts(List<String> hosts) {
            this.hosts = hosts;
        }

        @Override
        public List<String> getDownloadHost(boolean useIntranet) {
            return useIntranet ? null : hosts;
        }

        @Override
        public String toPreHost(String host) {
            return "http://" + host + "/v0.1/";
        }

        @Override
        public String getCONTENT_DOWN_BASEURL_KEY() {
            return "ContentDownBaseUrl";
        }
    }
}
