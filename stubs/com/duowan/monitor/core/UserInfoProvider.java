// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: tells the
// SDK which user the metrics belong to.
package com.duowan.monitor.core;

import com.duowan.monitor.jce.UserId;

public interface UserInfoProvider {
    UserId getUserId();
}
