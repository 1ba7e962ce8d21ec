/*
 * Turns a channel type and a fragment key into an Android Fragment by looking up channel helpers
 * in ChannelFactory. getChannelFragment sends five fixed type names to the old e-learning helper
 * and passes every other type to handleChannelFragment. handleChannelFragment first tries the
 * fragment key as a registered channel, and otherwise maps the type to a second channel name. Any
 * branch that finds no registered channel or helper returns null, so callers must handle a null
 * Fragment.
 */
package com.nd.sdp.android.module.mutual.helper;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;

/**
 * The type Channel helper.
 */
public class ChannelHelper {

    /**
     * Gets channel fragment.
     *
     * @param type            the type
     * @param channelFragment the channel fragment
     * @param popularItemId   the popular item id
     * @return the channel fragment
     */
    public static Fragment getChannelFragment(String type, String channelFragment, final String popularItemId) {
        Fragment fragment = null;
        // The single bar is a non-short-circuit OR, so all five contentEquals calls run, but the
        // result matches a short-circuit OR; type must not be null here.
        if (type.contentEquals("cloudcourse")
                | type.contentEquals("job")
                | type.contentEquals("train")
                | type.contentEquals("recommend")
                | type.contentEquals("other")) {
            OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
            // A missing old e-learning helper gives a null fragment rather than falling through to
            // handleChannelFragment.
            fragment = helper != null ? helper.getChannelFragment(type) : null;
        } else {
            fragment = handleChannelFragment(type, channelFragment, popularItemId);
        }
        return fragment;
    }

    private static Fragment handleChannelFragment(String type, String channelFragment, String popularItemId) {
        Fragment fragment = null;
        if (ChannelFactory.isContainChannel(channelFragment)) {
            IChannelHelper channelHelper = ChannelFactory.getChannel(channelFragment);
            if (channelHelper != null) {
                // Helpers that also implement IELComponent get the fragment key and popularItemId;
                // other helpers get only the type, so popularItemId is dropped for them.
                if (channelHelper instanceof IELComponent) {
                    fragment = ((IELComponent) channelHelper).getChannelPage(channelFragment, popularItemId);
                } else {
                    fragment = channelHelper.getChannelFragment(type);
                }
            }
        } else {
            String fragmentType;
            // Only used when the fragment key is not itself a registered channel; for example
            // "measurement" becomes "eassessment", and any unlisted type becomes an empty name,
            // which then has to be registered for a fragment to come back.
            switch (type) {
                case "publicclass2":
                    fragmentType = "eopencourses";
                    break;
                case "measurement":
                    fragmentType = "eassessment";
                    break;
                case "recommend2":
                    fragmentType = "erecommend";
                    break;
                case "train2":
                    fragmentType = "etrain2";
                    break;
                case "specialty":
                    fragmentType = "especialty";
                    break;
                default:
                    fragmentType = "";
                    break;
            }
            if (ChannelFactory.isContainChannel(fragmentType)) {
                IChannelHelper channelHelper = ChannelFactory.getChannel(fragmentType);
                if (channelHelper != null) {
                    // Unlike the first branch, the mapped helper receives the fragment key rather
                    // than the type.
                    fragment = channelHelper.getChannelFragment(channelFragment);
                }
            }
        }
        return fragment;
    }

}
