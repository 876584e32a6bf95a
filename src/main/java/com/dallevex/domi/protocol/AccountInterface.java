/*
 * Declares the remote account and user-game calls under the servant name "domi_user_ui", with
 * WupProtocol given in the interface annotation. Each method takes one request object and returns
 * an RxJava Observable of its response type, and its WupFunc string names the remote function.
 * Several account calls share AccountInfoRsp as their response, so callers read the same structure
 * after a query, register check, update or login.
 */
package com.dallevex.domi.protocol;

import com.duowan.DOMI.AccountInfoRsp;
import com.duowan.DOMI.BatchGetAccountInfoReq;
import com.duowan.DOMI.BatchGetAccountInfoRsp;
import com.duowan.DOMI.BatchGetUserGameInfoReq;
import com.duowan.DOMI.BatchGetUserGameInfoRsp;
import com.duowan.DOMI.DelUserGameInfoReq;
import com.duowan.DOMI.DelUserGameInfoRsp;
import com.duowan.DOMI.GetGameInfoReq;
import com.duowan.DOMI.GetGameInfoRsp;
import com.duowan.DOMI.GetGameInviteInfoReq;
import com.duowan.DOMI.GetGameInviteInfoRsp;
import com.duowan.DOMI.GetHomePageReq;
import com.duowan.DOMI.GetHomePageRsp;
import com.duowan.DOMI.GetOnlineSteReq;
import com.duowan.DOMI.GetOnlineSteRsp;
import com.duowan.DOMI.IsAccountRegisteredReq;
import com.duowan.DOMI.MobilePhoneLoginReq;
import com.duowan.DOMI.QueryAccountReq;
import com.duowan.DOMI.QueryRecommendPlayerReq;
import com.duowan.DOMI.QueryRecommendPlayerRsp;
import com.duowan.DOMI.RegisterOrLoginReq;
import com.duowan.DOMI.SearchUserReq;
import com.duowan.DOMI.SearchUserRsp;
import com.duowan.DOMI.SetAccountInfoReq;
import com.duowan.DOMI.SetAccountLogoutReq;
import com.duowan.DOMI.SetAccountLogoutRsp;
import com.duowan.DOMI.SetUserGameInfoReq;
import com.duowan.DOMI.SetUserGameInfoRsp;
import com.duowan.DOMI.ThirdPartyLoginReq;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.wup.WupFunc;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupServant;

import io.reactivex.Observable;

@NSApi(WupProtocol.class)
@WupServant("domi_user_ui")
public interface AccountInterface {

    @WupFunc("queryAccountInfo")
    Observable<AccountInfoRsp> queryAccountInfo(QueryAccountReq req);

    @WupFunc("registerOrLogin")
    Observable<AccountInfoRsp> registerOrLogin(RegisterOrLoginReq req);

    /**
     * The Java name differs from its function string "isAccountRegistered", and it still answers
     * with a full AccountInfoRsp rather than a dedicated result type.
     */
    @WupFunc("isAccountRegistered")
    Observable<AccountInfoRsp> checkAccountRegistered(IsAccountRegisteredReq req);

    @WupFunc("setAccountInfo")
    Observable<AccountInfoRsp> setAccountInfo(SetAccountInfoReq req);

    /**
     * Logout has its own response type, SetAccountLogoutRsp, instead of AccountInfoRsp.
     */
    @WupFunc("setAccountLogout")
    Observable<SetAccountLogoutRsp> setAccountLogout(SetAccountLogoutReq req);

    /**
     * The Java name is shortened from its function string "thirdPartyLogin", so a search for one
     * name will not find the other.
     */
    @WupFunc("thirdPartyLogin")
    Observable<AccountInfoRsp> thirdLogin(ThirdPartyLoginReq req);

    /**
     * Same pairing as above: mobileLogin maps to the "mobilePhoneLogin" function string.
     */
    @WupFunc("mobilePhoneLogin")
    Observable<AccountInfoRsp> mobileLogin(MobilePhoneLoginReq req);

    /**
     * Paired with delUserGameInfo and batchGetUserGameInfo below, each with its own request and
     * response types.
     */
    @WupFunc("setUserGameInfo")
    Observable<SetUserGameInfoRsp> setUserGameInfo(SetUserGameInfoReq req);

    @WupFunc("delUserGameInfo")
    Observable<DelUserGameInfoRsp> delUserGameInfo(DelUserGameInfoReq req);

    @WupFunc("searchUser")
    Observable<SearchUserRsp> searchUser(SearchUserReq req);

    @WupFunc("getHomePage")
    Observable<GetHomePageRsp> getHomePage(GetHomePageReq req);

    @WupFunc("getGameInfo")
    Observable<GetGameInfoRsp> getGameInfo(GetGameInfoReq req);

    @WupFunc("batchGetUserGameInfo")
    Observable<BatchGetUserGameInfoRsp> batchGetUserGameInfo(BatchGetUserGameInfoReq req);

    @WupFunc("batchGetAccountInfo")
    Observable<BatchGetAccountInfoRsp> batchGetAccountInfo(BatchGetAccountInfoReq req);

    @WupFunc("getGameInviteInfo")
    Observable<GetGameInviteInfoRsp> getGameInviteInfo(GetGameInviteInfoReq req);

    @WupFunc("queryRecommendPlayer")
    Observable<QueryRecommendPlayerRsp> queryRecommendPlayer(QueryRecommendPlayerReq req);

    /**
     * Here the Java name and the function string are both "getOnlineSte".
     */
    @WupFunc("getOnlineSte")
    Observable<GetOnlineSteRsp> getOnlineSte(GetOnlineSteReq req);
}
