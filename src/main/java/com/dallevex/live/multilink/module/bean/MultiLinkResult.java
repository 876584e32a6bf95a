/*
 * Result codes: 0 is success and -1 failure; each link success such as 101 has its error at the
 * negative, -101.
 */
package com.dallevex.live.multilink.module.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MultiLinkResult {

    int FAIL = -1;

    int SUCCESS = 0;

    //////////////主播推拉////////////////////
    //主播纯推流
    int PUBLISH_LINK_SUCCESS = 120;
    //主播纯拉流
    int PLAYER_LINK_SUCCESS = 101;
    //主播推拉
    int PLAYER_FAIL = -100;
    int PLAYER_LINK_ERROR = -101;
    int PUBLISH_LINK_ERROR = -120;

}
