/*
 * Hosts the game card editing screen as a child fragment inside a non-cancelable dialog that fills
 * the screen height and sits at the bottom. A caller builds it with getInstance and shows it with
 * show, showAllowingStateLoss or showNow; onCreateView inflates the layout, wires the close
 * controls and title, then adds a GameCardEditFragment2 that receives the same arguments. While
 * the fragment is started it is subscribed to the event bus, so a posted CloseDialogEvent closes
 * it. Every close path goes through dismiss, which pops the child back stack before the dialog is
 * removed.
 */
package com.dallevex.domi.module.videocall.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.module.usercenter.GameCardEditFragment2;
import com.dallevex.domi.module.videocall.event.CloseDialogEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class GameCardEditDialogFragment extends DialogFragment {
    public static final String TAG = "GameCardEditDialogFragment";
    /**
     * Captured in onCreate and used later as the context for reading the screen width when the
     * window is sized.
     */
    protected Activity mActivity;

    /**
     * A null bundle is replaced by an empty one, so getArguments is never null for instances made
     * here and onCreateView's early dismiss branch is not taken for them.
     */
    public static GameCardEditDialogFragment getInstance(Bundle bundle) {
        GameCardEditDialogFragment editDialogFragment = new GameCardEditDialogFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        editDialogFragment.setArguments(bundle);
        return editDialogFragment;
    }

    @Override
    public void onStart() {
        // Registration happens before super.onStart, and any exception from super.onStart is only
        // logged. The fragment therefore stays subscribed to CloseDialogEvent even if the base
        // start fails; onStop undoes it.
        EventBusManager.register(this);
        try {
            super.onStart();
        } catch (Exception e) {
            KLog.error(e.getMessage());
        }
    }

    @Override
    public void onStop() {
        EventBusManager.unregister(this);
        super.onStop();
    }

    /**
     * 只允许 一个 实例
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding a fragment that is already added throws IllegalStateException, so a repeated show
        // on a showing instance returns here instead.
        if (isAdded()) {
            return;
        }

        showAllowingStateLoss(manager, tag);
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state. A
     * null manager makes the call a no-op.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * commitNowAllowingStateLoss runs the transaction synchronously, so the dialog is added by the
     * time this returns; it always uses the fixed tag and assumes a non-null manager.
     */
    public void showNow(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, "thisTag");
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 给 dialog 设置主题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Common_Dialog);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so this listener replaces the logging one set
        // in initWindow. The back key is then consumed, and the dialog closes only through the
        // empty area, the back button or a CloseDialogEvent.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();

            // 让 dialog 出现在屏幕底部，高度填满父控件
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            // The width is the full screen width taken from mActivity, and the height matches the
            // parent, so the bottom-gravity window covers the whole screen.
            wl.width = CommonUtil.getScreenWidth(mActivity);
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(wl);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_game_edit, container, false);
        // Without arguments the child fragment would have nothing to edit, so the dialog closes at
        // once and returns the bare layout without wiring it.
        if (null == getArguments()) {
            dismiss();
            KLog.debug(TAG, "arguments is null or empty");
            return contentView;
        }
        initView(contentView);
        initWindow();
        addFragment();
        return contentView;
    }

    /**
     * The child gets this dialog's own argument bundle. It is added to the back stack so that the
     * inclusive pop in dismiss can remove it.
     */
    public void addFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = new GameCardEditFragment2();
        fragment.setArguments(getArguments());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment, "GameCardEditFragment");
        transaction.addToBackStack("GameCardEditFragment");
        transaction.commitAllowingStateLoss();
    }

    private void initView(View contentView) {
        contentView.findViewById(R.id.line_empty).setOnClickListener(new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View v) {
                                                                             dismiss();
                                                                         }
                                                                     }
        );
        contentView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {
                                                                           dismiss();
                                                                       }
                                                                   }
        );
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With KEY_PARAM_5 absent, the default "" leaves only the fixed suffix as the title;
            // any stored value is prepended to that suffix.
            String title =
                    bundle.getString("KEY_PARAM_5", "") + "游戏卡编辑";
            TextView mTitle = (TextView) contentView.findViewById(R.id.tv_title);
            mTitle.setText(title);
        }
    }

    @Override
    public void dismiss() {
        try {
            //先移除子页面
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        //后关闭对话框
        if (getFragmentManager() != null)
            dismissAllowingStateLoss();
    }

    /**
     * SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so the edit fields stay
     * visible. The key listener set here only logs and does not consume the event.
     */
    private void initWindow() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                    KLog.info(TAG, "KEYCODE_BACK  keyEvent RepeatCount =%s keyEvent.action =%s", keyEvent.getRepeatCount(), keyEvent.getAction());
                    return false;
                }
            });
        }
    }

    /**
     * Delivered on the main thread only while the fragment is between onStart and onStop, because
     * that is when it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CloseDialogEvent event) {
        dismiss();
    }
}
