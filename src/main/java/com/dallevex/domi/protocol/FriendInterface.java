/*
 * Declares the friend-related remote calls as an interface with no implementation here. Each
 * method takes a generated request object, returns an RxJava Observable of the matching response,
 * and carries a WupFunc annotation holding one FriendFunc constant. The type-level annotations
 * name WupProtocol and the domi_user_ui servant for all seven methods, and callers get results
 * only by subscribing to the returned Observable.
 */
package com.dallevex.domi.protocol;

import com.duowan.DOMI.AutoAddFriendReq;
import com.duowan.DOMI.AutoAddFriendRsp;
import com.duowan.DOMI.CommonRetCodeRsp;
import com.duowan.DOMI.FriendApplyReq;
import com.duowan.DOMI.FriendOpReq;
import com.duowan.DOMI.GetFirendRequestListReq;
import com.duowan.DOMI.GetFirendRequestListRsp;
import com.duowan.DOMI.GetFriendListReq;
import com.duowan.DOMI.GetFriendListRsp;
import com.duowan.DOMI.GetUnreadFriApplyCntReq;
import com.duowan.DOMI.GetUnreadFriApplyCntRsp;
import com.duowan.DOMI.SetFriApplyMessReadReq;
import com.duowan.DOMI.SetFriApplyMessReadRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("domi_user_ui")
public interface FriendInterface {

    @WupFunc(DomiWupConstants.FriendFunc.getFriendList)
    public Observable<GetFriendListRsp> getFriendList(GetFriendListReq req);

    @WupFunc(DomiWupConstants.FriendFunc.autoAddFriend)
    public Observable<AutoAddFriendRsp> autoAddFriend(AutoAddFriendReq req);

    /**
     * The method is named friendOperate but is annotated with the friendOp value; the annotation,
     * not the method name, carries the function string, and friendApplyOperate below follows the
     * same pattern.
     */
    @WupFunc(DomiWupConstants.FriendFunc.friendOp)
    public Observable<CommonRetCodeRsp> friendOperate(FriendOpReq req);

    @WupFunc(DomiWupConstants.FriendFunc.getFriendApplyHistory)
    public Observable<GetFirendRequestListRsp> getFriendApplyHistory(GetFirendRequestListReq req);

    @WupFunc(DomiWupConstants.FriendFunc.friendApplyOp)
    public Observable<CommonRetCodeRsp> friendApplyOperate(FriendApplyReq req);

    @WupFunc(DomiWupConstants.FriendFunc.setFriApplyMessRead)
    public Observable<SetFriApplyMessReadRsp> setFriApplyMessRead(SetFriApplyMessReadReq req);

    @WupFunc(DomiWupConstants.FriendFunc.getUnreadFriendApplyCount)
    public Observable<GetUnreadFriApplyCntRsp> getUnreadFriendApplyCount(GetUnreadFriApplyCntReq req);

}
