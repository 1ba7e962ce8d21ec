package com.nd.hy.android.search.tag;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.search.tag.common.BasicErrorHandler;
import com.nd.hy.android.search.tag.exception.EleSearchTagBizException;
import com.nd.hy.android.search.tag.exception.InternalServerException;
import com.nd.hy.android.search.tag.exception.NetworkException;
import com.nd.hy.android.search.tag.service.api.ErrorEntry;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.frame.exception.SysException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tag service's error rules:
 * what a failed tag request turns into before it reaches the tag view or dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTagErrorRulesTest extends AppTestSupport {

    private static final String URL = "http://127.0.0.1/v1/tags/tree?custom_id=course";

    private final BasicErrorHandler mHandler = new BasicErrorHandler();

    @Before
    public void theElearningAppContextIsSet() {
        AppContextUtil.init(app());
    }

    private static RetrofitError http(int status, String body) {
        Response response = new Response(URL, status, "", Collections.<Header>emptyList(), new TypedString(body));
        return RetrofitError.httpError(URL, response, new JacksonConverter(new ObjectMapper()), ErrorEntry.class);
    }

    @Test
    public void noNetworkGivesTheNetworkMessage() {
        Throwable t = mHandler.handleError(RetrofitError.networkError(URL, new IOException("down")));

        assertTrue(t instanceof NetworkException);
        assertEquals(app().getString(R.string.hyest_network_error), t.getMessage());
    }

    @Test
    public void aServerErrorBodyKeepsItsCodeAndAShortMessage() {
        Throwable t = mHandler.handleError(http(400, "{\"code\":\"TAG/NOT_FOUND\",\"message\":\"no such tag\"}"));

        assertTrue(t instanceof InternalServerException);
        assertEquals("TAG/NOT_FOUND", ((InternalServerException) t).getCode());
        assertEquals("no such tag", ((InternalServerException) t).getErrorEntry().getMessage());
    }

    @Test
    public void aLongInternalServerErrorMessageIsReplacedByTheServiceText() {
        String longMessage = "java.lang.NullPointerException at TagService.tree(TagService.java:42)";
        Throwable t = mHandler.handleError(http(500,
                "{\"code\":\"WAF/INTERNAL_SERVER_ERROR\",\"message\":\"" + longMessage + "\"}"));

        assertEquals(app().getString(R.string.hyest_service_error),
                ((InternalServerException) t).getErrorEntry().getMessage());
    }

    @Test
    public void aGatewayPageInsteadOfAnErrorBodyGivesTheRequestsOwnMessage() {
        Throwable t = mHandler.handleError(http(502, "<html><body>Bad Gateway</body></html>"));

        assertTrue(t instanceof EleSearchTagBizException);
        assertEquals("502 ", t.getMessage());
    }

    @Test
    public void anUnexpectedFailureGivesTheLowNetworkText() {
        Throwable unexpected = mHandler.handleError(RetrofitError.unexpectedError(URL, new IllegalStateException()));
        assertTrue(unexpected instanceof SysException);
        assertEquals(app().getString(R.string.hyest_network_low), unexpected.getMessage());
    }
}
