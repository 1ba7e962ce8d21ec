/*
 * Three orientation values, RIGHT, DOWN or NONE, with no attached data.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum ParamOrientationType {
    RIGHT,
    DOWN,
    NONE;
}
