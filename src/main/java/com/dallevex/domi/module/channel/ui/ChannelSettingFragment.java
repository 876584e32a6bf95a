/*
 * Shows and edits the settings of one channel, which arrives as a serialized ChannelInfoVx in the
 * fragment arguments. The view is drawn once from that argument, then redrawn whenever the
 * per-channel ChannelViewModel publishes new ChannelData, which is requested again on every
 * resume. The channel creator can rename the channel, replace its cover by picking a cropped
 * photo, uploading it through OSSManager and sending the resulting URL to the server, and hand
 * over the creator role. Other members can only leave. Server calls go through ChannelInterface on
 * RxJava and are collected in one CompositeDisposable that onDestroy disposes, and successful
 * changes are announced through EventBusManager.
 */
package com.dallevex.domi.module.channel.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.DelChannelVxReq;
import com.duowan.DOMI.DelChannelVxRsp;
import com.duowan.DOMI.ExitChannelVxReq;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.TransferChannelCreatorVxNotice;
import com.duowan.DOMI.UpdateChannelInfoVxReq;
import com.duowan.DOMI.UpdateChannelInfoVxRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.photo.crop.CropImage;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.UriResolverUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.ChannelInfoUpdateEvent;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.viewmodel.ChannelData;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.module.photo.PhotoSelectActivity;
import com.dallevex.domi.module.setting.ui.AudioSettingActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * This annotation pairs the fragment with ChannelSettingFragment$OnGrantedListener, which calls
 * the package-private permission handlers below once the storage request completes.
 */
@FragmentPermission
public class ChannelSettingFragment extends DelegateFragment implements View.OnClickListener {

    private static final String TAG = "ChannelSettingFragment";

    /**
     * Argument key under which callers must put the ChannelInfoVx as a Serializable; when it is
     * missing, onCreate finishes the host activity.
     */
    public static final String KEY_CHANNEL_INFO = "KEY_CHANNEL_INFO";

    private TextView mChannelUserNumText;
    private TextView mChannelNameText;

    private RelativeLayout mMenuProfileLayout;
    private ImageView mChannelCoverImageView;
    private ImageView mEditChannelNameBtn;
    private RelativeLayout mAudioChannelLayout;
    private RelativeLayout mItemMembersLayout;
    private RelativeLayout mItemTransferChannelCreatorLayout;
    private RelativeLayout mItemMessageNotificationLayout;
    private TextView mMenuDismissBtn;


    /**
     * The rename dialog and its views are built on first use and then reused, so mSaveBtn,
     * mChannelNameEt and mDeleteContentIv stay null until showEditNameDialog has built the dialog.
     */
    private Dialog mEditNameDialog;
    private View mEditNameDialogView;

    private TextView mSaveBtn;
    private EditText mChannelNameEt;
    private ImageView mDeleteContentIv;

    /**
     * Loading dialog shown while a cover image uploads; it is created once and shown again on
     * later uploads.
     */
    private Dialog uploadingDlg;

    private ChannelViewModel mChannelViewModel;
    /**
     * Current channel snapshot. It starts as the argument value and is replaced by the ViewModel's
     * copy on each LiveData update, and the rename and cover edits write into it directly.
     */
    private ChannelInfoVx mChannelInfo;
    /**
     * Latest ViewModel data, null until the first LiveData delivery; checkCanTransfer and the
     * creator-transfer event handler depend on it.
     */
    private ChannelData mChannelData;
    private List<ChannelUserEntity> mChannelUserEntities;

    /**
     * Holds the server request subscriptions so that onDestroy can dispose them together and their
     * callbacks stop once the fragment is destroyed.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelInfo = (ChannelInfoVx) bundle.getSerializable(KEY_CHANNEL_INFO);
        }


        // Without channel info there is nothing to show, so the host activity is closed.
        if(mChannelInfo == null)
        {
            getActivity().finish();
        }
    }

    private void registObserver()
    {
        // The ViewModel is stored under the channel id as a string, and the Factory receives the
        // same id, so each channel gets its own instance in this fragment's store. For example,
        // channel 42 is stored under the key "42".
        mChannelViewModel = ViewModelProviders.of(this,new ChannelViewModel.Factory(mChannelInfo.getLChannelId())).get(String.valueOf(mChannelInfo.getLChannelId()), ChannelViewModel.class);
        // The observer is tied to the fragment lifecycle, so LiveData delivers updates only while
        // the fragment is at least started.
        mChannelViewModel.mChannelLiveData.observe(this, new Observer<ChannelData>() {
            @Override
            public void onChanged(@Nullable ChannelData channelData) {
                // Null data, or data without channel info, is ignored and the last shown values
                // stay on screen.
                if(channelData != null) {
                    mChannelData = channelData;
                    if(mChannelData.mChannelInfo != null) {
                        mChannelInfo = mChannelData.mChannelInfo;
                        updateView(mChannelInfo);
                    }
                }
            }
        });
    }

    private void initData()
    {
        // Asks the ViewModel to fetch the channel again. The result arrives through the observer
        // from registObserver, which must already have run because this line dereferences
        // mChannelViewModel.
        mChannelViewModel.updateChannelInfo(mChannelInfo.getLChannelId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_setting,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be looked up before updateView writes to them. The argument data is shown
        // at once instead of waiting for the ViewModel.
        initView(view);
        updateView(mChannelInfo);
        // Registering here, before onResume, means mChannelViewModel exists by the time initData
        // uses it.
        registObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the member count and creator status each time the
        // fragment becomes visible again.
        initData();
    }

    /**
     * Binds the fixed menu rows to this click listener. The cover image and the name-edit button
     * are bound later by updateView, and only for the creator.
     */
    public void initView(View view) {

        getTitleDelegate().getTopBar().setBackgroundResource(R.color.color_FF222936);
        mChannelUserNumText = view.findViewById(R.id.channel_user_num);
        mChannelNameText = view.findViewById(R.id.channel_name_text);
        mChannelCoverImageView = view.findViewById(R.id.menu_channel_cover_iv);
        mEditChannelNameBtn = view.findViewById(R.id.edit_channel_name);
        mAudioChannelLayout = view.findViewById(R.id.menu_item_setting);
        mAudioChannelLayout.setOnClickListener(this);
        mItemMembersLayout = view.findViewById(R.id.menu_item_members);
        mItemMembersLayout.setOnClickListener(this);
        mItemTransferChannelCreatorLayout = view.findViewById(R.id.transfer_new_channel_creator);
        mItemTransferChannelCreatorLayout.setOnClickListener(this);
        mItemMessageNotificationLayout = view.findViewById(R.id.message_notification_settings);
        mItemMessageNotificationLayout.setOnClickListener(this);
        mMenuDismissBtn = view.findViewById(R.id.menu_dismiss_btn);
        mMenuDismissBtn.setOnClickListener(this);
        mMenuProfileLayout = view.findViewById(R.id.menu_profile_layout);
        mMenuProfileLayout.setOnClickListener(this);
    }

    /**
     * Runs only after both storage permissions are granted, and opens the photo picker with
     * cropping. The picker is started from the host activity, so the fragment's onActivityResult
     * sees the result only if that activity forwards it.
     */
    @OnGranted({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    void granted() {
        Intent intent = PhotoSelectActivity.makeIntentWithCrop(getActivity(),false);
        // request code 16: cropped channel cover image
        getActivity().startActivityForResult(intent, PhotoSelectActivity.REQUEST_PHOTO);
    }

    /**
     * The rationale, denied and never-ask handlers are empty, so in those cases the picker simply
     * does not open.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    void onShowRationale() {

    }

    @OnDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDenied() {

    }

    @OnNeverAsk({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeverAsk() {

    }

    /**
     * Sends a rename request for the current channel. An empty name is rejected locally with a
     * toast and the shown name is reset to the stored one. A null mChannelInfo ends the call
     * without a message.
     */
    private void updateRoomNick(final String newName) {
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showLong(R.string.name_cannot_null);
            if (mChannelInfo != null) {
                mChannelNameText.setText(mChannelInfo.getSName());
            }
            return;
        }
        if (mChannelInfo == null) {
            return;
        }

        long channelId = mChannelInfo.getLChannelId();
        long roomId = mChannelInfo.getLRoomId();

        // The request carries the new name with null in the avatar slot and the last slot;
        // updateAvatar uses the same constructor with the name left null instead.
        mCompositeDisposable.add(NS.get(ChannelInterface.class).updateChannelInfo(new UpdateChannelInfoVxReq(UserManager.getInstance().createRequestUserId(),channelId, newName, null, null))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<UpdateChannelInfoVxRsp>() {
                    @Override
                    public void accept(UpdateChannelInfoVxRsp updateChannelInfoRsp) throws Exception {
                        KLog.info(TAG,updateChannelInfoRsp.toString());
                        // A return code of 0 means success; any other code shows the server's
                        // message as a toast.
                        if(updateChannelInfoRsp.tRetCode.getICode() == 0) {
                            KLog.info(TAG,"Update channel name success");
                            // The text view and the stored name change only while the host is
                            // still valid, but the update event is posted either way.
                            if (!isHostInvalid()) {
                                mChannelNameText.setText(newName);
                                mChannelInfo.setSName(newName);
                            }
                            EventBusManager.postSticky(new ChannelInfoUpdateEvent(mChannelInfo));
                        }else
                        {
                            ToastUtil.showLong(updateChannelInfoRsp.tRetCode.sMsg);
                            KLog.error(TAG,"Update channel name failed.%d",updateChannelInfoRsp.tRetCode);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG,"Update channel name Exception:%s",throwable.getMessage());
                    }
                }));
    }

    private void editChannelCover() {
        // The network is checked before permissions are requested, so with no connection the
        // picker never opens.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // The array order must stay write then read, matching the handler annotations and the
        // exact comparison in ChannelSettingFragment$OnGrantedListener.
        PermissionCompat.requestPermission(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo request with a non-null Intent starts an upload. The loading dialog shown
        // here is closed by the upload's success or failure callback.
        if((requestCode == PhotoSelectActivity.REQUEST_PHOTO) && (data != null))
        {
            showLoading();
            handleCropResult(data);
        }
    }

    /**
     * Creates the loading dialog on first use and shows the same instance again afterwards.
     */
    private void showLoading() {
        if(uploadingDlg == null)
        {
            uploadingDlg = DialogUtil.showLoadingDialog(mActivity,R.string.common_loading);
        }else
        {
            uploadingDlg.show();
        }
    }

    private void dismissLoading() {
        // Does nothing if no upload has created the dialog yet.
        if(uploadingDlg != null)
        {
            uploadingDlg.dismiss();
        }
    }

    private void handleCropResult(Intent data) {
        if (data == null) {
            return;
        }

        // Reads the crop result from the Intent and resolves its Uri to an absolute file path for
        // the uploader.
        CropImage.ActivityResult result = CropImage.getActivityResult(data);

        final String filePath = UriResolverUtil.getAbsolutePath(getActivity(),result.getUri());

        uploadCoverFromFile(filePath);
    }

    private void uploadCoverFromFile(String path) {
        KLog.info(TAG,"slide menu uploadCoverFromFile");
        // Uploads the file and reports progress only to the log. Both completion callbacks post
        // their UI work through ThreadUtils.runOnMainThread before touching dialogs, views or
        // toasts.
        OSSManager.getInstance(1).asyncUpload(path, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                KLog.info(TAG,"oss async upload progressing...");
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                KLog.info(TAG,"oss async upload succeed");

                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        long channelId = mChannelInfo.getLChannelId();
                        long roomId = mChannelInfo.getLRoomId();
                        String objectKey = request.getObjectKey();
                        // The image URL is built as https, then the uploader's domain, a slash and
                        // the object key of the uploaded file. This full URL is what the server
                        // stores as the avatar.
                        String imgUrl = "https://" + OSSManager.getInstance(1).getDomain() + "/" + objectKey;

                        updateAvatar(channelId,roomId,imgUrl);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // On failure the loading dialog closes and a retry toast is shown; nothing is sent
                // to the server.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.showShort(R.string.upload_img_failed_please_retry);
                    }
                });

                // A null exception is logged as a single space, so neither format argument is
                // null.
                KLog.error(TAG,"oss async upload failed clientException: %s,serviceException :%s"
                        ,clientException == null? " " : clientException.getMessage(),serviceException == null?" ": serviceException.getErrorCode());
            }
        });

    }

    /**
     * Sends the uploaded cover URL to the server for this channel, with the name slot left null.
     */
    private void updateAvatar(long channelId,long roomId, final String imgUrl) {

        mCompositeDisposable.add(NS.get(ChannelInterface.class).updateChannelInfo(new UpdateChannelInfoVxReq(UserManager.getInstance().createRequestUserId(),channelId, null, imgUrl, null))
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<UpdateChannelInfoVxRsp>() {
                    @Override
                    public void accept(UpdateChannelInfoVxRsp updateChannelInfoRsp) throws Exception {
                        KLog.info(TAG,updateChannelInfoRsp.toString());
                        if(updateChannelInfoRsp.tRetCode.getICode() == 0) {
                            KLog.info(TAG,"Update channel avatar success");

                            // The stored avatar keeps the plain URL. The view instead loads the
                            // 200 by 200 variant built by CloudImageHelper, with 8dp rounded
                            // corners and the default cover as placeholder.
                            final String newImageURL = CloudImageHelper.getChannelCoverUrl(imgUrl, "h_200,w_200");
                            mChannelInfo.setSAvatar(imgUrl);
                            if (!isHostInvalid()) {
                                ApplicationController.getImageLoader().loadRoundImage(newImageURL,mChannelCoverImageView,R.drawable.ic_default_channel_cover, DensityUtil.dip2px(getActivity(),8));
                            }
                            // Other subscribers learn of the new cover through this event, which
                            // is posted even if the host has gone.
                            EventBusManager.postSticky(new ChannelInfoUpdateEvent(mChannelInfo));
                        }else
                        {
                            ToastUtil.showShort(updateChannelInfoRsp.tRetCode.sMsg);
                            KLog.error(TAG,"Update channel avatar failed.%d",updateChannelInfoRsp.tRetCode);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG,"Update channel avatar Exception:%s",throwable.getMessage());
                    }
                }));
    }

    /**
     * Redraws the member count, name, cover and creator-only controls; a null argument leaves the
     * view unchanged.
     */
    private void updateView(ChannelInfoVx channelInfoVx) {
        if (channelInfoVx != null) {
            // Reads mChannelInfo rather than the argument.
            updateRoomUserCount();
            mChannelNameText.setText(channelInfoVx.sName);
            // Cover loading is wrapped so that a failure while building the URL or loading the
            // image is only printed, and the creator controls below are still set.
            try {
                final String channelCover = CloudImageHelper.getChannelCoverUrl(channelInfoVx.sAvatar, "h_200,w_200");
                ApplicationController.getImageLoader().loadRoundImage(channelCover,mChannelCoverImageView,R.drawable.ic_default_channel_cover,DensityUtil.dip2px(getActivity(),8));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Creator status comes from comparing the creator uid with the logged-in id. Only the
            // creator gets rename, cover change and transfer. For everyone else the listeners are
            // removed, so a user who stops being creator after a transfer notice loses these
            // controls.
            if(channelInfoVx.getLCreatorUId() == (UserManager.getInstance().getLoginDomiId()))
            {
                mEditChannelNameBtn.setVisibility(View.VISIBLE);
                mEditChannelNameBtn.setOnClickListener(this);
                mChannelCoverImageView.setOnClickListener(this);
                mItemTransferChannelCreatorLayout.setVisibility(View.VISIBLE);
            }else
            {
                mEditChannelNameBtn.setVisibility(View.GONE);
                mEditChannelNameBtn.setOnClickListener(null);
                mChannelCoverImageView.setOnClickListener(null);
                mItemTransferChannelCreatorLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showEditNameDialog()
    {
        // The network is checked on every opening, before the dialog is built or shown.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // Runs only on the first call: the views, listeners, window style and text watcher are set
        // up once and kept with the dialog.
        if(mEditNameDialog == null)
        {
            mEditNameDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_edit_name,null);

            mSaveBtn = mEditNameDialogView.findViewById(R.id.edit_save);
            mChannelNameEt = mEditNameDialogView.findViewById(R.id.name_edittext);
            mDeleteContentIv = mEditNameDialogView.findViewById(R.id.delete_content);

            mSaveBtn.setOnClickListener(this);
            mChannelNameEt.setOnClickListener(this);
            mDeleteContentIv.setOnClickListener(this);

            mEditNameDialog = new SafeDialog(mActivity, R.style.Common_Dialog);
            // The keyboard opens with the dialog. Bottom gravity, full width, a 200dp height and a
            // transparent background shape the window.
            mEditNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            mEditNameDialog.setCanceledOnTouchOutside(true);
            mEditNameDialog.setContentView(mEditNameDialogView);

            Window window = mEditNameDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = com.duowan.ark.util.DensityUtil.dip2px(mActivity,200);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            mChannelNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // The keyboard's done action saves the same way as the save button and
                    // consumes the event; other actions fall through to default handling.
                    if(i == EditorInfo.IME_ACTION_DONE)
                    {
                        changeName();
                        mEditNameDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            mChannelNameEt.setHint(R.string.edit_channle_name_hint);

            mChannelNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon shows only while there is text; INVISIBLE keeps its layout
                    // space when the field is empty.
                    if (s.length() != 0) {
                        mDeleteContentIv.setVisibility(View.VISIBLE);
                    } else {
                        mDeleteContentIv.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // An already open dialog keeps its text; otherwise the field is cleared, so each opening
        // starts empty.
        if(!mEditNameDialog.isShowing())
        {
            mChannelNameEt.setText("");
            mEditNameDialog.show();
        }

    }

    private void clearEditContent() {
        mChannelNameEt.setText("");
    }

    @Override
    public void onClick(View view) {
        // One listener serves both the settings rows and the rename dialog's views, told apart by
        // view id. Ids without a case, including the name field itself, are ignored.
        switch (view.getId())
        {
            case R.id.menu_item_setting:
                showAudioSettingPage();
                break;
            case R.id.menu_item_members:
                // The ordinal of ChannelUsersActivity.FROM tells the members page which mode to
                // open in.
                showChannelUsersPage(ChannelUsersActivity.FROM.SHOW_USERS.ordinal());
                break;
            case R.id.menu_dismiss_btn:
                exitOrDismissChannel();
                break;
            case R.id.menu_channel_cover_iv:
                editChannelCover();
                break;
            case R.id.edit_channel_name:
                showEditNameDialog();
                break;
            case R.id.edit_save:
                changeName();
                break;
            case R.id.delete_content:
                clearEditContent();
                break;
            case R.id.transfer_new_channel_creator:
                tryTranferChannelCreator();
                break;
            case R.id.message_notification_settings:
                JumpManager.gotoChannelNoticeSetting(getActivity(),mChannelInfo);
                break;
            default:
                break;
        }
    }

    /**
     * A transfer needs at least one other member; otherwise a toast explains that it cannot be
     * done.
     */
    private void tryTranferChannelCreator() {
        if(checkCanTransfer())
        {
            showChannelUsersPage(ChannelUsersActivity.FROM.TRANSFER_NEW_CREATOR.ordinal());
        }else
        {
            ToastUtil.showShort(R.string.no_new_roommates_cannot_tranfer_creator);
        }
    }

    /**
     * Reached only from the rename dialog's views, so mChannelNameEt and mEditNameDialog exist
     * here; the text itself is validated in updateRoomNick.
     */
    private void changeName() {
        final String newName = mChannelNameEt.getText().toString();
        updateRoomNick(newName);
        mEditNameDialog.dismiss();
    }

    /**
     * A non-creator gets the leave dialog. The creator must hand over the role while other members
     * remain, and otherwise dismisses the channel. For example, a creator with iUserNumber 3 sees
     * the transfer dialog, and with 1 sees the dismiss dialog.
     */
    private void exitOrDismissChannel()
    {

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        if(mChannelInfo != null)
        {
            if (mChannelInfo.getLCreatorUId() == UserManager.getInstance().getLoginDomiId())
            {
                if (checkCanTransfer())
                {
                    confirmTransferNewCreator();
                }else
                {
                    confirmDismissChannel();
                }
            }else
            {
                confirmExitChannel();
            }
        }
    }

    /**
     * Uses the ViewModel's member count, not the argument copy, so the result is false until the
     * first LiveData delivery. For example, iUserNumber 2 gives true, while 1 or 0 gives false.
     */
    private boolean checkCanTransfer()
    {
        boolean canTranfer = false;

        if ((mChannelData != null) && (mChannelData.mChannelInfo != null))
        {
            if (mChannelData.mChannelInfo.iUserNumber > 1)
            {
                canTranfer = true;
            }
        }
        return canTranfer;
    }

    /**
     * Asks the creator to confirm before the channel is deleted for every member.
     */
    private void confirmDismissChannel() {
        final View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);

        final TextView title = dialogView.findViewById(R.id.common_title);
        final TextView subTitle = dialogView.findViewById(R.id.common_subtitle);
        final Button btnLeft = dialogView.findViewById(R.id.button_left);
        final Button btnRight = dialogView.findViewById(R.id.button_right);

        title.setText(R.string.exit_will_dismiss);
        subTitle.setText(R.string.others_will_also_exit);
        btnLeft.setText(R.string.cancel);
        btnRight.setText(R.string.confirm_exit);
        btnRight.setTextColor(ResourceUtils.getColor(R.color.white));
        btnRight.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_fa4159_btn_radius_20dp));

        // onOKClick only closes the dialog, while the delete request is sent from onCancelClick.
        // The two button ids passed here decide which button fires which callback.
        DialogUtil.showCustomDialog(getActivity(), dialogView, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {

                mCompositeDisposable.add(NS.get(ChannelInterface.class).delChannel(new DelChannelVxReq(UserManager.getInstance().createRequestUserId(),mChannelInfo.lChannelId))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<DelChannelVxRsp>() {
                            @Override
                            public void accept(DelChannelVxRsp delChannelVxRsp) throws Exception {
                                if(delChannelVxRsp.tRetCode.getICode() == 0)
                                {
                                    // The exit event carries the channel id; the host activity
                                    // closes only while it is still valid.
                                    EventBusManager.post(new ExitChannelEvent(mChannelInfo.getLChannelId()));
                                    KLog.info(TAG,"Del Channel success! %s",delChannelVxRsp.tRetCode.sMsg);
                                    ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.room_dismissed),mChannelInfo.sName));

                                    if (!isHostInvalid())
                                    {
                                        getActivity().finish();
                                    }
                                }else
                                {
                                    ToastUtil.showShort(delChannelVxRsp.tRetCode.sMsg);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            // Network errors are logged and reported with a toast.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(TAG,"Del Channel Exception:%s",throwable.getMessage());
                                ToastUtil.showShort(R.string.common_no_network);
                            }
                        }));
            }
        });
    }

    /**
     * Shown instead of the dismiss dialog when a creator leaves a channel that still has other
     * members.
     */
    private void confirmTransferNewCreator() {
        final View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);

        final TextView title = dialogView.findViewById(R.id.common_title);
        final TextView subTitle = dialogView.findViewById(R.id.common_subtitle);
        final Button btnLeft = dialogView.findViewById(R.id.button_left);
        final Button btnRight = dialogView.findViewById(R.id.button_right);

        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams)title.getLayoutParams();
        // Because the subtitle is hidden, the title gets a 46dp top margin in its place.
        titleLp.topMargin = DensityUtil.dip2px(getActivity(),46);

        title.setText(R.string.need_transfer_group_leader);
        title.setLayoutParams(titleLp);
        subTitle.setVisibility(View.GONE);
        btnLeft.setText(R.string.cancel);
        btnRight.setText(R.string.transfer);

        DialogUtil.showCustomDialog(getActivity(), dialogView, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();

                // Opens the members page in transfer-and-exit mode; this fragment sends no exit
                // request on this path.
                showChannelUsersPage(ChannelUsersActivity.FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal());
            }
        });
    }

    /**
     * Leave confirmation for non-creators; as in the other dialogs, the server call is made from
     * onCancelClick.
     */
    private void confirmExitChannel() {
        final View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);

        final TextView title = dialogView.findViewById(R.id.common_title);
        final TextView subTitle = dialogView.findViewById(R.id.common_subtitle);
        final Button btnLeft = dialogView.findViewById(R.id.button_left);
        final Button btnRight = dialogView.findViewById(R.id.button_right);

        // The format string embeds the channel name in the title.
        title.setText(String.format(ResourceUtils.getString(R.string.confirm_exit_channel),mChannelInfo.sName));
        subTitle.setText(R.string.exit_will_lose_message);
        btnLeft.setText(R.string.cancel);
        btnRight.setText(R.string.confirm_exit);
        btnRight.setTextColor(ResourceUtils.getColor(R.color.white));
        btnRight.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_fa4159_btn_radius_20dp));

        DialogUtil.showCustomDialog(getActivity(), dialogView, R.id.button_left, R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                // Exit request for the logged-in user. Success posts ExitChannelEvent, shows a
                // toast and closes the host if it is valid; an error shows the no-network toast.
                mCompositeDisposable.add(NS.get(ChannelInterface.class).exitChannel(new ExitChannelVxReq(UserManager.getInstance().createRequestUserId(),mChannelInfo.lChannelId))
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<ExitChannelVxRsp>() {
                            @Override
                            public void accept(ExitChannelVxRsp exitChannelVxRsp) throws Exception {
                                if(exitChannelVxRsp.tRetCode.getICode() == 0)
                                {
                                    EventBusManager.post(new ExitChannelEvent(mChannelInfo.getLChannelId()));
                                    KLog.info(TAG,"Exit Channel success!");
                                    ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.room_exited),mChannelInfo.sName));

                                    if (!isHostInvalid())
                                    {
                                        getActivity().finish();
                                    }
                                }else
                                {
                                    ToastUtil.showShort(exitChannelVxRsp.tRetCode.sMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(TAG,"Exit Channel Exception:%s",throwable.getMessage());
                                ToastUtil.showShort(R.string.common_no_network);
                            }
                        }));
            }
        });
    }

    private void showAudioSettingPage() {
        Intent intent = new Intent(getActivity(),AudioSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Passes the creator, channel, room, mode and member count from mChannelInfo. The mode is an
     * enum ordinal, so reordering ChannelUsersActivity.FROM changes what every caller here asks
     * for.
     */
    private void showChannelUsersPage(int from) {
        JumpManager.gotoChannelUsersActivity(getActivity(),mChannelInfo.lCreatorUId,mChannelInfo.lChannelId,mChannelInfo.lRoomId,from,mChannelInfo.iUserNumber);
    }

    private void updateRoomUserCount() {
        if(mChannelUserNumText != null) {
            // The member count fills the user_num format string, so for example iUserNumber 5 is
            // passed in as 5.
            mChannelUserNumText.setText(String.format(ResourceUtils.getString(R.string.user_num), mChannelInfo.iUserNumber));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending rename, avatar, exit and delete callbacks; the OSS upload
        // callbacks are not held in this container.
        mCompositeDisposable.dispose();
    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(TransferChannelCreatorVxNotice transferChannelCreatorNotice)
    {
        // Ignored until ViewModel data exists, and applied only when the notice names this
        // channel's id.
        if (transferChannelCreatorNotice != null && mChannelData != null && mChannelData.mChannelInfo != null)
        {
            if (transferChannelCreatorNotice.getLChannelId() == mChannelData.mChannelInfo.lChannelId)
            {
                KLog.debug(TAG,"TransferChannelCreatorNotice");
                long newCreatorId = transferChannelCreatorNotice.lToCreator;
                // The new creator id is written into the ChannelInfoVx held by mChannelData and
                // the view is redrawn, which shows or hides the creator-only controls for the
                // logged-in user.
                mChannelData.mChannelInfo.setLCreatorUId(newCreatorId);
                updateView(mChannelData.mChannelInfo);
            }
        }
    }
}
