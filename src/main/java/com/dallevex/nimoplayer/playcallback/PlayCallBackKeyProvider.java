package com.dallevex.nimoplayer.playcallback;

import huya.com.nimoplayer.demand.bean.DataSource;

/**
 * Names the play record of a data source; sources with the same key share one record.
 */
public interface PlayCallBackKeyProvider {
    String generatorKey(DataSource dataSource);
}
