package com.nd.sdp.uc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.uc.nduc.NdUcComponent;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.ContainerTest;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-center component as the container creates it: it forwards its pages to the UC implementation that
 * the data provider names (NdUcComponent) and sends avatar editing to the avatar-edit component.
 */
@RunWith(RobolectricTestRunner.class)
public class UcComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.uc_component";

    @Test
    public void userCenterPagesGoToTheConfiguredImplementation() {
        assertTrue(components().getComponent(ID) instanceof UcComponent);
        assertEquals(NdUcComponent.NDUC_COMPONENT_ID, AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.uc").getString("uc_subcomponent_id"));

        PageWrapper page = AppFactory.instance().getPage(app(), new PageUri("cmp://" + ID + "/user_agreement"));
        assertEquals(NdUcAgreementPageActivity.class.getName(), page.getClassName());

        AppFactory.instance().goPage(app(), "cmp://com.nd.sdp.uc_component/register");
        idle();
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals("com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity", started.getComponent().getClassName());
    }

    @Test
    public void avatarEditingGoesToTheAvatarEditComponent() throws Exception {
        ContainerTest.allowGuest("com.nd.sdp.component.uc-avatar-edit", "avatar");
        Pages avatarEdit = new Pages();
        components().registerComponent("com.nd.sdp.component.uc-avatar-edit", avatarEdit);
        components().initialize(Collections.singletonList("com.nd.sdp.component.uc-avatar-edit"));

        components().getComponent(ID).goPage(app(), new PageUri("cmp://com.nd.sdp.uc_component/avatar?uid=1"));
        idle();

        PageUri opened = avatarEdit.pages.poll();
        assertEquals("cmp://com.nd.sdp.component.uc-avatar-edit/avatar?uid=1", opened.getPageUrl());
    }

    @Test
    public void aUrlOfAnotherComponentIsNotForwarded() {
        UcComponent uc = (UcComponent) components().getComponent(ID);
        assertNull(uc.getPage(app(), new PageUri("cmp://com.nd.sdp.other/setting")));
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void aPageWithoutAUrlIsIgnored() {
        components().getComponent(ID).goPage(app(), new PageUri(null));
        idle();
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    /** Records the pages it is asked to open. */
    public static class Pages extends ComponentBase {
        final BlockingQueue<PageUri> pages = new LinkedBlockingQueue<>();

        @Override
        public void onInit() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            pages.add(pageUri);
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            return new PageWrapper(NdUcAgreementPageActivity.class.getName(), pageUri);
        }

        @Override
        public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        }
    }
}
