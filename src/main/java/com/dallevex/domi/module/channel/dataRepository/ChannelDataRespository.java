/*
 * Wraps remote calls and a local room table for channels. Remote requests go through
 * ChannelInterface, ChatInterface or SearchInterface, each stamped with UserManager's
 * createRequestUserId. A DAO from DomiRoomDatabase keeps a local copy of each channel's rooms. The
 * convert methods translate between server structs and database entities, so server results can be
 * cached with updateLocalChannelRoomList or addRoomToChannel and read back with
 * getLocalChannelRoom. Local writes run inside an RxJava stream, return nothing to the caller and
 * only log a count or id. One shared instance is reached through getInstance.
 */
package com.dallevex.domi.module.channel.dataRepository;

import com.duowan.DOMI.ChannelRoomInfoVx;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.ChannelUserSimpleInfo;
import com.duowan.DOMI.DelChannelRoomVxReq;
import com.duowan.DOMI.DelChannelRoomVxRsp;
import com.duowan.DOMI.GetChannelInfoV3Req;
import com.duowan.DOMI.GetChannelInfoV3Rsp;
import com.duowan.DOMI.GetChannelUserInfoReq;
import com.duowan.DOMI.GetChannelUserInfoRsp;
import com.duowan.DOMI.GetMyChannelMsgIDVxReq;
import com.duowan.DOMI.GetMyChannelMsgIDVxRsp;
import com.duowan.DOMI.SetMsgAcceptVxReq;
import com.duowan.DOMI.SetMsgAcceptVxRsp;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.utils.Singleton;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.RoomDao;
import com.dallevex.domi.db.entity.ChannelUserEntity;
import com.dallevex.domi.db.entity.RoomEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.protocol.ChannelInterface;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.protocol.SearchInterface;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ChannelDataRespository {

    private static final String TAG = "ChannelDataRespository";

    /**
     * Taken once in the constructor and reused by every local read and write below.
     */
    private RoomDao mRoomDao;

    /**
     * Factory for the shared instance; newInstance ignores its Void argument, which is why
     * getInstance passes null.
     */
    private static Singleton<ChannelDataRespository, Void> singleton = new Singleton<ChannelDataRespository, Void>() {
        @Override
        protected ChannelDataRespository newInstance(Void aVoid) {
            return new ChannelDataRespository();
        }
    };

    public static ChannelDataRespository getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Private, so instances come only from the singleton factory; the DAO is opened with the
     * context from CommonApplication rather than any caller's context.
     */
    private ChannelDataRespository() {
        mRoomDao = DomiRoomDatabase.getInstance(CommonApplication.getContext()).roomDao();
    }

    /**
     * Builds the entity through positional constructor arguments, so their order must match
     * ChannelUserEntity's constructor exactly; the literal 0, 1 and 0L values fill fields this
     * server record does not carry. A null argument throws NullPointerException inside the try,
     * which is caught, printed and turned into a null result, so callers must null-check.
     */
    public ChannelUserEntity convertUserInfo(ChannelUserBasicInfoVx userSimpleInfoVx) {
        try {
            return new ChannelUserEntity(
                        userSimpleInfoVx.lChannelId,
                        userSimpleInfoVx.lRoomId,
                        userSimpleInfoVx.lUserId,
                        userSimpleInfoVx.iOnline,
                        userSimpleInfoVx.sNick,
                        userSimpleInfoVx.sAvatar,
                        userSimpleInfoVx.iUserType,
                        0,
                        userSimpleInfoVx.iJoinTime,
                        0,
                        1,
                        0,
                        0,
                        0,
                        userSimpleInfoVx.lSessionId,
                    0l,
                    0);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lighter mapping through setters: only avatar, nick, online state, user type and lUserId (as
     * domiId) are copied, no channel or room id is set, and joinAudio and audioSessionId are
     * forced to 0. As with the other overload, any exception, a null argument included, yields
     * null.
     */
    public ChannelUserEntity convertUserInfo(ChannelUserSimpleInfo channelUserSimpleInfo) {
        try {
            ChannelUserEntity channelUserEntity = new ChannelUserEntity();
            channelUserEntity.setAvatar(channelUserSimpleInfo.sAvatar);
            channelUserEntity.setNick(channelUserSimpleInfo.sNick);
            channelUserEntity.setOnline(channelUserSimpleInfo.iOnline);
            channelUserEntity.setUserType(channelUserSimpleInfo.iUserType);
            channelUserEntity.setDomiId(channelUserSimpleInfo.lUserId);
            channelUserEntity.setJoinAudio(0);
            channelUserEntity.setAudioSessionId(0L);
            return channelUserEntity;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the thirteen struct fields positionally into a database row and appends the literals
     * 1 and 0 for columns the struct lacks; a null argument returns null through the catch.
     */
    public RoomEntity convertRoomInfo(ChannelRoomInfoVx channelRoomInfoVx) {
        try {
                return new RoomEntity(
                            channelRoomInfoVx.lChannelId,
                            channelRoomInfoVx.lRoomId,
                            channelRoomInfoVx.lCreatorUId,
                            channelRoomInfoVx.iPublicType,
                            channelRoomInfoVx.iBanIMType,
                            channelRoomInfoVx.iAudioType,
                            channelRoomInfoVx.sPassword,
                            channelRoomInfoVx.sName,
                            channelRoomInfoVx.sBulletin,
                            channelRoomInfoVx.sAvatar,
                            channelRoomInfoVx.iUserLimit,
                            channelRoomInfoVx.iUserNumber,
                            channelRoomInfoVx.lCreateTime,
                            1,
                            0);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverse of convertRoomInfo: the same thirteen fields are copied back, the struct's last
     * argument is fixed at 0, and the two extra values convertRoomInfo appended are not read.
     */
    public ChannelRoomInfoVx convertRoomEntity(RoomEntity roomEntity) {
        try {
            return new ChannelRoomInfoVx(
                    roomEntity.channelId,
                    roomEntity.roomId,
                    roomEntity.creatorUId,
                    roomEntity.publicType,
                    roomEntity.banIMType,
                    roomEntity.audioType,
                    roomEntity.password,
                    roomEntity.name,
                    roomEntity.bulletin,
                    roomEntity.avatar,
                    roomEntity.userLimit,
                    roomEntity.userNumber,
                    roomEntity.createTime,
                    0);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a GetChannelInfoV3Req for channelId on behalf of the current user and composes the
     * shared applySchedulers transformer onto the result.
     */
    public @io.reactivex.annotations.NonNull Observable<GetChannelInfoV3Rsp> refreshChannelInfo(
            @io.reactivex.annotations.NonNull long channelId) {
        return NS.get(ChannelInterface.class)
                .getChannelInfo(
                        new GetChannelInfoV3Req(
                                UserManager.getInstance().createRequestUserId(),
                                channelId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Requests one page of the channel's member list; iPage and iPageSize go into the request
     * unchanged, so their base and limits are whatever the server uses. Unlike the other remote
     * calls here, no applySchedulers transformer is composed, so the caller decides the threads.
     */
    public Observable<GetChannelUserInfoRsp> getChannelUserInfo(
            long lChannelId,
            int iPage,
            int iPageSize) {
        GetChannelUserInfoReq req = new GetChannelUserInfoReq();
        req.lChannelId = lChannelId;
        req.tId = UserManager.getInstance().createRequestUserId();
        req.iPage = iPage;
        req.iPageSize = iPageSize;

        return NS.get(SearchInterface.class).getChannelUserInfo(req);
    }

    /**
     * Asks the server to delete roomId within channelId; this method does not touch the local
     * table, and delChannelRoomFromDB removes the cached row.
     */
    public Observable<DelChannelRoomVxRsp> delChannelRoom(
            @io.reactivex.annotations.NonNull long channelId,
            @io.reactivex.annotations.NonNull long roomId) {

        return NS.get(ChannelInterface.class)
                .delChannelRoom(
                        new DelChannelRoomVxReq(
                                UserManager.getInstance().createRequestUserId(),
                                channelId,
                                roomId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Passes accept unchanged in a SetMsgAcceptVxReq for the given channel and room; no value is
     * mapped or checked here.
     */
    public Observable<SetMsgAcceptVxRsp> muteChannelRoom(
            @io.reactivex.annotations.NonNull long channelId,
            @io.reactivex.annotations.NonNull long roomId,
            @io.reactivex.annotations.NonNull int accept) {
        return NS.get(ChannelInterface.class)
                .setMsgAccept(
                        new SetMsgAcceptVxReq(
                                UserManager.getInstance().createRequestUserId(),
                                channelId,
                                roomId,
                                accept))
                .compose(RxThreadComposeUtil.applySchedulers());


    }

    /**
     * Requests the current user's channel message id data, going through ChatInterface rather than
     * ChannelInterface.
     */
    public Observable<GetMyChannelMsgIDVxRsp> getChannelUnreadMsg(
            @io.reactivex.annotations.NonNull long channelId) {

        return NS.get(ChatInterface.class)
                .getChannelUnReadMsg(
                        new GetMyChannelMsgIDVxReq(
                            UserManager.getInstance().createRequestUserId(),
                            channelId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Replaces the cached rooms of one channel and emits the number of deleted rows, which is only
     * logged. Example: with 3 cached rooms and a 5-room list, the table ends with the 5 new rows
     * and the log reads "delete Rows 3".
     */
    public void updateLocalChannelRoomList(
            final long channelId,
            final List<RoomEntity> roomList) {
        // Observable.just only gives the DAO work a stream to run in; the map ignores its roomDao
        // argument and uses mRoomDao, which is the same object.
        Observable.just(mRoomDao).map(new Function<RoomDao, Integer>() {
            @Override
            public Integer apply(@io.reactivex.annotations.NonNull RoomDao roomDao) throws Exception {
                // The delete must come first: if the insert ran before it, rows of this channel in
                // roomList would be removed again.
                int index = mRoomDao.deleteChannelRooms(channelId);
                mRoomDao.insert(roomList);
                return index;
            }
        })
                .compose(RxThreadComposeUtil.<Integer>applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        KLog.info(TAG, "delete Rows %d", integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Converts roomInfoVx with convertRoomInfo and inserts it as a new cached row; the long
     * returned by insert is only written to the log.
     */
    public void addRoomToChannel(final ChannelRoomInfoVx roomInfoVx) {
        Observable.just(mRoomDao).map(new Function<RoomDao, Long>() {
            @Override
            public Long apply(@io.reactivex.annotations.NonNull RoomDao roomDao) throws Exception {
                return mRoomDao.insert(convertRoomInfo(roomInfoVx));
            }
        })
                .compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long rows) throws Exception {
                        KLog.info(TAG, "insert Rows %d", rows);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Removes the given row from the local table and logs the count that delete returns; the
     * server side is not contacted.
     */
    public void delChannelRoomFromDB(final RoomEntity entity) {

        Observable.just(mRoomDao).map(new Function<RoomDao, Integer>() {
            @Override
            public Integer apply(@io.reactivex.annotations.NonNull RoomDao roomDao) throws Exception {
                return mRoomDao.delete(entity);
            }
        })
                .compose(RxThreadComposeUtil.<Integer>applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        KLog.info(TAG, "insert Rows %d", integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Returns a cold stream: the query runs on subscription, not when this method is called, and
     * each new subscription reads the table again.
     */
    public Observable<List<RoomEntity>> getLocalChannelRoom(
            final long channelId) {
        return Observable.just(mRoomDao).map(new Function<RoomDao, List<RoomEntity>>() {
            @Override
            public List<RoomEntity> apply(@io.reactivex.annotations.NonNull RoomDao roomDao) throws Exception {
                return mRoomDao.getChannelRoomList(channelId);
            }
        }).compose(RxThreadComposeUtil.<List<RoomEntity>>applySchedulers());
    }
}
