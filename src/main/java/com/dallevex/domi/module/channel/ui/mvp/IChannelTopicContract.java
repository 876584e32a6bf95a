package com.dallevex.domi.module.channel.ui.mvp;

import com.duowan.DOMI.PostInfo;
import com.dallevex.commonlib.base.mvp.IPresenter;
import com.dallevex.commonlib.base.mvp.IView;
import com.dallevex.domi.module.channel.entity.TopicEntity;

import java.util.List;

/**
 * Holder that pairs the channel topic-list view with its presenter; it declares nothing but the
 * two nested interfaces.
 */
public class IChannelTopicContract {
    /**
     * Screen side of the channel topic list. Its type argument binds it to ITopicPresenter, so
     * each view is driven by a presenter of this same contract.
     */
    public interface ITopicView extends IView<ITopicPresenter> {
        /**
         * 显示话题列表
         * @param datas 数据
         */
        void showTopicTagList(List<TopicEntity> datas);

        /**
         * 加尾View
         * @param show false:不显示; true:显示
         */
        void showFootView(boolean show);

        /**
         * 刷新完成
         *
         */
        void stopRefresh();

        /**
         * 是否列表中没有数据(帖子)
         * @return true:无数据; false: 有数据
         */
        boolean isListEmpty();

        /**
         * 显示全屏loading视图
         */
        void showLoading();

        /**
         * 显示帖子列表
         */
        void showPostList(List<PostInfo> postList);

        /**
         * 添加帖子列表
         */
        void addPostList(List<PostInfo> postList);

        /**
         * 更新帖子(点赞或置顶)
         * @param postId 帖子id
         * @param isLike 是否点赞
         */
        void updatePost(long postId, boolean isLike, PostInfo newPostInfo);

        /**
         * 删除帖子
         * @param deletedPostInfo 被删除的帖子
         */
        void onDelPostSuccess(PostInfo deletedPostInfo);

        /**
         * 添加新的话题以后
         * @param newTopicEntity 添加的话题
         */
        void onTopicItemCreateSucess(TopicEntity newTopicEntity);

        /**
         * 显示错误视图
         * @param show : true 显示  false 不显示
         */
        void showError(boolean show);

        /**
         * 显示话题更新消息
         * @param type 类型
         */
        void showTopicUpdateMsg(int type);

        /**
         * 获取被选中的话题id
         * @return 话题id
         */
        long getCurSelectTopicId();
    }

    /**
     * Logic side of the channel topic list, bound back to ITopicView by its type argument. Paging
     * is keyed by the id of the last post the caller already shows, not by a page number.
     */
    public interface ITopicPresenter extends IPresenter<ITopicView> {
        /**
         * 根据话题id 拉取全部帖子列表
         * @param channelId
         * @param topicId 话题id
         */
        void refreshData(long channelId, long topicId);

        /**
         * 加载更多
         *
         * @param channelId
         * @param topicId 话题ID
         * @param lastPostId 最后一个帖子id
         */
        void loadMore(long channelId, long topicId, long lastPostId);

        /**
         * 修改置顶帖子
         * @param postInfo
         *
         */
        void modifyTopPost(PostInfo postInfo);

        /**
         * 删除帖子
         * @param postInfo
         *
         */
        void delPost(PostInfo postInfo);

        /**
         * 创建新的话题
         * @param channelId
         * @param eventString
         */
        void createTopic(final long channelId, final String eventString);

        /**
         * 选中全部以后 显示全部帖子的数据
         * @param topicId
         */
        void getPostInfoById(long channelId, long topicId);

        /**
         * 初始化数据
         * @param channelId
         */
        void initData(long channelId);

        /**
         * Lets the caller ask whether initial data is already in place, separately from initData,
         * which loads it for a channel.
         */
        boolean isDataInit();
    }
}
