package com.nd.hy.android.elearning.mystudy.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public class TestXEmbeddedFragment extends Fragment {

    private static final String FRAGMENT_TAG = "EMBEDDED_FRAGMENT_TAG";

    public TestXEmbeddedFragment() {
        // Required empty public constructor
    }


    public static TestXEmbeddedFragment newInstance() {
        return new TestXEmbeddedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_mystudy_fragment_test_x_embedded, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the inflated layout exists, so ll_container is in place for the child
        // transaction.
        initFragment();
    }

    private void initFragment() {
        // The child fragment manager ties the embedded page to this fragment's lifecycle. The tag
        // check covers restored state.
        boolean exist = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null;
        if(exist){
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The isStudyPlan=1 query parameter travels with the URI to the target page.
        PageUri pageUri = new PageUri("cmp://com.nd.sdp.component.ele-my-study/XStudy?isStudyPlan=1");
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(getContext(), pageUri);
        // A null result means no page could be resolved for the URI, so the container stays empty.
        if(fragment == null){
            return;
        }
        ft.add(R.id.ll_container, fragment, FRAGMENT_TAG);
        ft.commit();
    }
}
