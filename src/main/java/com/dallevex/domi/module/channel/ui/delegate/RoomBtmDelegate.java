/*
 * Shows the join-channel bar to users who are not members and hides it from members. Membership is
 * checked again whenever channel data initializes or refreshes and whenever the user type changes.
 * The join button logs a click, then asks the facade host to dispatch the join-channel command.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.view.View;

import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.domi.R;
import com.dallevex.domi.module.channel.ui.RoomConstant;
import com.dallevex.domi.module.channel.ui.RoomFacade;
import com.dallevex.domi.module.channel.ui.service.IRoomService;

public class RoomBtmDelegate extends RoomBaseDelegate implements View.OnClickListener {

    private IRoomService mService;

    private View mJoinView;
    private View mJoinBtn;

    public RoomBtmDelegate(RoomFacade facade) {
        super(facade);
        this.mService = mFacade.getService(IRoomService.class);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // attachView must run before any of the three callbacks below, because updateViewState
        // uses mJoinView.
        mJoinBtn = view.findViewById(R.id.btn_join_channel);
        mJoinBtn.setOnClickListener(this);
        mJoinView = view.findViewById(R.id.view_join_channel);
    }

    private void updateViewState(){
        // Membership is read from IRoomService on each call, so nothing is cached here.
        if(mService.isMeMember()){
            mJoinView.setVisibility(View.GONE);
        }else{
            mJoinView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserTypeChange() {
        super.onUserTypeChange();
        updateViewState();
    }

    @Override
    public void onChannelDataInit() {
        super.onChannelDataInit();
        updateViewState();
    }

    @Override
    public void onChannelDataRefresh() {
        super.onChannelDataRefresh();
        updateViewState();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_join_channel){
            //进入房间上报
            DataReporter.reportData("usr/click/enter/room");
            // The click is reported first, then the join command is dispatched with null params.
            mFacade.getFacadeHost().dispatchEvent(RoomConstant.COMMAND_KEY_JOIN_CHANNEL, null);
        }
    }
}
