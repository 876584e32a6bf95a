/*
 * Shows the users from a finished video call or game session and lets the viewer add them as
 * friends or open their profiles. onCreate reads the user list, page title and session type from
 * the fragment arguments, and onViewCreated builds the list through VideoCallRecordAdapter and
 * logs a page-show event. The fragment is the adapter's click listener, so both row actions come
 * back to it. If the arguments bundle is null, mType stays 0, which matches neither type, so no
 * heading is set and no statistics are reported.
 */
package com.dallevex.domi.module.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.chat.adapter.VideoCallRecordAdapter;
import com.dallevex.domi.module.chat.entity.IMVideoCallUser;
import com.dallevex.domi.push.JumpManager;

import java.util.HashMap;
import java.util.List;

public class VideoCallRecordFragment extends DelegateFragment implements VideoCallRecordAdapter.OnItemClickListener {

    /**
     * Session type codes expected under KEY_PARAM_3; initView and the reporting code compare mType
     * against them.
     */
    public interface TYPE {
        /**
         * 视频
         */
        int TYPE_VIDEO = 1;
        /**
         * 游戏
         */
        int TYPE_GAME = 2;
    }

    private TextView mTvTitle;
    private RecyclerView mRvUser;
    private VideoCallRecordAdapter mAdapter;

    private int mType;
    private String mTitle;
    private List<IMVideoCallUser> mUserList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast is unchecked, so the caller must have stored a Serializable list of
            // IMVideoCallUser under this key.
            mUserList = (List<IMVideoCallUser>) bundle.getSerializable("KEY_PARAM_1");
            mTitle = bundle.getString("KEY_PARAM_2");
            // A missing type falls back to TYPE_VIDEO.
            mType = bundle.getInt("KEY_PARAM_3", TYPE.TYPE_VIDEO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_call_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        reportVideoCallEndPageShow();
    }

    private void initView(View view) {
        // mTitle goes to the title bar, while the layout's own heading below depends only on the
        // session type.
        getTitleDelegate().setTitle(mTitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Any type other than these two leaves the layout's default heading text unchanged.
        if (mType == TYPE.TYPE_VIDEO) {
            mTvTitle.setText("通话结束");
        } else if (mType == TYPE.TYPE_GAME) {
            mTvTitle.setText("游戏结束");
        }
        mRvUser = (RecyclerView) view.findViewById(R.id.rv_user_list);
        mRvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VideoCallRecordAdapter();
        // The listener is attached before the data is set, so every row is bound with this
        // fragment handling its clicks.
        mAdapter.setOnItemClickListener(this);
        mRvUser.setAdapter(mAdapter);
        mAdapter.setData(mUserList);
    }

    @Override
    public void onAddClick(IMVideoCallUser user) {
        // The network check runs first, so without a connection the user only sees a toast and no
        // request or statistic is sent.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.common_no_network);
            return;
        }
        // The module lookup can return null; then no friend request is made, but the video-type
        // statistic below is still reported.
        FriendsModule friends = ArkValue.getModule(FriendsModule.class);
        if (friends != null) {
            friends.addFriend(user.uid, FriendsModule.From.ENDPAGE);
        }
        // Only video end pages report this click.
        if (mType == TYPE.TYPE_VIDEO) {
            DataReporter.reportData("usr/click/addfriends/endpage");
        }
    }

    @Override
    public void onUserItemClick(IMVideoCallUser user) {
        JumpManager.gotoUserProfile(getContext(), user.uid);
    }

    /**
     * This runs from onViewCreated, so each time the view is recreated another page-show event is
     * sent, and only for the video type.
     */
    private void reportVideoCallEndPageShow() {
        if (mType == TYPE.TYPE_VIDEO) {
            HashMap<String, String> param = new HashMap<>();
            param.put("entrance", "im");
            DataReporter.reportData("sys/pageshow/endpage", param);
        }
    }
}
