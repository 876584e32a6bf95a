/*
 * Lets the user find a user or channel by numeric id and act on the results. initView wires the
 * input, keyboard search action, clear and cancel buttons, and the result list. goSearch checks
 * the typed text and passes the parsed id to the SearchPresenter created in onCreate. The
 * presenter answers through the view callbacks here: loading, results, empty, error and join
 * success. LoadViewHelper switches the screen between the RecyclerView and its loading, empty and
 * error states. Each search outcome and each item action is reported through DataReporter.
 */
package com.dallevex.domi.module.search.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.DOMI.ChannelSearchInfo;
import com.duowan.DOMI.UserSearchInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.StatusBarUtil;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.BaseUiActivity;
import com.dallevex.domi.base.LoadViewHelper;
import com.dallevex.domi.friends.FriendsModule;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.search.adapter.SearchResultAdapter;
import com.dallevex.domi.module.search.mvp.ISearchContract;
import com.dallevex.domi.module.search.mvp.SearchPresenter;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.StringUtils;
import com.dallevex.domi.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索功能界面
 */

public class SearchActivity extends BaseUiActivity implements ISearchContract.ISearchView, View.OnClickListener {

    private View mSearchBar;
    private View mCancelBtn;
    private ImageView mDelBtn;
    private EditText mEtInput;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SearchResultAdapter mAdapter;
    /**
     * Created in onCreate before initView, so item click handlers and goSearch can reach it,
     * though they still null-check it.
     */
    private ISearchContract.ISearchPresenter mPresenter;
    /**
     * Treats the RecyclerView as its normal view and swaps it out for loading, empty, fail and
     * net-error states.
     */
    private LoadViewHelper mLoadViewHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_layout);
        // Asks for the soft keyboard to be visible when the window opens, so the user can type at
        // once; initView also requests it explicitly on the input field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mPresenter = new SearchPresenter(this);
        initView();
    }

    private void initView() {
        mSearchBar = findView(R.id.search_bar);
        ((LinearLayout.LayoutParams) mSearchBar.getLayoutParams()).setMargins(0, (int) (StatusBarUtil.getStatusBarHeight2(this) + getResources().getDimension(R.dimen.dp_16)), 0, 0);
        mCancelBtn = findView(R.id.tv_cancel);
        mCancelBtn.setOnClickListener(this);
        mLoadViewHelper = new LoadViewHelper(this);
        mLoadViewHelper.setNormalLayoutId(R.id.recyclerview);
        mLoadViewHelper.attachView(getContentView());
        mLoadViewHelper.showNormalView();

        mDelBtn = findViewById(R.id.iv_clear);
        mDelBtn.setOnClickListener(this);
        mEtInput = findViewById(R.id.et_search_input);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text. Clearing through iv_clear or
                // setText("") runs this watcher again and hides it.
                if (TextUtils.isEmpty(s.toString())) {
                    mDelBtn.setVisibility(View.GONE);
                } else {
                    mDelBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the keyboard's search action. Any other action returns false so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                    return true;
                }
                return false;
            }
        });

        SystemUtils.showSoftInput(this, mEtInput);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView =  findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SearchResultAdapter(this);
        mAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onUserItemClick(UserSearchInfo userSearchInfo) {
                JumpManager.gotoUserProfile(SearchActivity.this.getActivity(), userSearchInfo.getLDomiId());
                reportEnterFriendProfile();
            }

            @Override
            public void onAddUserClick(UserSearchInfo userSearchInfo) {
                // Checks the network before asking FriendsModule, so no request is attempted
                // offline. The toast replaces any further action.
                if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                    ToastUtil.showShort(R.string.common_no_network);
                    return;
                }
                // If the module is not registered, no request is sent, but the add-friend event is
                // still reported below.
                FriendsModule module = ArkValue.getModule(FriendsModule.class);
                if (module != null) {
                    module.addFriend(userSearchInfo.getLDomiId(), FriendsModule.From.SEARCH);
                }
                reportAddFriend();
            }

            @Override
            public void onChannelItemClick(ChannelSearchInfo channelSearchInfo) {

                JumpManager.gotoChannelMain(SearchActivity.this, channelSearchInfo.getLChannelId(),RoomConstant.FROM_SEARCH);
                reportRoomItemClick("look_over");
            }

            @Override
            public void onJoinChannelClick(ChannelSearchInfo channelSearchInfo) {
                if (null != mPresenter) {
                    // Only starts the join. Navigation happens later in onJoinChannelSuccess, once
                    // the presenter reports success.
                    mPresenter.joinChannel(channelSearchInfo.lChannelId);
                }
                reportRoomItemClick("join");
            }
        });


        mRecyclerView.setAdapter(mAdapter);
        mLoadViewHelper.showNormalView();
    }

    private void goSearch() {
        // Trims the input first, so text made only of spaces counts as empty and gets the hint
        // toast.
        String searchId = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchId)) {
            ToastUtil.showShort(R.string.search_input_empty_hint);
            return;
        }
        // Non-positive ids stop the search silently, with no toast. Examples are "0" and "-5", or
        // any input for which toLong yields its default 0.
        long id = StringUtils.toLong(searchId,0);
        if(id <= 0)
            return;

        SystemUtils.hideSoftInput(getActivity(), mEtInput);
        if (null != mPresenter) {
            // Sends the parsed number turned back into text, not the raw input.
            mPresenter.search(id + "");
        }
    }

    @Override
    public void showSearchResult(List<UserSearchInfo> userSearchInfos, List<ChannelSearchInfo> channelSearchInfos) {
        mAdapter.setChannelList(channelSearchInfos);
        mAdapter.setUserList(userSearchInfos);
        mLoadViewHelper.showNormalView();
        // Both lists must be non-null, because isEmpty is called on each to build the report.
        reportSearchResult(!userSearchInfos.isEmpty(), !channelSearchInfos.isEmpty(), false);
    }

    @Override
    public void showErrorView(boolean networkDisConnected) {
        if (networkDisConnected) {
            mLoadViewHelper.setNetErrorText(getString(R.string.common_no_network));
            mLoadViewHelper.showNetErrorView();
        } else {
            mLoadViewHelper.setFailText(getString(R.string.common_fail));
            mLoadViewHelper.showFailView();
        }
        // Any error, whether offline or a failed request, is reported as "false" whatever the
        // result lists hold.
        reportSearchResult(false, false, true);
    }

    @Override
    public void showLoadingView() {
        // Clears the old results before the spinner shows, so stale rows never reappear when the
        // normal view returns.
        mAdapter.clear();
        mLoadViewHelper.showLoadingView();
    }

    @Override
    public void showEmptyView() {
        mLoadViewHelper.setEmptyText(getString(R.string.search_result_empty));
        mLoadViewHelper.showEmptyView();
        // Removes both refresh listeners, so the empty state offers no retry action.
        mLoadViewHelper.setRefreshOnClickListener(null);
        mLoadViewHelper.setRefreshBtnListener(null);
        reportSearchResult(false, false, false);
    }

    @Override
    public void onJoinChannelSuccess(long channelId) {
        ChannelSearchInfo tagert = null;
        // Finds the channel in the adapter's current list by id. If a new search has cleared the
        // list meanwhile, nothing is found and no update or navigation happens.
        for (ChannelSearchInfo channelSearchInfo : mAdapter.getChannelList()) {
            if (channelSearchInfo.getLChannelId() == channelId) {
                tagert = channelSearchInfo;
                break;
            }
        }

        if (null != tagert) {
            // Marks the cached item as joined and redraws the whole list before opening the
            // channel.
            tagert.setIJoinChannel(1);
            mAdapter.notifyDataSetChanged();
            JumpManager.gotoChannelMain(this, channelId,RoomConstant.FROM_SEARCH);
        }
    }

    @Override
    public ISearchContract.ISearchPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isInvalid() {
        // Reports the view as unusable once the activity is gone or finishing, so results arriving
        // late can be ignored.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onBackPressed() {
          // Clears the input and hides the keyboard before the default back handling closes the
          // screen.
          mEtInput.setText("");
          SystemUtils.hideSoftInput(this, mEtInput);
          super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel does the same cleanup as back, then finishes explicitly.
                mEtInput.setText("");
                SystemUtils.hideSoftInput(this, mEtInput);
                finish();
                break;
            case R.id.iv_clear:
                mEtInput.setText("");
                break;
        }
    }

    private void reportSearchResult(boolean userRetult, boolean channelResult, boolean isFailure){
        // Maps the outcome to a result label. Failure always gives "false". Otherwise user+channel
        // gives "true_both", user only gives "true_friend", channel only gives "true_room", and
        // neither gives "nofound".
        String resultStr = "nofound";
        if(isFailure){
            resultStr = "false";
        }else {
            if(userRetult){
                resultStr = "true_friend";
                if(channelResult){
                    resultStr = "true_both";
                }
            }else{
                if(channelResult)
                    resultStr = "true_room";
            }
        }

        Map<String,String> map = new HashMap<>();
        map.put("result",resultStr);
        DataReporter.reportData("usr/click/search",map);
    }

    private void reportRoomItemClick(String actionStr){
        Map<String, String> map = new HashMap<>();
        map.put("action",actionStr);
        DataReporter.reportData("usr/click/search/room",map);
    }

    private void reportAddFriend(){
        DataReporter.reportData("usr/click/add/search");
    }

    private void reportEnterFriendProfile(){
        DataReporter.reportData("usr/click/profile/search");
    }

    @Override
    protected boolean isEnableActivityAnimal() {
        return true;
    }
}
