/*
 * Holds a comment record and the post it was made on.
 */
package com.dallevex.domi.module.msglist.entity;

import com.duowan.DOMI.CommentInfo;
import com.duowan.DOMI.PostInfo;

public class CommentEntity {

    public CommentInfo mCommentInfo;
    public PostInfo mPostInfo;
}
