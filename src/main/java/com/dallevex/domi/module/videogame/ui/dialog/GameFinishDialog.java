/*
 * Shows an end-of-game ranking dialog, with an optional replay video and share buttons. show sorts
 * the room members by score and builds a three-slot podium list (second, first, third, padded with
 * empty entries) for a three-column grid. It then either sets up the shared DemandPlayerManager
 * with this dialog's container and a data source, or switches to the no-video layout. onStop
 * destroys the player and removes its record when a video was set up. The public onResume and
 * onPause are not Dialog callbacks, so a host has to call them for playback to follow it.
 */
package com.dallevex.domi.module.videogame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.duowan.DOMI.DomiRoomInfo;
import com.duowan.DOMI.MemberInfo;
import com.dallevex.commonlib.base.widget.SafeDialog;
import com.dallevex.domi.R;
import com.dallevex.domi.module.videogame.entity.UserRankEntity;
import com.dallevex.domi.module.videogame.ui.adapters.GameRankListAdapter;
import com.dallevex.domi.video.manager.ConsumerGroupManager;
import com.dallevex.domi.video.manager.DemandPlayerManager;
import com.dallevex.domi.video.manager.base.OnPlayHandlerCallBackListener;
import com.dallevex.mtp.logwrapper.KLog;

import huya.com.nimoplayer.demand.bean.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameFinishDialog extends SafeDialog implements View.OnClickListener, OnPlayHandlerCallBackListener
{
    private static final String TAG = "GameFinishDialog";

    private RecyclerView mRecyclerView;
    private GameRankListAdapter mAdapter;
    private View mBtnClose;
    private View mViewContent;
    private View mViewCloseBtm;
    private View mBtnCloseBtm;
    private View mTitleView;
    private View mShareLayout;
    private View mVideoLayout;
    private View mBtnWechat;
    private View mBtnOtherShare;
    private DialogClickListener mDialogClickListener;
    private FrameLayout mPlayerContainer;
    private DataSource mDataSource;

    /**
     * Sizes the window to full screen after setContentView; back cancels but a touch outside does
     * not. getOwnerActivity is set from the context only when that context is an Activity.
     */
    public GameFinishDialog(@NonNull Context context)
    {
        super(context,R.style.Common_Dialog);
        Window window = getWindow();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_rank_video_share, null, false);
        setContentView(view);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        DemandPlayerManager.getInstance().attachActivity(getOwnerActivity());

        initView(view);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        KLog.debug(TAG, "onStart");
    }

    /**
     * Player cleanup depends on mDataSource, which only the video branch of show sets, so a
     * no-video dialog never touches the player here.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        KLog.debug(TAG, "onStop");
        if (mDataSource != null)
        {
            DemandPlayerManager.getInstance().destroy(mPlayerContainer);
            DemandPlayerManager.getInstance().removeRecord(mDataSource);
        }
    }

    /**
     * Does nothing until show has set up a video; after that it resumes only while the player
     * reports a playback state and its state is not 4.
     */
    public void onResume()
    {
        if (mDataSource != null)
        {
            if (DemandPlayerManager.getInstance().isInPlaybackState()  && DemandPlayerManager.getInstance().getState() != 4)
            {
                DemandPlayerManager.getInstance().resume();
            }
        }
    }


    /**
     * Skips the pause call entirely when the player state is 6.
     */
    public void onPause()
    {
        if (mDataSource != null)
        {
            if (DemandPlayerManager.getInstance().getState() == 6)
            {
                return;
            }
            DemandPlayerManager.getInstance().pause();
        }
    }

    public void setDialogClickListener(DialogClickListener l)
    {
        mDialogClickListener = l;
    }

    /**
     * Returns without showing anything when the member list is null or empty. The list is sorted
     * in place, so the caller's DomiRoomInfo sees the new order.
     */
    public void show(DomiRoomInfo info, String videoUrl, String coverUrl, long videoDetailId)
    {
        List<MemberInfo> vMembers = info.vMembers;
        if (vMembers == null || vMembers.isEmpty())
        {
            return;
        }
        //排序， 排名， 并计算同率排名
        Collections.sort(vMembers, new Comparator<MemberInfo>() {
            @Override
            public int compare(MemberInfo o1, MemberInfo o2)
            {
                if (o1.lScore > o2.lScore)
                {
                    return -1;
                }
                else if (o1.lScore < o2.lScore)
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
        });

        // Slots run second, first, third so the middle grid cell holds the winner; empty
        // UserRankEntity objects fill places with no member.
        List<UserRankEntity> rankEntities = new ArrayList<>(3);

        // With one member, the winner sits in the middle slot with an empty slot on each side.
        if (vMembers.size() == 1)
        {
            rankEntities.add(new UserRankEntity());

            UserRankEntity entity = new UserRankEntity();
            entity.memberInfo = vMembers.get(0);
            entity.mRank = 1;
            rankEntities.add(entity);

            rankEntities.add(new UserRankEntity());
        }
        else if (vMembers.size() >= 2)
        {

            UserRankEntity entity = new UserRankEntity();
            entity.memberInfo = vMembers.get(1);
            // Tied scores share a rank: 90, 90, 80 give ranks 1, 1, 2; 90, 80, 80 give 1, 2, 2;
            // 90, 80, 70 give 1, 2, 3.
            int rank = 2;
            if ( vMembers.get(1).lScore == vMembers.get(0).lScore)
            {
                rank = 1;
            }
            entity.mRank = rank;
            rankEntities.add(entity);

            entity = new UserRankEntity();
            entity.memberInfo = vMembers.get(0);
            entity.mRank = 1;
            rankEntities.add(entity);

            if (vMembers.size() >= 3)
            {
                entity = new UserRankEntity();
                entity.memberInfo = vMembers.get(2);
                if ( vMembers.get(2).lScore == vMembers.get(1).lScore)
                {
                    entity.mRank = rank;
                }
                else
                {
                    entity.mRank = rank +1;
                }


                rankEntities.add(entity);
            }
            else
            {
                rankEntities.add(new UserRankEntity());
            }
        }

        mAdapter.setData(rankEntities);
        // With a video URL, the dialog shows the video area, the share row and the top close
        // button, and hides the title and bottom close.
        if ( !TextUtils.isEmpty(videoUrl) )
        {
            mViewContent.setBackgroundResource(R.drawable.bg_game_rank);
            mViewCloseBtm.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mBtnClose.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.VISIBLE);
            mShareLayout.setVisibility(View.VISIBLE);

            // Points the shared player at this dialog: consumer group and config state first, then
            // the container and this callback listener, and the play source last through
            // updateGroupValue.
            DemandPlayerManager.getInstance().setConsumerGroup(ConsumerGroupManager.getInstance().getDialogConsumerGroup(getContext(), null));
            DemandPlayerManager.getInstance().setConsumerConfigState(getContext(), 3);
            DemandPlayerManager.getInstance().attachContainer(mPlayerContainer);
            DemandPlayerManager.getInstance().setPlayerHandleCallBackListener(this);

            mDataSource = new DataSource();
            String detailVideoPlayUrl = videoUrl;
            detailVideoPlayUrl = detailVideoPlayUrl.replaceFirst("^\\s*https://", "https://");
            mDataSource.setData(detailVideoPlayUrl);
            mDataSource.setTag("0");
            // The cover URL and the video detail id, as a string under the key time, travel with
            // the data source as extras.
            Map<String, String> extra = new HashMap<>(2);
            extra.put("cover", coverUrl);
            extra.put("time", videoDetailId + "");
            mDataSource.setExtra(extra);
            DemandPlayerManager.getInstance().updateGroupValue("play_source", mDataSource);

        }
        else
        {
            mViewCloseBtm.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.GONE);
            mBtnClose.setVisibility(View.GONE);
            mViewContent.setBackgroundResource(R.drawable.bg_game_rank_no_video);
        }

        // Shows the dialog only after the adapter data and visibility are set, so the first frame
        // already has the final layout.
        show();
    }

    /**
     * The grid has three columns, so the three podium entries from show fill exactly one row.
     */
    private void initView(View view)
    {
        mRecyclerView = view.findViewById(R.id.rv_rank);
        mViewContent = view.findViewById(R.id.view_content);
        mViewCloseBtm = view.findViewById(R.id.view_btm_close);
        mBtnCloseBtm = view.findViewById(R.id.btn_close);
        mTitleView = view.findViewById(R.id.tv_title);
        mBtnCloseBtm.setOnClickListener(this);
        mShareLayout = view.findViewById(R.id.layout_btm);
        mVideoLayout = view.findViewById(R.id.layout_video);
        mAdapter = new GameRankListAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mBtnOtherShare = view.findViewById(R.id.btn_other_share);
        mBtnOtherShare.setOnClickListener(this);
        mBtnWechat = view.findViewById(R.id.btn_wechat_share);
        mBtnWechat.setOnClickListener(this);

        mBtnClose = view.findViewById(R.id.iv_finish);
        mBtnClose.setOnClickListener(this);
        mPlayerContainer = view.findViewById(R.id.layout_video_container);
    }


    /**
     * The player callbacks are required by OnPlayHandlerCallBackListener, and this dialog ignores
     * all of them.
     */
    @Override
    public void onBack() {

    }

    @Override
    public void onControllerVisible(boolean visible) {

    }

    @Override
    public void onDemandClick(int status, Bundle bundle) {

    }

    @Override
    public void onOrientationClick(int orientation, boolean isLock) {

    }

    @Override
    public void onPlayStatus(boolean isStart) {

    }

    /**
     * Both close views dismiss the dialog; share clicks do nothing when no DialogClickListener has
     * been set.
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.btn_close || id == R.id.iv_finish)
        {
            dismiss();
        }
        else if (id == R.id.btn_other_share)
        {
            if (mDialogClickListener != null)
            {
                mDialogClickListener.onOtherShareClick();
            }
        }
        else if (id == R.id.btn_wechat_share)
        {
            if (mDialogClickListener != null)
            {
                mDialogClickListener.onWechatShareClick();
            }
        }
    }

    public interface DialogClickListener
    {
        void onWechatShareClick();

        void onOtherShareClick();
    }
}
