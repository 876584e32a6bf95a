package com.dallevex.domi.module.chat;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.AckGroupMsgReq;
import com.duowan.DOMI.AckGroupMsgRsp;
import com.duowan.DOMI.AckPrivateMsgReq;
import com.duowan.DOMI.AckPrivateMsgRsp;
import com.duowan.DOMI.AuthorizeChannelAdminVxNotice;
import com.duowan.DOMI.BlacklistChannelUserVxNotice;
import com.duowan.DOMI.ChannelInfoChangedVxNotice;
import com.duowan.DOMI.ChannelInfoVx;
import com.duowan.DOMI.ChannelUserBasicInfoVx;
import com.duowan.DOMI.CommonRetCode;
import com.duowan.DOMI.EContentType;
import com.duowan.DOMI.ExitChannelVxNotice;
import com.duowan.DOMI.ExtraMsg;
import com.duowan.DOMI.GetMyMsgIDVxReq;
import com.duowan.DOMI.GetMyMsgIDVxRsp;
import com.duowan.DOMI.GetUnReadGroupAtMsgIdReq;
import com.duowan.DOMI.GetUnReadGroupAtMsgIdRsp;
import com.duowan.DOMI.GetUnReadSystemInfoCountReq;
import com.duowan.DOMI.GetUnReadSystemInfoCountRsp;
import com.duowan.DOMI.GroupMsgNotice;
import com.duowan.DOMI.JoinChannelVxNotice;
import com.duowan.DOMI.ModifyPostTopNotice;
import com.duowan.DOMI.MsgInfo;
import com.duowan.DOMI.MyChannelBasicSetVx;
import com.duowan.DOMI.MyPrivateMsgIDVx;
import com.duowan.DOMI.PostAtNotice;
import com.duowan.DOMI.PrivateMsgV2Notice;
import com.duowan.DOMI.RecallGroupMsgNotice;
import com.duowan.DOMI.RecallGroupMsgReq;
import com.duowan.DOMI.RecallGroupMsgRsp;
import com.duowan.DOMI.RecallPrivateMsgNotice;
import com.duowan.DOMI.RecallPrivateMsgReq;
import com.duowan.DOMI.RecallPrivateMsgRsp;
import com.duowan.DOMI.ReeditGroupMsgNotice;
import com.duowan.DOMI.ReeditGroupMsgReq;
import com.duowan.DOMI.ReeditGroupMsgRsp;
import com.duowan.DOMI.SendGroupMsgVxReq;
import com.duowan.DOMI.SendGroupMsgVxRsp;
import com.duowan.DOMI.SendPrivateMsgReq;
import com.duowan.DOMI.SendPrivateMsgRsp;
import com.duowan.DOMI.TransferChannelCreatorVxNotice;
import com.duowan.ark.module.ArkModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.eventbus.entity.LoginStateEvent;
import com.dallevex.commonlib.mtp.hyns.NsConstants;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.statistic.MonitorReporter;
import com.dallevex.commonlib.utils.FileUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.application.DomiApplication;
import com.dallevex.domi.db.DomiRoomDatabase;
import com.dallevex.domi.db.dao.MsgDao;
import com.dallevex.domi.db.entity.MsgEntity;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.chat.entity.ChatSessionEntity;
import com.dallevex.domi.module.chat.entity.IMExtraContentEntity;
import com.dallevex.domi.module.chat.entity.MessageExtend;
import com.dallevex.domi.module.chat.entity.NoticeInfo;
import com.dallevex.domi.module.chat.event.FriendRelationNotice;
import com.dallevex.domi.module.chat.event.MessageArriveEvent;
import com.dallevex.domi.module.chat.event.UnReadMsgNumChangeEvent;
import com.dallevex.domi.module.chat.event.UserChannelSetChangeEvent;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.push.MessageHandler;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.helper.PlaneTicketHelper;
import com.dallevex.domi.widget.metiontext.helper.PostHelper;
import com.dallevex.domi.widget.metiontext.helper.VideoGameHelper;
import com.dallevex.domi.widget.metiontext.helper.VideoRoomTicketHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import domi.huya.com.imui.messagelist.commons.models.IMessage;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatModule extends ArkModule {

    private static final String TAG = "ChatManager";
    private List<IMMessgeListener> messgeListeners = new ArrayList<>();

    //消息未读数
    public MutableLiveData<GetMyMsgIDVxRsp> mGroupUnread = new MutableLiveData<>();
    public MutableLiveData<List<MyPrivateMsgIDVx>> mPrivateUnread = new MutableLiveData<>();
    public MutableLiveData<GetUnReadSystemInfoCountRsp> mSysUnread = new MutableLiveData<>();

    //系统未读数
    public int unReadAtNum;
    public int unReadLikeNum;
    public int unReadCommentNum;
    public int unReadPrivateNum;
    public int unReadSysNoticenNum;

    //频道屏蔽消息设置
    private List<MyChannelBasicSetVx> channelSetList = new ArrayList<>();

    //当前用户的频道列表
    public MutableLiveData<List<ChannelInfoVx>> mCurChannelList = new MutableLiveData<>();

    public void setChannelSetList(List<MyChannelBasicSetVx> channelSetList) {
        this.channelSetList = channelSetList;
    }

    public void addChannelSet(MyChannelBasicSetVx myChannelBasicSetVx) {
        channelSetList.add(myChannelBasicSetVx);
    }

    public List<MyChannelBasicSetVx> getChannelSetList() {
        return channelSetList;
    }

    public List<ChannelInfoVx> getCurChannelList() {
        return mCurChannelList.getValue();
    }

    //再加一个频道
    public void addNewChannel(ChannelInfoVx channelInfoVx) {
        List<ChannelInfoVx> value = mCurChannelList.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        value.add(channelInfoVx);
        mCurChannelList.postValue(value);
    }

    //移除一个频道
    public void removeChannel(long channelId) {
        ChannelInfoVx targetChannelInfo = getTargetChannelInfo(channelId);
        if (targetChannelInfo != null) {//防止重复离开
            List<ChannelInfoVx> value = mCurChannelList.getValue();
            if (value != null) {
                value.remove(targetChannelInfo);
                mCurChannelList.postValue(value);
            }
        }
    }

    public void setCurChannelList(List<ChannelInfoVx> curChannelList) {
        this.mCurChannelList.postValue(curChannelList);
    }


    public ChannelInfoVx getTargetChannelInfo(long channelId) {
        List<ChannelInfoVx> value = mCurChannelList.getValue();
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                ChannelInfoVx channelInfoVx = value.get(i);
                if (channelId == channelInfoVx.lChannelId) {
                    return channelInfoVx;
                }
            }
        }
        return null;
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
    }

    /**
     * 注册消息监听
     */
    public void registerListener(IMMessgeListener messageListener) {
        KLog.debug(TAG, "registerListener :" + this.toString());
        if (messgeListeners.contains(messageListener)) {
            return;
        }
        messgeListeners.add(messageListener);
    }

    /**
     * 注销消息监听
     */
    public void unregisterListener(IMMessgeListener messageListener) {
        messgeListeners.remove(messageListener);
    }

    /**
     * 通知消息到达
     */
    private void notifyMessageArrive(List<MessageExtend> medsageList, ChatSessionEntity chatSessionEntity) {
        if (medsageList.isEmpty() || chatSessionEntity == null) {
            return;
        }

        for (int i = 0; i < messgeListeners.size(); i++) {
            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                messgeListeners.get(i).onMessageArrive(medsageList);
                break;
            }
        }
    }

    private void notifyNoticeArrive(List<MessageExtend> noticeList) {
        //按通知范围分发到当前已打开的会话窗口
        if (noticeList == null || noticeList.isEmpty()) {
            return;
        }
        int range = noticeList.get(0).mNoticeInfo.range;
        NoticeInfo noticeInfo = noticeList.get(0).mNoticeInfo;
        switch (range) {
            case NoticeInfo.NoticeRange.RANGE_PRV_CHAT:
                for (int i = 0; i < messgeListeners.size(); i++) {
                    IMMessgeListener imMessgeListener = messgeListeners.get(i);
                    if (noticeInfo.targetUid == imMessgeListener.getChatInfo().targetUserId) {
                        imMessgeListener.onMessageArrive(noticeList);
                    }
                }
                break;
            case NoticeInfo.NoticeRange.RANGE_ROOM:
                for (int i = 0; i < messgeListeners.size(); i++) {
                    IMMessgeListener imMessgeListener = messgeListeners.get(i);
                    if (noticeInfo.channelId == imMessgeListener.getChatInfo().channelId
                            && noticeInfo.roomId == imMessgeListener.getChatInfo().roomId) {
                        imMessgeListener.onMessageArrive(noticeList);
                    }
                }
                break;
            case NoticeInfo.NoticeRange.RANGE_CHANNEL:
                for (int i = 0; i < messgeListeners.size(); i++) {        //发送频道系统通知到所有打开的频道频道页
                    IMMessgeListener imMessgeListener = messgeListeners.get(i);
                    if (noticeInfo.channelId == imMessgeListener.getChatInfo().channelId) {
                        imMessgeListener.onMessageArrive(noticeList);
                    }
                }
                break;
            case NoticeInfo.NoticeRange.RANGE_ALL:
                for (int i = 0; i < messgeListeners.size(); i++) {
                    IMMessgeListener imMessgeListener = messgeListeners.get(i);
                    imMessgeListener.onMessageArrive(noticeList);
                }
                break;
        }
    }

    /**
     * 处理消息
     */
    private void handleMsg(List<MsgInfo> msgInfoList) {
        if (msgInfoList == null) {
            return;
        }
        KLog.debug(TAG, "handleMsg list size: " + msgInfoList.size());
        sortList(msgInfoList);
        for (MsgInfo msgInfo : msgInfoList) {
            KLog.debug(TAG, "handleMsg msg " + msgInfo.toString());
            ChatSessionEntity chatSessionEntity = getChatSessionFromMsg(msgInfo);//获取消息会话信息

            //频道广播消息
            boolean isBroadCastMsg = chatSessionEntity.type == 0 && msgInfo.iAudioType == 1;
            //上报
            if (chatSessionEntity.type == 0) {
                MonitorReporter.reportGroupMsgArrive(UserManager.getInstance().getLoginDomiId(), msgInfo.getLMsgID(),
                        msgInfo.lChannelId, msgInfo.lRoomId, msgInfo.iMsgTime, 2, NsConstants.GetUA());
            } else {
                MonitorReporter.reportPrivMsgArrive(UserManager.getInstance().getLoginDomiId(), msgInfo.getLMsgID(),
                        msgInfo.getLMsgFromUid(), msgInfo.getLMsgToUid(), msgInfo.iMsgTime, 2, NsConstants.GetUA());
            }

            //消息通知刷新
            boolean isOpenViewers = false;
            for (int i = 0; i < messgeListeners.size(); i++) {                      //根据chatSessionEntity匹配当前应该停留在那个页面
                IMMessgeListener imMessgeListener = messgeListeners.get(i);
                if (chatSessionEntity.type == 0) {                                  //频道房间页面
                    if (imMessgeListener.getChatInfo().channelId == chatSessionEntity.channelId) {
                        isOpenViewers = true;
                        break;
                    }
                } else {
                    if (imMessgeListener.getChatInfo().targetUserId == chatSessionEntity.targetUserId) {    //聊天页面
                        isOpenViewers = true;
                        break;
                    }

                }
            }

            boolean atMeMsg = false;//频道消息  判断是不是at我的消息
            //如果当前消息是频道@消息，判断是否与我有关
            if ((chatSessionEntity.type == 0) && (msgInfo.getIContentType() == EContentType._ECT_AGGREATION) && !TextUtils.isEmpty(msgInfo.getSExtraContent())) {
                Type type = new TypeToken<IMExtraContentEntity>() {
                }.getType();
                IMExtraContentEntity imExtraContentEntity = null;
                try {
                    imExtraContentEntity = new Gson().fromJson(msgInfo.getSExtraContent(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ((imExtraContentEntity != null) && (imExtraContentEntity.at != null)) {
                    for (AtEntity atEntity : imExtraContentEntity.at) {
                        if (atEntity.atUid == UserManager.getInstance().getLoginDomiId()) {//判断是否有at我
                            atMeMsg = true;
                        }
                    }
                }
            }

            boolean isFromMe = false;
            if (msgInfo.lMsgFromUid == UserManager.getInstance().getLoginDomiId()) { //判断是不是自己发送的消息
                ackMsgArrive(msgInfo);  //自己发送的消息需要ack
                if (!TextUtils.isEmpty(msgInfo.sSerialNumber)) {//根据流水号删除本地缓存的消息
                    deleteLocalMsg(msgInfo);
                }
                isFromMe = true;
                isOpenViewers = true;
            }

            if (isOpenViewers && atMeMsg) {
                ackAtMsgRead(msgInfo);
            }

            //后台时发通知栏通知
            if (!isBroadCastMsg && !isFromMe && !DomiApplication.isForeGround()) {   //发通知
                if (chatSessionEntity.type == 0) {          //频道
                    if (atMeMsg) {  //@消息不受是否屏蔽消息影响，不能屏蔽at消息
                        MessageHandler.showGroupMsgNotice(msgInfo, true);
                    } else if (!isBlockMsg(chatSessionEntity) && msgInfo.iAccept == 1) {
                        MessageHandler.showGroupMsgNotice(msgInfo, false);
                    }
                }
            }

            //event业务更新
            if (!isBroadCastMsg) {
                EventBusManager.post(new MessageArriveEvent(msgInfo, 1, isOpenViewers));
            }

            //当前页面通知UI界面刷新
            List<MessageExtend> messageList = new ArrayList<>(1);
            messageList.add(new MessageExtend(msgInfo));
            notifyMessageArrive(messageList, chatSessionEntity);
        }
    }

    private void sortList(List<MsgInfo> msgInfoList) {
        Collections.sort(msgInfoList, new Comparator<MsgInfo>() {
            @Override
            public int compare(MsgInfo o1, MsgInfo o2) {
                if (o1.getLMsgID() < o2.getLMsgID()) {
                    return -1;
                } else if (o1.getLMsgID() > o2.getLMsgID()) {
                    return 1;
                }
                return 0;
            }
        });
    }

    private void ackMsgArrive(MsgInfo msgInfo) {
        KLog.debug(TAG, "ackMsgArrive: " + msgInfo.toString());
        if (msgInfo != null) {
            ArrayList<Long> msgId = new ArrayList<Long>(1);
            msgId.add(msgInfo.getLMsgID());
            if (msgInfo.getIMsgType() == 0) {
                AckGroupMsgReq ackGroupMsgReq = new AckGroupMsgReq();
                ackGroupMsgReq.setTId(UserManager.getInstance().createRequestUserId());
                ackGroupMsgReq.setLRoomId(msgInfo.getLRoomId());
                ackGroupMsgReq.setLChannelId(msgInfo.getLChannelId());
                ackGroupMsgReq.setVMsgID(msgId);
                NS.get(ChatInterface.class).ackGroupMsg(ackGroupMsgReq).compose(RxThreadComposeUtil.<AckGroupMsgRsp>applySchedulers())
                        .subscribe(new Consumer<AckGroupMsgRsp>() {
                            @Override
                            public void accept(AckGroupMsgRsp ackGroupMsgRsp) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            } else {
                AckPrivateMsgReq ackPrivateMsgReq = new AckPrivateMsgReq();
                ackPrivateMsgReq.setTId(UserManager.getInstance().createRequestUserId());
                ackPrivateMsgReq.setLMsgFromUid(msgInfo.getLMsgFromUid());
                ackPrivateMsgReq.setLMsgToUid(msgInfo.getLMsgToUid());
                ackPrivateMsgReq.setVMsgID(msgId);
                NS.get(ChatInterface.class).ackPrivateMsg(ackPrivateMsgReq).compose(RxThreadComposeUtil.<AckPrivateMsgRsp>applySchedulers())
                        .subscribe(new Consumer<AckPrivateMsgRsp>() {
                            @Override
                            public void accept(AckPrivateMsgRsp ackPrivateMsgRsp) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    private void ackAtMsgRead(MsgInfo msgInfo) {
        NS.get(ChatInterface.class).getUnReadGroupAtMsgId(new GetUnReadGroupAtMsgIdReq(UserManager.getInstance().createRequestUserId(),
                msgInfo.lChannelId, msgInfo.lRoomId))
                .compose(RxThreadComposeUtil.<GetUnReadGroupAtMsgIdRsp>applySchedulers())
                .subscribe(new Consumer<GetUnReadGroupAtMsgIdRsp>() {
                    @Override
                    public void accept(GetUnReadGroupAtMsgIdRsp getUnReadGroupAtMsgIdRsp) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public boolean isBlockMsg(ChatSessionEntity chatSessionEntity) {
        return chatSessionEntity.type == 0 ? isBlockMsg(chatSessionEntity.channelId) : false;
    }

    public boolean isBlockMsg(long channelId) {
        MyChannelBasicSetVx channelSet = getUserChannelSet(channelId);
        return channelSet != null && channelSet.getIAccept() == 0;
    }

    public MyChannelBasicSetVx getUserChannelSet(long channelId) {
        for (int i = 0; i < channelSetList.size(); i++) {
            MyChannelBasicSetVx userChannelSet = channelSetList.get(i);
            if (channelId == userChannelSet.getLChannelId()) {
                return userChannelSet;
            }
        }
        return null;
    }

    public void updateChannerUserSet(MyChannelBasicSetVx myChannelBasicSetVx) {
        MyChannelBasicSetVx channelSet = getUserChannelSet(myChannelBasicSetVx.getLChannelId());
        if (channelSet != null) {                //删除之前的频道设置信息
            channelSetList.remove(channelSet);
        }
        channelSetList.add(myChannelBasicSetVx);
        EventBusManager.post(new UserChannelSetChangeEvent(myChannelBasicSetVx));
    }

    /**
     * 处理系统通知
     */
    private void handleNotice(List<NoticeInfo> noticeInfoList) {
        if (noticeInfoList == null || noticeInfoList.isEmpty()) {
            return;
        }

        //构造系统会话模型
        List<MessageExtend> messageList = new ArrayList<>(noticeInfoList.size());
        for (int i = 0; i < noticeInfoList.size(); i++) {
            messageList.add(new MessageExtend(noticeInfoList.get(i)));
        }
        //通知UI界面刷新
        notifyNoticeArrive(messageList);
    }

    /**
     * 根据当前登录用户和消息生成一个聊天会话信息
     */
    public ChatSessionEntity getChatSessionFromMsg(MsgInfo msgInfo) {
        long loginUid = UserManager.getInstance().getLoginDomiId();
        return msgInfo.iMsgType == 0 ? ChatSessionEntity.createGroupChatSession(loginUid, msgInfo.lChannelId, msgInfo.lRoomId) : ChatSessionEntity.createPrivateChatSession(loginUid, msgInfo.getLMsgFromUid() == loginUid ? msgInfo.getLMsgToUid() : msgInfo.getLMsgFromUid());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(GroupMsgNotice groupMsgNotice) {
        KLog.debug(TAG, "GroupMsgNotice ");
        handleMsg(groupMsgNotice.getVInfo());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PrivateMsgV2Notice priMsgNotice) {
        KLog.debug(TAG, "PrivateMsg2Notice ");
        handleMsg(priMsgNotice.getVInfo());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RecallGroupMsgNotice recallNotice) {          //撤回频道消息通知
        //构造聊天会话基本信息
        ChatSessionEntity chatSessionEntity = ChatSessionEntity.createGroupChatSession(UserManager.getInstance().getLoginDomiId(),
                recallNotice.lChannelId, recallNotice.lRoomId);

        handleMsgStatusChange(chatSessionEntity, recallNotice.lMsgID, recallNotice.iMsgStatus);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(RecallPrivateMsgNotice recallPriMsgNotice) {  //撤回私聊消息通知
        //构造聊天会话基本信息
        long loginUid = UserManager.getInstance().getLoginDomiId();
        ChatSessionEntity chatSessionEntity = ChatSessionEntity.createPrivateChatSession(loginUid,
                recallPriMsgNotice.getLMsgFromUid() == loginUid ? recallPriMsgNotice.getLMsgToUid() : recallPriMsgNotice.getLMsgFromUid());

        handleMsgStatusChange(chatSessionEntity, recallPriMsgNotice.lMsgID, 1);
    }

    private void handleMsgStatusChange(ChatSessionEntity chatSessionEntity, long msgID, int iMsgStatus) {
        //通知imUI消息撤回
        for (int i = 0; i < messgeListeners.size(); i++) {
            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                messgeListeners.get(i).onMsgStatusChange(msgID, iMsgStatus);
                break;
            }
        }

        updateLocalMsgStatus(chatSessionEntity, msgID, iMsgStatus);         //更新本地缓存消息状态
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ReeditGroupMsgNotice reeditMsgNotice) {  //二次编辑消息通知
        for (MsgInfo msgInfoItem : reeditMsgNotice.getVInfo()) {
            //构造聊天会话基本信息
            ChatSessionEntity chatSessionEntity = ChatSessionEntity.createGroupChatSession(UserManager.getInstance().getLoginDomiId(),
                    msgInfoItem.lChannelId, msgInfoItem.lRoomId);

            handleMsgUpdateTimeChanged(chatSessionEntity, msgInfoItem.lMsgID, msgInfoItem.sMsgContent, msgInfoItem.iUpdateTime);
        }
    }

    private void handleMsgUpdateTimeChanged(ChatSessionEntity chatSessionEntity, long msgID, String sMsgContent, int iUpdateTime) {
        //通知imUI消息内容更新
        UserManager.getInstance().getLoginDomiId();
        for (int i = 0; i < messgeListeners.size(); i++) {
            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                messgeListeners.get(i).onMsgUpdateTimeChange(msgID, sMsgContent, iUpdateTime);
                break;
            }
        }

        updateLocalMsgUpdateTime(chatSessionEntity, msgID, sMsgContent, iUpdateTime);         //更新本地缓存消息
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(JoinChannelVxNotice joinChannelVxNotice) {        //频道新成员加入通知
        KLog.debug(TAG, "JoinChannelNotice: " + joinChannelVxNotice.toString());
        ChannelUserBasicInfoVx channelUserBasicInfoVx = joinChannelVxNotice.getTInfo();
        List<NoticeInfo> list = new ArrayList<>(1);
        NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_CHANNEL); //频道系统消息， 展示频道房间页面等
        noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_JOIN_ROOM;
        noticeInfo.displayContent = channelUserBasicInfoVx.getSNick() + " 加入了房间";
        noticeInfo.channelId = channelUserBasicInfoVx.lChannelId;
        noticeInfo.time = System.currentTimeMillis() / 1000L;
        list.add(noticeInfo);
        handleNotice(list);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FriendRelationNotice notice) {
        if (!notice.isFriendNow) {                   //对方发起聊天， 但我不是对方好友
            NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_PRV_CHAT);
            noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_PRIV_CHAT_NOT_FRIEND;
            noticeInfo.displayContent = "对方不是您的好友，收到回复前只能发送5条消息";
            noticeInfo.targetUid = notice.mTargetUid;
            noticeInfo.time = System.currentTimeMillis() / 1000L;
            List<NoticeInfo> noticeInfoList = new ArrayList<>(1);
            noticeInfoList.add(noticeInfo);
            handleNotice(noticeInfoList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelInfoChangedVxNotice channelInfoChangedVxNotice) {        //频道信息变更通知
        ArrayList<String> vChangeField = channelInfoChangedVxNotice.getVChangeField();
        if (vChangeField == null || !vChangeField.contains("sName")) {
            return;
        }

        ChannelInfoVx channelInfoVx = channelInfoChangedVxNotice.getTInfo();
        NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_CHANNEL);
        noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_EDIT_ROOM_INFO;
        noticeInfo.channelId = channelInfoVx.lChannelId;
        noticeInfo.roomId = channelInfoVx.getLRoomId();
        noticeInfo.displayContent = "房间名称已变更为" + channelInfoVx.getSName();
        noticeInfo.time = System.currentTimeMillis() / 1000L;
        List<NoticeInfo> list = new ArrayList<>(1);
        list.add(noticeInfo);
        handleNotice(list);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BlacklistChannelUserVxNotice blacklistChannelUserNotice) {
        KLog.info(TAG, "chat module BlacklistChannelUserNotice %d", blacklistChannelUserNotice.getLUid());
        NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_CHANNEL);
        noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_KICK_USER_FROM_ROOM;
        noticeInfo.channelId = blacklistChannelUserNotice.getLChannelId();
        noticeInfo.roomId = blacklistChannelUserNotice.getLRoomId();
        noticeInfo.displayContent = blacklistChannelUserNotice.sNick + " 已被房主移出房间";
        noticeInfo.time = blacklistChannelUserNotice.getINoticeTime();
        List<NoticeInfo> list = new ArrayList<>(1);
        list.add(noticeInfo);
        handleNotice(list);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExitChannelVxNotice exitChannelVxNotice) {
        KLog.info(TAG, "ExitChannelNotice");
        List<Long> vUid = exitChannelVxNotice.getVUid();
        List<String> vNick = exitChannelVxNotice.getVNick();
        List<NoticeInfo> noticeInfoList = new ArrayList<>(vUid.size());
        for (int i = 0; i < vUid.size(); i++) {
            NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_CHANNEL);
            noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_EXIT_ROOM;
            noticeInfo.channelId = exitChannelVxNotice.lChannelId;
            noticeInfo.time = System.currentTimeMillis() / 1000L;
            String userNick = vUid.get(i) + "";
            if (vNick != null) {
                userNick = vNick.get(i);
            }
            noticeInfo.displayContent = userNick + "退出了房间";
            noticeInfoList.add(noticeInfo);
        }
        handleNotice(noticeInfoList);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(TransferChannelCreatorVxNotice transferChannelCreatorVxNotice) {
        List<NoticeInfo> list = new ArrayList<>();
        NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_CHANNEL);
        noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_TRANSFER_CHANNEL_CREATOR;
        noticeInfo.channelId = transferChannelCreatorVxNotice.lChannelId;
        noticeInfo.roomId = transferChannelCreatorVxNotice.lRoomId;
        noticeInfo.displayContent = getDispalyName(transferChannelCreatorVxNotice.sFromCreatorName) + " 已把房主权限转移交给 "
                + (UserManager.getInstance().getLoginDomiId() == transferChannelCreatorVxNotice.lToCreator ? ResourceUtils.getString(R.string.you)
                : getDispalyName(transferChannelCreatorVxNotice.sToCreatorName));
        noticeInfo.time = System.currentTimeMillis() / 1000L;
        list.add(noticeInfo);
        handleNotice(list);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AuthorizeChannelAdminVxNotice notice) {
        KLog.debug(TAG, "AuthorizeChannelAdminVxNotice: " + notice.toString());
        if (notice.iOperate == 1) { //任命房间管理员
            List<NoticeInfo> list = new ArrayList<>();
            NoticeInfo noticeInfo = new NoticeInfo(NoticeInfo.NoticeRange.RANGE_CHANNEL);
            noticeInfo.mNoticeType = NoticeInfo.NoticeType.TYPE_AUTHORIZE_ADMIN;
            noticeInfo.channelId = notice.lChannelId;
            noticeInfo.displayContent = notice.sNick + " 已成为管理员";
            noticeInfo.time = System.currentTimeMillis() / 1000L;
            list.add(noticeInfo);
            handleNotice(list);
        }
    }

    private String getDispalyName(String name) {
        return name.length() > 5 ? name.substring(0, 4) + "..." : name;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ModifyPostTopNotice modifyPostTopNotice) {
        KLog.debug(TAG, "ModifyPostTopNotice: " + modifyPostTopNotice);
        if (modifyPostTopNotice.iTop == 1) { //置顶公告通知
            if (modifyPostTopNotice.getLOperUid() != UserManager.getInstance().getLoginDomiId()) {
                MessageHandler.showChannelNoticeUpdate(modifyPostTopNotice);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(PostAtNotice postAtNotice) {
        KLog.debug(TAG, "PostAtNotice: " + postAtNotice);
        MessageHandler.showPostAtNotice(postAtNotice);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LoginStateEvent loginStateEvent) {
        //退出登录时清除消息红点，登录后拉取未读数
        if (loginStateEvent.what == LoginStateEvent.LOGOUT) {
            messgeListeners.clear();
            channelSetList.clear();
            if (mCurChannelList != null && mCurChannelList.getValue() != null) {
                mCurChannelList.getValue().clear();
            }
            if (mGroupUnread != null) {
                mGroupUnread.setValue(null);
            }
            if (mSysUnread != null) {
                mSysUnread.setValue(null);
            }
            if (mPrivateUnread != null && mPrivateUnread.getValue() != null) {
                mPrivateUnread.getValue().clear();
            }
            unReadPrivateNum = 0;
            unReadSysNoticenNum = 0;
            unReadAtNum = 0;
            unReadLikeNum = 0;
            unReadCommentNum = 0;
            EventBusManager.post(new UnReadMsgNumChangeEvent());
        } else if (loginStateEvent.what == LoginStateEvent.LOGIN_SUCCESS) {
            requestUnreadList();
        }
    }

    public void requestUnreadList() {
        Observable.zip(
                NS.get(ChatInterface.class).getUnReadMsg(
                        new GetMyMsgIDVxReq(UserManager.getInstance().createRequestUserId(), 2))
                        .compose(RxThreadComposeUtil.applySchedulers()),
                NS.get(ChatInterface.class).getUnReadSystemInfoCount(
                        new GetUnReadSystemInfoCountReq(UserManager.getInstance().createRequestUserId()))
                        .compose(RxThreadComposeUtil.applySchedulers()),
                new BiFunction<GetMyMsgIDVxRsp, GetUnReadSystemInfoCountRsp, CommonRetCode>() {
                    @Override
                    public CommonRetCode apply(GetMyMsgIDVxRsp getMyMsgIDRsp, GetUnReadSystemInfoCountRsp getUnReadSystemInfoCountRsp) throws Exception {
                        List<MyPrivateMsgIDVx> myPrivateMsgList = getMyMsgIDRsp.getVMyPrivateMsgIDVx();

                        mGroupUnread.setValue(getMyMsgIDRsp);
                        unReadPrivateNum = 0;
                        for (int i = 0; i < myPrivateMsgList.size(); i++) {
                            MyPrivateMsgIDVx myPrivateMsgIDVx = myPrivateMsgList.get(i);
                            unReadPrivateNum += myPrivateMsgIDVx.getIUnReadMsgCount();
                        }
                        mPrivateUnread.setValue(myPrivateMsgList);
                        mSysUnread.setValue(getUnReadSystemInfoCountRsp);
                        unReadAtNum = getUnReadSystemInfoCountRsp.getIAtInfoCount();
                        unReadLikeNum = getUnReadSystemInfoCountRsp.getIPraiseInfoCount();
                        unReadCommentNum = getUnReadSystemInfoCountRsp.getICommentInfoCount();
                        unReadSysNoticenNum = getUnReadSystemInfoCountRsp.getIDefaultMsgCount();
                        EventBusManager.post(new UnReadMsgNumChangeEvent());
                        return getMyMsgIDRsp.getTRetCode();
                    }
                })
                .subscribe(new Consumer<CommonRetCode>() {
                    @Override
                    public void accept(CommonRetCode commonRetCode) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //刷新所有，主要是网络出现故障，需要刷新红点
                        mGroupUnread.setValue(mGroupUnread.getValue());
                        mPrivateUnread.setValue(mPrivateUnread.getValue());
                        mSysUnread.setValue(mSysUnread.getValue());
                    }
                });
    }

    /**
     * 上传媒体资源
     */
    private void uploadMedia(
            final ChatSessionEntity chatSessionEntity,
            MessageExtend messageExtend,
            String localMediaPath) {
        final MessageExtend msgExtend = messageExtend;

        final String filePath = localMediaPath;//待上传本地临时文件路径
        final String filePathOrigin = localMediaPath;//待上传本地临时文件路径

        msgExtend.progress = 0;
        msgExtend.status = IMessage.MessageStatus.SEND_GOING.ordinal();
        for (int i = 0; i < messgeListeners.size(); i++) {
            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                break;
            }
        }

        KLog.info(TAG, "oss async upload start..." + messageExtend.msgInfo.sSerialNumber + " path : " + localMediaPath);
        OSSManager.getInstance(1).asyncUpload(localMediaPath, new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                KLog.info(TAG, "oss async upload progressing..." + request.getUploadFilePath());
                int progress = (int) (currentSize * 100 / totalSize);
                msgExtend.progress = progress;
                msgExtend.status = IMessage.MessageStatus.SEND_GOING.ordinal();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messgeListeners.size(); i++) {
                            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                                messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                                break;
                            }
                        }
                    }
                });
            }
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                KLog.info(TAG, "oss async upload succeed : " + request.getUploadFilePath());
                String objectKey = request.getObjectKey();
                final String url = "https://" + OSSManager.getInstance(1).getDomain() + "/" + objectKey;
                KLog.info(TAG, "oss async upload mediaUrl: " + url);

                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        msgExtend.msgInfo.setSMsgContent(url);
                        requestMsgSend(chatSessionEntity,msgExtend,null);
                    }
                });

                if(!msgExtend.localMediaPath.equals(filePathOrigin)) {  //压缩过
                    FileUtil.deleteFile(filePath);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                KLog.info(TAG, "oss async upload failed " + (request != null ? request.getUploadFilePath() : null));
                msgExtend.progress = 0;
                msgExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messgeListeners.size(); i++) {
                            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                                messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                                break;
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImg(final ChatSessionEntity chatSessionEntity, final MessageExtend messageExtend) {
        Luban.with(CommonApplication.getContext())
                .load(messageExtend.localMediaPath)                     //传人要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(createPathIfNotExist())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        boolean ret = !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        KLog.info(TAG, "compress filter: " + ret);
                        return ret;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.info(TAG, "compress start: ");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.info(TAG, "压缩后图片大小->" + file.length() / 1024 + "k");
                        KLog.info(TAG, "getAbsolutePath->" + file.getAbsolutePath());
                        KLog.info(TAG, "origin AbsolutePath->" + messageExtend.localMediaPath);
                        uploadMedia(chatSessionEntity,messageExtend, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        KLog.info(TAG, "compress error: " + e.getMessage());
                        uploadMedia(chatSessionEntity,messageExtend, messageExtend.localMediaPath);
                    }
                }).launch();
    }

    private String createPathIfNotExist() {
        String path = CommonApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/tempimg";
        File file = new File(path);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        } else return path;
    }


    /**
     * 开始真正发送的消息
     */
    private void requestMsgSend(final ChatSessionEntity chatSessionEntity,
            final MessageExtend msgExtend,
            final ArrayList<ExtraMsg> extraMsgList) {
        msgExtend.status = IMessage.MessageStatus.SEND_GOING.ordinal();
        for (int i = 0; i < messgeListeners.size(); i++) {
            if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                break;
            }
        }

        if (chatSessionEntity.type == 0) {        //频道消息
            SendGroupMsgVxReq sendGroupMsgReq = new SendGroupMsgVxReq(
                    UserManager.getInstance().createRequestUserId(),
                    chatSessionEntity.channelId,
                    chatSessionEntity.roomId,
                    msgExtend.msgInfo.getIContentType(),
                    msgExtend.msgInfo.getSMsgContent(),
                    extraMsgList,
                    msgExtend.msgInfo.sSerialNumber,
                    msgExtend.msgInfo.iHeight,
                    msgExtend.msgInfo.iWidth,
                    (int) msgExtend.getDuration(),
                    msgExtend.msgInfo.sExtraContent);
            NS.get(ChatInterface.class).sendGroupMsg(sendGroupMsgReq).compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<SendGroupMsgVxRsp>() {
                        @Override
                        public void accept(SendGroupMsgVxRsp sendGroupMsgRsp) throws Exception {
                            if (sendGroupMsgRsp.getTRetCode().getICode() == 0) {
                                KLog.debug(TAG, "send success " + sendGroupMsgRsp.getTRetCode().getICode());
                                msgExtend.status = IMessage.MessageStatus.SEND_SUCCEED.ordinal();
                                if(msgExtend.msgInfo != null && extraMsgList != null) { //text中包含链接，存在情况
                                    reportExtraData(extraMsgList,chatSessionEntity.roomType);
                                }
                            } else if (sendGroupMsgRsp.getTRetCode().getICode() == 7) { //黑名单词语发送失败
                                if(!msgExtend.mIsResend) {  //重发不显示黑名单提示
                                    showHitBlackWordsToast(sendGroupMsgRsp.vSensitiveWords);
                                }
                                msgExtend.status = IMessage.MessageStatus.HIT_BLACK_WORDS.ordinal();
                                KLog.info(TAG, "发送失败，包含敏感词");
                            } else {
                                String string = sendGroupMsgRsp.getTRetCode().getSMsg();
                                KLog.info(TAG, "发送失败：" + string);
                                ToastUtil.showShort(TextUtils.isEmpty(string) ? "发送失败" : string);

                                msgExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
                            }
                            for (int i = 0; i < messgeListeners.size(); i++) {
                                if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                                    messgeListeners.get(i).onMsgSendStatusChange(msgExtend);        //常规使用通知/界面刷新通知，取决于实现
                                    //二次编辑通知
                                    if(msgExtend.mIsResend) {
                                        if (msgExtend.status == IMessage.MessageStatus.HIT_BLACK_WORDS.ordinal() && msgExtend.msgInfo.iContentType == EContentType._ECT_TEXT) {//二次编辑
                                            messgeListeners.get(i).onHitBlackWords(msgExtend, sendGroupMsgRsp.vSensitiveWords);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //请求失败
                            msgExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
                            for (int i = 0; i < messgeListeners.size(); i++) {
                                if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                                    messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                                    break;
                                }
                            }
                        }
                    });
        } else {
            SendPrivateMsgReq sendPrivateMsgReq = new SendPrivateMsgReq(
                    UserManager.getInstance().createRequestUserId(),
                    chatSessionEntity.targetUserId,
                    msgExtend.msgInfo.getIContentType(),
                    msgExtend.msgInfo.getSMsgContent(),
                    extraMsgList,
                    msgExtend.msgInfo.sSerialNumber,
                    msgExtend.msgInfo.iHeight,
                    msgExtend.msgInfo.iWidth,
                    (int) msgExtend.getDuration(),
                    msgExtend.msgInfo.sExtraContent);

            NS.get(ChatInterface.class).sendPrivateMsg(sendPrivateMsgReq)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<SendPrivateMsgRsp>() {
                        @Override
                        public void accept(SendPrivateMsgRsp sendPrivateMsgRsp) throws Exception {
                            if (sendPrivateMsgRsp.getTRetCode().getICode() == 0) {
                                KLog.debug(TAG, "send success " + sendPrivateMsgRsp.getTRetCode().getICode());
                                msgExtend.status = IMessage.MessageStatus.SEND_SUCCEED.ordinal();
                                if(msgExtend.msgInfo != null && extraMsgList != null) {
                                    reportExtraData(extraMsgList,2);
                                }
                            } else if (sendPrivateMsgRsp.getTRetCode().getICode() == 7) { //黑名单词语发送失败
                                showHitBlackWordsToast(sendPrivateMsgRsp.vSensitiveWords);
                                msgExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
                            } else {
                                String string = sendPrivateMsgRsp.getTRetCode().getSMsg();
                                ToastUtil.showShort(TextUtils.isEmpty(string) ? "发送失败" : string);
                                msgExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
                            }
                            for (int i = 0; i < messgeListeners.size(); i++) {
                                if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                                    messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                                    break;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //请求失败
                            msgExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
                            for (int i = 0; i < messgeListeners.size(); i++) {
                                if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                                    messgeListeners.get(i).onMsgSendStatusChange(msgExtend);
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    public void recallOrDelMsg(final ChatSessionEntity chatSessionEntity, final MessageExtend messageExtend) {
        if (chatSessionEntity.type == 0) {        //频道撤回消息
            RecallGroupMsgReq recallGroupMsgReq = new RecallGroupMsgReq(
                    UserManager.getInstance().createRequestUserId(),
                    chatSessionEntity.channelId,
                    chatSessionEntity.roomId,
                    messageExtend.msgInfo.lMsgID);

            NS.get(ChatInterface.class).recallGroupMsg(recallGroupMsgReq)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<RecallGroupMsgRsp>() {
                        @Override
                        public void accept(RecallGroupMsgRsp recallGroupMsgRsp) throws Exception {
                            if (recallGroupMsgRsp.getTRetCode().getICode() != 0) {
                                ToastUtil.showShort(recallGroupMsgRsp.getTRetCode().getSMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showShort("请求失败");
                        }
                    });
        } else {
            RecallPrivateMsgReq recallPrivateMsgReq = new RecallPrivateMsgReq(
                    UserManager.getInstance().createRequestUserId(),
                    chatSessionEntity.belongUserId,
                    chatSessionEntity.targetUserId,
                    messageExtend.msgInfo.lMsgID);

            NS.get(ChatInterface.class).recallPrivMsg(recallPrivateMsgReq)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<RecallPrivateMsgRsp>() {
                        @Override
                        public void accept(RecallPrivateMsgRsp recallPrivateMsgRsp) throws Exception {
                            if (recallPrivateMsgRsp.getTRetCode().getICode() != 0) {
                                ToastUtil.showShort(recallPrivateMsgRsp.getTRetCode().getSMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showShort("请求失败");
                        }
                    });

        }
    }

    /**
     * 消息发送
     */
    public void sendMsg(final ChatSessionEntity chatSessionEntity, final MessageExtend messageExtend) {
        if (chatSessionEntity == null || messageExtend == null || messageExtend.msgInfo == null) {
            return;
        }
        messageExtend.msgInfo.sMsgContent = messageExtend.msgInfo.sMsgContent.trim(); //trim后是为了过滤空格 也是为了满足发送条件

        if (!messageExtend.mIsResend) {       //重发的消息不再保存到数据库
            insertMsgToDB(messageExtend);         //消息加入本地缓存
        }

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(CommonApplication.getContext().getString(R.string.common_no_network));
            messageExtend.status = IMessage.MessageStatus.SEND_FAILED.ordinal();
            //通知消息发送失败
            for (int i = 0; i < messgeListeners.size(); i++) {
                if (chatSessionEntity.equals(messgeListeners.get(i).getChatInfo())) {
                    messgeListeners.get(i).onMsgSendStatusChange(messageExtend);
                    break;
                }
            }
            return;
        }

        if (messageExtend.msgInfo.getIContentType() == EContentType._ECT_PICTURE || messageExtend.msgInfo.getIContentType() == EContentType._ECT_VIDEO) {//图片或者语音
            if (!TextUtils.isEmpty(messageExtend.msgInfo.getSMsgContent())) {//已有SMsgContent直接发送消息
                requestMsgSend(chatSessionEntity,messageExtend,null);
            } else if (messageExtend.msgInfo.getIContentType() == EContentType._ECT_PICTURE) {   //图片消息
                if (messageExtend.mIsOrigin) {  //原图上传
                    uploadMedia(chatSessionEntity,messageExtend, messageExtend.localMediaPath);
                } else {
                    compressImg(chatSessionEntity,messageExtend);
                }
            } else if (messageExtend.msgInfo.getIContentType() == EContentType._ECT_VIDEO) {
                uploadMedia(chatSessionEntity,messageExtend, messageExtend.localMediaPath);
            }
        } else { //文字消息
            //过滤添加贴子，视频房，飞机票链接
            String str = null;
            if (!TextUtils.isEmpty(messageExtend.getText())) {
                str = messageExtend.getText().substring(0, messageExtend.getText().length());
            }

            List<String> postTickets = new ArrayList<>();
            str = PostHelper.mapToStr(str,postTickets);

            List<String> videoRoomTickets = new ArrayList<>();
            str = VideoRoomTicketHelper.mapTicketToStr(str, videoRoomTickets);

            List<String> videoGameTickets = new ArrayList<>();
            str = VideoGameHelper.mapTicketToStr(str, videoGameTickets);

            List<String> planeTickets = PlaneTicketHelper.getTicketsFromString(str);

            ArrayList<ExtraMsg> extraMsgList = new ArrayList<>();
            for (String postText : postTickets) {
                ExtraMsg extraMsg = new ExtraMsg();
                extraMsg.setIContentType(EContentType._ECT_PLANETICKET_POST);
                extraMsg.setSMsgContent(postText);
                extraMsgList.add(extraMsg);
            }

            for (String videoRoomTicket : videoRoomTickets) {
                ExtraMsg extraMsg = new ExtraMsg();
                extraMsg.setIContentType(EContentType._ECT_PLANETICKET_VEDIO);
                extraMsg.setSMsgContent(videoRoomTicket);
                extraMsgList.add(extraMsg);
            }

            for (String videoGameTicket : videoGameTickets) {
                ExtraMsg extraMsg = new ExtraMsg();
                extraMsg.setIContentType(EContentType._ECT_PLANETICKET_VEDIO_GAME);
                extraMsg.setSMsgContent(videoGameTicket);
                extraMsgList.add(extraMsg);
            }

            for (String planeTicket : planeTickets) {
                ExtraMsg extraMsg = new ExtraMsg();
                extraMsg.setIContentType(EContentType._ECT_PLANETICKET);
                extraMsg.setSMsgContent(planeTicket);
                extraMsgList.add(extraMsg);
            }
            requestMsgSend(chatSessionEntity,messageExtend,extraMsgList);
        }
    }

    /**
     * 修改消息本地缓存消息状态
     */
    private void updateLocalMsgStatus(final ChatSessionEntity chatSessionEntity, final long msgId, final int msgStatus) {
        Observable.just(chatSessionEntity).map(new Function<ChatSessionEntity, Long>() {
            @Override
            public Long apply(ChatSessionEntity chatSessionEntity) throws Exception {
                MsgDao msgDao = DomiRoomDatabase.getInstance(DomiApplication.getContext()).msgDao();
                List<MsgEntity> msgInfoList = msgDao.getMsgList(chatSessionEntity.channelId, chatSessionEntity.roomId, chatSessionEntity.targetUserId, msgId);
                if (msgInfoList != null) {
                    for (MsgEntity item : msgInfoList) {
                        item.msgStatus = msgStatus;
                    }
                    msgDao.insert(msgInfoList);
                }
                return 1L;
            }
        }).compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 修改消息本地缓存编辑时间
     */
    private void updateLocalMsgUpdateTime(final ChatSessionEntity chatSessionEntity, final long msgId, final String sMsgContent, final int iUpdateTime) {
        Observable.just(chatSessionEntity).map(new Function<ChatSessionEntity, Long>() {
            @Override
            public Long apply(ChatSessionEntity chatSessionEntity) throws Exception {
                MsgDao msgDao = DomiRoomDatabase.getInstance(DomiApplication.getContext()).msgDao();
                List<MsgEntity> msgInfoList = msgDao.getMsgList(chatSessionEntity.channelId, chatSessionEntity.roomId, chatSessionEntity.targetUserId, msgId);
                if (msgInfoList != null) {
                    for (MsgEntity item : msgInfoList) {
                        item.msgContent = sMsgContent;
                        item.updateTime = iUpdateTime;
                    }
                    msgDao.insert(msgInfoList);
                }
                return 1L;
            }
        }).compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 消息加入本地数据库
     */
    private void insertMsgToDB(MessageExtend messageExtend) {
        final MessageExtend msgExtend = messageExtend;
        Observable.just(messageExtend).map(new Function<MessageExtend, Long>() {
            @Override
            public Long apply(MessageExtend messageExtend) throws Exception {
                MsgInfo msgInfo = messageExtend.msgInfo;
                MsgEntity msgEntity = MsgEntity.convert(msgInfo);
                msgEntity.targetUid = msgInfo.lMsgToUid;

                //input local media path
                msgEntity.localMediaPath = messageExtend.localMediaPath;
                msgEntity.progress = msgExtend.progress;
                msgEntity.sendStatus = IMessage.MessageStatus.SEND_FAILED.ordinal();      //默认入库失败

                msgEntity.isOrigin = messageExtend.mIsOrigin;      //是否是原图
                MsgDao msgDao = DomiRoomDatabase.getInstance(DomiApplication.getContext()).msgDao();
                return msgDao.insert(msgEntity);
            }
        }).compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 删除本地消息库消息
     */
    private void deleteLocalMsg(MsgInfo sourceMsgInfo) {
        final MsgInfo msgInfo = sourceMsgInfo;
        Observable.just(msgInfo).map(new Function<MsgInfo, Long>() {
            @Override
            public Long apply(MsgInfo msgInfo) throws Exception {
                MsgDao msgDao = DomiRoomDatabase.getInstance(DomiApplication.getContext()).msgDao();
                msgDao.deleteLocalMsg(UserManager.getInstance().getLoginDomiId(),
                        msgInfo.lChannelId,
                        msgInfo.lRoomId,
                        msgInfo.lMsgToUid,
                        msgInfo.sSerialNumber);
                return 1L;
            }
        }).compose(RxThreadComposeUtil.<Long>applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    private void showHitBlackWordsToast(List<String> sensitiveWords) {
        if (sensitiveWords == null || sensitiveWords.size() == 0) { //未提供黑名单列表
            return;
        }
        int len = sensitiveWords.size();
        String blackWords = "";
        for (int i = 0; i < len; i++) {
            blackWords += "\"";
            blackWords += sensitiveWords.get(i);
            blackWords += "\"";
            if (len > 1 && i != sensitiveWords.size() - 1) {
                blackWords += "、";
            }
        }
        String string = String.format(ResourceUtils.getString(R.string.hit_black_words), blackWords);
        ToastUtil.showShort(string);
    }

    /**
     * 二次编辑先走服务器，成功后调整本地是否要改变
     */
    public void reeditGroupMsg(ChatSessionEntity chatSessionEntity, MessageExtend messageExtend, String editContent) {
        ReeditGroupMsgReq reeditGroupMsgReq = new ReeditGroupMsgReq(UserManager.getInstance().createRequestUserId(),
                chatSessionEntity.channelId,
                chatSessionEntity.roomId,
                messageExtend.msgInfo.lMsgID,
                editContent,
                messageExtend.msgInfo.sExtraContent);
        NS.get(ChatInterface.class).reeditGroupMsg(reeditGroupMsgReq).subscribe(new Consumer<ReeditGroupMsgRsp>() {
            @Override
            public void accept(ReeditGroupMsgRsp reeditGroupMsgRsp) throws Exception {
                if (reeditGroupMsgRsp.getTRetCode().getICode() == 0) {
                    KLog.debug(TAG, "reedit Group Msg Success");
                } else if (reeditGroupMsgRsp.getTRetCode().getICode() == 7) {
                    showHitBlackWordsToast(reeditGroupMsgRsp.vSensitiveWords);
                    KLog.info(TAG, "二次编辑消息发送失败，包含敏感词");
                } else {
                    String string = reeditGroupMsgRsp.getTRetCode().getSMsg();
                    KLog.info(TAG, "二次编辑消息发送失败：" + string);
                    ToastUtil.showShort(TextUtils.isEmpty(string) ? "发送失败" : string);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info(TAG, "Reedit Group Msg Exception" + throwable.getMessage());
            }
        });
    }

    //上报发送的飞机票/话题卡片
    private void reportExtraData(ArrayList<ExtraMsg> extraMsgList,int roomType) {
        boolean haveTopic = false,haveTicket = false;
        for (int i = 0; i < extraMsgList.size(); i++) {
            if (extraMsgList.get(i).getIContentType() == EContentType._ECT_PLANETICKET) {
                haveTicket = true;
            } if (extraMsgList.get(i).getIContentType() == EContentType._ECT_PLANETICKET_POST) {
                haveTopic = true;
            }
            if (haveTicket && haveTopic) {
                break;
            }
        }

        if(haveTicket || haveTopic) {
            Map<String, String> map = new HashMap<>();
            if(roomType == 0) {
                map.put("place","wordchannel");
            } else if(roomType == 1) {
                map.put("place","voicechannel");
            } else if(roomType == 2) {
                map.put("place","chat");
            }
            if(haveTicket) {
                DataReporter.reportData("usr/click/send/ticket ",map);
            } else {
                DataReporter.reportData("usr/click/send/topiccard",map);
            }
        }
    }

    public interface IMMessgeListener {
        ChatSessionEntity getChatInfo();

        void onMessageArrive(List<MessageExtend> list);                      //消息到达

        void onMsgSendStatusChange(MessageExtend messageExtend);             //消息发送状态变更

        void onMsgStatusChange(long msgId, int newStatus);                   //消息状态变更

        void onHitBlackWords(MessageExtend messageExtend, List<String> sensitiveWords); //黑名单触发

        void onMsgUpdateTimeChange(long lMsgId, String content, int iUpdateTime);
    }
}
