package com.dallevex.commonlib.permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dallevex.mtp.logwrapper.KLog;

import huya.com.anotation.OnGrantedListener;

/**
 * Runs a runtime permission request for an @ActivityPermission or @FragmentPermission target.
 * The target gets its generated "TargetClass$OnGrantedListener" first. Permissions already held
 * are reported at once through onGranted. Otherwise onShowRationale is called when the system
 * would show a rationale, and the request is made in every case; the answer reaches the target's
 * onRequestPermissionsResult, which hands it to the listener.
 */
public class PermissionCompat {

    private static final String TAG = "PermissionCompat";
    private static final String LISTENER_SUFFIX = "$OnGrantedListener";
    private static final String REQUEST_FRAGMENT_TAG = "PermissionCompat_RequestFragment";

    /**
     * Request code of every request made here.
     */
    public static final int REQUEST_CODE = 0x3E8;

    private PermissionCompat() {
    }

    @SuppressWarnings("unchecked")
    public static void requestPermission(ActivityPermissionTarget target, String[] permissions) {
        if (target == null || permissions == null) {
            return;
        }
        Activity activity = target.getPermissionActivity();
        OnGrantedListener listener = createListener(target);
        if (activity == null || listener == null) {
            return;
        }
        target.setOnGrantedListener(listener);
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            listener.onGranted(target, permissions);
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            listener.onShowRationale(target, permissions);
        }
        if (target == activity || !(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return;
        }
        // A delegate is not called back by the system, so a headless fragment makes the request and
        // passes the answer on.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(target, permissions);
        fragmentManager.beginTransaction().add(fragment, REQUEST_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public static void requestPermission(FragmentPermissionTarget target, String[] permissions) {
        if (target == null || permissions == null) {
            return;
        }
        Fragment fragment = target.getPermissionFragment();
        OnGrantedListener listener = createListener(target);
        if (fragment == null || fragment.getActivity() == null || listener == null) {
            return;
        }
        target.setOnGrantedListener(listener);
        Activity activity = fragment.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            listener.onGranted(target, permissions);
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            listener.onShowRationale(target, permissions);
        }
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Instantiates the listener generated for the target's class, looking up the superclasses when
     * the class itself has none. Returns null when none exists.
     */
    private static OnGrantedListener createListener(Object target) {
        Class<?> cls = target.getClass();
        while (cls != null && cls != Object.class) {
            try {
                Class<?> listenerClass = Class.forName(cls.getName() + LISTENER_SUFFIX, true,
                        target.getClass().getClassLoader());
                return (OnGrantedListener) listenerClass.newInstance();
            } catch (ClassNotFoundException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                KLog.error(TAG, "create listener for " + target.getClass().getName() + " failed: " + e);
                return null;
            }
        }
        KLog.error(TAG, "no " + LISTENER_SUFFIX + " for " + target.getClass().getName());
        return null;
    }

    /**
     * Makes the request for a delegate target and removes itself once the answer is handed on.
     */
    public static class RequestFragment extends Fragment {

        private ActivityPermissionTarget mTarget;
        private String[] mPermissions;

        void setRequest(ActivityPermissionTarget target, String[] permissions) {
            mTarget = target;
            mPermissions = permissions;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mTarget == null || mPermissions == null) {
                // Recreated by the system without its request; there is nobody to answer.
                removeSelf();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ActivityPermissionTarget target = mTarget;
            mTarget = null;
            removeSelf();
            if (target != null) {
                target.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        private void removeSelf() {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
