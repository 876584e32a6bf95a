package com.dallevex.commonlib.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Moves the upstream work to the production scheduler and the delivery to the consumption
 * scheduler. By default the work runs on the IO pool and results arrive on the main thread.
 */
public class DomiThreadTransformer<T> implements ObservableTransformer<T, T> {

    private final Scheduler mProductionScheduler;
    private final Scheduler mConsumptionScheduler;

    public DomiThreadTransformer() {
        this(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public DomiThreadTransformer(Scheduler productionScheduler, Scheduler consumptionScheduler) {
        mProductionScheduler = productionScheduler;
        mConsumptionScheduler = consumptionScheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(mProductionScheduler).observeOn(mConsumptionScheduler);
    }
}
