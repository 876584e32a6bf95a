/*
 * Drives the channel side menu. It shows the channel name, cover and member count from the
 * IChannelService's ChannelInfo, and lets only the creator rename the channel or change its cover.
 * Views are bound in attachView, and updateView fills them on create, on resume and on each
 * channel-info change. A cover change runs in this order: a storage-permission request, the
 * listener's granted() opening the crop picker, onActivityResult, the crop file, an OSS upload,
 * and then updateAvatar. After a successful rename or avatar update, the cached ChannelInfo is
 * changed in place and rebroadcast as a sticky event. On exit, a creator who has transferable
 * members is sent to transfer, a creator without them can dismiss the channel, and any other
 * member simply leaves it.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.ChannelInfo;
import com.duowan.DOMI.DelChannelRsp;
import com.duowan.DOMI.ExitChannelRsp;
import com.duowan.DOMI.UpdateChannelAvatarReq;
import com.duowan.DOMI.UpdateChannelAvatarRsp;
import com.duowan.DOMI.UpdateChannelNameReq;
import com.duowan.DOMI.UpdateChannelNameRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.ActivityPermissionTarget;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.BitmapUtils;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.FileUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.UriResolverUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.event.ChannelInfoUpdateEvent;
import com.dallevex.domi.module.channel.event.ExitChannelEvent;
import com.dallevex.domi.module.channel.ui.ChannelFacade;
import com.dallevex.domi.module.channel.ui.ChannelUsersActivity;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.module.photo.PhotoSelectActivity;
import com.dallevex.domi.module.setting.ui.AudioSettingActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.utils.TakingUserImageUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnGrantedListener;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.image.manager.ImageLoadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * Implements ActivityPermissionTarget, so the permission helper can get the host activity from
 * getPermissionActivity and hand back a listener through setOnGrantedListener. The annotated
 * methods below are the ones that the listener class routes results to.
 */
@ActivityPermission
public class SideMenuDelegate extends ChannelBaseDelegate implements View.OnClickListener, ActivityPermissionTarget {

    private static final String TAG = "SideMenuDelegate";

    /**
     * channel user number
     */
    private TextView mChannelUserNumText;
    /**
     * channel name
     */
    private TextView mChannelNameText;
    /**
     * edit room name
     */
    private ImageButton mEditChannelNameBtn;
    /**
     * audio room layout
     */
    private RelativeLayout mAudioChannelLayout;
    /**
     * members layout
     */
    private RelativeLayout mItemMembersLayout;
    /**
     * transfer channel creator layout
     */
    private RelativeLayout mItemTransferChannelCreatorLayout;
    /**
     * exit channel
     */
    private TextView mMenuDismissBtn;
    private RelativeLayout mMenuProfileLayout;
    /**
     * channel cover
     */
    private ImageView mChannelCoverImageView;

    /**
     * Looked up from the facade both in the constructor and again in onCreate. getChannelInfo
     * tolerates a null value here, while other methods here call it without a check.
     */
    @Nullable
    private IChannelService mChannelService;

    /**
     * 信息通知设置
     */
    private RelativeLayout mItemMessageNotificationLayout;
    /**
     * The edit-name dialog and its views are built together on the first call to
     * showEditNameDialog and are reused on every later call.
     */
    private TextView mSaveBtn;
    private EditText mChannelNameEt;
    private ImageView mDeleteContentIv;
    private Dialog mEditNameDialog;
    private View mEditNameDialogView;
    /**
     * Supplied by the permission framework. While it is null, onRequestPermissionsResult ignores
     * every result.
     */
    private OnGrantedListener<ActivityPermissionTarget> mOnGrantedListener;
    /**
     * Created on the first showLoading call and then re-shown rather than recreated.
     * dismissLoading leaves it in place for reuse.
     */
    private Dialog uploadingDlg;

    public SideMenuDelegate(ChannelFacade facade) {
        super(facade);
        mChannelService = facade.getService(IChannelService.class);
        // Registers this delegate with the event bus as soon as it is constructed, before any view
        // is attached.
        EventBusManager.register(this);
    }

    /**
     * Must run before updateView, since updateView writes to the views found here. The edit-name
     * button and the cover image get their click listeners later, in updateView, only when the
     * user is the creator.
     */
    @Override
    public void attachView(View root) {
        super.attachView(root);
        mChannelUserNumText = (TextView) root.findViewById(R.id.channel_user_num);
        mChannelNameText = (TextView) root.findViewById(R.id.channel_name_text);
        mChannelCoverImageView =  root.findViewById(R.id.menu_channel_cover_iv);
        mEditChannelNameBtn = (ImageButton) root.findViewById(R.id.edit_channel_name);

        mAudioChannelLayout = (RelativeLayout) root.findViewById(R.id.menu_item_setting);
        mAudioChannelLayout.setOnClickListener(this);

        mItemMembersLayout = (RelativeLayout) root.findViewById(R.id.menu_item_members);
        mItemMembersLayout.setOnClickListener(this);

        mItemTransferChannelCreatorLayout = (RelativeLayout)root.findViewById(R.id.transfer_new_channel_creator);
        mItemTransferChannelCreatorLayout.setOnClickListener(this);

        mItemMessageNotificationLayout = (RelativeLayout) root.findViewById(R.id.message_notification_settings);
        mItemMessageNotificationLayout.setOnClickListener(this);

        mMenuDismissBtn = (TextView) root.findViewById(R.id.menu_dismiss_btn);
        mMenuDismissBtn.setOnClickListener(this);

        mMenuProfileLayout = (RelativeLayout) root.findViewById(R.id.menu_profile_layout);
        mMenuProfileLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is fetched again here before the first render, so the view uses whatever
        // service the facade holds at create time.
        mChannelService = mFacade.getService(IChannelService.class);
        updateView(getChannelInfo());
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the service's current ChannelInfo each time the screen resumes.
        updateView(getChannelInfo());
    }

    @Nullable
    private ChannelInfo getChannelInfo() {
        // Returns null when either the service or its ChannelInfo is missing. Callers re-read it
        // on each use instead of caching it, so they always see the service's current object.
        return mChannelService != null ? mChannelService.getChannelInfo() : null;
    }


    /**
     * Reached through the listener only when both storage permissions are granted. It opens the
     * photo picker with the default crop options, and the cropped result comes back in
     * onActivityResult under REQUEST_PHOTO.
     */
    @OnGranted({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void granted() {
        Intent intent = PhotoSelectActivity.makeIntentWithCrop(getActivity(), false, TakingUserImageUtil.getDefaultCropOptions(getActivity()));
        getActivity().startActivityForResult(intent, PhotoSelectActivity.REQUEST_PHOTO);

    }

    /**
     * @param name 更新名字
     */
    private void updateRoomNick(final String name) {
        // An empty name is rejected with a toast, and the label is reset to the channel's current
        // name.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLong(R.string.name_cannot_null);
            if (getChannelInfo() != null) {
                mChannelNameText.setText(getChannelInfo().getSName());
            }
            return;
        }
        // Without channel info there are no ids to send, so nothing is requested.
        if (getChannelInfo() == null) {
            return;
        }
        long channelId = getChannelInfo().getLChannelId();
        long roomId = getChannelInfo().getLRoomId();

        // The request carries the requesting user id, the channel id, the room id and the new
        // name. applySchedulers sets the threads for the call and for the callback.
        NS.get(ChannelInterface.class).updateChannelName(new UpdateChannelNameReq(UserManager.getInstance().createRequestUserId(),channelId, roomId,name))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<UpdateChannelNameRsp>() {
                    @Override
                    public void accept(UpdateChannelNameRsp rsp) throws Exception {
                        KLog.info(TAG, rsp.toString());
                        // A return code of 0 is success. The label then shows the new name, the
                        // shared ChannelInfo is updated in place, and a sticky event is posted so
                        // that subscribers registering later also receive the new name.
                        if (rsp.tRetCode.getICode() == 0) {
                            KLog.info(TAG, "Update channel name success");
                            mChannelNameText.setText(name);
                            ChannelInfo changeInfo = getChannelInfo();
                            if (changeInfo != null) {
                                changeInfo.setSName(name);
                                EventBusManager.postSticky(new ChannelInfoUpdateEvent(changeInfo));
                            }
                        } else {
                            // Any non-zero code shows the server's message. The label still shows
                            // the old name because it was never changed.
                            ToastUtil.showLong(rsp.tRetCode.sMsg);
                            KLog.error(TAG, "Update channel name failed.%d", rsp.tRetCode.getICode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable rsp) throws Exception {
                        // Transport errors are only logged, and the user gets no toast.
                        KLog.error(TAG, "Update channel name Exception:%s", rsp.getMessage());
                    }
                });
    }

    @Nullable
    @Override
    public Activity getPermissionActivity() {
        return getActivity();
    }

    @Override
    public void setOnGrantedListener(OnGrantedListener listener) {
        this.mOnGrantedListener = listener;
    }

    /**
     * Turns the raw result into one listener call. With a target SDK below 23, the grant array is
     * not consulted: if the permissions are not actually held, the result counts as denied.
     * Otherwise, an all-granted result calls onGranted. A denial where no rationale should be
     * shown is treated as never-ask, and any other denial is reported as onDenied.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mOnGrantedListener == null) {
            return;
        }
        //如果系统在init是没有进行权限判断
        if (PermissionUtils.getTargetSdkVersion(getActivity()) < 23
                && !PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
            mOnGrantedListener.onDenied(this, permissions);
        } else {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                mOnGrantedListener.onGranted(this, permissions);
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
                    mOnGrantedListener.onNeverAsk(this, permissions);
                } else {
                    mOnGrantedListener.onDenied(this, permissions);
                }
            }
        }
    }

    /**
     * The rationale, denial and never-ask outcomes do nothing, so in those cases the cover picker
     * simply never opens.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onShowRationale() {

    }

    @OnDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDenied() {

    }

    @OnNeverAsk({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeverAsk() {

    }


    // 变更封面，权限申请完成后进行
    private void editChannelCover() {
        // The network is checked before asking for permission, so an offline user gets a toast
        // instead of the picker.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        // The request's result comes back through the granted listener; granted() runs only when
        // both permissions match.
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PhotoSelectActivity.REQUEST_PHOTO:
                // A null result intent skips the upload, and the loading dialog is never shown.
                if (data != null) {
                    showLoading();
                    handleCropResult(data);
                }

                break;
            default:
                break;
        }
    }

    private void showLoading() {
        // The dialog is built once with the common loading text and shown again on later uploads.
        if (uploadingDlg == null) {
            uploadingDlg = DialogUtil.showLoadingDialog(mActivity, R.string.common_loading);
        } else {
            uploadingDlg.show();
        }
    }

    private void dismissLoading() {
        if (uploadingDlg != null) {
            uploadingDlg.dismiss();
        }
    }

    private void handleCropResult(Intent result) {
        if (result == null) {
            return;
        }
        // The crop result carries the image URI in the intent action. Inline data is saved to a
        // cache file and uploaded; otherwise the path resolved from that URI is uploaded.
        String imageUriStr = result.getAction();
        Uri uri = Uri.parse(imageUriStr);
        // The "inline-data" marker means the picker returned a bitmap in the "data" extra rather
        // than a file URI.
        if (!TextUtils.isEmpty(imageUriStr) && "inline-data".equals(imageUriStr)) {
            Bundle bundle = result.getExtras();
            //获取返回照片的Bitmap
            Bitmap bitmap = (Bitmap) bundle.get("data");
            // A fixed cache file name is used, so each inline upload overwrites the previous copy.
            String path = new File(getActivity().getCacheDir(), "channel_cover.png").getAbsolutePath();
            // If the bitmap bytes cannot be written, the loading dialog is closed and nothing is
            // uploaded.
            if (FileUtil.writeData(path, BitmapUtils.bitmapToBytes(bitmap, false))) {
                uploadCoverFromFile(path);
            } else {
                dismissLoading();
            }
            return;
        } else {
            try {
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            } catch (Exception e) {

            }
        }
        // For a URI result, the file path resolved from that URI is uploaded directly.
        uploadCoverFromFile(UriResolverUtil.getAbsolutePath(getActivity(), uri));

    }

    private void uploadCoverFromFile(String filePath) {
        KLog.info(TAG, "slide menu uploadCoverFromFile");
        // Both callbacks hand their UI work to the main thread through ThreadUtils.runOnMainThread
        // instead of touching views where they are invoked.
        OSSManager.getInstance(1).asyncUpload(filePath, new OSSProgressCallback<PutObjectRequest>(){

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                KLog.info(TAG, "oss async upload progressing...");
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>(){

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
               KLog.info(TAG, "oss async upload succeed");

                
                if(getChannelInfo() == null){
                    return;
                }
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        //目前OSS文件名和域名通过逻辑配置，调用者不用关心路径
                        long channelId = getChannelInfo().getLChannelId();
                        long roomId = getChannelInfo().getLRoomId();
                        String objectName = request.getObjectKey();
                        String domain = OSSManager.getInstance(1).getDomain();
                        //拼接头像地址
                        String channelLogoUrl = "https://" + domain + "/" +objectName;
                        updateAvatar(channelId, roomId, channelLogoUrl);
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, the loading dialog is closed and the user is asked to retry.
                        // Either exception may be null, and in that case null is logged in its
                        // place.
                        dismissLoading();
                        ToastUtil.showShort(R.string.upload_img_failed_please_retry);
                    }
                });
                KLog.info(TAG, "oss async upload failed clientException: %s,serviceException :%s",
                        clientExcepion != null ? clientExcepion.getMessage() : null,
                        serviceException != null ? serviceException.getErrorCode() : null);
            }
        });
    }


    private void updateAvatar(final long channelId, final long roomId, final String imgUrl) {
        // observeOn(mainThread) after applySchedulers makes sure the success callback, which loads
        // an image into a view, runs on the UI thread.
        NS.get(ChannelInterface.class).updateChannelAvatar(new UpdateChannelAvatarReq(UserManager.getInstance().createRequestUserId(),channelId, roomId, imgUrl))
            .compose(RxThreadComposeUtil.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UpdateChannelAvatarRsp>() {
                @Override
                public void accept(UpdateChannelAvatarRsp rsp) throws Exception {
                    KLog.info(TAG, rsp.toString());
                    if (rsp.tRetCode.getICode() == 0) {
                        KLog.info(TAG, "Update channel avatar success");
                        //加载新的头像
                        String avatarUrl = CloudImageHelper.getChannelCoverUrl(imgUrl, "h_200,w_200");
                        ImageLoadManager.getInstance().with(getActivity()).url(avatarUrl).into(mChannelCoverImageView);

                        ChannelInfo changeInfo = getChannelInfo();
                        if (changeInfo != null) {
                            // The shared ChannelInfo is updated in place and rebroadcast as a
                            // sticky event, the same way a rename is.
                            changeInfo.setSAvatar(imgUrl);
                            EventBusManager.postSticky(new ChannelInfoUpdateEvent(changeInfo));
                        }
                    } else {
                        // On failure the old cover stays in place, and the error is only logged.
                        KLog.error(TAG, "Update channel avatar failed.%d", rsp.tRetCode.getICode());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable rsp) throws Exception {
                    KLog.error(TAG, "Update channel avatar Exception:%s", rsp.getMessage());
                }
            });
    }


    private void updateView(ChannelInfo channel) {
        // A null channel leaves every view as it was.
        if (channel != null) {
            updateRoomUserCount();
            String channelName = channel.sName;
            mChannelNameText.setText(channelName);
            // Image-loading errors are caught and printed, so the creator controls below are still
            // updated.
            try {
                String avatarUrl = CloudImageHelper.getChannelCoverUrl(channel.sAvatar, "h_200,w_200");
                ImageLoadManager.getInstance().with(getActivity()).url(avatarUrl).asSquare().rectRoundCorner(com.dallevex.commonlib.utils.DensityUtil.dip2px(getActivity(), 8)).into(mChannelCoverImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the channel creator sees the edit-name button and the transfer item and can tap
            // the cover. For anyone else the listeners are cleared, so tapping the cover does
            // nothing.
            if (channel.getLCreatorUId() == UserManager.getInstance().getLoginDomiId()) {
                mEditChannelNameBtn.setVisibility(View.VISIBLE);
                mEditChannelNameBtn.setOnClickListener(this);
                mChannelCoverImageView.setOnClickListener(this);
                mItemTransferChannelCreatorLayout.setVisibility(View.VISIBLE);
            } else {
                mEditChannelNameBtn.setVisibility(View.GONE);
                mEditChannelNameBtn.setOnClickListener(null);
                mChannelCoverImageView.setOnClickListener(null);
                mItemTransferChannelCreatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改房间名弹出框
     */
    public void showEditNameDialog() {
        // The network is checked before the dialog opens, so an offline user cannot start a
        // rename.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        // The first call inflates the layout, wires the save, field and clear views to this
        // delegate's onClick, and builds the dialog.
        if (mEditNameDialog == null) {
            mEditNameDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
            mSaveBtn = (TextView) mEditNameDialogView.findViewById(R.id.edit_save);
            mChannelNameEt = (EditText) mEditNameDialogView.findViewById(R.id.name_edittext);
            mDeleteContentIv = (ImageView) mEditNameDialogView.findViewById(R.id.delete_content);
            mSaveBtn.setOnClickListener(this);
            mChannelNameEt.setOnClickListener(this);
            mDeleteContentIv.setOnClickListener(this);

            mEditNameDialog = new SafeDialog(mActivity, R.style.Common_Dialog);
            // Asks for the soft keyboard to stay visible while the dialog is shown.
            mEditNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            mEditNameDialog.setCanceledOnTouchOutside(true);
            mEditNameDialog.setContentView(mEditNameDialogView);
            Window window = mEditNameDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // The dialog sits at the bottom of the screen, spans its full width and is 200dp tall.
            // The transparent background lets the layout's own shape show through.
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = com.duowan.ark.util.DensityUtil.dip2px(mActivity, 200);
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable(0));

            mChannelNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The IME Done action submits the name just as the save button does.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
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
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    // The clear icon appears only while the field holds text. INVISIBLE keeps its
                    // layout space, so the field does not shift.
                    if (text.length() != 0) {
                        mDeleteContentIv.setVisibility(View.VISIBLE);
                    } else {
                        mDeleteContentIv.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        // The field is emptied each time the dialog opens, so earlier input is never shown again.
        if (!mEditNameDialog.isShowing()) {
            mChannelNameEt.setText("");
            mEditNameDialog.show();
        }
    }

    /**
     * 清除输入框数据
     */
    private void clearEditContent() {
        mChannelNameEt.setText("");
    }

    @Override
    public void onClick(View view) {
        // The menu items and the edit-dialog views share this one listener, so the dispatch is on
        // view id. An id with no case is ignored.
        switch (view.getId()) {
            case R.id.menu_item_setting:
                showAudioSettingPage();
                break;
            case R.id.menu_item_members:
                showChannelUsersPage(ChannelUsersActivity.FROM.SHOW_USERS.ordinal());
                break;
            case R.id.transfer_new_channel_creator:
                tryTranferChannelCreator();
                break;
            case R.id.message_notification_settings:
                JumpManager.gotoChannelNoticeSetting(getActivity(), getChannelInfo());
                break;
            case R.id.edit_channel_name:
                showEditNameDialog();
                break;
            case R.id.edit_save:
                changeName();
                break;
            case R.id.menu_channel_cover_iv:
                editChannelCover();
                break;
            case R.id.delete_content: //清除输入框内的文字
                clearEditContent();
                break;
            case R.id.menu_dismiss_btn:
                exitOrDismissChannel();
                break;
        }
    }

    private void tryTranferChannelCreator() {
        // Without any transferable member, a toast explains why the users page is not opened.
        if(checkCanTransfer()) {
            showChannelUsersPage(ChannelUsersActivity.FROM.TRANSFER_NEW_CREATOR.ordinal());
        } else
        {
            ToastUtil.showShort(R.string.no_new_roommates_cannot_tranfer_creator);
        }
    }

    private void changeName() {
        // An empty input is handled inside updateRoomNick, which shows a toast. The dialog is
        // dismissed either way.
        updateRoomNick(mChannelNameEt.getText().toString());
        mEditNameDialog.dismiss();
    }

    private void exitOrDismissChannel() {
        // Exiting or dismissing needs the network, so the user is stopped here with a toast while
        // offline.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        if(getChannelInfo() == null){
            return;
        }
        // The creator is detected by comparing the creator uid with the current login user's id. A
        // null login user goes down the ordinary-member exit path.
        if(UserManager.getInstance().getCurrentLoginUser() != null && getChannelInfo().getLCreatorUId() == UserManager.getInstance().getCurrentLoginUser().getLDomiId()){
            //群主退出，如果有群成员可以转让群主，否则直接解散

            if(checkCanTransfer()) {
                confirmTransferNewCreator();
            } else
            {
                confirmDismissChannel();
            }

        } else {
            //非群主退出
            confirmExitChannel();
        }

    }

    /**
     * 检查是否至少有一个人可以转移群主
     * @return true 如果有, false 如果没有
     */
    private boolean checkCanTransfer() {
        // Returns true as soon as any member's user type is neither 100 nor 1. A null or empty
        // list gives false. For example, types [1, 100, 3] give true at the third entry, while [1,
        // 100] give false.
        List<ChannelUserEntity> channelUsers = mChannelService.getChannelUsersInfo();
        boolean canTransfer = false;
        if (channelUsers != null) {
            for (int i = 0; i < channelUsers.size(); i++) {
                int userType = channelUsers.get(i).getUserType();
                if (userType != 100
                        && userType != 1) {
                    canTransfer = true;
                    break;
                }
            }
        }
        return canTransfer;
    }
    /**
     * 群主退出，群解散确认框
     */
    private void confirmDismissChannel(){
        // Uses the shared two-title layout, styled with a white label and the red rounded
        // background on the right-hand confirm button.
        View contentview = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView title = contentview.findViewById(R.id.common_title);
        TextView subTitle = contentview.findViewById(R.id.common_subtitle);
        Button left = contentview.findViewById(R.id.button_left);
        Button right = contentview.findViewById(R.id.button_right);

        title.setText(R.string.exit_will_dismiss);
        subTitle.setText(R.string.others_will_also_exit);

        left.setText(R.string.cancel);
        right.setText(R.string.confirm_exit);
        right.setTextColor(ResourceUtils.getColor(R.color.white));

        right.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_fa4159_btn_radius_20dp));
        // In this listener, onOKClick only dismisses the dialog, and the delete request is issued
        // from onCancelClick.
        DialogUtil.showCustomDialog(getActivity(), contentview,R.id.button_left,R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                ChannelViewModel viewModel = mChannelService.getChannelViewModel();

                if (viewModel != null) {
                    final ChannelInfo channelInfo = getChannelInfo();
                    if (channelInfo != null) {
                        // deleteChannel returns an observable result watched with this delegate as
                        // the lifecycle owner, so updates reach onChanged only while the
                        // delegate's lifecycle allows it.
                        viewModel.deleteChannel(channelInfo.lChannelId, channelInfo.lRoomId)
                            .observe(SideMenuDelegate.this, new Observer<DelChannelRsp>() {
                                @Override
                                public void onChanged(@Nullable DelChannelRsp rsp) {
                                    // On success, the activity finishes, an ExitChannelEvent with
                                    // the channel id is posted, and a toast names the channel
                                    // captured before the request.
                                    if (rsp.tRetCode.getICode() == 0) {
                                        getActivity().finish();

                                        EventBusManager.post(new ExitChannelEvent(mChannelService.getChannelInfo().getLChannelId()));
                                        KLog.info(TAG, "Del Channel success! %s", rsp.tRetCode.sMsg);
                                        ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.room_dismissed), channelInfo.sName));
                                    } else {
                                        ToastUtil.showShort(rsp.tRetCode.sMsg);
                                    }

                                }

                            });
                    }
                }
            }
        });
    }

    /**
     * 群主退出，让其他人转让群主确认框
     */
    private void confirmTransferNewCreator(){

        View contentview = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView title = contentview.findViewById(R.id.common_title);
        TextView subTitle = contentview.findViewById(R.id.common_subtitle);
        Button left = contentview.findViewById(R.id.button_left);
        Button right = contentview.findViewById(R.id.button_right);

        // The title is moved down 46dp and the subtitle is hidden, which gives a single-title
        // variant of the same layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
        lp.topMargin = DensityUtil.dip2px(getActivity(), 46);

        title.setText(R.string.need_transfer_group_leader);
        title.setLayoutParams(lp);
        subTitle.setVisibility(View.GONE);

        left.setText(R.string.cancel);
        right.setText(R.string.transfer);

        DialogUtil.showCustomDialog(getActivity(), contentview,R.id.button_left,R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
                // The transfer is left to the users page in transfer-and-exit mode, and this
                // dialog only hands over to it.
                showChannelUsersPage(ChannelUsersActivity.FROM.TRANSFER_NEW_CREATOR_AND_EXIT.ordinal());
            }
        });
    }

    /**
     * 非群主退出确认框
     */
    private void confirmExitChannel(){

        View contentview = mActivity.getLayoutInflater().inflate(R.layout.dialog_common_two_title, null);
        TextView title = contentview.findViewById(R.id.common_title);
        TextView subTitle = contentview.findViewById(R.id.common_subtitle);
        Button left = contentview.findViewById(R.id.button_left);
        Button right = contentview.findViewById(R.id.button_right);

        // The title is formatted with the current channel name.
        title.setText(String.format(ResourceUtils.getString(R.string.confirm_exit_channel), getChannelInfo().sName));
        subTitle.setText(R.string.exit_will_lose_message);

        left.setText(R.string.cancel);
        right.setText(R.string.confirm_exit);
        right.setTextColor(ResourceUtils.getColor(R.color.white));

        right.setBackground(ResourceUtils.getDrawable(getActivity(), R.drawable.bg_fa4159_btn_radius_20dp));
        DialogUtil.showCustomDialog(getActivity(), contentview,R.id.button_left,R.id.button_right, new DialogUtil.DialogListener() {
            @Override
            public void onOKClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                // In the same way as the dismiss dialog, the exit request runs from onCancelClick
                // and onOKClick only dismisses.
                ChannelViewModel viewModel = mChannelService.getChannelViewModel();

                if (viewModel != null) {
                    final ChannelInfo channelInfo = getChannelInfo();
                    if (channelInfo != null) {
                        viewModel.exitChannel(channelInfo.lChannelId,channelInfo.lRoomId )
                            .observe(SideMenuDelegate.this, new Observer<ExitChannelRsp>() {
                                @Override
                                public void onChanged(@Nullable ExitChannelRsp rsp) {
                                    // On success, the activity finishes, an ExitChannelEvent is
                                    // posted and a toast names the channel that was left.
                                    // Otherwise the server's message is shown.
                                    if (rsp.tRetCode.getICode() == 0) {
                                        getActivity().finish();

                                        EventBusManager.post(new ExitChannelEvent(mChannelService.getChannelInfo().getLChannelId()));
                                        KLog.info(TAG, "Exit Channel success!");
                                        ToastUtil.showShort(String.format(ResourceUtils.getString(R.string.room_exited), channelInfo.sName));
                                    } else {
                                        ToastUtil.showShort(rsp.tRetCode.sMsg);
                                    }
                                }

                            });
                    }
                }
            }
        });
    }
    /**
     * show  audio setting page
     */
    private void showAudioSettingPage() {
        Intent intent = new Intent(getActivity(), AudioSettingActivity.class);
        getActivity().startActivity(intent);
    }

    private void showChannelUsersPage( int type) {
        // Passes the creator uid, channel id, room id and a FROM ordinal. Because the mode travels
        // as an ordinal, reordering that enum changes which mode the users page sees.
        ChannelInfo channelInfo = mChannelService.getChannelInfo();

        JumpManager.gotoChannelUsersActivity(getActivity(), channelInfo.lCreatorUId, channelInfo.lChannelId, channelInfo.lRoomId, type);
    }

    @Override
    public void onRoomInfoInit(List<ChannelUserEntity> channelUsers) {
        super.onRoomInfoInit(channelUsers);
        // The member count is refreshed once the room's user list is first loaded.
        updateRoomUserCount();
    }

    @Override
    public void onSwitchToNewChannel(ChannelInfo channel) {
    }

    @Override
    public void onChannalInfoChange(ChannelInfo channel) {
        // Each channel-info change re-renders the whole menu, including the creator-only controls.
        updateView(channel);
    }

    /**
     * update channel user Num
     */
    private void updateRoomUserCount() {
        // Fills the user_num format string with the ChannelInfo's iUserNumber, not with the size
        // of the loaded member list.
        if (getChannelInfo() != null) {
            mChannelUserNumText.setText(String.format(ResourceUtils.getString(R.string.user_num), getChannelInfo().iUserNumber));
        }
    }

    private void initData() {

    }
}
