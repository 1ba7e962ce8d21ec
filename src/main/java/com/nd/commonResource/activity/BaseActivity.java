package com.nd.commonResource.activity;

/**
 * Base of the social pages that draw their own header (see BaseHeaderActivity).
 */
public class BaseActivity extends SocialBaseCompatActivity {
}
