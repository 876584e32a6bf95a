/*
 * Shares a channel post to third-party platforms, building title, description, copy text and image
 * from the post, its author and the channel. showShareDialog fills a ShareMessageBuilder through
 * initShareInfo and opens the base share dialog. When the user picks a platform, onShareItemClick
 * reports the choice, and interceptBeforeShare then asks the server for the post's share link. The
 * share is finished later from the request's callbacks, either directly or after loading a
 * thumbnail bitmap. The messageBuilder field is shared by those asynchronous steps, so
 * initShareInfo must run before any item is picked.
 */
package com.dallevex.domi.module.channel.ui.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.duowan.DOMI.AccountInfo;
import com.duowan.DOMI.GetPostShareLinkReq;
import com.duowan.DOMI.GetPostShareLinkRsp;
import com.duowan.DOMI.PostInfo;
import com.google.gson.Gson;
import com.dallevex.commonlib.base.frame.IFacadeDelegate;
import com.dallevex.commonlib.imgloader.ImageLoadListener;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.thirdparty.share.IShareItem;
import com.dallevex.commonlib.thirdparty.share.ShareMessageBuilder;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.CloudImageHelper;
import com.dallevex.domi.base.ApplicationController;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.ui.InviteFriendDialog;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.thirdparty.event.FriendShareEvent;
import com.dallevex.domi.thirdparty.share.AbsSharetDialogDelegate;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.helper.MentionTextHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicShareDelegate extends AbsSharetDialogDelegate implements IFacadeDelegate {
    private static final String TAG = TopicShareDelegate.class.getSimpleName();

    private ShareMessageBuilder messageBuilder;
    private PostInfo mPostInfo;
    private String mChannelName;
    private String mChannelCover;


    public TopicShareDelegate(Activity activity) {
        super(activity);
        // Disables the base class's show-time check for this dialog.
        setShowTimeCheck(false);
    }

    @Override
    public void onCreate() {

    }

    public void showShareDialog(PostInfo postInfo, String channelName, String channelCover) {
        mPostInfo = postInfo;
        mChannelCover = channelCover;
        mChannelName = channelName;
        // The channel fields are stored even when the post is null, but the dialog is then not
        // shown and messageBuilder stays unset.
        if (mPostInfo == null) {
            return;
        }
        initShareInfo();
        showShareDialog();
    }

    @Override
    public void prepareShareMsg(ShareMessageBuilder builder) {
    }

    private void initShareInfo() {
        messageBuilder = new ShareMessageBuilder();

        AccountInfo accountInfo = mPostInfo.getTAccountInfo();

        // Copy text and description are filled only when the author is known, using the variants
        // without a channel name when mChannelName is empty.
        if (accountInfo != null) {
            String nick = accountInfo.getSNick();
            if (TextUtils.isEmpty(mChannelName)) {
                messageBuilder.setCopyTxt(String.format(ResourceUtils.getString(R.string.topic_share_copy_empty), nick));
                messageBuilder.setDesc(String.format(ResourceUtils.getString(R.string.topic_share_desc_empty), nick));
            } else {
                messageBuilder.setCopyTxt(String.format(ResourceUtils.getString(R.string.topic_share_copy), nick, mChannelName));
                messageBuilder.setDesc(String.format(ResourceUtils.getString(R.string.topic_share_desc), nick, mChannelName));
            }
        }

        String title = mPostInfo.getSPostContent();
        List<AtEntity> atEntities = null;
        String extraContent = mPostInfo.sExtraContent;
        // The post's extra content is JSON; a parse failure is logged and the title stays the raw
        // post text with no mention list.
        try {
            Gson gson = new Gson();
            ExtraContentEntity extraContentEntity = gson.fromJson(extraContent, ExtraContentEntity.class);
            if(extraContentEntity != null){
                // An empty text title falls back to a video label, or a picture label when there
                // is no video.
                if(TextUtils.isEmpty(title)){
                    if(extraContentEntity.video != null && !extraContentEntity.video.isEmpty()){
                        title = "[视频]";
                    }else if(extraContentEntity.picture != null && !extraContentEntity.picture.isEmpty()){
                        title = "[图片]";
                    }
                }
                atEntities = extraContentEntity.at;
            }
        } catch (Exception e) {
            KLog.error(TAG,"exception e %s",e.getMessage());
        }
        // Mention markup is converted to plain text before truncation, so the 13-character limit
        // counts visible text.
        title = MentionTextHelper.mapToStr(title, atEntities, true);
        // Example: a 20-character title keeps its first 13 characters plus "...", giving 16.
        if (!TextUtils.isEmpty(title) && title.length() > 13) {
            title = title.substring(0, 13) + "...";
        }

        messageBuilder.setTitle(title);
        messageBuilder.setContentType(ShareMessageBuilder.TYPE_URL);

        // The channel cover is preferred; the author's avatar is used only when there is no cover,
        // and with neither no image URL is set. Both URLs are built with the same size argument.
        if (TextUtils.isEmpty(mChannelCover)) {
            if (accountInfo != null) {
                String avatar = accountInfo.getSAvatar();
                String avatarUrl = CloudImageHelper.getUserAvatarUrl(avatar, "h_100,w_100");
                messageBuilder.setImageUrl(avatarUrl);
            }
        } else {
            String imgUrl = CloudImageHelper.getChannelCoverUrl(mChannelCover, "h_100,w_100");
            messageBuilder.setImageUrl(imgUrl);
        }
        setShareMessageBuilder(messageBuilder);
    }

    @Override
    protected boolean interceptBeforeShare(IShareItem item) {
        // The share link is fetched for every share; the link and platform are written into
        // messageBuilder only on success.
        addDisposable(NS.get(ChatInterface.class).getPostShareLink(new GetPostShareLinkReq(UserManager.getInstance().createRequestUserId(), mPostInfo.getLChannelId(),
                mPostInfo.getLRoomId(), mPostInfo.getLPostId(), 0))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetPostShareLinkRsp>() {
                    @Override
                    public void accept(GetPostShareLinkRsp shareLinkRsp) throws Exception {
                        KLog.info(TAG, "getPostShareLinkRsp" + shareLinkRsp.toString());
                        if (shareLinkRsp.tRetCode.iCode == 0) {
                            String shareLink = shareLinkRsp.getSShareLink();
                            messageBuilder.setPlatForm(item.getSharePlatform());
                            messageBuilder.setUrl(shareLink);
                            // Platforms 6 and 7, reported as "wechat" and "moments" in
                            // reportShare, first load a thumbnail; others share at once.
                            if (item.getSharePlatform() == 6
                                    || item.getSharePlatform() == 7) {
                                getShareBitmap(item);
                            } else {
                                doShare(item);
                            }
                        } else {
                            ToastUtil.showShort(shareLinkRsp.tRetCode.sMsg);
                            // A non-zero return code shows the server message and then reports the
                            // failure; a request error reports the failure without a message.
                            onShareFail(item);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onShareFail(item);
                    }
                }));

        // The share continues from the callbacks above through doShare or onShareFail.
        return true;
    }

    private void getShareBitmap(final IShareItem item) {
        // Every outcome of the image load leads to doShare; only a successful load attaches a
        // thumbnail, so a failed load still shares without one.
        ApplicationController.getImageLoader().loadImage(messageBuilder.mImageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                doShare(item);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Object loadedImage) {
                messageBuilder.setThumb((Bitmap) loadedImage);
                doShare(item);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                doShare(item);
            }
        });
    }

    @Override
    protected void onShareSuccess(int sharePlatform) {
        //复制链接的方式不用考虑
        if (sharePlatform != 10) {
            ToastUtil.showShort(R.string.share_success);
        }
    }

    @Override
    protected void onShareFail(int sharePlatform) {
        ToastUtil.showShort("邀请失败");
    }

    @Override
    protected void onShareCancel(int sharePlatform) {

    }

    @Override
    public void handleEvent(int eventId, Bundle bundle) {

    }

    @Override
    public void onFriendShareActivate(FriendShareEvent event) {
        new InviteFriendDialog(getActivity(), event.mShareContent).show(InviteFriendDialog.FROM.FROM_POST_LIST);
    }

    @Override
    protected void onShareItemClick(IShareItem item) {
        // The choice is reported before the base handling, which leads to interceptBeforeShare.
        reportShare(item);
        super.onShareItemClick(item);
    }

    private void reportShare(IShareItem item) {
        String type = "";
        // Codes not listed here are reported with an empty type.
        switch (item.getSharePlatform()) {
            case 4:
                type = "qq";
                break;
            case 5:
                type = "qqzone";
                break;
            case 6:
                type = "wechat";
                break;
            case 7:
                type = "moments";
                break;
            case 10:
                // isLinkPermanent comes from the base class and picks between the two link labels.
                type = isLinkPermanent ? "link0" : "link1";
                break;
            case 11:
                type = "friends";
                break;

        }
        Map<String, String> param = new HashMap<>();
        param.put("type", type); // 类型参数ID
        DataReporter.reportData("usr/click/share-type/topic", param);
    }
}
