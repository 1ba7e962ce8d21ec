/*
 * Named ArrayList type for Smiley elements, adding no behaviour of its own.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean.list;

import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;

import java.util.ArrayList;

public class SmileyList extends ArrayList<Smiley> {
}
