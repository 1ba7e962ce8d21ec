package com.nd.sdp.android.common.search_widget;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The aggregation-search widget's component hosts its id and config; the widget reads its settings from there.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetComponentTest extends AppTestSupport {

    @Test
    public void theComponentHostsTheWidgetsIdAndConfig() {
        assertTrue(components().getComponent(SearchWidgetComponent.COMPONENT_ID) instanceof SearchWidgetComponent);
        assertEquals(SearchWidgetComponent.COMPONENT_ID, AppFactory.instance().getConfigManager()
                .getComponentConfigBean(SearchWidgetComponent.COMPONENT_ID).getConfigId());
        // the config does not close the network search sources, so they stay open
        assertTrue(SearchComConfig.instance.getSearchOpenNetSource());
    }

    @Test
    public void itOpensNoPageOfItsOwn() {
        SearchWidgetComponent component = (SearchWidgetComponent) components().getComponent(SearchWidgetComponent.COMPONENT_ID);
        assertNull(component.getPage(app(), new PageUri("cmp://com.nd.sdp.component.aggregationsearchcomponent/search")));
    }
}
