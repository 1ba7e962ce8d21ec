/*
 * Names the Bundle and Intent extra keys that DynamicMainActivity.startActivity and
 * DynamicMainFragment.newInstance write and that the fragment's @Restore fields read by the same
 * names.
 */
package com.nd.hy.android.elearning.dynamic.constant;

public interface BundleKey {

    String BIZ_TYPE              = "biz_type";
    String KEY_CLASSES           = "key_classes";
    String KEY_SARGMAP           = "KEY_sargmap";
    String KEY_DYNAMIC_RATE           = "dynamicRate";
    String KEY_ROLE              = "key_role";
    String KEY_FILTER            = "key_filter";  // 多种参数传递 category in ALBUM,NOTICE

    /**
     * ROLE is also the key read from the first map returned by the role query event.
     */
    String ROLE                  = "role";
    String COMMUNITY_ID          = "communityId";

    String KEY_ENABLEREFRESH = "key_enablerefresh";
}
