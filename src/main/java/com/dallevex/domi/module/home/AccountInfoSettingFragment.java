/*
 * Shows the logged-in account's avatar, nickname, gender, birthday and intro, and edits one field
 * at a time. Every editor reads the account again when the user confirms, clones it through
 * copyCurrentAccount, changes one field and passes the clone to mPresenter.updateProfile.
 * onUpdateProfileSuccess then redraws everything from UserManager. The avatar takes the longest
 * path: a storage permission request, the generated permission listener calling granted(), the
 * crop picker, onActivityResult, an OSS upload and finally the uploaded URL. mPresenter lives from
 * onCreate until onDestroy releases it.
 */
package com.dallevex.domi.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.AccountInfo;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.photo.crop.CropImage;
import com.dallevex.commonlib.utils.DateUtils;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.UriResolverUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.login.mvp.ProfileEditContract;
import com.dallevex.domi.module.login.mvp.ProfileEditPresenter;
import com.dallevex.domi.module.photo.PhotoSelectActivity;
import com.dallevex.domi.utils.DialogUtil;
import com.dallevex.domi.widget.datepicker.DatePicker;
import com.dallevex.mtp.logwrapper.KLog;

import huya.com.anotation.FragmentPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;

import java.util.Calendar;

/**
 * The logged-in user's own profile: avatar, nickname, gender, birthday and intro. Each change is
 * sent at once through ProfileEditPresenter, which stores the returned account and posts
 * AccountInfoSettingEvent for the other screens.
 */
@FragmentPermission
public class AccountInfoSettingFragment extends DelegateFragment
        implements ProfileEditContract.IProfileEditView, View.OnClickListener {

    private static final String TAG = "AccountInfoSettingFragment";
    /**
     * The birthday value that means "not set", as in ProfileEditFragment and MineHomeFragment.
     */
    private static final long BIRTH_UNSET = -5364691200000L;
    /**
     * LengthFilter cuts typed or pasted text at this many characters, so the dialog cannot send a
     * longer nickname.
     */
    private static final int NICK_MAX_LENGTH = 16;
    private static final int INTRO_MAX_LENGTH = 60;
    /**
     * Request code of the crop picker; onActivityResult ignores every other code.
     */
    private static final int REQUEST_CODE_CROP = 16;

    private ProfileEditContract.IProfileEditPresenter mPresenter;

    private ImageView mAvatarIv;
    private TextView mNickTv;
    private TextView mGenderTv;
    private TextView mBirthTv;
    private TextView mIntroTv;

    /**
     * Created by the first showLoading and reused after that instead of building a new dialog for
     * each upload.
     */
    private Dialog mLoadingDialog;

    @Override
    public ProfileEditContract.IProfileEditPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists; onDestroy releases it.
        mPresenter = new ProfileEditPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_info_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View rootView) {
        getTitleDelegate().setTitle("个人信息");
        rootView.findViewById(R.id.account_avatar_layout).setOnClickListener(this);
        rootView.findViewById(R.id.account_nick_layout).setOnClickListener(this);
        rootView.findViewById(R.id.account_gender_layout).setOnClickListener(this);
        rootView.findViewById(R.id.account_birth_layout).setOnClickListener(this);
        rootView.findViewById(R.id.account_intro_layout).setOnClickListener(this);
        mAvatarIv = rootView.findViewById(R.id.account_avatar_iv);
        mNickTv = rootView.findViewById(R.id.account_nick_tv);
        mGenderTv = rootView.findViewById(R.id.account_gender_tv);
        mBirthTv = rootView.findViewById(R.id.account_birth_tv);
        mIntroTv = rootView.findViewById(R.id.account_intro_tv);
        // Fields are filled only after all five views are found; the same method redraws them
        // after each successful update.
        updateViews();
    }

    private void updateViews() {
        AccountInfo accountInfo = UserManager.getInstance().getCurrentLoginUser();
        // With nobody logged in, the views keep whatever the layout shows.
        if (accountInfo == null) {
            return;
        }
        String avatarUrl = CloudImageHelper.getUserAvatarUrl(accountInfo.getSAvatar(), "h_200,w_200");
        ApplicationController.getImageLoader().loadCircleImageNoBorder(avatarUrl, mAvatarIv, R.drawable.aurora_headicon_default);
        mNickTv.setText(accountInfo.getSNick());
        // Only 1 and 2 have labels; 0 or any other value shows the unset text.
        if (accountInfo.getIGender() == 1) {
            mGenderTv.setText("男");
        } else if (accountInfo.getIGender() == 2) {
            mGenderTv.setText("女");
        } else {
            mGenderTv.setText("未设置");
        }
        // Only an exact match with BIRTH_UNSET counts as unset; every other value, 0 included, is
        // formatted as a date.
        mBirthTv.setText(accountInfo.getLBirth() == BIRTH_UNSET ? "未设置" : DateUtils.getFormatDateString(accountInfo.getLBirth()));
        // A null or empty intro shows the prompt text in the same view.
        mIntroTv.setText(TextUtils.isEmpty(accountInfo.getSIntro()) ? "介绍一下自己吧" : accountInfo.getSIntro());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_avatar_layout:
                // No picker opens here: the permission library answers through
                // AccountInfoSettingFragment$OnGrantedListener, which matches only this array in
                // this order, so both must change together.
                PermissionCompat.requestPermission(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            case R.id.account_nick_layout:
                showTextEditDialog(false);
                break;
            case R.id.account_gender_layout:
                showGenderDialog();
                break;
            case R.id.account_birth_layout:
                showBirthDialog();
                break;
            case R.id.account_intro_layout:
                showTextEditDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a copy of the current account to change and send, or null when nobody is logged in.
     */
    private AccountInfo copyCurrentAccount() {
        AccountInfo current = UserManager.getInstance().getCurrentLoginUser();
        // Edits go to the clone, so the object UserManager returns is not changed by an edit.
        return current == null ? null : (AccountInfo) current.clone();
    }

    /**
     * One dialog edits either the nickname or the intro. An empty nickname is refused; an empty
     * intro clears it.
     */
    private void showTextEditDialog(final boolean isIntro) {
        // Read only to prefill; the OK handler copies the account again at click time, so a change
        // saved while the dialog was open, such as a new avatar, is not sent back in its old form.
        AccountInfo current = UserManager.getInstance().getCurrentLoginUser();
        if (current == null) {
            return;
        }
        final EditText editText = new EditText(getActivity());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isIntro ? INTRO_MAX_LENGTH : NICK_MAX_LENGTH)});
        // The nickname stays on one line; the intro may wrap.
        editText.setSingleLine(!isIntro);
        editText.setHint(isIntro ? "介绍一下自己吧" : "请输入昵称");
        editText.setText(isIntro ? current.getSIntro() : current.getSNick());
        // Puts the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        DialogUtil.showDialog(getActivity(), Gravity.CENTER, editText, isIntro ? "个人介绍" : "昵称", "确定", "取消",
                true, true, new DialogUtil.DialogListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog) {
                        // Trimming makes a nickname of only spaces, say "   ", count as empty and
                        // be refused, while the same input for the intro becomes "" and clears it.
                        String text = editText.getText().toString().trim();
                        if (!isIntro && TextUtils.isEmpty(text)) {
                            ToastUtil.showShort("昵称不能为空");
                            // Returns before dismiss, so the dialog stays open for another try.
                            return;
                        }
                        dialog.dismiss();
                        AccountInfo accountInfo = copyCurrentAccount();
                        if (accountInfo == null) {
                            return;
                        }
                        if (isIntro) {
                            accountInfo.setSIntro(text);
                        } else {
                            accountInfo.setSNick(text);
                        }
                        // No comparison with the old value is made here, so confirming unchanged
                        // text still sends an update.
                        mPresenter.updateProfile(accountInfo);
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    private void showGenderDialog() {
        AccountInfo current = UserManager.getInstance().getCurrentLoginUser();
        if (current == null) {
            return;
        }
        // An unset gender of 0 makes the checked index -1.
        String[] items = {"男", "女"};
        // Gender 1 is male and 2 female, so the list index is gender - 1.
        DialogUtil.showListDialog(getActivity(), null, "取消", items, current.getIGender() - 1, true,
                new DialogUtil.ListItemClickListener() {
                    @Override
                    public void onItemClick(Dialog dialog, int position) {
                        dialog.dismiss();
                        AccountInfo accountInfo = copyCurrentAccount();
                        // Picking the gender already stored sends nothing: with gender 2, tapping
                        // index 1 gives 1 + 1 == 2 and returns.
                        if (accountInfo == null || accountInfo.getIGender() == position + 1) {
                            return;
                        }
                        accountInfo.setIGender(position + 1);
                        mPresenter.updateProfile(accountInfo);
                    }
                });
    }

    /**
     * The range runs from 1900-01-01 to today; with no birthday set the wheels start at 2000-01-01.
     */
    private void showBirthDialog() {
        AccountInfo current = UserManager.getInstance().getCurrentLoginUser();
        if (current == null) {
            return;
        }
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanLoop(false);
        picker.setTopPadding(15);
        Calendar c = Calendar.getInstance();
        picker.setRangeStart(1900, 1, 1);
        // Calendar.MONTH counts from 0, so 1 is added to give the picker's months 1 to 12; March
        // is 2 and becomes 3. The same shift is used when preselecting the stored birthday.
        picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        if (current.getLBirth() != BIRTH_UNSET) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(current.getLBirth());
            picker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
        } else {
            picker.setSelectedItem(2000, 1, 1);
        }
        picker.setWeightEnable(true);
        picker.setLineColor(Color.BLACK);
        picker.setSelectedTextColor(Color.BLACK);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The pick itself is the confirmation; the account is copied at this moment so
                // other fields saved in the meantime are kept.
                AccountInfo accountInfo = copyCurrentAccount();
                if (accountInfo == null) {
                    return;
                }
                // The three picker strings are joined with dashes to fit the "yyyy-MM-dd" pattern,
                // and the field is assigned directly rather than through a setter.
                accountInfo.lBirth = DateUtils.dateToStamp(year + "-" + month + "-" + day, "yyyy-MM-dd");
                mPresenter.updateProfile(accountInfo);
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a null intent is ignored.
        if (requestCode == REQUEST_CODE_CROP && data != null) {
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            // Without a result URI nothing is uploaded and no loading dialog appears.
            if (cropResult != null && cropResult.getUri() != null) {
                // The uploader takes a file path, so the crop URI is resolved to an absolute path
                // first.
                uploadAvatarFromFile(UriResolverUtil.getAbsolutePath(getActivity(), cropResult.getUri()));
            }
        }
    }

    @OnGranted({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void granted() {
        Intent intent = PhotoSelectActivity.makeIntentWithCrop(getActivity(), false);
        // Uses REQUEST_CODE_CROP, the only code onActivityResult handles.
        getActivity().startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * These three handlers are empty: a refused, never-ask or rationale outcome leaves the screen
     * as it was, but the generated listener still needs each one to call.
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

    /**
     * Uploads the cropped picture to OSS and then sends its URL as the new avatar.
     */
    private void uploadAvatarFromFile(String filePath) {
        KLog.info(TAG, "uploadAvatarFromFile %s", filePath);
        // A null wrapper returns before showLoading, so no dialog is left open and no message
        // appears.
        final OSSWrapper ossWrapper = OSSManager.getInstance(1);
        if (ossWrapper == null) {
            return;
        }
        // Shown before the asynchronous upload; the failure path always hides it, the success path
        // only while the host is still valid.
        showLoading();
        ossWrapper.asyncUpload(filePath, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                    }
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public URL is the scheme, the wrapper's domain, a slash and the
                        // object key the request uploaded to.
                        final String imgUrl = "https://" + ossWrapper.getDomain() + "/" + request.getObjectKey();
                        // The rest runs on the main thread because it touches the dialog and
                        // views.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the host is gone nothing more happens, and the dialog is not
                                // dismissed either.
                                if (isInvalid()) {
                                    return;
                                }
                                dismissLoading();
                                // Copied after the upload so fields edited while it ran are kept.
                                AccountInfo accountInfo = copyCurrentAccount();
                                if (accountInfo == null) {
                                    return;
                                }
                                accountInfo.setSAvatar(imgUrl);
                                mPresenter.updateProfile(accountInfo);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        // Hides the dialog and shows a retry toast on the main thread, while the
                        // log line below runs on the callback's own thread.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                ToastUtil.showShort(R.string.upload_img_failed_please_retry);
                            }
                        });
                        // Either exception may be null; a null one is logged as a single space.
                        KLog.info(TAG, "oss async upload failed clientException: %s,serviceException :%s",
                                clientException == null ? " " : clientException.getMessage(),
                                serviceException == null ? " " : serviceException.getErrorCode());
                    }
                });
    }

    @Override
    public boolean isInvalid() {
        return isHostInvalid();
    }

    @Override
    public void showLoading() {
        // Three cases: a hidden existing dialog is shown again, a showing one is left alone, and
        // with none yet a new one comes from DialogUtil.showLoadingDialog.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        } else if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showLoadingDialog(getActivity());
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no dialog exists or it is already hidden, so both upload callbacks can
        // call it without checks.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onUpdateProfileSuccess() {
        // Redraws from UserManager rather than from the copy that was sent.
        updateViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter only after the base class has handled destruction.
        mPresenter.release();
    }
}
