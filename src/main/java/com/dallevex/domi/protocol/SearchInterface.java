/*
 * Declares two remote calls under the domi_search_ui servant, each returning an RxJava Observable
 * of its response. The second cites a ChannelFunc constant, so the constant groups do not fix
 * which servant a function is declared under.
 */
package com.dallevex.domi.protocol;

import com.duowan.DOMI.GetChannelUserInfoReq;
import com.duowan.DOMI.GetChannelUserInfoRsp;
import com.duowan.DOMI.SearchAccountChannelReq;
import com.duowan.DOMI.SearchAccountChannelRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("domi_search_ui")
public interface SearchInterface {


    @WupFunc(DomiWupConstants.SearchFun.searchAccountChannel)
    public Observable<SearchAccountChannelRsp> searchAccountChannel(SearchAccountChannelReq req);
    /**
     * 获取频道用户信息
     */
    @WupFunc(DomiWupConstants.ChannelFunc.getChannelUserInfo)
    public Observable<GetChannelUserInfoRsp> getChannelUserInfo(GetChannelUserInfoReq req);
}
