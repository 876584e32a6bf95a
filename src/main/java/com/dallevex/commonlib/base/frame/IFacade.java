/*
 * Delegate that acts as the hub for one activity: it returns that activity, registers and looks up
 * services and facade delegates by class, dispatches int-coded events with a Bundle, and can be
 * released.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;
import android.os.Bundle;

public interface IFacade extends IDelegate {

    public Activity getContext();

    <T extends IService> T getService(Class<T> cls);

    void provideService(IService service);

    <T extends IFacadeDelegate> T getDelegate(Class<T> cls);

    void provideDelegate(IFacadeDelegate delegate);

    <T extends IFacadeDelegate> void removeDelegate(Class<T> delegate);

    void removeService(Class<IService> cls);

    void dispatchEvent(int event, Bundle bundle);

    IFacadeHost getFacadeHost();

    void onCreate();

    boolean isInvalid();

    void release();
}
