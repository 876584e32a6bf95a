/*
 * Base activity. In onCreate it sends a system-rebuilt process back to the launcher, and otherwise
 * sets up the event bus, an immersive status bar and optional network monitoring. It keeps two
 * registries. Safe windows are closed in onDestroy. Back-key listeners are held weakly, asked
 * newest first, and only if none handles the press does default back handling run. Login events
 * and permission results become overridable callbacks, and activity results are forwarded to the
 * current fragments. Subclasses decide whether network monitoring is wanted and react to connect
 * and disconnect.
 */
package com.dallevex.commonlib.base.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dallevex.commonlib.base.AppStatusManager;
import com.dallevex.commonlib.base.widget.ISafeWindow;
import com.dallevex.commonlib.base.widget.ISafeWindowMgr;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.network.NetChangeListener;
import com.dallevex.commonlib.network.NetStateReceiver;
import com.dallevex.commonlib.permission.ActivityPermissionTarget;
import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.utils.StatusBarUtil;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.anotation.OnGrantedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * fragment支持类
 */
public abstract class AbsFragmentActivity extends AppCompatActivity implements Handler.Callback,
        ISafeWindowMgr, ActivityPermissionTarget {

    private static final String TAG = "AbsFragmentActivity";
    protected boolean isAlive = false;
    protected volatile boolean isPause = false;
    protected volatile boolean isNetReciverRegist = false;

    /**
     * Windows registered through addSafeWindow; all are closed and the set is emptied in
     * onDestroy.
     */
    private Set<ISafeWindow> mSafeWindows = new HashSet<ISafeWindow>();
	/**
	 * Held weakly and ordered newest first; cleared references are pruned whenever the list is
	 * walked.
	 */
	private ArrayList<WeakReference<IActivityBackClickListener>> backClickListener = new ArrayList<WeakReference<IActivityBackClickListener>>();
	private OnGrantedListener<ActivityPermissionTarget> mOnGrantedListener;
	protected NetChangeListener mNetChangeObserver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A status still at STATUS_FORCE_KILLED means this process started without the normal
		// startup setting STATUS_NORMAL.
		if (AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_FORCE_KILLED) {
			KLog.error(TAG, "被后台杀死了，恢复中。。。" + this.getLocalClassName());
			// 被系统回收了
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			// CLEAR_TASK drops the current task so the app restarts from its launch activity. On
			// this path no event-bus registration or network observer is set up, and isAlive stays
			// false.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} else {
			KLog.error(TAG, "正常执行中" + this.getLocalClassName());

			isAlive = true;
			EventBusManager.register(this);
			StatusBarUtil.immersive(this);

			// needMonitorNetWork is called again in onDestroy, so an observer registered here is
			// removed only if the method still returns true then.
			if (needMonitorNetWork()) {
				mNetChangeObserver = new NetChangeListener() {
					@Override
					public void onNetConnected(int type) {
						AbsFragmentActivity.this.onNetworkConnected(type);
					}

					@Override
					public void onNetDisConnect() {
						AbsFragmentActivity.this.onNetworkDisConnected();
					}
				};
				NetStateReceiver.registerObserver(mNetChangeObserver);
				isNetReciverRegist = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPause = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusManager.unregister(this);

		// After the force-killed path, isNetReciverRegist is false, so nothing is removed.
		if (needMonitorNetWork() && isNetReciverRegist) {
			NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
			isNetReciverRegist = false;
		}

		isAlive = false;
		try {
			// An exception from close or from the iteration is caught and printed; windows after
			// the failing one are not closed and the set is not cleared.
			for (ISafeWindow dialog : mSafeWindows) {
				if (dialog != null) {
					dialog.close();
				}
			}
			mSafeWindows.clear();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		// Back-key listeners get first refusal; super runs only when none of them returns true.
		if (handleFragmentBackPress()) {
			return;
		}

		try {
			// Any exception from the default back handling ends in finish().
			super.onBackPressed();
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Stops at the first listener that returns true. For example, with A registered and then B,
	 * the list is [B, A]: B returning false and then A returning true yields true.
	 */
	private boolean handleFragmentBackPress() {
		boolean handled = false;
		if (backClickListener.isEmpty())
			return handled;

		Iterator<WeakReference<IActivityBackClickListener>> iterator = backClickListener.iterator();
		while (iterator.hasNext()) {
			WeakReference<IActivityBackClickListener> next = iterator.next();
			IActivityBackClickListener fragment = next.get();
			if(fragment == null){
				iterator.remove();
				continue;
			}

			handled = fragment.onActivityBackPressed();
			if (handled) {
				break;
			}
		}
		return handled;
	}
	
	@Override
	public void finish() {
		isFinishing();
		super.finish();
	}
	
	/**
	 * 查找View
	 * 
	 * @param id
	 * @param <T>
	 * @return view
	 */
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	/**
	 * 查找View
	 * 
	 * @param id
	 * @param <T>
	 */
	public <T extends View> T findView(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	/**
	 * 查找Fragment
	 * 
	 * @param id
	 * @param <T>
	 * @return view
	 */
	public <T extends AbsFragment> T findFragmentById(int id) {
		return (T) getSupportFragmentManager().findFragmentById(id);
	}
	
	/**
	 * 查找Fragment
	 * @param tag
	 * @param <T>
	 * @return view
	 */
	public <T extends AbsFragment> T findFragmentByTag(String tag) {
		return (T) getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * 是否存活
	 */
	public boolean isAlive() {
		return isAlive;
	}

	/**
	 * activity 的生命周期是否走到 onPause
	 */
	public boolean isPause() {
		return isPause;
	}

	/**
	 * getActivity() returns this, so the result equals isFinishing().
	 */
	protected boolean isInvalid() {
		if (getActivity() == null || isFinishing()) {
			return true;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fm= getSupportFragmentManager();
		// Forwards the result to each fragment in the support manager's current list.
		if (fm.getFragments() != null && !fm.getFragments().isEmpty()) {
			for (Fragment fragment:fm.getFragments()) {
				if(fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}


	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(LoginStateEvent event) {
		if (event == null) {
			return;
		}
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

	public void onLoginSuccess() {
	}

	public void onLoginFail() {
	}

	public void onLogout() {
	}

	/**
	 * 注册Activity按键监听
	 * 
	 * @param listener
	 */
	public void registerActivityKeyListener(IActivityBackClickListener listener) {
		if (listener == null) {
			return;
		}
		// Removing the listener first avoids duplicates and prunes cleared references. Inserting
		// at index 0 makes the latest registration the first one asked.
		unregisterActivityKeyListener(listener);
		backClickListener.add(0,new WeakReference<>(listener));
	}

	/**
	 * 反注册按键监听
	 * 
	 * @param listener
	 */
	public void unregisterActivityKeyListener(IActivityBackClickListener listener) {
		Iterator<WeakReference<IActivityBackClickListener>> iterator = backClickListener.iterator();
		while (iterator.hasNext()) {
			WeakReference<IActivityBackClickListener> next = iterator.next();
			IActivityBackClickListener fragment = next.get();
			// Matches by identity, and also drops entries whose referent has been collected.
			if(fragment == null || fragment == listener){
				iterator.remove();
			}
		}
	}

	@Override
	public void addSafeWindow(ISafeWindow window) {
		// Backed by a HashSet, so adding the same window twice keeps one entry.
		mSafeWindows.add(window);
	}

	@Override
	public void removeSafeWindow(ISafeWindow window) {
		mSafeWindows.remove(window);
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
			// Below target SDK M, a permission still not held counts as denied. Otherwise
			// grantResults decide, and on refusal the rationale check chooses between onDenied and
			// onNeverAsk.
			if (PermissionUtils.getTargetSdkVersion(this) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(this, permissions)) {
				mOnGrantedListener.onDenied(this, permissions);
			} else {
				if( PermissionUtils.verifyPermissions(grantResults) ){
					mOnGrantedListener.onGranted(this, permissions);
				}else{
					if( PermissionUtils.shouldShowRequestPermissionRationale(this, permissions) ){
						mOnGrantedListener.onDenied(this, permissions);
					}
					else{
						mOnGrantedListener.onNeverAsk(this, permissions);
					}
				}
			}
		}
	}

	public  AbsFragmentActivity getActivity(){
		return this;
	}

    @Override
    public Activity getPermissionActivity() {
        return this;
    }

    @Override
	public boolean handleMessage(Message msg) {
		// Reports the message as unhandled; AbsFragment.handleMessage forwards here.
		return false;
	}

	/**
	 * 网络的状况
	 */
	protected abstract void onNetworkConnected(int type);

	/**
	 * 断网的状况
	 */
	protected abstract void onNetworkDisConnected();

	/**
	 * 是否需要监听网络状况
	 * @return true --> 监听
	 */
    protected abstract boolean needMonitorNetWork();
}
