/*
 * Runs the create-room dialog: the user types a name of up to 20 characters, may pick and upload a
 * cover image, and confirms to send a create-channel request. Picking a cover first asks for the
 * external storage pair through PermissionCompat. The answer arrives in
 * onRequestPermissionsResult, goes through the registered OnGrantedListener and, when granted,
 * opens the photo picker with cropping. When onActivityResult gets the photo result, it shows a
 * loading dialog and uploads the cropped file to OSS, and a successful upload leaves in
 * mRoomCoverUrl the remote URL that the create request sends. resetView, run at construction and
 * on every show, clears the name and the cover URL so nothing carries over between openings.
 */
package com.dallevex.domi.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.CreateChannelVxReq;
import com.duowan.DOMI.CreateChannelVxRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.base.frame.DialogDelegate;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.permission.ActivityPermissionTarget;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.permission.PermissionUtils;
import com.dallevex.commonlib.photo.crop.CropImage;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.UriResolverUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.event.RoomCreateSuccessEvent;
import com.dallevex.domi.module.photo.PhotoSelectActivity;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnGrantedListener;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import io.reactivex.functions.Consumer;

/**
 * @desc dialog for creating a room
 */
@ActivityPermission
public class CreateRoomDelegate extends DialogDelegate
        implements View.OnClickListener, ActivityPermissionTarget {


    private static final String TAG = "CreateRoomDialog";

    private EditText mEtInput;
    private Button cancelBtn;
    private Button confirmBtn;
    private ImageView mIvCover;
    /**
     * Background for the disabled confirm button, a translucent copy of the normal rounded
     * background.
     */
    private Drawable mInvalidBg;

    /**
     * Remote cover URL. It is null until an upload succeeds while the dialog is showing, so a room
     * created without a new cover sends null here.
     */
    private String mRoomCoverUrl;
    private Dialog loadingDlg;

    private View mContentView;
    /**
     * Set through setOnGrantedListener. While it is null, permission results are dropped and
     * granted() never runs.
     */
    private OnGrantedListener<ActivityPermissionTarget> mOnGrantedListener;

    public CreateRoomDelegate(@NonNull Activity activity) {
        super(activity);

        mInvalidBg = activity.getResources().getDrawable(R.drawable.bg_common_btn_radius_25dp);
        // mutate() gives this drawable its own state, so the alpha below does not change other
        // users of the same resource.
        mInvalidBg.mutate();
        // 51 of 255 leaves the background at 20% opacity.
        mInvalidBg.setAlpha(51);

        mContentView = LayoutInflater.from(activity).inflate(R.layout.dialog_create_room, null);

        // initView needs mContentView, so the inflate above must come first.
        initView();
    }

    @Override
    protected View getDialogView() {
        return mContentView;
    }

    private void initView() {
        // change cover
        mIvCover = (ImageView) mContentView.findViewById(R.id.iv_avatar);
        mIvCover.setOnClickListener(this);

        // channel name
        mEtInput = (EditText) mContentView.findViewById(R.id.et_create_room);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Reads the field's Editable, which holds the same text as cs, so its length is
                // the new length.
                Editable editable = mEtInput.getText();

                int len = editable.length();
                // Over-long input such as a 25-character paste is cut to its first 20 characters.
                // A cursor that was at 25 is moved to 20, while a cursor at 5 stays at 5. The
                // setText call fires this watcher again, but with length 20 that pass skips the
                // cut, so it does not loop.
                if (len > 20) {
                    int selEndIndex = Selection.getSelectionEnd(cs);
                    String str = cs.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 20);
                    mEtInput.setText(newStr);
                    editable = mEtInput.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }

                // The confirm button is enabled only for 1 to 20 characters. Whitespace-only text
                // still enables it, but doCreateChannel trims and rejects it.
                if (TextUtils.isEmpty(editable)) {
                    enableCreateBtn(false);
                } else if (editable.length() < 1 || editable.length() > 20) {
                    enableCreateBtn(false);
                } else {
                    enableCreateBtn(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // android.R.id.button2 is the confirm button here and button1 is cancel, and onClick uses
        // the same mapping.
        confirmBtn = (Button) mContentView.findViewById(android.R.id.button2);
        confirmBtn.setOnClickListener(this);

        cancelBtn = (Button) mContentView.findViewById(android.R.id.button1);
        cancelBtn.setOnClickListener(this);


        // Runs after confirmBtn is found because clearing the text fires the watcher, which calls
        // enableCreateBtn and so starts the dialog with confirm disabled.
        resetView();
    }


    private void resetView() {
        // Drops any cover uploaded during an earlier showing.
        mRoomCoverUrl = null;

        if (mContentView != null) {
            mIvCover.setImageResource(R.drawable.ic_default_channel_cover);

            // set cover use user avatar
            if (UserManager.getInstance().isLogined()) {
                // user icon

                String img = CloudImageHelper.getUserAvatarUrl(UserManager.getInstance().getCurrentLoginUser().getSAvatar(), "h_100,w_100");
                // Only the preview shows the user's avatar. mRoomCoverUrl stays null, so the
                // avatar is not sent as the cover.
                ApplicationController.getImageLoader()
                        .loadRoundImage(img, mIvCover,
                                R.drawable.ic_default_channel_cover,
                                DensityUtil.dip2px(getActivity(), 8));
            }


            // remove last edit
            mEtInput.setText("");
        }
    }

    /**
     * Sets the enabled flag and, with it, the text colour and background, so the look always
     * follows the state.
     */
    private void enableCreateBtn(boolean enable) {
        confirmBtn.setEnabled(enable);

        if (enable) {
            confirmBtn.setTextColor(getActivity().getResources().getColor(R.color.common_text_black));
            confirmBtn.setBackgroundResource(R.drawable.bg_common_btn_radius_20dp);
        } else {
            confirmBtn.setTextColor(getActivity().getResources().getColor(R.color.common_second_text_color));

            confirmBtn.setBackground(mInvalidBg);
        }
    }

    /**
     * show create room dialog
     */
    @SuppressWarnings({"WeakerAccess", "ConstantConditions"})
    public void show() {
        // Resets before every opening, so a reused delegate starts with an empty name and no
        // cover.
        resetView();
        createDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                changeCover();
                break;
            case android.R.id.button2:
                doCreateChannel();
                break;
            case android.R.id.button1:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * change room cover image
     */
    private void changeCover() {
        // Without a network it toasts and asks for no permission, so no upload can start.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // The outcome comes back through onRequestPermissionsResult, and granted() opens the
        // picker only if the user allows both permissions.
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * send the create channel request
     */
    private void doCreateChannel() {
        if (!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }

        // Trimmed, so "  abc  " is sent as "abc" and a name of only spaces is rejected.
        String channelName = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(channelName)) {
            ToastUtil.showShort("房间名称不能为空");
            return;
        }

        com.duowan.DOMI.UserId uid = UserManager.getInstance().createRequestUserId();
        // The cover URL is null unless an upload succeeded during this showing.
        CreateChannelVxReq req = new CreateChannelVxReq(uid, channelName, mRoomCoverUrl, null);

        NS.get(ChannelInterface.class)
                .createChannel(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CreateChannelVxRsp>() {
                               @Override
                               public void accept(CreateChannelVxRsp createChannelRsp) throws Exception {
                                   KLog.debug(TAG, "CreateChannelRsp %s", createChannelRsp.toString());
                                   // A return code of 0 counts as success. The success toast needs
                                   // channel info with a positive channel id, but the event is
                                   // posted and the dialog closed for every 0 code. Any other code
                                   // shows the server's message and keeps the dialog open.
                                   if (0 == createChannelRsp.tRetCode.getICode()) {

                                       if (null != createChannelRsp.getTChannelInfo() && createChannelRsp.getTChannelInfo().getLChannelId() > 0) {
                                           ToastUtil.showShort("创建房间成功");
                                       }

                                       EventBusManager.post(new RoomCreateSuccessEvent(createChannelRsp.getTChannelInfo()));
                                       dismiss();
                                   } else {
                                       ToastUtil.showShort(createChannelRsp.tRetCode.getSMsg());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request is only logged, and the dialog stays open with
                                // no message to the user.
                                KLog.error(TAG, "create channel failed :%s", throwable.getMessage());
                            }
                        });
    }

    private void showLoading() {
        // The loading dialog is built once and reused on later calls.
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


    /**
     * A null intent returns with nothing changed. onActivityResult already filters null data
     * before calling this.
     */
    private void handleCropResult(Intent intent) {
        if (intent == null) {
            return;
        }

        final CropImage.ActivityResult activityResult = CropImage.getActivityResult(intent);
        Uri resultUri = activityResult.getUri();
        String localPath = UriResolverUtil.getAbsolutePath(getActivity(), resultUri);

        uploadCoverFromFile(localPath);
    }

    private void uploadCoverFromFile(String path) {
        KLog.info(TAG, "slide menu uploadCoverFromFile");
        // The upload callbacks switch to the main thread before they touch views or fields.
        OSSManager.getInstance(1).asyncUpload(path, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                KLog.info(TAG, "oss async upload progressing...");
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                KLog.info(TAG, "oss async upload succeed currrent thread: " + Thread.currentThread().getName());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the dialog was closed during the upload, the URL is not kept and the
                        // preview is not changed, but the loading dialog is still dismissed.
                        if (isShowing()) {
                            String objectKey = request.getObjectKey();
                            mRoomCoverUrl = "https://" + OSSManager.getInstance(1).getDomain() + "/" + objectKey;
                            // The preview loads the local cropped file instead of the uploaded
                            // copy.
                            ApplicationController.getImageLoader()
                                    .loadRoundImage(path, mIvCover,
                                            R.drawable.ic_default_channel_cover,
                                            DensityUtil.dip2px(getActivity(), 8));
                        }

                        dismissLoading();

                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                // On failure the loading dialog is closed and a retry toast is shown, while
                // mRoomCoverUrl keeps its earlier value.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        ToastUtil.showShort(R.string.upload_img_failed_please_retry);
                    }
                });
                // Either exception may be null, and a null one is logged as a single space.
                KLog.error(TAG, "oss async upload failed clientException: %s,serviceException :%s"
                        , clientException == null ? " " : clientException.getMessage()
                        , serviceException == null ? " " : serviceException.getErrorCode());
            }
        });
    }

    /**
     * The four annotated methods below are the targets that the permission listener calls when the
     * reported array matches this write-then-read pair.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onShowRationale() {}

    @OnGranted({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void granted() {
        // Opens the photo picker with cropping, and its result returns through onActivityResult.
        Intent intent = PhotoSelectActivity.makeIntentWithCrop(getActivity(), false);
        // REQUEST_PHOTO must match the check in onActivityResult.
        getActivity().startActivityForResult(intent, PhotoSelectActivity.REQUEST_PHOTO);

    }

    @OnDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDenied() {

    }

    @OnNeverAsk({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeverAsk() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a result with data starts the loading dialog and the
        // upload whatever its code. The upload callbacks close the loading dialog.
        if (requestCode == PhotoSelectActivity.REQUEST_PHOTO && data != null) {
            showLoading();
            handleCropResult(data);
        }
    }

    @Override
    public void setOnGrantedListener(OnGrantedListener listener) {
        mOnGrantedListener = listener;
    }

    @Override
    public Activity getPermissionActivity() {
        // The activity that the permission library uses for the request.
        return getActivity();
    }

    /**
     * requestCode is not checked, and the results are routed only by the permissions array, which
     * the listener must match exactly.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mOnGrantedListener != null) {
            // For apps targeting below API 23 the grant results are not consulted; if the
            // permissions are not held, the request is reported as denied.
            if (PermissionUtils.getTargetSdkVersion(getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
                mOnGrantedListener.onDenied(this, permissions);
                return;
            }

            // The request counts as granted only if every entry in grantResults passes
            // verifyPermissions.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                mOnGrantedListener.onGranted(this, permissions);
            } else {
                // After a denial, a false answer from shouldShowRequestPermissionRationale means
                // the system will no longer show the prompt, so it is reported as never-ask.
                // Otherwise it is a plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
                    mOnGrantedListener.onNeverAsk(this, permissions);
                } else {
                    mOnGrantedListener.onDenied(this, permissions);
                }
            }
        }
    }
}
