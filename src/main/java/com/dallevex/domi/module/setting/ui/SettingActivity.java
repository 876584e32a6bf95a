/*
 * Settings screen with a cache-size readout, a clear-cache row and a logout button. Reading and
 * clearing the cache each wrap CacheFileUtil work in an Observable composed with
 * RxThreadComposeUtil.applySchedulers, and they update mTvCacheSize in the result callback. All
 * subscriptions go into one CompositeDisposable, which onDestroy disposes. Logout asks for
 * confirmation before logging out and jumping away.
 */
package com.dallevex.domi.module.setting.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.CacheFileUtil;
import com.dallevex.domi.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseUiActivity implements View.OnClickListener {

    private View mViewClearStorage;
    private View mViewAccount;
    private View mViewAbout;
    private View mLogoutBtn;

    private TextView mTvCacheSize;

    private CompositeDisposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Created before initView, because loadCacheSize, called from initView, adds to it.
        disposable = new CompositeDisposable();
        initView();
    }

    private void initView(){
        mLogoutBtn = findView(R.id.btn_logout);
        mLogoutBtn.setOnClickListener(this);
        mViewClearStorage = findView(R.id.view_settings_clear_cache);
        mViewClearStorage.setOnClickListener(this);
        mTvCacheSize = findView(R.id.tv_settings_cache_file_size);
        loadCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_settings_clear_cache:
                clearCache();
                break;
            case R.id.btn_logout:
                doLogout();
                // clearCache starts as soon as doLogout returns. That is before the confirmation
                // is answered, and it also happens when doLogout stopped because there was no
                // network.
                clearCache();
                break;
        }
    }

    private void loadCacheSize() {
        disposable.add(Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                emitter.onNext(CacheFileUtil.getAllCacheFileInfo());
            }
        }).compose(RxThreadComposeUtil.<long[]>applySchedulers())
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] cacheSize) throws Exception {
                        // Only a two-element result is used, and only its second entry is shown.
                        // An error leaves the text as it was, since the error consumer is empty.
                        if (cacheSize != null && cacheSize.length == 2) {
                            mTvCacheSize.setText(getSizeText(cacheSize[1]));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private String getSizeText(long size) {
        // Example: 0 gives "0.0M", and 50000 gives "0.1M". 1572864 gives 1572864/1024/1024 = 1.5,
        // so "1.5M". Sizes from 102400 up are formatted to one decimal place.
        if (size <= 0) {
            return "0.0M";
        } else if (size > 0 && size < 102400) {
            return "0.1M";
        }
        float size_mb = (size/1024f)/1024f;
        return String.format("%.1f", size_mb) + "M";
    }

    private void clearCache() {
        disposable.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(CacheFileUtil.clearAllCachFile());
            }
        }).compose(RxThreadComposeUtil.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // On true, the label is reset through getSizeText(0), which gives "0.0M".
                        // On false or an error, the old size stays.
                        if (success) {
                            mTvCacheSize.setText(getSizeText(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void doLogout() {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        DialogUtil.showNormalDialog(this, "提示", "您确定要退出当前账号吗?", "确定", "再看看", new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                // Logout happens only on the confirm button. The cancel callback is empty.
                dialog.cancel();
                UserManager.getInstance().logout();
                JumpManager.goLogout(SettingActivity.this.getActivity());
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops cache callbacks that are still pending from touching views after the
        // activity is destroyed.
        disposable.dispose();
    }
}
