/*
 * Collects a complaint about a user or about a single chat message and sends it to the server.
 * onCreate reads the launch arguments into fields. When a MsgInfo is passed, it switches the
 * source to CHAT_TEXT or CHAT_IMG and presets the report app id. initView then shows either the
 * type picker row or the reported content, and intData fills it in. The two radio groups feed
 * mReportType and mReportAppid through onCheckedChanged. The report button checks both, picks one
 * of five request methods by source and app id, and on a zero return code swaps the form for the
 * success panel.
 */
package com.dallevex.domi.module.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.EContentType;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.MsgReport;
import com.duowan.DOMI.MsgReportReq;
import com.duowan.DOMI.UserReport;
import com.duowan.DOMI.UserReportReq;
import com.duowan.ark.util.KLog;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.widget.MsgDisplayTextView;
import com.dallevex.domi.protocol.DomiUIInterface;
import com.dallevex.domi.widget.FlowRadioGroup;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Acts as the click listener for the back and report buttons and as the checked-change listener
 * for both radio groups, telling them apart only by the checked view id, not by the group.
 */
public class ReportFragment extends DelegateFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "ReportFragment";
    /**
     * Keys for the Bundle read in onCreate; missing keys fall back to -1 for the source, an empty
     * nickname and 0 for every id.
     */
    public static final String FROM_TAG = "from";
    public static final String FLAGEE_NICK_TAG = "flagee_nick";
    public static final String FLAGEE_ID_TAG = "flagee_id";
    public static final String CHANNELID_TAG = "channelid";
    public static final String ROOMID_TAG = "roomid";
    public static final String AUDIO_SESSIONID_TAG = "audio_sessionid";
    /**
     * Holds a serialized MsgInfo; when present and of picture, text or aggregation content, it
     * overrides whatever source was passed under FROM_TAG.
     */
    public static final String CHAT_MSG_INFO = "msg_info";

    public static final String CHAT_TEXT_CONTENT_TAG = "chat_text_content";
    public static final String CHAT_IMG_CONTENT_TAG = "chat_img_content";
    public static final String MSGID_TAG = "msgid";

    /**
     * These two views are swapped by reoprtSucess, and nothing in this class shows the edit area
     * again, so after a success the form stays hidden.
     */
    private ScrollView mReportEditAreaSv;
    private LinearLayout mReportSuccessLl;

    private TextView mReportNameTv;
    private TextView mReportIdTv;
    private RelativeLayout mReportTypeRl;
    private RelativeLayout mReportContentRl;
    private MsgDisplayTextView mReportTextTv;
    private ImageView mReportImgIv;
    private EditText mReportDescEt;
    private EditText mReportContactEt;
    private FlowRadioGroup mReportDetailRg;
    private FlowRadioGroup mReportTypeRg;
    private TextView mReportDetailHintTv;
    private TextView mReportTypeHintTv;
    private Button mReportBtn;

    /**
     * One of the FROM values, or -1 when no arguments were given; it decides both the layout
     * chosen in initView and the request path chosen in onBtnReportClicked.
     */
    private int mFrom = -1;
    private String mFlageeNick;
    private long mFlageeId = 0;
    /**
     * Set only by the detail radio group to 1, 2, 4, 5, 6, 7 or 100 depending on the checked
     * button, and 0 until one is checked.
     */
    private int mReportType = 0;
    /**
     * Chooses the request kind in userReport: 61002 and 61003 lead to the image request, 64000 to
     * the audio request, and anything else, including 0, to the text request. Set by onCreate for
     * chat messages or by the type radio group.
     */
    private int mReportAppid = 0;
    private long mChannelId = 0;
    private long mRoomId = 0;
    private long mAudioSessionId = 0;
    private MsgInfo mMsgInfo;
    private String mDesc;
    private String mContact;

    /**
     * Collects every request subscription so onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    //FROM_TYPE
    public interface FROM {
        /**
         * CHANNEL, PRIVATE_CHAT and PROFILE show the type picker and send a user report; CHAT_TEXT
         * and CHAT_IMG show the message and send a message report. CHAT matches no case in
         * initView and falls to the default branch in onBtnReportClicked, so it keeps the layout's
         * own visibility and sends a user report.
         */
        public static final int CHANNEL = 0;
        public static final int PRIVATE_CHAT = 1;
        public static final int CHAT = 2;
        public static final int CHAT_TEXT = 3;
        public static final int CHAT_IMG = 4;
        public static final int PROFILE = 5;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pan the window so the focused input stays visible
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // With no arguments every field keeps its initializer, so the form shows "ID: 0" and
        // submits through the default user report branch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt(FROM_TAG, -1);
            mFlageeNick = bundle.getString(FLAGEE_NICK_TAG, "");
            mFlageeId = bundle.getLong(FLAGEE_ID_TAG, 0);
            mChannelId = bundle.getLong(CHANNELID_TAG, 0);
            mRoomId = bundle.getLong(ROOMID_TAG, 0);
            mAudioSessionId = bundle.getLong(AUDIO_SESSIONID_TAG, 0);
            mMsgInfo = (MsgInfo) bundle.getSerializable(CHAT_MSG_INFO);
            if (mMsgInfo != null) {
                //聊天内容
                if (mMsgInfo.iContentType == EContentType._ECT_PICTURE) {
                    // Example: a picture whose iMsgType is 10 sets CHAT_IMG and 61003, so
                    // submitting calls msgImgReport. An iMsgType other than 0, 10 or 11 still
                    // selects the message source but leaves mReportAppid at 0.
                    mFrom = FROM.CHAT_IMG;
                    //图片
                    if (mMsgInfo.iMsgType == 0) {
                        mReportAppid = 61002;
                    } else if (mMsgInfo.iMsgType == 10 || mMsgInfo.iMsgType == 11) {
                        mReportAppid = 61003;
                    }
                } else if (mMsgInfo.iContentType == EContentType._ECT_TEXT || mMsgInfo.iContentType == EContentType._ECT_AGGREATION) {
                    //文字
                    mFrom = FROM.CHAT_TEXT;
                    // Text and aggregation content share this path; any other content type leaves
                    // mFrom as passed under FROM_TAG and mReportAppid at 0.
                    if (mMsgInfo.iMsgType == 0) {
                        mReportAppid = 62002;
                    } else if (mMsgInfo.iMsgType == 10 || mMsgInfo.iMsgType == 11) {
                        mReportAppid = 62003;
                    }
                }
            }
            KLog.info(TAG, "onCreate");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before intData, since intData writes into the views that initView
        // looks up.
        initView(view);
        intData();
    }

    private void initView(View view) {
        //title
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.report));

        mReportEditAreaSv = (ScrollView) view.findViewById(R.id.report_edit_area);
        mReportSuccessLl = (LinearLayout) view.findViewById(R.id.report_success);

        mReportNameTv = (TextView) view.findViewById(R.id.tv_report_name);
        mReportIdTv = (TextView) view.findViewById(R.id.tv_report_id);
        mReportTypeRl = (RelativeLayout) view.findViewById(R.id.rl_report_type);
        mReportContentRl = (RelativeLayout) view.findViewById(R.id.rl_report_content);
        mReportTextTv = (MsgDisplayTextView) view.findViewById(R.id.tv_report_content);
        mReportImgIv = (ImageView) view.findViewById(R.id.iv_report_content);
        mReportDescEt = (EditText) view.findViewById(R.id.et_report_desc);
        mReportContactEt = (EditText) view.findViewById(R.id.et_report_contact);
        mReportDetailRg = (FlowRadioGroup) view.findViewById(R.id.rb_report_detail);
        mReportDetailRg.setOnCheckedChangeListener(this);
        mReportTypeRg = (FlowRadioGroup) view.findViewById(R.id.rb_report_type);
        mReportTypeRg.setOnCheckedChangeListener(this);
        mReportDetailHintTv = (TextView) view.findViewById(R.id.tv_report_detail_hint);
        mReportTypeHintTv = (TextView) view.findViewById(R.id.tv_report_type_hint);
        mReportBtn = (Button) view.findViewById(R.id.btn_report);
        mReportBtn.setOnClickListener(this);


        view.findViewById(R.id.back).setOnClickListener(this);

        // Afterwards only one of the two rows is visible. onBtnReportClicked uses the type row's
        // visibility to decide whether a type choice is required.
        switch (mFrom) {
            case FROM.CHANNEL:
            case FROM.PRIVATE_CHAT:
            case FROM.PROFILE:
                mReportTypeRl.setVisibility(View.VISIBLE);
                mReportContentRl.setVisibility(View.GONE);
                break;
            case FROM.CHAT_TEXT:
                mReportTypeRl.setVisibility(View.GONE);
                mReportContentRl.setVisibility(View.VISIBLE);
                mReportTextTv.setVisibility(View.VISIBLE);
                mReportImgIv.setVisibility(View.GONE);
                break;
            case FROM.CHAT_IMG:
                mReportTypeRl.setVisibility(View.GONE);
                mReportContentRl.setVisibility(View.VISIBLE);
                mReportTextTv.setVisibility(View.GONE);
                mReportImgIv.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void intData() {
        mReportNameTv.setText(mFlageeNick);
        mReportIdTv.setText("ID: " + String.valueOf(mFlageeId));
        // Only message sources have content to show. For CHAT_TEXT the text view renders the whole
        // MsgInfo, and for CHAT_IMG sMsgContent is handed to the image loader as the image source.
        if (mMsgInfo != null) {
            KLog.info(TAG, "msgContent :%s mFrom :%d", mMsgInfo.sMsgContent, mFrom);
            switch (mFrom) {
                case FROM.CHAT_TEXT:
                    mReportTextTv.displayText(mMsgInfo);
                    break;
                case FROM.CHAT_IMG:
                    // Loading is skipped when isHostInvalid() reports true, so the loader is not
                    // started without a usable host.
                    if (!isHostInvalid()) {
                        ApplicationController.getImageLoader().loadImage(mMsgInfo.sMsgContent, mReportImgIv, 0);
                    }


                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops any request still in flight, so its success or error callback will not
        // run against this fragment's views after destruction.
        mCompositeDisposable.dispose();
    }

    @Override
    public void onClick(View view) {
        KLog.info(TAG, "onclicked");
        switch (view.getId()) {
            case R.id.back:
                // Goes through onBackPressed so the back view and the system back key take the
                // same path into finish.
                onBackPressed();
                break;
            case R.id.btn_report:
                onBtnReportClicked();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        finish();
        return false;
    }

    protected void finish() {
        // Guards the getActivity() call below, which needs a usable host.
        if (isHostInvalid()) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        KLog.info(TAG, "checkedId :%d", id);
        switch (id) {
            case R.id.rb_type_sex:
                mReportType = 1;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_policy:
                mReportType = 2;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_curse:
                mReportType = 4;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_violence:
                mReportType = 5;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_ganb:
                mReportType = 6;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_cheat:
                mReportType = 7;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_other:
                mReportType = 100;
                mReportDetailHintTv.setVisibility(View.GONE);
                break;
            // PRIVATE_CHAT and PROFILE get 62003 and every other source gets 62002; the image case
            // below follows the same split with 61003 and 61002.
            case R.id.rb_type_text:
                //文字举报
                if (mFrom == FROM.PRIVATE_CHAT || mFrom == FROM.PROFILE) {
                    mReportAppid = 62003;
                } else {
                    mReportAppid = 62002;
                }
                mReportTypeHintTv.setVisibility(View.GONE);
                break;
            case R.id.rb_type_img:
                //图片举报
                if (mFrom == FROM.PRIVATE_CHAT || mFrom == FROM.PROFILE) {
                    mReportAppid = 61003;
                } else {
                    mReportAppid = 61002;
                }
                mReportTypeHintTv.setVisibility(View.GONE);
                break;
            // Voice uses one code for every source, and userReport sends 64000 to userAudioReport.
            case R.id.rb_type_voice:
                mReportAppid = 64000;
                mReportTypeHintTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks the choices, takes a snapshot of the form and dispatches. A type choice is required
     * only while the type row is visible, and a detail choice is always required. Each failed
     * check shows its hint and returns before the button is disabled.
     */
    private void onBtnReportClicked() {
        if (mReportTypeRl.getVisibility() == View.VISIBLE) {
            if (-1 ==  mReportTypeRg.getCheckedRadioButtonId()) {
                mReportTypeHintTv.setVisibility(View.VISIBLE);
                return;
            } else {
                mReportTypeHintTv.setVisibility(View.GONE);
            }
        }

        if (-1 == mReportDetailRg.getCheckedRadioButtonId()) {
            mReportDetailHintTv.setVisibility(View.VISIBLE);
            return;
        } else {
            mReportDetailHintTv.setVisibility(View.GONE);
        }

        // The text is read once here, so the later create*Report calls use these values even if
        // the fields change while the request runs. Both fields may be empty; only the radio
        // choices are checked.
        mDesc = mReportDescEt.getText().toString();
        mContact = mReportContactEt.getText().toString();
        KLog.info(TAG, "desc :%s, contact : %s", mDesc, mContact);
        // Stays disabled until the request's success or error callback re-enables it, which keeps
        // a second tap from sending a duplicate report.
        mReportBtn.setEnabled(false);

        switch (mFrom) {
            case FROM.CHANNEL:
            case FROM.PRIVATE_CHAT:
            case FROM.PROFILE:
                userReport();
                break;
            case FROM.CHAT_TEXT:
                msgTextReport();
                break;
            case FROM.CHAT_IMG:
                msgImgReport();
                break;
            // Covers -1 and CHAT, sending them as user reports.
            default:
                userReport();
                break;

        }
    }

    private void userReport() {
        // Only the app id picks the request. When the type row was required, it is one of 61002,
        // 61003, 62002, 62003 or 64000 here. A source whose type row was not shown can arrive with
        // 0, which falls into the text request.
        switch (mReportAppid) {
            case 61003:
            case 61002:
                userImgReport();
                break;
            case 64000:
                userAudioReport();
                break;
            case 62003:
            case 62002:
            default:
                userTextReport();
        }
    }

    /**
     * Builds the user complaint from the fields filled by onCreate, onCheckedChanged and
     * onBtnReportClicked, with the logged-in user's id as the reporter. It also carries the audio
     * session id, which the message report does not.
     */
    private UserReport createUserReport() {
        UserReport userReport = new UserReport();
        userReport.setIAppId(mReportAppid);  // 投诉举报业务ID
        userReport.setLFlageeId(mFlageeId);
        userReport.setLReporterId(UserManager.getInstance().getLoginDomiId());
        userReport.setIReportType(mReportType);
        userReport.setLChannelId(mChannelId);
        userReport.setLRoomId(mRoomId);
        userReport.setLAudioSessionId(mAudioSessionId);
        userReport.setSDesc(mDesc);
        userReport.setSContact(mContact);

        KLog.info(TAG, "userReport :" + userReport.toString());
        return userReport;
    }

    /**
     * Without a MsgInfo, the returned MsgReport is a fresh object on which no setter was called.
     * Otherwise the message id goes in as a one-element list, so only that message is reported.
     */
    private MsgReport createMsgReport() {
        MsgReport msgReport = new MsgReport();
        if (mMsgInfo != null) {
            msgReport.setIAppId(mReportAppid);
            msgReport.setLFlageeId(mFlageeId);
            msgReport.setLReporterId(UserManager.getInstance().getLoginDomiId());
            msgReport.setIReportType(mReportType);
            ArrayList<Long> listSerials = new ArrayList<>();
            listSerials.add(mMsgInfo.lMsgID);
            msgReport.setVMsgId(listSerials);
            msgReport.setLChannelId(mChannelId);
            msgReport.setLRoomId(mRoomId);
            msgReport.setSDesc(mDesc);
            msgReport.setSContact(mContact);

            KLog.info(TAG, "msgReport " + msgReport.toString());

        }
        return msgReport;
    }

    /**
     * All five request methods follow this shape: wrap the report with the requester id and
     * subscribe. A response with iCode 0 shows the success panel; any other code toasts the
     * server's sMsg. Both the response path and the error path re-enable the button.
     */
    private void userTextReport() {
        KLog.info(TAG, "userTextReport");
        mCompositeDisposable.add(
                NS.get(DomiUIInterface.class).userTextReport(
                        new UserReportReq(UserManager.getInstance().createRequestUserId(), createUserReport()))
                        .subscribe(new Consumer<CommonRetCodeRsp>() {
                            @Override
                            public void accept(CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                                // A non-zero code keeps the form visible with its choices intact,
                                // so the user can change them and submit again.
                                if (commonRetCodeRsp.tRetCode.iCode == 0) {
                                    reoprtSucess();
                                } else {
                                    ToastUtil.showShort(commonRetCodeRsp.tRetCode.sMsg);
                                }

                                mReportBtn.setEnabled(true);
                                KLog.info(TAG, "userTextReport rsp :" + commonRetCodeRsp.tRetCode.iCode);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error signalled by the request lands here and shows a fixed
                                // message rather than server text.
                                mReportBtn.setEnabled(true);
                                ToastUtil.showShort("Report failed, please try again");
                                KLog.info(TAG, "userTextReport rsp Exception:" + throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Same flow as userTextReport through the image endpoint, reached for app ids 61002 and 61003.
     */
    private void userImgReport() {
        KLog.info(TAG, "userImgReport");
        mCompositeDisposable.add(
                NS.get(DomiUIInterface.class).userImgReport(
                        new UserReportReq(UserManager.getInstance().createRequestUserId(), createUserReport()))
                        .subscribe(new Consumer<CommonRetCodeRsp>() {
                            @Override
                            public void accept(CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                                if (commonRetCodeRsp.tRetCode.iCode == 0) {
                                    reoprtSucess();
                                } else {
                                    ToastUtil.showShort(commonRetCodeRsp.tRetCode.sMsg);
                                }
                                mReportBtn.setEnabled(true);
                                KLog.info(TAG, "userImgReport rsp :" + commonRetCodeRsp.tRetCode.iCode);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mReportBtn.setEnabled(true);
                                ToastUtil.showShort("Report failed, please try again");
                                KLog.info(TAG, "userImgReport rsp Exception:" + throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Same flow again through the audio endpoint, reached only for app id 64000.
     */
    private void userAudioReport() {
        KLog.info(TAG, "userAudioReport");
        mCompositeDisposable.add(
                NS.get(DomiUIInterface.class).userAudioReport(
                        new UserReportReq(UserManager.getInstance().createRequestUserId(), createUserReport()))
                        .subscribe(new Consumer<CommonRetCodeRsp>() {
                            @Override
                            public void accept(CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                                if (commonRetCodeRsp.tRetCode.iCode == 0) {
                                    reoprtSucess();
                                } else {
                                    ToastUtil.showShort(commonRetCodeRsp.tRetCode.sMsg);
                                }
                                mReportBtn.setEnabled(true);
                                KLog.info(TAG, "userAudioReport rsp :" + commonRetCodeRsp.tRetCode.iCode);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mReportBtn.setEnabled(true);
                                ToastUtil.showShort("Report failed, please try again");
                                KLog.info(TAG, "userAudioReport rsp Exception:" + throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Sends the single-message report built by createMsgReport, and is used for the CHAT_TEXT
     * source.
     */
    private void msgTextReport() {
        KLog.info(TAG, "msgTextReport");
        mCompositeDisposable.add(
                NS.get(DomiUIInterface.class).msgTextReport(
                        new MsgReportReq(UserManager.getInstance().createRequestUserId(), createMsgReport()))
                        .subscribe(new Consumer<CommonRetCodeRsp>() {
                            @Override
                            public void accept(CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                                if (commonRetCodeRsp.tRetCode.iCode == 0) {
                                    reoprtSucess();
                                } else {
                                    ToastUtil.showShort(commonRetCodeRsp.tRetCode.sMsg);
                                }
                                mReportBtn.setEnabled(true);
                                KLog.info(TAG, "msgTextReport rsp :" + commonRetCodeRsp.tRetCode.iCode);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mReportBtn.setEnabled(true);
                                ToastUtil.showShort("Report failed, please try again");
                                KLog.info(TAG, "msgTextReport rsp Exception:" + throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Image counterpart of msgTextReport, used for the CHAT_IMG source.
     */
    private void msgImgReport() {
        KLog.info(TAG, "msgImgReport");
        mCompositeDisposable.add(
                NS.get(DomiUIInterface.class).msgImgReport(
                        new MsgReportReq(UserManager.getInstance().createRequestUserId(), createMsgReport()))
                        .subscribe(new Consumer<CommonRetCodeRsp>() {
                            @Override
                            public void accept(CommonRetCodeRsp commonRetCodeRsp) throws Exception {
                                if (commonRetCodeRsp.tRetCode.iCode == 0) {
                                    reoprtSucess();
                                } else {
                                    ToastUtil.showShort(commonRetCodeRsp.tRetCode.sMsg);
                                }
                                mReportBtn.setEnabled(true);
                                KLog.info(TAG, "msgImgReport rsp :" + commonRetCodeRsp.tRetCode.iCode);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mReportBtn.setEnabled(true);
                                ToastUtil.showShort("Report failed, please try again");
                                KLog.info(TAG, "msgImgReport rsp Exception:" + throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Hides the whole form and shows the success panel; called only after a response with code 0.
     */
    private void reoprtSucess() {
        mReportEditAreaSv.setVisibility(View.GONE);
        mReportSuccessLl.setVisibility(View.VISIBLE);
    }
}
