package com.nd.hy.ele.channel.view.wighet.mvviewpager;

/**
 * 类描述：可以获取特定位置的Object
 */

public interface ObjectAtPositionInterface {

    /**
     * 返回指定位置的Object
     *
     * @param position 要获取对象的位置.
     * @return 返回对象.
     */
    public Object getObjectAtPosition(int position);
}
