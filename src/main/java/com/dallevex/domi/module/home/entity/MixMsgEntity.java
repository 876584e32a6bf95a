/*
 * Holds a ChannelEntity and a MsgListEntity together in one serializable object, with public
 * fields and no logic of its own.
 */
package com.dallevex.domi.module.home.entity;

import com.dallevex.domi.base.entity.BaseEntity;
import com.dallevex.domi.db.entity.ChannelEntity;
import com.dallevex.domi.db.entity.MsgListEntity;

import java.io.Serializable;

public class MixMsgEntity extends BaseEntity implements Serializable {
    public ChannelEntity mGrroupMsg;
    public MsgListEntity mPrivMsg;
}
