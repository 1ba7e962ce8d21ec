package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.component.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.LazyComponentBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 各组件的能力：实现类、是否提供角标、是否支持事件二次分发
 */
public class ComponentCapabilitiesListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.maincomponent_devtool_component_capabilities);
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, describe()));
    }

    static List<String> describe() {
        List<String> list = new ArrayList<String>();
        Object protocol = AppFactory.instance().getProtocolManager().getProtocol("cmp");
        if (!(protocol instanceof ComponentManager)) {
            return list;
        }
        for (LazyComponentBase component : ((ComponentManager) protocol).getAllComponentsWithoutInit()) {
            StringBuilder sb = new StringBuilder(String.valueOf(component.getId()))
                    .append('\n').append(component.getClass().getName());
            if (component instanceof IBadget) {
                sb.append("\n  IBadget");
            }
            if (component instanceof IComponentEventSecondaryDistribute) {
                sb.append("\n  IComponentEventSecondaryDistribute");
            }
            list.add(sb.toString());
        }
        return list;
    }
}
