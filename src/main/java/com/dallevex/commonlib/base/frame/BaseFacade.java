/*
 * Per-activity registry of services and facade delegates that fans activity events out to every
 * delegate. A service is stored under the first IService sub-interface its class directly
 * implements, looked up and cached in static maps shared by all facades. A delegate is stored
 * under its own concrete class. Each fan-out method loops over a fresh copy of the delegate map,
 * so callbacks may add or remove delegates, and HashMap leaves their order unspecified. onDestroy
 * notifies the delegates and then calls release, which empties the instance maps and both static
 * caches.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallevex.commonlib.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * BaseFacade
 * Facade的基类
 */
@SuppressWarnings("unchecked")
public abstract class BaseFacade implements IFacade {

    /**
     * Keyed by implementation class. Shared by every BaseFacade and cleared by any facade's
     * release, after which lookups rebuild it.
     */
    private static final Map<Class/*service impl class*/, Class<IService>/*service interface class*/> SERVICE_INTERFACE_CLASS_CACHE = new HashMap<>();
    private static final Map<Class, Class<IFacadeDelegate>> DELEGATE_INTERFACE_CLASS_CACHE = new HashMap<>();

    /**
     * Only the class's directly declared interfaces are scanned, not those of superclasses.
     * IService itself and interfaces that don't extend it are skipped, and the first match is
     * cached. For example, FooImpl implements IFoo, where IFoo extends IService, resolves to IFoo.
     * A class implementing only IService resolves to null, and nulls are not cached.
     */
    public static Class<IService> getServiceInterfaceClass(Class serviceClass) {
        Preconditions.checkNotNull(serviceClass, "service class could not be null");
        Class<IService> intf = SERVICE_INTERFACE_CLASS_CACHE.get(serviceClass);
        if (null == intf) {
            for (Class<?> aClass : serviceClass.getInterfaces()) {
                if (IService.class == aClass) {
                    continue;
                }
                if (!IService.class.isAssignableFrom(aClass)) {
                    continue;
                }
                intf = (Class<IService>) aClass;
                SERVICE_INTERFACE_CLASS_CACHE.put(serviceClass, intf);
                break;
            }
        }
        return intf;
    }

    public static Class<IFacadeDelegate> getDelegateInterfaceClass(Class delegateClass) {
        Preconditions.checkNotNull(delegateClass, "delegate class could not be null");
        Class<IFacadeDelegate> delegateInterfaceClass = DELEGATE_INTERFACE_CLASS_CACHE.get(delegateClass);
        // A class maps to itself only when it is a strict subtype of IFacadeDelegate.
        // IFacadeDelegate itself and unrelated classes give null.
        if (null == delegateInterfaceClass && IFacadeDelegate.class != delegateClass && IFacadeDelegate.class.isAssignableFrom(delegateClass)) {
            delegateInterfaceClass = delegateClass;
            DELEGATE_INTERFACE_CLASS_CACHE.put(delegateClass, delegateInterfaceClass);
        }
        return delegateInterfaceClass;
    }


    protected Activity mActivity;
    protected Context mAppContext;

    private final Map<Class<? extends IService>, IService> serviceMap;
    private final Map<Class<? extends IFacadeDelegate>, IFacadeDelegate> delegateMap;

    public BaseFacade(Activity activity) {
        this.mActivity = activity;
        // Dereferences activity right away, so the activity must be non-null.
        this.mAppContext = activity.getApplicationContext();
        this.serviceMap = new HashMap<>();
        this.delegateMap = new HashMap<>();
    }


    @Override
    public Activity getContext() {
        return this.mActivity;
    }

    @Override
    public IFacadeHost getFacadeHost() {
        // Assumes the activity implements IFacadeHost; otherwise the cast throws
        // ClassCastException.
        return (IFacadeHost) mActivity;
    }

    @Override
    public synchronized void dispatchEvent(int handleId, Bundle args) {
        // Iterating a copy keeps handlers that call provideDelegate or removeDelegate from
        // changing the map being looped over.
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.handleEvent(handleId, args);
            }
        }
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public synchronized void attachView(View view) {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.attachView(view);
            }
        }
    }

    @Override
    public synchronized void provideService(IService service) {
        Preconditions.checkNotNull(service, "provideService service could not be null");
        // Throws through the check below when no IService sub-interface is found, for example with
        // a class that implements only IService. A second service with the same key replaces the
        // first.
        Class<IService> serviceInterfaceClass = getServiceInterfaceClass(service.getClass());
        Preconditions.checkNotNull(serviceInterfaceClass, "provideService service must assignable from IService");
        serviceMap.put(serviceInterfaceClass, service);
    }

    @Override
    public synchronized void removeService(Class<IService> serviceClass) {
        // Expects the implementation class, resolved to its key the same way provideService does.
        // If no key resolves, nothing is removed.
        Class<IService> serviceInterfaceClass = getServiceInterfaceClass(serviceClass);
        if (serviceInterfaceClass != null) {
            serviceMap.remove(serviceInterfaceClass);
        }
    }

    @Override
    public synchronized <T extends IFacadeDelegate> void removeDelegate(Class<T> delegateClass) {
        Class<IFacadeDelegate> delegateInterfaceClass = getDelegateInterfaceClass(delegateClass);
        if (null != delegateInterfaceClass) {
            IFacadeDelegate delegate = delegateMap.get(delegateInterfaceClass);
            if (null != delegate) {
                // The delegate is destroyed before it leaves the map, so it still sees its own
                // entry during onDestroy.
                delegate.onDestroy();
            }
            delegateMap.remove(delegateInterfaceClass);
        }
    }

    @Override
    public synchronized void provideDelegate(IFacadeDelegate delegate) {
        Preconditions.checkNotNull(delegate, "delegate could not be null");
        // Keyed by concrete class, so a second delegate of the same class replaces the first, and
        // the replaced one receives no onDestroy here.
        Class<IFacadeDelegate> delegateInterfaceClass = getDelegateInterfaceClass(delegate.getClass());
        Preconditions.checkNotNull(delegateInterfaceClass, "provideService service must assignable from IService");
        delegateMap.put(delegateInterfaceClass, delegate);
    }

    @Override
    public <T extends IService> T getService(Class<T> serviceClass) {
        Preconditions.checkNotNull(serviceClass, "serviceClass could not be null");
        // Looks up the key directly, so callers pass the service interface, such as IFoo, not the
        // implementation class.
        return (T) serviceMap.get(serviceClass);
    }

    @Override
    public <T extends IFacadeDelegate> T getDelegate(Class<T> presenterClass) {
        Preconditions.checkNotNull(presenterClass, "presenterClass could not be null");
        // Likewise a direct lookup, which matches because delegates are keyed by their concrete
        // class.
        return (T) delegateMap.get(presenterClass);
    }

    @Override
    public synchronized void release() {
        serviceMap.clear();
        delegateMap.clear();
        // These caches are static, so clearing them affects every facade until the entries are
        // recomputed.
        SERVICE_INTERFACE_CLASS_CACHE.clear();
        DELEGATE_INTERFACE_CLASS_CACHE.clear();
    }

    @Override
    public void onCreate() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onCreate();
            }
        }
    }

    @Override
    public void onResume() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onDestroy();
            }
        }
        // Runs after all delegates are destroyed. From here on, getService and getDelegate return
        // null until new ones are provided.
        this.release();
    }

    @Override
    public void onStart() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                value.onStart();
            }
        }
    }

    /**
     * Shallow copy: the delegate objects are shared, and only the map structure is new.
     */
    protected Map<Class<? extends IFacadeDelegate>, IFacadeDelegate> cloneDelegateMap() {
        Map<Class<? extends IFacadeDelegate>, IFacadeDelegate> delegates = new HashMap<>();
        delegates.putAll(delegateMap);
        return delegates;
    }

    @Override
    public boolean onBackPressed() {
        Set<Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate>> entries = cloneDelegateMap().entrySet();
        boolean isBackPressed = false;
        // No early exit: every delegate receives the back press, and the result is true if at
        // least one of them returned true.
        for (Map.Entry<Class<? extends IFacadeDelegate>, IFacadeDelegate> entry : entries) {
            IFacadeDelegate value = entry.getValue();
            if (value != null) {
                if (value.onBackPressed()) {
                    isBackPressed = true;
                }
            }
        }
        return isBackPressed;
    }
}
