/*
 * Creates a room inside a channel whose id arrives in the "KEY_PARAM_1" argument. A text watcher
 * cuts the room name to 20 characters and enables the create button only while the name is not
 * empty. The radio group picks the room type, 0 for text and 1 otherwise. doCreateRoom checks the
 * network and the trimmed name, shows a loading dialog and sends CreateChannelRoomVxReq. Return
 * code 0 closes the activity and reports a statistic; other codes or errors dismiss the dialog and
 * show a toast.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.duowan.DOMI.CreateChannelRoomVxReq;
import com.duowan.DOMI.CreateChannelRoomVxRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建频道房间Fragment
 */
public class ChannelRoomCreateFragment extends DelegateFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private EditText mEtName;
    private RadioGroup mTypeRadioGroup;
    private Button mBtnCreate;

    /**
     * Read from the arguments; a value of zero or less closes the host activity.
     */
    private long mChannelId;
    /**
     * 0 for a text room, 1 otherwise; sent as the last request field and reported as "word" or
     * "voice".
     */
    private int mType = 0;
    private Dialog loadingDlg;
    /**
     * Background for the disabled button: the rounded button drawable with alpha 51 out of 255,
     * about 20% opacity.
     */
    private Drawable mInvalidBg;

    /**
     * Created with the field so it exists before any request; it is disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelId = bundle.getLong("KEY_PARAM_1", 0L);
        }
        if (mChannelId <= 0) {
            getActivity().finish();
        }
        mInvalidBg = getContext().getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        // mutate() gives this drawable its own state, so the alpha change below does not fade
        // other buttons that use the same resource.
        mInvalidBg.mutate();
        mInvalidBg.setAlpha(51);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_room_create, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View v) {
        getTitleDelegate().setTitle(getResources().getString(R.string.create_channel_room));
        mTypeRadioGroup = findView(v, R.id.rb_type);
        mTypeRadioGroup.setOnCheckedChangeListener(this);
        mBtnCreate = findView(v, R.id.btn_create_room);
        mBtnCreate.setOnClickListener(this);
        mEtName = findView(v, R.id.et_create_room);
        // Runs on every edit and keeps the name within 20 characters and the button state in step
        // with the text.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Editable ea = mEtName.getText();
                // Example: pasting makes 25 characters with the cursor at 25. The text is cut to
                // its first 20 characters and the cursor is clamped to 20. setText calls this
                // watcher again with length 20, which skips the cut.
                if (ea.length() > 20) {
                    // The cursor position is saved before setText, because replacing the text
                    // resets the selection.
                    int tempSelection = Selection.getSelectionEnd(s);
                    String tempStr = s.toString();
                    tempStr = tempStr.substring(0, 20);
                    mEtName.setText(tempStr);
                    ea = mEtName.getText();
                    int selection = tempSelection > ea.length() ? ea.length() : tempSelection;
                    Selection.setSelection(ea, selection);
                }
                if (TextUtils.isEmpty(ea)) {//为空则直接不可用
                    enableCreateBtn(false);
                } else {
                    //房间名称不超过20个字
                    if (ea.length() >= 1 && ea.length() <= 20) {
                        enableCreateBtn(true);
                    } else {
                        enableCreateBtn(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Starts disabled because the field is empty until the user types.
        enableCreateBtn(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_room:
                doCreateRoom();
                break;
        }
    }

    /**
     * 创建房间
     */
    private void doCreateRoom() {
        // The application context keeps this check independent of whether the fragment is
        // attached.
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        // Because the name is trimmed, a name of only spaces enables the button in the watcher but
        // is rejected here with a toast.
        String text = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort("房间名称不能为空");
            return;
        }
        // The dialog stays up until a response arrives; both consumers dismiss it while the host
        // is valid.
        showLoading();
        // Request fields in order: the requesting user id, the channel id, the trimmed name, 0,
        // and the room type.
        mCompositeDisposable.add(NS.get(ChannelInterface.class)
                .createChannelRoom(new CreateChannelRoomVxReq(UserManager.getInstance().createRequestUserId(),
                        mChannelId,
                        text,
                        0,
                        mType))
                .compose(RxThreadComposeUtil.<CreateChannelRoomVxRsp>applySchedulers())
                .subscribe(new Consumer<CreateChannelRoomVxRsp>() {
                    @Override
                    public void accept(CreateChannelRoomVxRsp response) throws Exception {
                        // Return code 0 means the room was created; any other code shows the
                        // server's message.
                        if (response.getTRetCode().getICode() == 0) {
                            response.getTInfo();
                            // If the host is gone, the toast and the closing are skipped, but the
                            // statistic below is still reported.
                            if (!isHostInvalid()) {
                                ToastUtil.showShort("创建成功");
                                dismissLoading();
                                getActivity().finish();
                            }
                            String type = mType == 0 ? "word" : "voice";
                            Map<String, String> params = new HashMap<>();
                            params.put("type", type);
                            DataReporter.reportData("usr/click/create-success/channel", params);
                        } else {
                            if (!isHostInvalid()) {
                                dismissLoading();
                                ToastUtil.showShort(response.getTRetCode().getSMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isHostInvalid()) {
                            dismissLoading();
                            ToastUtil.showShort("创建失败");
                        }
                    }
                }));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any checked id other than the text button selects type 1.
        if (i == R.id.rb_type_text) {
            mType = 0;
        } else {
            mType = 1;
        }
    }

    /**
     * Enabled uses dark text and the 20dp rounded background; disabled uses secondary text and the
     * translucent mInvalidBg.
     */
    private void enableCreateBtn(boolean enable) {
        mBtnCreate.setEnabled(enable);
        if (enable) {
            mBtnCreate.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
            mBtnCreate.setBackgroundResource(R.drawable.bg_common_btn_radius_20dp);
        } else {
            mBtnCreate.setTextColor(getActivity().getResources().getColor(R.color.common_second_text_color));
            mBtnCreate.setBackground(mInvalidBg);
        }
    }

    private void showLoading() {
        // Created on the first call and reused later through show(), so repeated requests share
        // one dialog.
        if (loadingDlg == null) {
            loadingDlg = DialogUtil.showLoadingDialog(mActivity, R.string.common_loading);
        } else {
            loadingDlg.show();
        }
    }

    private void dismissLoading() {
        if (loadingDlg != null) {
            loadingDlg.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending create request so its consumers do not run on a destroyed fragment.
        mCompositeDisposable.dispose();
    }
}
