/*
 * Drives the channel screen's shared top bar. On view attach it hides the title, shows the back
 * image, and shows two action buttons, all routed to one click handler. That handler closes the
 * page, hands sharing to the facade's ShareDelegate, or toggles the activity's side menu. Whenever
 * room info is first loaded or the channel info changes, the left label is rebuilt from the
 * service's current channel info. The label shows the channel name, shortened if long, and the
 * user count.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.view.View;

import com.duowan.DOMI.ChannelInfo;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.domi.R;
import com.dallevex.commonlib.widget.CustomTopBar;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.module.channel.ui.ChannelActivity;
import com.dallevex.domi.module.channel.ui.ChannelFacade;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.utils.SystemUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.List;

public class ChannelTopDelegate extends ChannelBaseDelegate implements View.OnClickListener {
    private static final String TAG = "ChannelTopDelegate";
    private CustomTopBar mCustomTopBar;

    private IChannelService mService;
    private ChannelActivity mChannelActivity;

    /**
     * The cast throws ClassCastException if the facade's activity is not a ChannelActivity, so
     * this delegate only works inside that screen.
     */
    public ChannelTopDelegate(ChannelFacade facade) {
        super(facade);
        mService = facade.getService(IChannelService.class);
        mChannelActivity = (ChannelActivity) getActivity();
    }

    @Override
    public void attachView(View rootView) {
        super.attachView(rootView);
        initView(rootView);
    }

    /**
     * The bar comes from the activity, not from the attached view. The left image, left text and
     * both action buttons share this listener, so onClick must tell them apart by view id.
     */
    private void initView(View view) {
        mCustomTopBar = mChannelActivity.getTopBar();
        mCustomTopBar.setBackgroundResource(R.color.color_FF222936);
        mCustomTopBar.getTitleTextView().setVisibility(View.GONE);

        mCustomTopBar.getTopLeftImage().setVisibility(View.VISIBLE);
        mCustomTopBar.getTopLeftImage().setOnClickListener(this);
        mCustomTopBar.getTopLeftTextView().setOnClickListener(this);
        mCustomTopBar.getActionBtn1().setVisibility(View.VISIBLE);
        mCustomTopBar.getActionBtn1().setImageResource(R.drawable.invite_join);
        mCustomTopBar.getActionBtn1().setOnClickListener(this);
        mCustomTopBar.getActionBtn2().setVisibility(View.VISIBLE);
        mCustomTopBar.getActionBtn2().setImageResource(R.drawable.channel_info);
        mCustomTopBar.getActionBtn2().setOnClickListener(this);
    }

    /**
     * Returns an empty string when the service has no channel info yet. Names longer than 10
     * characters keep their first 9 and gain "...": a 12-character name becomes 9 characters plus
     * "...", while a 10-character name is kept whole.
     */
    private String getChannleInfoShowMsg() {
        String text = "";
        ChannelInfo channelInfo = mService.getChannelInfo();
        if (channelInfo != null) {
            String name = channelInfo.getSName();
            if (name.length() > 10) {
                name = name.substring(0, 9) + "...";
            }
            text = String.format(ResourceUtils.getString(R.string.top_bar_channel_info),
                    name,
                    channelInfo.getIUserNumber());
        }
        return text;
    }

    /**
     * Makes the left text visible in white and sets the label. The label reads the service, so it
     * reflects the service's current info rather than any callback argument.
     */
    private void setRoomInfoText() {
        KLog.info(TAG, "text :%s", getChannleInfoShowMsg());
        int color = mChannelActivity.getResources().getColor(R.color.white);
        mCustomTopBar.getTopLeftTextView().setVisibility(View.VISIBLE);
        mCustomTopBar.getTopLeftTextView().setTextColor(color);
        mCustomTopBar.getTopLeftTextView().setText(getChannleInfoShowMsg());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onClick(View v) {
        // The left title and left image both close the page. Action button 1 opens sharing through
        // ShareDelegate, which must be registered with the facade. Action button 2 toggles the
        // side menu.
        switch (v.getId()) {
            case R.id.top_left_title:
            case R.id.top_left_image:
                finishPage();
                break;
            case R.id.common_action_btn1:
                mFacade.getDelegate(ShareDelegate.class).onShareBtnClick();
                break;
            case R.id.common_action_btn2:
                showSideMenu();
                break;
        }
    }

    private void finishPage(){
        getActivity().finish();
    }

    /**
     * The soft keyboard is hidden on both open and close, so it never stays over the menu.
     */
    private void showSideMenu() {
        if (mChannelActivity.isSideMenuOpen()) {
            mChannelActivity.hideSideMenu();
        } else {
            mChannelActivity.showSideMenu();
        }
        SystemUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onRoomInfoInit(List<ChannelUserEntity> userList) {
        super.onRoomInfoInit(userList);
        setRoomInfoText();
    }

    @Override
    public void onChannalInfoChange(ChannelInfo channelInfo) {
        super.onChannalInfoChange(channelInfo);
        setRoomInfoText();
    }

    /**
     * Does not refresh the label on a switch; the label updates on the next room-info or
     * channel-info callback.
     */
    @Override
    public void onSwitchToNewChannel(ChannelInfo channelInfo) {
    }
}
