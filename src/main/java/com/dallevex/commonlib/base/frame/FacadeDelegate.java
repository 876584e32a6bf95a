/*
 * Base delegate bound to a facade: it takes its Activity from facade.getContext() and leaves
 * handleEvent and onCreate as empty hooks for subclasses.
 */
package com.dallevex.commonlib.base.frame;

import android.os.Bundle;

public class FacadeDelegate extends Delegate implements IFacadeDelegate {
    protected IFacade mFacade;

    public FacadeDelegate(IFacade facade) {
        super(facade.getContext());
        this.mFacade = facade;
    }

    @Override
    public void handleEvent(int event, Bundle bundle) {

    }

    @Override
    public void onCreate() {

    }
}
