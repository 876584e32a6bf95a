/*
 * Factories for DomiThreadTransformer: the no-argument one uses its default constructor, and the
 * other passes the production and consumption Schedulers to it.
 */
package com.dallevex.commonlib.rx;

import io.reactivex.Scheduler;

/**
 * rxjava线程切换工具
 *
 */
public class RxThreadComposeUtil {

    public static <T> DomiThreadTransformer<T> applySchedulers() {
        return new DomiThreadTransformer<>();
    }

    public static <T> DomiThreadTransformer<T> applySchedulers(Scheduler productionScheduler, Scheduler consumptionScheduler) {
        return new DomiThreadTransformer<>(productionScheduler, consumptionScheduler);
    }


}
