/*
 * Shows the members of one channel, excluding the logged-in user, in an indexable list and hands
 * the tapped member back to the host activity. The channel id comes from the fragment arguments in
 * onCreate. Once the view exists, one request fetches the members' base info and fills the
 * adapter. A tap puts the member's nick and id into a result intent, sets RESULT_OK and closes
 * through onBackPressed. The request's subscription is held in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.GetChannelUserBaseInfoReq;
import com.duowan.DOMI.GetChannelUserBaseInfoRsp;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.widget.indexablerv.IndexableAdapter;
import com.dallevex.commonlib.widget.indexablerv.IndexableLayout;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.ChooseChannelUserEntity;
import com.dallevex.domi.module.channel.ui.adapter.ChooseChannelUserAdapter;
import com.dallevex.domi.module.channel.viewmodel.ChannelViewModel;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChooseChannelUserFragment extends DelegateFragment {
    private static final String TAG = "ChooseChannelUserFragment";

    public static final int REQUEST_CODE = 300;
    /**
     * Argument key for the channel id; the two keys below name the result-intent extras that carry
     * the chosen member's nick and id.
     */
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String USER_NICK_KEY = "user_nick";
    public static final String USER_ID_KEY = "user_id";

    /**
     * Holds the member request so onDestroy can dispose it and a late response does not reach a
     * destroyed view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private long mChannelId;

    private ChooseChannelUserAdapter mUserAdapter;
    private IndexableLayout mChooseAreaIl;
    private ChannelViewModel mChannelViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments or without this key, mChannelId stays 0 and initData sends no
            // request.
            mChannelId = args.getLong(CHANNEL_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_channel_user, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.choose_channel_user));
        getTitleDelegate().setTitleTextSize(16f);
        getTitleDelegate().setBackVisible(false);
        TextView leftView = getTitleDelegate().getLeftTitleView();
        leftView.setVisibility(View.VISIBLE);
        leftView.setText(R.string.cancel);
        leftView.setTextColor(ResourceUtils.getColor(R.color.white_transparency_70_percent));
        leftView.setTextSize(15f);
        // These padding values are raw pixels, not dp.
        leftView.setPadding(20, 0, 0, 0);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mChooseAreaIl = view.findViewById(R.id.choose_view_content);
        mChooseAreaIl.setLayoutManager(new LinearLayoutManager(getContext()));

        mUserAdapter = new ChooseChannelUserAdapter(getContext());
        mChooseAreaIl.setAdapter(mUserAdapter);
        //结合RecyclerView实现的拼音侧边栏效果
        mChooseAreaIl.setOverlayStyle_MaterialDesign(ResourceUtils.getColor(R.color.color_FF2C3445));
        mUserAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ChooseChannelUserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ChooseChannelUserEntity entity) {
                // The result is set before onBackPressed closes the host, because a result set
                // after the activity has finished is not delivered.
                Intent intent = new Intent();
                intent.putExtra(USER_NICK_KEY, entity.mAccountInfo.getSNick());
                intent.putExtra(USER_ID_KEY, entity.mAccountInfo.getLDomiId());

                // set Fragment data back
                getActivity().setResult(Activity.RESULT_OK, intent);
                //close current fragment
                onBackPressed();
            }
        });
    }

    private void initData() {
        // A channel id of 0 or below skips the request and leaves the list empty.
        if (mChannelId > 0) {
            mCompositeDisposable.add(
                    NS.get(ChannelInterface.class).getChannelUserBaseInfo(
                            new GetChannelUserBaseInfoReq(UserManager.getInstance().createRequestUserId(), mChannelId))
                            .compose(RxThreadComposeUtil.applySchedulers())
                            .subscribe(new Consumer<GetChannelUserBaseInfoRsp>() {
                                @Override
                                public void accept(GetChannelUserBaseInfoRsp rsp) throws Exception {
                                    String msg = rsp.getTRetCode().getSMsg();
                                    // A code of 0 means success. Any other code only shows the
                                    // server message and leaves the list as it was.
                                    if (rsp.tRetCode.iCode==0) {
                                        //加载成功
                                        ArrayList<AccountInfo> servers = rsp.vAccountInfo;
                                        List<ChooseChannelUserEntity> entities = new ArrayList<>();
                                        // Each account except the logged-in user becomes an entry
                                        // built with its nick first and the full account second.
                                        for (AccountInfo account : servers) {
                                            // 过滤调自己
                                            if (account.getLDomiId() != UserManager.getInstance().getLoginDomiId()) {
                                                entities.add(new ChooseChannelUserEntity(account.getSNick(), account));
                                            }
                                        }
                                        mUserAdapter.setDatas(entities);
                                    } else {
                                        ToastUtil.showShort(msg);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Failures are only logged, so the user sees an empty list
                                    // with no message.
                                    KLog.error(TAG, "getChannelUserBaseInfo error:" + throwable.getMessage());
                                }
                            }));

        }
    }

    @Override
    public boolean onBackPressed() {
        // After the fragment's own back handling, the host activity's back handling also runs
        // unless the host is invalid; the method always returns false.
        super.onBackPressed();
        if (!isHostInvalid()) {
            getActivity().onBackPressed();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a request that is still in flight.
        mCompositeDisposable.dispose();
    }
}
