/*
 * Contract for the channel calls, each returning an Rx Observable of the matching response type;
 * ChannelServiceImpl implements it and returns null when a call cannot be issued.
 */
package com.dallevex.domi.module.channel.model.service.interfaces;

import com.duowan.DOMI.AuthorizeChannelAdminVxRsp;
import com.duowan.DOMI.ExitChannelVxRsp;
import com.duowan.DOMI.GetChannelUserListVxRsp;
import com.duowan.DOMI.GetCreatorChannelListRsp;

import io.reactivex.Observable;

public interface IChannelService {
    Observable<GetCreatorChannelListRsp> getCreateChannelList();

    Observable<ExitChannelVxRsp> exitChannel(long cid, long anonymousTag);

    Observable<GetChannelUserListVxRsp> getChannelUserListVx(long cid);

    Observable<AuthorizeChannelAdminVxRsp> authorizeChannelAdminVx(long cid, long adminId, int operate);
}
