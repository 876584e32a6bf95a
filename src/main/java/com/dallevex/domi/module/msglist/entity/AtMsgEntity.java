package com.dallevex.domi.module.msglist.entity;

import com.duowan.DOMI.PostAtInfo;
import com.duowan.DOMI.PostInfo;

/**
 * 数据实体
 *
 * @see PostAtInfo
 * @see PostInfo
 */
public class AtMsgEntity {

    /**
     * 信箱@数据对象
     */
    public PostAtInfo mPostAtInfo;

    /**
     * 帖子详情对象
     */
    public PostInfo mPostInfo;
}
