/*
 * Shows a bottom-anchored dialog fragment that hosts a GameCardEditFragment2 as a child and hands
 * it the dialog's own arguments unchanged. Every show path adds the fragment with a transaction
 * that allows state loss, so it can be opened after the host has saved its state. While started,
 * it is registered on the event bus, so a CloseDialogEvent posted then dismisses it on the main
 * thread. Dismissal first pops the child back stack and then removes the dialog. The title is the
 * "KEY_PARAM_5" argument followed by a fixed suffix.
 */
package com.dallevex.domi.module.videogame.ui.dialog;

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
    protected Activity mActivity;
    /**
     * A null bundle is replaced by an empty one, so a dialog built here always has non-null
     * arguments and never takes the early-dismiss branch in onCreateView.
     */
    public static GameCardEditDialogFragment getInstance(Bundle data){
        GameCardEditDialogFragment instance = new GameCardEditDialogFragment();
        if(data == null){
            data = new Bundle();
        }
        instance.setArguments(data);
        return instance;
    }

    @Override
    public void onStart() {
        // Registration happens before super.onStart(), which is where DialogFragment shows its
        // dialog, and it is paired with the unregister in onStop so the event subscription matches
        // the visible lifetime.
        EventBusManager.register(this);
        try{
            super.onStart();
        } catch (Exception e){
            KLog.error(e.getMessage());
        }
    }

    @Override
    public void onStop() {
        EventBusManager.unregister(this);
        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the fragment is already added, this returns without adding a second copy, so repeated
        // taps on an opener cannot stack duplicate dialogs.
        if (isAdded()) {
            return;
        }
        showAllowingStateLoss(manager,tag);
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager with the
     * given tag and committing the transaction, allowing state loss. This does
     * <em>not</em> add the transaction to the back stack.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if(manager == null){
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager with the
     * tag "thisTag" and committing the transaction immediately, allowing state loss.
     * This does <em>not</em> add the transaction to the back stack.
     */
    public void showNow(FragmentManager manager) {
        // Unlike showAllowingStateLoss, this has no null check on the manager and uses a fixed
        // tag, and commitNow makes the dialog part of the manager before the method returns.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, "thisTag");
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Common_Dialog);
        mActivity = getActivity();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 点击外层不消失
        getDialog().setCanceledOnTouchOutside(false);
        // onActivityCreated runs after onCreateView, so this listener replaces the logging one set
        // in initWindow. As a result, the back key is consumed and never closes the dialog; only
        // the two buttons, the empty area or a CloseDialogEvent can close it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        //设置dialog的大小以及位置
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            // The width is the full screen width and the height fills the parent, so with bottom
            // gravity the window covers the whole screen.
            params.width = CommonUtil.getScreenWidth(mActivity);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_edit, container, false);
        // This branch is reached only for an instance created without getInstance. The view is
        // still returned because onCreateView must not return null while the dismissal is in
        // progress.
        if(getArguments() == null){
            dismiss();
            KLog.debug(TAG,"arguments is null or empty");
            return view;
        }
        initView(view);
        initWindow();
        addFragment();
        return view;
    }

    /**
     * The child is tagged and put on the child back stack under "GameCardEditFragment", which is
     * what dismiss later pops.
     */
    public void addFragment(){
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = new GameCardEditFragment2();
        fragment.setArguments(getArguments());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment, "GameCardEditFragment");
        transaction.addToBackStack("GameCardEditFragment");
        transaction.commitAllowingStateLoss();
    }

    private void initView(View view) {
        view.findViewById(R.id.line_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameCardEditDialogFragment.this.dismiss();
            }
        });

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameCardEditDialogFragment.this.dismiss();
            }
        });

        Bundle data =getArguments();
        if(data != null){
            // For example, if "KEY_PARAM_5" is absent, the default "" leaves the title as just the
            // fixed suffix.
            String pageName = getArguments().getString("KEY_PARAM_5","")+"游戏卡编辑";
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(pageName);
        }
    }



    @Override
    public void dismiss() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the child back stack.
            // Any exception this throws, for example after the fragment is detached, is logged and
            // dismissal continues.
            getChildFragmentManager().popBackStack((String)null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            KLog.error(TAG,e);
        }
        // With no fragment manager, the fragment is not attached, so there is nothing to remove
        // and dismissAllowingStateLoss is skipped.
        if (getFragmentManager() == null) {
            return;
        }

        dismissAllowingStateLoss();
    }

    private void initWindow() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, so the edit
            // fields in the child fragment stay visible.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // This listener only logs key events and returns false. It is later overwritten by the
            // one installed in onActivityCreated.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                    KLog.info(TAG, "KEYCODE_BACK  keyEvent RepeatCount =%s keyEvent.action =%s",keyEvent.getRepeatCount(),keyEvent.getAction());
                    return false;
                }
            });
        }


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CloseDialogEvent event){
        dismiss();
    }
}
