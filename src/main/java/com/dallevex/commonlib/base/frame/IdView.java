/*
 * Anything that exposes an int identifier through getId.
 */
package com.dallevex.commonlib.base.frame;

public interface IdView {

    /**
     * 得到组件的标识
     *
     * @return
     */
    int getId();
}
