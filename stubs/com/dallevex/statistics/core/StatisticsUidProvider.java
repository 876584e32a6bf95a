// Stand-in for the vendor's analytics SDK StatisticsUidProvider: gives the signed-in user's uid (0 when signed out).
package com.dallevex.statistics.core;

public interface StatisticsUidProvider {
    long getUid();
}
