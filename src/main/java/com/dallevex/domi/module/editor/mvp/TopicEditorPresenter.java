/*
 * sendTopic stores every input in fields, then sends at once when the text is null or empty, or
 * first asks the chat service to check the text for sensitive words. realSendTopic reads those
 * fields, reports analytics, hands everything to PostSendModule when one is registered, and
 * finishes the view's activity. Because both paths share these fields, a second sendTopic call
 * made before a pending check answers would cause that pending send to use the newer values. The
 * check subscription is registered through BasePresenter's addDisposable.
 */
package com.dallevex.domi.module.editor.mvp;

import android.app.Activity;

import com.duowan.DOMI.DOMIRspCode;
import com.duowan.DOMI.PostSensitiveWordReq;
import com.duowan.DOMI.PostSensitiveWordRsp;
import com.duowan.DOMI.TopicInfo;
import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.base.mvp.BasePresenter;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.CommonViewUtil;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.editor.PostSendModule;
import com.dallevex.domi.module.editor.TopicEditorFragment;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.helper.TopicHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicEditorPresenter extends BasePresenter<TopicEditorFragment> {

    private static final String TAG = "TopicEditorPresenter";

    private static final String UP_LOAD_FILE_PREFIX = "https://";

    private long mChannelId;
    private long mRoomId;

    private String mTextMsg;
    private List<MediaFile> mMediaFiles;
    private Map<String, TopicInfo> mTopicInfoMap;
    private List<AtEntity> mAtEntityList;

    private void checkBlackWordsAndSend(String textMsg) {

        Disposable disposable = NS.get(ChatInterface.class).sensitiveWord(new PostSensitiveWordReq(UserManager.getInstance().createRequestUserId(), textMsg))
                .subscribe(new Consumer<PostSensitiveWordRsp>() {
                    @Override
                    public void accept(PostSensitiveWordRsp postSensitiveWordRsp) throws Exception {

                        // Only code 0 sends and the sensitive-word code passes the matched words
                        // to the view; any other code does nothing, so the editor stays open.
                        if (postSensitiveWordRsp.tRetCode.iCode == 0) {
                            realSendTopic();
                        }
                        if (postSensitiveWordRsp.tRetCode.iCode == DOMIRspCode._kMRC_HIT_BLACKWORD) {
                            ArrayList<String> blackWordList = postSensitiveWordRsp.vSensitiveWords;
                            getView().onHitBlackWords(blackWordList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed check is only logged: nothing is sent and the view is not told.
                        KLog.error(TAG, "check Black Words exception" + throwable.getMessage());
                    }
                });

        addDisposable(disposable);

    }

    public void sendTopic(long channelId, long roomId, String requestTextMsg, List<MediaFile> mediaFiles,
                          Map<String,TopicInfo> topicInfoMap, List<AtEntity> atEntityList) {

        mChannelId = channelId;
        mRoomId = roomId;
        mTextMsg = requestTextMsg;
        mMediaFiles = mediaFiles;
        mTopicInfoMap = topicInfoMap;
        mAtEntityList = atEntityList;

        // Empty text skips the service round trip entirely.
        if (mTextMsg == null || mTextMsg.isEmpty()) {
            realSendTopic();
        } else {
            checkBlackWordsAndSend(mTextMsg);
        }
    }

    private void realSendTopic() {

        // The analytics report runs before the hand-off to PostSendModule.
        reportData();

        PostSendModule postSendModule = ArkValue.getModule(PostSendModule.class);
        // When no module is registered nothing is sent, but the activity below is still finished.
        if (postSendModule != null) {
            postSendModule.sendTopic(mChannelId, mRoomId, mTextMsg, mMediaFiles, mTopicInfoMap, mAtEntityList);
        }

        // The activity is finished only when a view is attached and CommonViewUtil accepts the
        // activity as valid.
        if (getView() != null) {
            Activity activity = getView().getActivity();
            if (CommonViewUtil.isValidActivity(activity)) {
                activity.finish();
            }
        }
    }

    private void reportData() {

        Map<String, String> reportData = new HashMap<>();

        String reportStr;

        if (mMediaFiles != null && mMediaFiles.size() > 0) {
            // Only the first media file decides the type; for example, a list of [video, image] is
            // reported as "video".
            reportStr = mMediaFiles.get(0).getMediaType() == MediaFile.TYPE_VIDEO ? "video" : "photo";
        } else {
            reportStr = "word";
        }

        reportData.put("type", reportStr);
        DataReporter.reportData("usr/click/send/blog", reportData);

        // The same map is reused and "type" overwritten, so one send can report up to three
        // events; a photo post with a mention and a matched topic reports "photo", then "at", then
        // "topic".
        if (mAtEntityList != null && mAtEntityList.size() > 0) {

            reportData.put("type", "at");
            DataReporter.reportData("usr/click/send/blog", reportData);
        }

        if (mTopicInfoMap != null && mTopicInfoMap.size() > 0) {

            // "topic" is reported only when the topic map is non-empty and TopicHelper.haveMatched
            // returns true for the text.
            if(TopicHelper.haveMatched(mTextMsg)){
                reportData.put("type", "topic");
                DataReporter.reportData("usr/click/send/blog", reportData);
            }
        }
    }
}
