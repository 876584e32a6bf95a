/*
 * Settings screen for one channel room. It reads a RoomEntity from its arguments, shows the room
 * name and the speaking-ban state, and lets the user rename the room through a bottom dialog or
 * flip the ban toggle. Both actions send a request through NS.get(ChannelInterface.class) with
 * RxJava. The subscriptions are collected in mCompositeDisposable, which onDestroy disposes. The
 * shared mIgnoreCheckedChange flag keeps toggle changes made in code from sending requests.
 * onCreate must run before onViewCreated, because initData and both requests read mRoomEntity.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.DOMI.BanChannelRoomVxReq;
import com.duowan.DOMI.BanChannelRoomVxRsp;
import com.duowan.DOMI.UpdateChannelRoomInfoVxReq;
import com.duowan.DOMI.UpdateChannelRoomInfoVxRsp;
import com.duowan.ark.util.DensityUtil;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.FragmentPermissionTarget;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import huya.com.anotation.FragmentPermission;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 群组设置页面
 */
@FragmentPermission
public class ChannelRoomSettingFragment extends DelegateFragment implements View.OnClickListener, FragmentPermissionTarget {

    /**
     * Used as the log tag and also as the arguments key under which the RoomEntity is stored.
     */
    public static final String TAG = "ChannelRoomSettingFragment";

    /**
     * Supplies the initial name and banIMType, and the channelId and roomId sent in both requests.
     */
    private RoomEntity mRoomEntity;
    private TextView mNameTv;   // 群名称
    private TextView mEditNameTitleTv;
    private EditText mNameEt;
    private Dialog mEditNameDialog;
    private TextView mSaveBtn;
    private View mEditNameDialogView;
    private ImageView mDeleteContent;
    private RelativeLayout mItemNick;
    private RelativeLayout mItemSpeakSetting;
    /**
     * Holds both request subscriptions so they can all be cancelled together in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ToggleButton mSpeakingForbiddenTb;
    /**
     * Set to true only around the setChecked calls in initData and resetSpeakingToggle.
     */
    private boolean mIgnoreCheckedChange;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments bundle was set; the caller has to put the entity under
            // TAG.
            mRoomEntity = (RoomEntity) bundle.getSerializable(TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.fragment_room_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first, because initData uses mNameTv and the toggle that it finds.
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, pending requests no longer deliver results, so no callback updates this
        // fragment once it is destroyed.
        mCompositeDisposable.dispose();
    }

    private void initView(View view) {
        mNameTv = view.findViewById(R.id.room_nick);
        mItemNick = view.findViewById(R.id.item_nick);
        if (mItemNick != null) {
            mItemNick.setOnClickListener(this);
        }
        mItemSpeakSetting = view.findViewById(R.id.item_speak_setting);
        if (mItemSpeakSetting != null) {
            mItemSpeakSetting.setOnClickListener(this);
        }
        mSpeakingForbiddenTb = view.findViewById(R.id.right_toggle_btn);
        // Fires on every state change, including ones made by setChecked in code. Checked sends
        // flag 1 (ban) and unchecked sends flag 0 (allow), unless mIgnoreCheckedChange is set.
        mSpeakingForbiddenTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mIgnoreCheckedChange) {
                    return;
                }
                if (b) {
                    requestBanChannelRoom(1);
                } else {
                    requestBanChannelRoom(0);
                }
            }
        });
    }

    private void initData() {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.room_setting));
        if (mNameTv != null && mRoomEntity != null) {
            mNameTv.setText(mRoomEntity.name);
        }
        // banIMType 0 means speaking is allowed, and any other value shows the toggle as checked.
        // The change listener is attached in initView before this runs, so it is told to ignore
        // the state set here.
        mIgnoreCheckedChange = true;
        if (mRoomEntity.banIMType == 0) {
            mSpeakingForbiddenTb.setChecked(false);
        } else {
            mSpeakingForbiddenTb.setChecked(true);
        }
        mIgnoreCheckedChange = false;
    }

    @Override
    public void onClick(View view) {
        // One handler serves the rows of the fragment layout and the save and clear views inside
        // the dialog, since each registers this fragment as its listener.
        switch (view.getId()) {
            case R.id.item_nick: {
                showEditNameDialog();
                break;
            }
            case R.id.edit_save: {
                editRoomNick();
                break;
            }
            case R.id.delete_content: {
                clearEditContent();
                break;
            }
            case R.id.item_speak_setting: {
                onSpeakSettingItemClicked();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 清除编辑的内容
     */
    private void clearEditContent() {
        // The empty text fires onTextChanged with length 0, which hides the delete icon.
        mNameEt.setText("");
    }

    /**
     * 修改群昵称
     */
    private void editRoomNick() {
        // requestChangeNick shows a toast for empty text and sends nothing, but the dialog is
        // dismissed in both cases.
        requestChangeNick(mNameEt.getText().toString());
        mEditNameDialog.dismiss();
    }

    /**
     * 编辑群组名称
     */
    public void showEditNameDialog() {
        // The network check comes first, so with no connection the dialog is neither built nor
        // shown.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {// 没网
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        // The dialog and its views are built once, on the first call, and reused after that.
        // mNameEt and mDeleteContent exist only from then on, so the methods that use them are
        // reached only through this dialog.
        if (mEditNameDialog == null) {
            mEditNameDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
            mSaveBtn = mEditNameDialogView.findViewById(R.id.edit_save);
            mNameEt = mEditNameDialogView.findViewById(R.id.name_edittext);
            mEditNameTitleTv = mEditNameDialogView.findViewById(R.id.edit_name_title);
            mDeleteContent = mEditNameDialogView.findViewById(R.id.delete_content);
            mEditNameTitleTv.setText(R.string.edit_nick);
            // LengthFilter caps the name at 15 characters and cuts typed or pasted input down to
            // fit.
            mNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            mNameEt.setHint(R.string.edit_nick_hint);
            mSaveBtn.setOnClickListener(this);
            mNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon shows only while there is text; INVISIBLE keeps the space it
                    // takes in the layout.
                    if (s.length() != 0) {
                        mDeleteContent.setVisibility(View.VISIBLE);
                    } else {
                        mDeleteContent.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mDeleteContent.setOnClickListener(this);

            mEditNameDialog = new SafeDialog(mActivity, R.style.Common_Dialog);
            // Asks for the soft keyboard to show whenever the dialog window gets focus.
            mEditNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            mEditNameDialog.setCanceledOnTouchOutside(true);
            mEditNameDialog.setContentView(mEditNameDialogView);
            Window dialogWindow = mEditNameDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            // Converts 200 dp to pixels for the screen density; at density 3.0 this gives about
            // 600 px.
            lp.height = DensityUtil.dip2px(mActivity, 200f);
            dialogWindow.setAttributes(lp);
            // The window background is fully transparent, so only the inflated layout's own
            // background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Done action saves the same way the save button does; other
                    // actions are left to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        editRoomNick();
                        return true;
                    }
                    return false;
                }
            });
        }
        // The field is cleared on every opening so the last input doesn't show; calling while the
        // dialog is open does nothing.
        if (!mEditNameDialog.isShowing()) {
            mNameEt.setText("");
            mEditNameDialog.show();
        }
    }

    /**
     * 请求修改群组昵称
     *
     * @param roomNick
     */
    private void requestChangeNick(String roomNick) {
        // TextUtils.isEmpty is true for null or "", so a name made only of spaces is still sent.
        if (TextUtils.isEmpty(roomNick)) {
            ToastUtil.showShort(R.string.name_cannot_null);
            return;
        }
        requestChangeChannelRoomInfo(roomNick);
    }

    /**
     * 修改子房间信息
     * @param roomNick
     */
    private void requestChangeChannelRoomInfo(final String roomNick) {
        // When not logged in, the method returns with no request and no message.
        if (UserManager.getInstance().isLogined()) {
            mCompositeDisposable.add(NS.get(ChannelInterface.class)
                    .updateChannelRoomInfoVx(new UpdateChannelRoomInfoVxReq(
                            UserManager.getInstance().createRequestUserId(),
                            mRoomEntity.channelId,
                            mRoomEntity.roomId,
                            roomNick,
                            "")
                    )
                    .compose(RxThreadComposeUtil.<UpdateChannelRoomInfoVxRsp>applySchedulers())
                    .subscribe(new Consumer<UpdateChannelRoomInfoVxRsp>() {
                        @Override
                        public void accept(UpdateChannelRoomInfoVxRsp updateChannelRoomInfoVxRsp) throws Exception {
                            // A code of 0 means success; any other code is logged and the server's
                            // sMsg is shown.
                            if (updateChannelRoomInfoVxRsp.tRetCode.getICode() == 0) {
                                ToastUtil.showShort("修改子房间名称成功！");
                                // The name is set on the server either way; the label is updated
                                // only while isHostInvalid reports false.
                                if (!isHostInvalid()) {
                                    updateRoomNick(roomNick);
                                }
                            } else {
                                KLog.info(TAG, "updateChannelRoomInfoVxRsp %d", updateChannelRoomInfoVxRsp.tRetCode.getICode());
                                ToastUtil.showShort(updateChannelRoomInfoVxRsp.tRetCode.sMsg);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.info(TAG, "updateChannelRoomInfoVx exception %s", throwable.getMessage());
                            // On a transport error the label keeps the old name.
                            ToastUtil.showShort("修改子房间名称失败！");
                        }
                    }));
        }
    }

    /**
     * 设置子房间发言权限
     *
     * @param fFlag 0允许发言 1禁止发言
     */
    private void requestBanChannelRoom(final int fFlag) {
        KLog.info(TAG, "@@@@@@@@ requestBanChannelRoom");
        // When the user is not logged in, nothing is sent. The toggle is set back if the request
        // fails.
        if (UserManager.getInstance().isLogined()) {
            mCompositeDisposable.add(NS.get(ChannelInterface.class)
                    .banChannelRoomVx(new BanChannelRoomVxReq(
                            UserManager.getInstance().createRequestUserId(),
                            mRoomEntity.channelId,
                            mRoomEntity.roomId,
                            fFlag))
                    .compose(RxThreadComposeUtil.<BanChannelRoomVxRsp>applySchedulers())
                    .subscribe(new Consumer<BanChannelRoomVxRsp>() {
                        @Override
                        public void accept(BanChannelRoomVxRsp banChannelRoomVxRsp) throws Exception {
                            // The toggle is set back when the server returns a non-zero code,
                            // and the message is shown.
                            if (banChannelRoomVxRsp.tRetCode.getICode() == 0) {
                                KLog.info(TAG, "@@@@@@@@ set ban success");
                            } else {
                                // Sets the toggle back to the state it had before the user changed
                                // it, without sending a new request.
                                resetSpeakingToggle(fFlag);
                                ToastUtil.showShort(banChannelRoomVxRsp.tRetCode.sMsg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.info(TAG, "@@@@@@@@ ban exception %s", throwable.getMessage());
                            // Network errors also set the toggle back, but with no toast.
                            resetSpeakingToggle(fFlag);
                        }
                    }));
        }
    }

    private void updateRoomNick(String name) {
        if (mNameTv != null) {
            mNameTv.setText(name);
        }
    }

    private void resetSpeakingToggle(int fFlag) {
        // Does nothing when isHostInvalid reports true or the toggle was never found.
        if (isHostInvalid() || mSpeakingForbiddenTb == null) {
            return;
        }
        mIgnoreCheckedChange = true;
        // Sets the state opposite to the request: fFlag 1 (ban asked for) unchecks the toggle, and
        // fFlag 0 checks it.
        mSpeakingForbiddenTb.setChecked(fFlag == 0);
        mIgnoreCheckedChange = false;
    }

    private void onSpeakSettingItemClicked() {

    }

}
