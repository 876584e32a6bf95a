/*
 * Binds a channel page header (name, member count, rounded avatar, blurred background, join button
 * and a copyable id) and a short list of pinned notices to data held by an IChannelService fetched
 * from the facade. attachView must run first, since every other method uses the views it looks up.
 * handleEvent then redraws either the header or the notices when the matching channel event
 * arrives. Loading the avatar also starts a blur, and its result is cropped into a top-bar
 * background that is handed back to the service. Each notice row carries its PostInfo as the view
 * tag, which both click navigation and unread red-dot marking read back.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.PostInfo;
import com.google.gson.Gson;
import com.dallevex.commonlib.base.frame.FacadeDelegate;
import com.dallevex.commonlib.base.frame.IFacade;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.utils.DensityUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.commonlib.utils.TopBarUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.module.channel.ui.ChannelConstant;
import com.dallevex.domi.module.channel.ui.TopicDetailFragment;
import com.dallevex.domi.module.channel.ui.service.IChannelService;
import com.dallevex.domi.module.channel.widget.TopicTextView;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.module.editor.entity.PictureEntity;
import com.dallevex.domi.module.editor.entity.VideoEntity;
import com.dallevex.domi.push.JumpManager;
import com.dallevex.domi.utils.ClipboardUtils;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.List;

public class ChannelInfoDelegate extends FacadeDelegate implements View.OnClickListener {

    private static final String TAG = "ChannelInfoDelegate";

    /*频道id*/
    private TextView mTvId;
    /*频道头像*/
    private ImageView mAvatar;
    /*频道背景图*/
    private ImageView mIvBg;
    private View mBgView;
    /*频道名称*/
    private TextView mTvName;
    /*频道成员数量*/
    private TextView mTvNum;
    /*加入按钮*/
    private TextView mTvJoinBtn;
    /*频道基础信息容器（不包括频道公告）*/
    private View mBaseInfoView;
    /*频道公告容器*/
    private LinearLayout mNoticeContainer;

    /**
     * Resolved once in the constructor; every update reads channel info, membership, top posts and
     * unread ids from it rather than caching them here.
     */
    private IChannelService mService;

    public ChannelInfoDelegate(IFacade facade) {
        super(facade);
        mService = facade.getService(IChannelService.class);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        mTvId = view.findViewById(R.id.tv_channel_id);
        mTvId.setOnClickListener(this);
        mAvatar = view.findViewById(R.id.iv_channel_avatar);
        mIvBg = view.findViewById(R.id.iv_channel_bg);
        // The drawing cache lets createTopBg read back the rendered background bitmap through
        // getDrawingCache.
        mIvBg.setDrawingCacheEnabled(true);
        mBgView = view.findViewById(R.id.view_channel_bg);
        // Drawing cache enabled for this view as well.
        mBgView.setDrawingCacheEnabled(true);
        mTvName = view.findViewById(R.id.tv_channel_name);
        mTvNum = view.findViewById(R.id.tv_channel_num);
        mTvJoinBtn = view.findViewById(R.id.tv_join_btn);
        mTvJoinBtn.setOnClickListener(this);
        mBaseInfoView = view.findViewById(R.id.layout_base_info);
        // Pushes the base info block down by the top bar height so the bar does not cover it, with
        // a 20dp bottom margin converted to pixels.
        int topbarHeight = TopBarUtil.getTopbarHeight(getActivity());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBaseInfoView.getLayoutParams();
        lp.setMargins(0, topbarHeight, 0, DensityUtil.dip2px(getActivity(), 20));
        mBaseInfoView.setLayoutParams(lp);
        mBaseInfoView.requestLayout();
        mNoticeContainer = view.findViewById(R.id.layout_public_notice);
        // Stays hidden until updateNotice finds at least one top post.
        mNoticeContainer.setVisibility(View.GONE);
    }

    @Override
    public void handleEvent(int eventId, Bundle bundle) {
        super.handleEvent(eventId, bundle);

        switch (eventId){
            // 频道信息已更新
            case ChannelConstant.EVENT_KEY_CHANNEL_INFO_CHANGE:
                updateChannelInfo();
                break;
            // 公告已更新
            case ChannelConstant.EVENT_KEY_TOP_POST_CHANGE:
                updateNotice();
                break;
                default:
        }
    }

    /**
     * Redraws the whole header from the service's current mChannelInfo, so calling it again after
     * each change event is enough to stay in sync.
     */
    public void updateChannelInfo(){
        KLog.debug(TAG, "updateChannelInfo");
        ChannelInfoVx info = mService.getChannelData().mChannelInfo;
        mTvName.setText(info.getSName());
        // For example, 128 members shows as "128位成员".
        mTvNum.setText(info.getIUserNumber() + "位成员");
        // A 100x100 clip of the avatar serves both the rounded avatar and the blurred background.
        String clipUrl = CloudImageHelper.getChannelCoverUrl(info.getSAvatar(), "h_100,w_100");
        ApplicationController.getImageLoader().loadRoundImage(clipUrl, mAvatar, R.drawable.ic_default_channel_cover, DensityUtil.dip2px(getActivity(), 5));
        // Blur radius 24; only a completed load changes the background, so a failed or cancelled
        // load leaves the previous image in place.
        ApplicationController.getImageLoader().blur(clipUrl, 24, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Object loadedImage) {
                Bitmap bitmap = (Bitmap) loadedImage;
                mIvBg.setImageBitmap(bitmap);
                createTopBg();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // The button shows only when the service allows it; a member sees it disabled with the
        // joined text, a non-member sees it enabled.
        if(mService.shouldShowJoinBtn()){
            mTvJoinBtn.setVisibility(View.VISIBLE);
            if (mService.isMeChannelMember()) {
                mTvJoinBtn.setText(getActivity().getText(R.string.joined));
                mTvJoinBtn.setEnabled(false);
            }else {
                mTvJoinBtn.setText(getActivity().getText(R.string.join));
                mTvJoinBtn.setEnabled(true);
            }
        }else {
            mTvJoinBtn.setVisibility(View.GONE);
        }
        mTvId.setText(String.format(ResourceUtils.getString(R.string.channel_id), mService.getChannelId()));
    }

    /**
     * Keeps the top strip of the rendered background, with the same aspect as screen width to top
     * bar height. Example: a 720px-wide bitmap on a 1080px screen with a 200px bar gives
     * 720*200/1080 = 133 rows. Drawing the source at 0,0 onto the shorter canvas keeps only those
     * top rows. If the view has no drawing cache yet, nothing is produced.
     */
    private void createTopBg(){
        Bitmap bitmap = mIvBg.getDrawingCache();
        if(bitmap != null){
            int screenWidth = DensityUtil.getDisplayWidth(getActivity());
            int screenHeight = TopBarUtil.getTopbarHeight(getActivity());
            int width = bitmap.getWidth();
            int height = width * screenHeight/screenWidth;
            Bitmap topBg = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(topBg);
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (topBg != null) {
                mService.setBgDrawable(new BitmapDrawable(topBg));
            }
        }

    }

    /**
     * Clears the container before rebuilding, so repeated top-post events never stack duplicate
     * rows; an empty or null list hides the section.
     */
    private void updateNotice(){
        List<PostInfo> list = mService.getTopPost();
        mNoticeContainer.removeAllViews();
        if(list == null || list.isEmpty()) {
            mNoticeContainer.setVisibility(View.GONE);
            return;
        }
        mNoticeContainer.setVisibility(View.VISIBLE);
        //Android 前端频道tab只显示置顶前两条记录
        if(list.size() == 1){
            setUpNotice(list);
        }else {
            setUpNotice(list.subList(0, 2));
        }

    }
    /**
     * Inflates one row per post, fills its text, tags it with the post and wires navigation, then
     * refreshes red dots once all rows exist.
     */
    private void setUpNotice(List<PostInfo> infoList){
        for(int i = 0 ; i< infoList.size(); i++){
            PostInfo info = infoList.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_channel_notice, null);
            TopicTextView tvNotice = view.findViewById(R.id.tv_notice_content);
            View divider = view.findViewById(R.id.view_divider);
            // Only the last row turns its divider visible; the others keep the layout's default.
            if(i == infoList.size() -1){
                divider.setVisibility(View.VISIBLE);
            }
            // 假如无文本内容，且有无媒体内容，显示媒体
            if (TextUtils.isEmpty(info.sPostContent)) {
                String extraContent = info.sExtraContent;
                if (extraContent != null && !extraContent.isEmpty()) {
                    try {
                        // Malformed JSON throws inside Gson; the catch logs it and the row is
                        // still added with empty text.
                        ExtraContentEntity extraInfo = new Gson().fromJson(extraContent, ExtraContentEntity.class);
                        List<PictureEntity> pictures = extraInfo.picture;
                        List<VideoEntity> videos = extraInfo.video;
                        if (videos != null && !videos.isEmpty()) {
                            tvNotice.setText("[视频]");
                        } else if (pictures != null && !pictures.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (PictureEntity pictureEntity : pictures) {
                                stringBuilder.append("[图片]");
                            }
                            tvNotice.setText(stringBuilder.toString());
                        }
                    }catch (Exception e){
                        KLog.error(TAG, "parse ExtraContentEntity failed!");
                    }

                }
            }else{
                // TopicTextView takes the whole PostInfo rather than a plain string.
                tvNotice.setText(info, null, false);
            }
            // The tag lets the click listener and updateNoticUnread recover the post from the row
            // itself, without index bookkeeping.
            view.setTag(info);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    KLog.debug("Notice Click: " + v.getClass().getSimpleName());
                    final PostInfo topInfo = (PostInfo) v.getTag();
                    if(topInfo != null) {
                        // Opens the post's detail page, marked as coming from a public notice.
                        JumpManager.gotoTopicDetail(getActivity(), topInfo.lChannelId, topInfo.lRoomId, topInfo.lPostId, TopicDetailFragment.From.FROM_PUBLIC_NOTICE);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mNoticeContainer.addView(view, lp);
        }
        updateNoticUnread();
    }

    /**
     * Walks the current container rows and shows a red dot on each row whose post id appears in
     * the service's unread list; rows with no post or an empty unread list get no dot.
     */
    private void updateNoticUnread(){
        int size = mNoticeContainer.getChildCount();
        List<Long> unreadPostList = mService.getUnreadTop();
        for(int i = 0; i< size; i++){
            View view = mNoticeContainer.getChildAt(i);
            PostInfo post = (PostInfo) view.getTag();
            boolean showRedDot = false;
            if(post == null || unreadPostList == null || unreadPostList.isEmpty()){
                showRedDot = false;
            }else {
                for (Long unreadId : unreadPostList) {
                    if (unreadId == post.getLPostId()) {
                        showRedDot = true;
                        break;
                    }
                }
            }
            // Rows whose layout lacks a red-dot view are skipped.
            View redDot = view.findViewById(R.id.view_red_dot);
            if(redDot != null){
                redDot.setVisibility(showRedDot?View.VISIBLE:View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_channel_id:
                // The numeric channel id is turned into text by concatenation before copying.
                ClipboardUtils.setClipboardText(getActivity(), mService.getChannelId()+"");
                ToastUtil.showShort("已复制");
                break;
            case R.id.tv_join_btn:
                // 请求加入频道
                mFacade.getFacadeHost().dispatchEvent(ChannelConstant.COMMAND_KEY_JOIN_CHANNEL_EVENT, null);
                break;
                default:
        }
    }
}
