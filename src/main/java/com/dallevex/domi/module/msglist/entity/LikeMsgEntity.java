package com.dallevex.domi.module.msglist.entity;

import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;
import com.duowan.DOMI.PostPraiseInfo;

/**
 * 数据实体
 *
 * @see PostPraiseInfo 信箱点赞数据对象
 * @see PostInfo 帖子详情对象
 */
public class LikeMsgEntity {

    /**
     * 信箱点赞数据对象
     */
    public PostPraiseInfo mPostPraiseInfo;

    /**
     * 帖子详情对象
     */
    public PostInfo mPostInfo;

    /**
     * 评论详情对象
     */
    public CommentInfo mCommentInfo;
}
