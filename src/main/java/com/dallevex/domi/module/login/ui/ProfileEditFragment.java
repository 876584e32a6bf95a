/*
 * Shows a post-login form that collects nickname, gender, birth date and avatar, then saves them
 * through the presenter or skips straight to MainActivity. initView finds the views and calls
 * setInitData, which seeds the fields from the current account. Each input change (text watcher,
 * setBirth, selectGender, upload success) calls updateSaveBtnState, which keeps mBtnEnabled and
 * the button's look in step. Picking an avatar needs storage permission: granted() opens the photo
 * picker, onActivityResult passes the crop result to handleCropResult, and uploadCoverFromFile
 * puts the file on OSS and stores the resulting URL in mAvatar. Saving and skipping both end in
 * gotoMain, which forwards the extra bundle and finishes the host activity.
 */
package com.dallevex.domi.module.login.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.AccountInfo;
import com.dallevex.commonlib.config.AppConfig;
import com.dallevex.commonlib.permission.PermissionCompat;
import com.dallevex.commonlib.photo.crop.CropImage;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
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
import com.dallevex.domi.base.FragContainerActivity;
import com.dallevex.domi.login.entity.UdbLoginEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.home.MainActivity;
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
import java.util.Random;

/**
 * The storage-permission methods annotated below are reached through
 * ProfileEditFragment$OnGrantedListener, which calls them when the permission array matches
 * exactly.
 */
@FragmentPermission
public class ProfileEditFragment extends DelegateFragment
        implements ProfileEditContract.IProfileEditView, View.OnClickListener {

    private ProfileEditContract.IProfileEditPresenter mPresenter;
    private static final String TAG	= "ProfileEditFragment";
    public static final String KEY_EXTRA = "KEY_EXTRA";

    //1 male 2 female
    private int mCurrentGender  = 1;
    /**
     * Epoch milliseconds from setBirth; the value -5364691200000 is treated as unset, which shows
     * the hint and keeps saving disabled.
     */
    private long mBirth;

    /**
     * selectGender picks an index with nextInt(4), so each of these arrays must hold at least four
     * names; each name is appended to AppConfig.avatarUrlPrefix.
     */
    private String[] mMaleAvatars = {"avatar8.png","avatar4.png","avatar3.png","avatar1.png"};
    private String[] mFemaleAvatars = {"avatar2.png","avatar6.png","avatar5.png","avatar7.png"};
    private String mAvatar;
    /**
     * While true, every selectGender call replaces mAvatar with a random default. It is set false
     * for registration origins 4 and 5 and after a successful upload, so a kept or uploaded avatar
     * is not overwritten by a gender tap.
     */
    private boolean mIsSwitchAvatar = true;

    private ImageView mAvatarIv;
    private TextView mSkipTv;
    private View mBtnMale;
    private View mBtnFemale;
    private TextView mMaleTv;
    private ImageView mIvMale;
    private TextView mFeMaleTv;
    private ImageView mIvFemale;
    private EditText  mNickNameEt;
    private TextView  mBirthTv;
    private TextView  mSaveBtn;
    /**
     * Mirrors the save button's enabled look; the button stays clickable, so setProfile reads this
     * flag instead.
     */
    private boolean    mBtnEnabled = false;

    private Dialog mLoadingDialog;

    /**
     * The bundle startProfileEdit wrapped under KEY_EXTRA; gotoMain forwards it to MainActivity as
     * "extra_datas".
     */
    private Bundle mExtra;

    /**
     * The caller's bundle is nested under KEY_EXTRA inside a fresh one, and onCreate reads it back
     * from getArguments() under the same key.
     */
    public static void startProfileEdit(Context context, Bundle extra) {
        Bundle bundle = new Bundle();
        bundle.putBundle(KEY_EXTRA, extra);
        FragContainerActivity.start(context, ProfileEditFragment.class, bundle);
    }

    @Override
    public ProfileEditContract.IProfileEditPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so getPresenter returns null only before onCreate.
        mPresenter = new ProfileEditPresenter(this);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mExtra = bundle.getBundle(KEY_EXTRA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        DataReporter.reportData("sys/pageshow/information/loginpage");
    }

    private void initView(View rootView) {
        // The back arrow is hidden and a "skip" label is added to the top bar. The click listener
        // is set on the action-more frame rather than on the label, so a tap anywhere in the frame
        // counts.
        getTitleDelegate().setBackVisible(false);
        mSkipTv = new TextView(getContext());
        mSkipTv.setTextColor(getResources().getColor(R.color.white_transparency_70_percent));
        mSkipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        mSkipTv.setText("跳过");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        FrameLayout mActionMore = getTitleDelegate().getTopBar().getActionMore();
        mActionMore.setVisibility(View.VISIBLE);
        mActionMore.addView(mSkipTv, layoutParams);
        mActionMore.setOnClickListener(this);

        mAvatarIv = findView(rootView, R.id.profile_avatar_iv);
        mAvatarIv.setOnClickListener(this);

        mBtnMale = findView(rootView, R.id.btn_male);
        mBtnMale.setOnClickListener(this);
        mMaleTv = findView(rootView, R.id.profile_gender_male);
        mIvMale = findView(rootView, R.id.iv_male_select);

        mBtnFemale = findView(rootView, R.id.btn_female);
        mBtnFemale.setOnClickListener(this);
        mIvFemale = findView(rootView, R.id.iv_female_select);
        mFeMaleTv = findView(rootView, R.id.profile_gender_female);

        mSaveBtn = findView(rootView, R.id.profile_btn_save);
        mSaveBtn.setOnClickListener(this);

        mNickNameEt = findView(rootView, R.id.profile_nickname_et);
        mBirthTv = findView(rootView, R.id.profile_birth_tv);
        mBirthTv.setOnClickListener(this);

        // Only afterTextChanged acts: every nickname edit re-evaluates whether saving is allowed.
        mNickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveBtnState();
            }
        });
        // Must run after every findView above, because setInitData and the methods it calls write
        // into these views.
        setInitData();
    }

    /**
     * Disabled when the nickname is empty, the birth value is the unset sentinel, or mAvatar is
     * empty. Alpha 77 of 255 dims the background to about 30%, and 255 restores it. Example:
     * nickname "a", a real birth date and an empty avatar give mBtnEnabled false.
     */
    private void updateSaveBtnState() {
        if (TextUtils.isEmpty(mNickNameEt.getText().toString()) || mBirth == -5364691200000l || TextUtils.isEmpty
                (mAvatar)) {
            mSaveBtn.getBackground().setAlpha(77);
            mSaveBtn.setTextColor(getResources().getColor(R.color.white_transparency_30_percent));
            mBtnEnabled = false;
        } else {
            mBtnEnabled = true;
            mSaveBtn.getBackground().setAlpha(255);
            mSaveBtn.setTextColor(getResources().getColor(R.color.common_text_black));
        }
    }

    /**
     * With no logged-in account, nothing is seeded and only the gender reset and button refresh
     * below run.
     */
    private void setInitData() {
        AccountInfo accountInfo = UserManager.getInstance().getCurrentLoginUser();
        if (accountInfo != null) {
            //默认头像
            mAvatar = accountInfo.sAvatar;
            mCurrentGender = 1;
            // setBirth already refreshes the button, before the nickname is filled; the final
            // updateSaveBtnState below covers the complete state.
            setBirth(accountInfo.getLBirth());
            if (!TextUtils.isEmpty(accountInfo.getSAvatar())) {
                String url = CloudImageHelper.getUserAvatarUrl(accountInfo.getSAvatar(), "h_300,w_300");
                ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mAvatarIv, R.drawable.aurora_headicon_default);
            }

            UdbLoginEntity loginData = UserManager.getInstance().getLocalLoginData();
            if (loginData != null) {
                if (loginData.mThirdEntity != null) {
                    // The nickname is prefilled only when the local login data carries a
                    // third-party entity; otherwise the field stays as the layout left it.
                    mNickNameEt.setText(accountInfo.getSNick());
                }
            }
            // Registration origins 4 and 5 keep the account's own avatar; for any other origin,
            // selectGender(0) below replaces it with a random default.
            if (accountInfo.iERegOrigin == 4 || accountInfo.iERegOrigin == 5) {
                mIsSwitchAvatar = false;
            }
        }
        // Always starts on male, whatever gender the account holds.
        selectGender(0);
        updateSaveBtnState();
    }


    /**
     * The sentinel shows the hint text at 30% white, and any other value is formatted by
     * DateUtils. The value is stored either way before the button state is refreshed.
     */
    private void setBirth(long birth) {
        if (birth == -5364691200000l) {
            mBirthTv.setTextColor(getResources().getColor(R.color.white_transparency_30_percent));
            mBirthTv.setText(getResources().getString(R.string.login_profile_birth_hint));
        } else {
            mBirthTv.setTextColor(getResources().getColor(R.color.common_main_text_color));
            mBirthTv.setText(DateUtils.getFormatDateString(birth));
        }
        mBirth = birth;
        updateSaveBtnState();
    }

    /**
     * pos 0 selects male and stores gender 1, and pos 1 selects female and stores 2. Any other pos
     * leaves the views and gender unchanged, but may still pick a new avatar below.
     */
    private void selectGender(int pos) {
        switch (pos) {
            case 0:
                mIvMale.setVisibility(View.VISIBLE);
                mIvFemale.setVisibility(View.GONE);
                mMaleTv.setEnabled(true);
                mFeMaleTv.setEnabled(false);
                mCurrentGender = 1;
                break;
            case 1:
                mIvFemale.setVisibility(View.VISIBLE);
                mIvMale.setVisibility(View.GONE);
                mFeMaleTv.setEnabled(true);
                mMaleTv.setEnabled(false);
                mCurrentGender = 2;
                break;
        }
        if (mIsSwitchAvatar) {
            // nextInt(4) yields 0 to 3. Example: female with pos2 = 2 gives the prefix plus
            // "avatar5.png".
            int pos2 = new Random().nextInt(4);
            if (mCurrentGender == 1) {
                mAvatar = AppConfig.avatarUrlPrefix + mMaleAvatars[pos2];
            } else {
                mAvatar = AppConfig.avatarUrlPrefix + mFemaleAvatars[pos2];
            }
            // Uses the same "h_300,w_300" argument as the other avatar loads, with the default
            // head icon as placeholder.
            String url = CloudImageHelper.getUserAvatarUrl(mAvatar, "h_300,w_300");
            ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mAvatarIv, R.drawable.aurora_headicon_default);
            updateSaveBtnState();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_male:
                selectGender(0);
                break;
            case R.id.btn_female:
                selectGender(1);
                break;
            case R.id.profile_avatar_iv:
                editAvatar();
                break;
            case R.id.profile_birth_tv:
                showAgeEditDialog();
                break;
            case R.id.profile_btn_save:
                setProfile();
                break;
            // Skip leaves without saving anything; it only reports the current choices, then opens
            // the main screen.
            case R.id.commom_action_more:
                reportDataActionMore();
                gotoMain();
                break;
            default:
                break;
        }

    }

    /**
     * Nickname and avatar are reported as "random" when there is no third-party login, and as
     * "wechat" or "qq" for those platforms. Any other platform reports neither. The birthday type
     * "0" here contrasts with "1" sent by setProfile.
     */
    private void reportDataActionMore() {
        UdbLoginEntity loginData = UserManager.getInstance().getLocalLoginData();
        if (loginData == null || loginData.mThirdEntity == null) {
            DataReporter.reportDataMap("usr/edit/nickname_setting/loginpage", "type", "random");
            DataReporter.reportDataMap("usr/edit/avatar_setting/loginpage", "type", "random");
        } else {
            if (loginData.mThirdEntity.platform == BaseAuthItem.TYPE_WECHAT) {
                DataReporter.reportDataMap("usr/edit/nickname_setting/loginpage", "type", "wechat");
                DataReporter.reportDataMap("usr/edit/avatar_setting/loginpage", "type", "wechat");
            } else if (loginData.mThirdEntity.platform == BaseAuthItem.TYPE_QQ) {
                DataReporter.reportDataMap("usr/edit/nickname_setting/loginpage", "type", "qq");
                DataReporter.reportDataMap("usr/edit/avatar_setting/loginpage", "type", "qq");
            }
        }
        if (mCurrentGender == 1) {
            DataReporter.reportDataMap("usr/edit/gender_setting/loginpage", "type", "male");
        } else {
            DataReporter.reportDataMap("usr/edit/gender_setting/loginpage", "type", "female");
        }
        DataReporter.reportDataMap("usr/edit/birthday_setting/loginpage", "type", "0");
        DataReporter.reportData("usr/click/information_skip/loginpage");
    }


    /**
     * Finishing the host means Back from MainActivity does not return to this form.
     */
    private void gotoMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        if (mExtra != null) {
            intent.putExtra("extra_datas", mExtra);
        }
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The outcome arrives through ProfileEditFragment$OnGrantedListener; only a grant leads
     * anywhere (granted()).
     */
    private void editAvatar() {
        PermissionCompat.requestPermission(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });

    }


    /**
     * The allowed range is 1900-01-01 to today. Calendar.MONTH counts from 0, so +1 converts it
     * for the picker; for example, January gives 0 + 1 = 1.
     */
    private void showAgeEditDialog() {
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanLoop(false);
        picker.setTopPadding(15);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(year, month, day);
        // An existing birth date is preselected; otherwise the wheels start at 2000-01-01.
        if (mBirth != -5364691200000l) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mBirth);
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
                // A picked date is applied only while a user is logged in; the "y-m-d" string is
                // parsed back to milliseconds with the "yyyy-MM-dd" pattern.
                if (UserManager.getInstance().isLogined()) {
                    long time = DateUtils.dateToStamp(year + "-" + month + "-" + day, "yyyy-MM-dd");
                    setBirth(time);
                }
            }
        });
        // Each wheel keeps the title in step, combining its new value with the other two wheels'
        // current selections.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_PHOTO must match the request code used in granted().
        if (requestCode == PhotoSelectActivity.REQUEST_PHOTO) {
            // handleCropResult returns at once on null data; resultCode is not checked here.
            handleCropResult(data);
        }
    }

    @OnGranted({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void granted() {
        // false is passed to makeIntentWithCrop as is; the crop result is later read through
        // CropImage.getActivityResult.
        Intent intent = PhotoSelectActivity.makeIntentWithCrop(getActivity(), false);
        // Started through the activity with REQUEST_PHOTO, the value onActivityResult checks.
        getActivity().startActivityForResult(intent, PhotoSelectActivity.REQUEST_PHOTO);
    }

    /**
     * Rationale, denial and never-ask leave the screen unchanged, with no message.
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
     * Turns the crop result's URI into an absolute file path and uploads that file.
     */
    private void handleCropResult(Intent result) {
        if (result == null) {
            return;
        }
        final CropImage.ActivityResult cropResult = CropImage.getActivityResult(result);
        uploadCoverFromFile(UriResolverUtil.getAbsolutePath(getActivity(), cropResult.getUri()));
    }

    private void uploadCoverFromFile(String filePath) {
        KLog.info(TAG, "@@@ uploadCoverFromFile...%s", filePath);
        // With no OSS wrapper the method returns silently and the avatar is left as it was.
        OSSWrapper ossWrapper = OSSManager.getInstance(1);
        if (ossWrapper == null) {
            return;
        }
        ossWrapper.asyncUpload(filePath, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
                        KLog.info(TAG, "oss async upload progressing");
                    }
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        KLog.info(TAG, "oss async upload succeed");
                        String objectKey = request.getObjectKey();
                        String imgUrl = "https://" + OSSManager.getInstance(1).getDomain()
                                + "/" + objectKey;
                        // mAvatar is assigned in the upload callback itself, before the UI work is
                        // posted to the main thread.
                        mAvatar = imgUrl;
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Switching is turned off so a later gender tap keeps the uploaded
                                // avatar.
                                mIsSwitchAvatar = false;
                                String url = CloudImageHelper.getUserAvatarUrl(imgUrl, "h_300,w_300");
                                ApplicationController.getImageLoader().loadCircleImageNoBorder(url, mAvatarIv, R.drawable.aurora_headicon_default);
                                // The image load runs either way, but the button state is only
                                // recomputed while the host is still valid.
                                if (!isInvalid()) {
                                    updateSaveBtnState();
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        // The toast is posted to the main thread, and mAvatar keeps its previous
                        // value. A null exception is logged as " ".
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(R.string.upload_img_failed_please_retry);
                            }
                        });

                        KLog.info(TAG, "oss async upload failed clientException: %s,serviceException :%s",
                                clientException == null ? " " : clientException.getMessage(),
                                serviceException == null ? " " : serviceException.getErrorCode());
                    }
                });
    }

    @Override
    public boolean isInvalid() {
        // Delegates to the base class's host check, which the upload callback uses before touching
        // views.
        return isHostInvalid();
    }

    @Override
    public void showLoading() {
        // A created dialog that is hidden is shown again, and one that is showing is kept. When
        // none exists, a new one is created through DialogUtil.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        } else if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showLoadingDialog(getActivity());
        }
    }

    @Override
    public void dismissLoading() {
        // The dialog is only dismissed, not cleared, so showLoading can show the same instance
        // again.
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
        // Reached after the presenter reports a successful update, so a saved profile leads to the
        // same exit as skip.
        gotoMain();
    }

    private void setProfile() {
        // A missing nickname or birth date returns silently. Past this check, mBtnEnabled can only
        // be false because mAvatar is empty, which gets the toast.
        if (TextUtils.isEmpty(mNickNameEt.getText().toString()) || mBirth == -5364691200000l) {
            return;
        }
        if (!mBtnEnabled) {
            ToastUtil.showShort("你还有未填写的信息");
            return;
        }
        // Only the copy returned by clone() is edited and handed to the presenter.
        AccountInfo accountInfo = (AccountInfo) UserManager.getInstance().getCurrentLoginUser().clone();
        accountInfo.setSNick(mNickNameEt.getText().toString());
        accountInfo.setIGender(mCurrentGender);
        accountInfo.lBirth = mBirth;
        if (!TextUtils.isEmpty(mAvatar)) {
            accountInfo.setSAvatar(mAvatar);
        }
        // The result comes back through onUpdateProfileSuccess or the view methods. The reports
        // below are sent as soon as the request is made, whatever its outcome.
        mPresenter.updateProfile(accountInfo);
        if (mCurrentGender == 1) {
            DataReporter.reportDataMap("usr/edit/gender_setting/loginpage", "type", "male");
        } else {
            DataReporter.reportDataMap("usr/edit/gender_setting/loginpage", "type", "female");
        }
        DataReporter.reportDataMap("usr/edit/birthday_setting/loginpage", "type", "1");
        DataReporter.reportDataMap("usr/edit/nickname_setting/loginpage", "type", "edited");
        DataReporter.reportDataMap("usr/edit/avatar_setting/loginpage", "type", "edited");
        DataReporter.reportData("usr/click/information_done/loginpage");
    }

}
