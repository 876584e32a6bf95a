package com.dallevex.domi.module.channel.ui.mvp;

import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;

import java.util.List;

/**
 * Holder that pairs the post detail view with its presenter; it declares nothing but the two
 * nested interfaces.
 */
public class ITopicDetailContract {
    /**
     * Screen side of one post's detail page. Calls arrive from request callbacks, so an
     * implementation should report isInvalid once it can no longer be updated; the presenter then
     * skips its calls.
     */
    public interface ITopicDetailView extends IView<ITopicDetailPresenter> {
        /**
         * 显示loading板
         */
        void showLodingView();

        /**
         * 显示错误页面
         */
        void showErrorView(boolean isNetWorkError);

        /**
         * 拉取帖子详情成功
         * @param isHeadHasData 列表头部(帖子基本信息)是否有数据
         * @param postInfo 帖子信息
         * @param commentInfos 帖子下的评论信息
         * @param isLocateToTitle 是否定位到标题位置
         */
        void onPostInfoRequestSucess(boolean isHeadHasData, PostInfo postInfo,int selfUserType,int posterUserType,long channelOwnerId,List<Long> channelAdminIds,
                                     List<CommentInfo> commentInfos, boolean isLocateToTitle);

        /**
         * 帖子被删除
         */
        void onPostDeleted();

        /**
         * 停止刷新
         */
        void stopRefresh();

        /**
         * 加入群聊成功
         */
        void onJoinChannelSuccess();

        /**
         * 删除帖子成功
         */
        void onDelPostSuccess(PostInfo postInfo);

        /**
         * 删除评论成功
         */
        void onCommentDeleted(CommentInfo deletedInfo);

        /**
         * 成功加载后续评论
         * @param commentInfos 评论信息列表
         */
        void onLoadCommentSuccess(List<CommentInfo> commentInfos);
    }

    /**
     * Logic side of the post detail page. refresh, likePost and loadCommentList take no post
     * argument, so the post they act on is held by the presenter itself.
     */
    public interface ITopicDetailPresenter extends IPresenter<ITopicDetailView> {
        /**
         * 拉取帖子详情
         * @param isLocateToTitle 是否定位到标题位置
         */
        void refresh(boolean isLocateToTitle);

        /**
         * 点赞或取消点赞
         * @param isLike 是否点赞
         */
        void likePost(boolean isLike);

        /**
         * 删除评论
         * @param commentInfo 被删除的评论信息
         */
        void delComment(CommentInfo commentInfo);

        /**
         * 加载更多评论
         * @param lastCommentId 上一页最后一个评论id
         */
        void loadCommentList(long lastCommentId);

        /**
         * 删除帖子
         * @param postInfo 帖子信息
         *
         */
        void delPost(PostInfo postInfo);

        /**
         * 置顶帖子
         * @param postInfo 帖子信息
         * <p>
         */
        void modifyTopPost(PostInfo postInfo);

        /**
         * 应答置顶
         * @param postInfo 帖子信息
         *
         */
        void ackTopPost(PostInfo postInfo);

        /**
         * 加入群聊
         * @param roomId 加群的房间id
         */
        void joinChannel(long roomId);
    }
}
