/*
 * Shows a list of topics fetched from the chat service for one channel and room, and hands the
 * tapped topic back to the host activity as a result. onCreate reads the channel and room ids from
 * the arguments. onViewCreated builds the list and then sends the query. A successful response
 * fills the adapter; an empty list, a non-zero return code or an error reveals the empty layout
 * instead. The query subscription is held in a CompositeDisposable that onDestroyView disposes, so
 * a response arriving after the view is gone is dropped.
 */
package com.dallevex.domi.module.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.DOMI.QueryTopicReq;
import com.duowan.DOMI.QueryTopicRsp;
import com.duowan.DOMI.TopicInfo;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.editor.adapter.TopicListAdapter;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.mtp.hyns.NS;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;

public class TopicListFragment extends DelegateFragment {

    private static final String TAG = "TopicListFragment";

    public static final int FROM_TOPIC_ICON = 802;
    public static final int FROM_INPUT_TEXT = 803;
    public static final int FROM_INIT = 804;

    /**
     * Argument keys read in onCreate; whoever opens this fragment puts the channel and room ids
     * under them.
     */
    public static final String CHANNEL_ID_KEY = "channel_id_key";
    public static final String ROOM_ID_KEY = "room_id_key";

    /**
     * Extra key under which the chosen TopicInfo is put, as a Serializable, into the result
     * intent.
     */
    public static final String TOPIC_INFO = "topic_info";

    private RecyclerView mTopicListRv;
    private TopicListAdapter mTopicListAdapter;

    private LinearLayout mEmptyLayout;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Zero remains when there is no arguments bundle at all; see onCreate for the other default.
     */
    private long mChannelId = 0L;
    private long mRoomId = 0L;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The -1 default applies only when a bundle exists but lacks the key, so a missing
            // bundle gives 0 and a missing key gives -1; either value goes into the query
            // unchanged.
            mChannelId = bundle.getLong(CHANNEL_ID_KEY, -1);
            mRoomId = bundle.getLong(ROOM_ID_KEY, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first because the query callbacks use mTopicListAdapter and
        // mEmptyLayout, which it assigns.
        initView(view);
        initData();
    }

    private void initView(View view) {

        getTitleDelegate().setTitle(ResourceUtils.getString(R.string.select_topic));

        mTopicListRv = (RecyclerView) view.findViewById(R.id.topic_list_rv);
        mTopicListAdapter = new TopicListAdapter(getActivity());
        mTopicListRv.setAdapter(mTopicListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mTopicListRv.setLayoutManager(linearLayoutManager);

        mTopicListAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

                Intent intent = new Intent();
                // The double cast selects the Serializable overload of putExtra; a data object
                // that is not a Serializable TopicInfo would throw ClassCastException here.
                intent.putExtra(TOPIC_INFO, (Serializable) (TopicInfo) data);
                getActivity().setResult(Activity.RESULT_OK, intent);

                // The result is set before leaving, and this override forwards the back press to
                // the activity.
                onBackPressed();
            }
        });

        // showEmptyView only ever makes this layout visible; nothing here hides it again.
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
    }

    private void initData() {

        Disposable disposable = NS.get(ChatInterface.class).queryTopic(
                new QueryTopicReq(UserManager.getInstance().createRequestUserId(), mChannelId, mRoomId)
        )
                .compose(RxThreadComposeUtil.<QueryTopicRsp>applySchedulers())
                .subscribe(new Consumer<QueryTopicRsp>() {
                    @Override
                    public void accept(QueryTopicRsp queryTopicRsp) {

                        // A return code of 0 is treated as success; only then is the topic list
                        // inspected.
                        if (queryTopicRsp.tRetCode.iCode == 0) {

                            if (queryTopicRsp.vTopicInfo.isEmpty()) {
                                showEmptyView();
                            } else {

                                mTopicListAdapter.setData(queryTopicRsp.vTopicInfo);
                                mTopicListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmptyView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The error consumer stops a failure from reaching RxJava's global error
                    // handler. On error the empty layout is shown.
                    @Override
                    public void accept(Throwable throwable) {
                        showEmptyView();
                    }
                });

        // Registering the subscription lets onDestroyView cancel it together with any others added
        // later.
        addDisposable(disposable);
    }

    private void showEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();

        // The activity's back handling runs only when isHostInvalid returns false.
        if (!isHostInvalid()) {
            getActivity().onBackPressed();
        }
        // Returns false in every case, after the forwarding above.
        return false;
    }

    /**
     * Creates the container lazily, so the first add after onDestroyView starts a fresh one.
     */
    protected final void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // Nulling the field matters because a disposed CompositeDisposable disposes anything
            // added to it at once; a recreated view then gets a new container through
            // addDisposable.
            mCompositeDisposable = null;
        }
    }
}
