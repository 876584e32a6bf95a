/*
 * Base fragment that hooks into network-state changes, event-bus login events, runtime-permission
 * results and the host activity's back key and message handling. The network observer is created
 * and registered in onCreate, removed in onDestroyView, and registered again in onViewCreated;
 * isNetReciverRegist keeps registration from happening twice. It subscribes to the event bus
 * between onAttach and onDetach, and keeps a host reference only while attached to an
 * AbsFragmentActivity. Login events and permission outcomes are turned into overridable callbacks.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.EmptyEvent;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.network.NetChangeListener;
import com.dallevex.commonlib.network.NetStateReceiver;
import com.dallevex.commonlib.permission.FragmentPermissionTarget;
import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.anotation.OnGrantedListener;

/**
 * 统一Fragment的基础类
 */
public class AbsFragment extends Fragment implements IActivityBackClickListener,
        FragmentPermissionTarget {

    /**
     * True while mNetChangeObserver is registered with NetStateReceiver; it guards against
     * registering or removing the observer twice.
     */
    protected volatile boolean isNetReciverRegist = false;

    protected boolean isPause;
    protected boolean isAlive;
    /**
     * Null before onAttach, after onDetach, and when the host is not an AbsFragmentActivity.
     */
    protected AbsFragmentActivity mActivity;
    protected NetChangeListener mNetChangeObserver = null;

    /**
     * Set by the permission helper through setOnGrantedListener; null means results are only
     * passed to super.
     */
    private OnGrantedListener<FragmentPermissionTarget> mOnGrantedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate; onDestroyView removes it while isNetReciverRegist is true and
        // resets the flag, and onViewCreated registers it again.
        mNetChangeObserver = new NetChangeListener() {
            @Override
            public void onNetConnected(int type) {
                AbsFragment.this.onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                AbsFragment.this.onNetworkDisConnected();
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
        isNetReciverRegist  = true;
    }

    protected void onNetworkConnected(int type){
        KLog.debug("AbsFragment", "onNetworkConnected");
    }

    protected void onNetworkDisConnected(){
        KLog.debug("AbsFragment", "onNetworkDisConnected");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AbsFragmentActivity) {
            mActivity = (AbsFragmentActivity) activity;
        }
        // Subscribes on attach and unsubscribes in onDetach, so login events reach the fragment
        // only while it is attached.
        EventBusManager.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.unregister(this);
        mActivity = null;
    }

    /**
     * True when there is no AbsFragmentActivity host or the host is finishing.
     */
    protected final boolean isHostInvalid() {
        return mActivity == null || mActivity.isFinishing();
    }

    @Override
    public void onResume() {
        isPause = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public AbsFragmentActivity getBaseActivity() {
        return mActivity;
    }

    public String getFragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isAlive = true;
        // On the first view the flag is already true from onCreate, so this is skipped. After
        // onDestroyView has removed the observer, a re-created view registers it again.
        if (!isNetReciverRegist && mNetChangeObserver != null) {
            NetStateReceiver.registerObserver(mNetChangeObserver);
            isNetReciverRegist = true;
        }
        view.setFocusable(true);
    }

    @Override
    public void onDestroyView() {
        // isAlive tracks whether the view exists, not the whole fragment lifecycle.
        isAlive = false;
        super.onDestroyView();
        if (isNetReciverRegist) {
            NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
            isNetReciverRegist = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 尚未挂载时忽略变为可见的设置
        if (getUserVisibleHint() || !isVisibleToUser || getFragmentManager() != null) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * 查找View
     */
    public <T extends View> T findView(View view, int id) {
        // Unchecked cast; a wrong T fails with ClassCastException where the caller assigns the
        // result.
        return (T) view.findViewById(id);
    }

    public void handleMessage(Message msg) {
        // Forwarded only when the host is an AbsFragmentActivity, whose own handleMessage returns
        // false unless overridden.
        if (mActivity != null)
            mActivity.handleMessage(msg);
    }

    public static Message obtainMessage(int what) {
        // Message.obtain takes a message from the platform's global pool instead of allocating
        // one.
        Message m = Message.obtain();
        m.what = what;
        return m;
    }

    public static Message obtainMessage(int what, Object obj) {
        Message m = Message.obtain();
        m.what = what;
        m.obj = obj;
        return m;
    }

    public static Message obtainMessage(int what, int arg1, int arg2) {
        Message m = Message.obtain();
        m.what = what;
        m.arg1 = arg1;
        m.arg2 = arg2;
        return m;
    }

    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        Message m = Message.obtain();
        m.what = what;
        m.arg1 = arg1;
        m.arg2 = arg2;
        m.obj = obj;
        return m;
    }

    public void onLoginSuccess() {
    }

    public void onLoginFail() {
    }

    public void onLogout() {
    }
    @Subscribe
    public void onEvent(EmptyEvent emptyEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent event) {
        if (event == null) {
            return;
        }
        // Unknown event codes are ignored.
        switch (event.what) {
            case LoginStateEvent.LOGIN_SUCCESS:
                onLoginSuccess();
                break;
            case LoginStateEvent.LOGIN_FAIL:
                onLoginFail();
                break;
            case LoginStateEvent.LOGOUT:
                onLogout();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnGrantedListener(OnGrantedListener onGrantedListener) {
        mOnGrantedListener = onGrantedListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mOnGrantedListener != null) {
            // If the target SDK is below M and a permission is still not held, the listener is
            // told "denied". In every other case, grantResults decide.
            if (PermissionUtils.getTargetSdkVersion(getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
                mOnGrantedListener.onDenied(this, permissions);
            } else {
                // When grantResults fail verifyPermissions, the rationale check splits the
                // outcome: true leads to onDenied, and false leads to onNeverAsk.
                if( PermissionUtils.verifyPermissions(grantResults) ){
                    mOnGrantedListener.onGranted(this, permissions);
                }else{
                    if( PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions) ){
                        mOnGrantedListener.onDenied(this, permissions);
                    }
                    else{
                        mOnGrantedListener.onNeverAsk(this, permissions);
                    }
                }
            }
        }
    }

    @Override
    public Fragment getPermissionFragment() {
        // The permission helper uses this fragment itself as the request target.
        return this;
    }

    @Override
    public boolean onActivityBackPressed() {
        // Returning false lets the activity ask the next listener or fall back to default back
        // handling.
        return false;
    }
}
