/*
 * Uploads media and submits posts and comments to the chat service. For posts, sendTopic creates
 * one SendHelperClass per send. That helper compresses non-original images and uploads each local
 * file to OSS. As each upload finishes it rewrites the file's MediaFile path to its remote https
 * URL, and it submits the AddPostReq once every path carries that prefix. Per-channel listeners
 * get start, failure and success callbacks; failures are also shown as a toast, and an
 * UploadHelper reports failure when an upload shows no progress for 90 seconds. Comments upload at
 * most one file, then send the text with a JSON extra built from reply, media, mentions and links,
 * notifying a single OnCommentSendListener; both paths report usage events through DataReporter.
 */
package com.dallevex.domi.module.editor;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.duowan.DOMI.AddCommentInfoReq;
import com.duowan.DOMI.AddCommentInfoRsp;
import com.duowan.DOMI.AddPostReq;
import com.duowan.DOMI.AddPostRsp;
import com.duowan.DOMI.TopicInfo;
import com.duowan.ark.module.ArkModule;
import com.google.gson.Gson;
import com.dallevex.commonlib.base.CommonApplication;
import com.dallevex.commonlib.eventbus.EventBusManager;
import com.dallevex.commonlib.network.NetworkManager;
import com.dallevex.commonlib.rx.RxThreadComposeUtil;
import com.dallevex.commonlib.statistic.DataReporter;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.commonlib.utils.ResourceUtils;
import com.dallevex.commonlib.utils.ThreadUtils;
import com.dallevex.commonlib.utils.ToastUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.alibaba.OSSManager;
import com.dallevex.domi.alibaba.OSSWrapper;
import com.dallevex.domi.imagepicker.data.MediaFile;
import com.dallevex.domi.imagepicker.manager.SelectionManager;
import com.dallevex.domi.login.manager.UserManager;
import com.dallevex.domi.module.channel.entity.CommExtraEntity;
import com.dallevex.domi.module.channel.entity.CommPicEntity;
import com.dallevex.domi.module.channel.entity.CommReplyEntity;
import com.dallevex.domi.module.channel.entity.CommVideoEntity;
import com.dallevex.domi.module.channel.event.CommentSendSuccessEvent;
import com.dallevex.domi.module.editor.entity.ExtraContentEntity;
import com.dallevex.domi.module.editor.entity.PictureEntity;
import com.dallevex.domi.module.editor.entity.VideoEntity;
import com.dallevex.domi.protocol.ChatInterface;
import com.dallevex.domi.utils.WeakHandler;
import com.dallevex.domi.widget.metiontext.entity.AtEntity;
import com.dallevex.domi.widget.metiontext.entity.PlaneTicketEntity;
import com.dallevex.domi.widget.metiontext.entity.PostEntity;
import com.dallevex.domi.widget.metiontext.entity.VideoTicketEntity;
import com.dallevex.domi.widget.metiontext.helper.PlaneTicketHelper;
import com.dallevex.domi.widget.metiontext.helper.PostHelper;
import com.dallevex.domi.widget.metiontext.helper.TopicHelper;
import com.dallevex.domi.widget.metiontext.helper.VideoGameHelper;
import com.dallevex.domi.widget.metiontext.helper.VideoRoomTicketHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Keeps no per-send upload state of its own: each post send carries it in a SendHelperClass, while
 * the listener map and the comment listener are shared by all sends.
 */
public class PostSendModule extends ArkModule {
    private static final String TAG = "TopicSendModule";
    /**
     * Maps channel id to its post listeners. Only registerListener creates this map, so
     * onSendStart, onSendFailed and onSendSucess expect at least one registration to have happened
     * before a post is sent.
     */
    private Map<Long, List<onPostSendListener>> mListenerMap;
    /**
     * Single comment listener; every comment callback below checks it for null before use.
     */
    private OnCommentSendListener mOnCommentSendListener;
    /**
     * A media path starting with this prefix counts as uploaded in haveUpLoad. Upload success
     * builds remote URLs from this prefix, the OSS domain, a slash and the object key.
     */
    private static final String UP_LOAD_FILE_PREFIX = "https://";

    /**
     * onPostSendStart runs on the caller's thread with the first media path. onPostFailed is
     * posted to the main thread, and onPostSendSucess runs on the thread that delivers the AddPost
     * response. onPostSendProcess is not called from this class.
     */
    public interface onPostSendListener{
        void onPostSendStart(String filePath);
        void onPostSendProcess();
        void onPostSendSucess();
        void onPostFailed(String msg);
    }

    /**
     * Appends to the channel's list without checking for duplicates, so the same listener added
     * twice is notified twice.
     */
    public void registerListener(long channelId, onPostSendListener listener){
        if(mListenerMap == null) {
            mListenerMap = new HashMap<>();
        }

        List<onPostSendListener> sendListeners = mListenerMap.get(channelId);
        if(sendListeners == null) {
            sendListeners = new ArrayList<>();
            sendListeners.add(listener);
            mListenerMap.put(channelId, sendListeners);
        } else {
            sendListeners.add(listener);
        }
    }

    /**
     * Drops every listener of the channel at once, not a single one. After that, notifications for
     * the channel only show the failure or success toast.
     */
    public void unRegisterListener(long channelId){
        if(mListenerMap != null) {
            mListenerMap.remove(channelId);
        }
    }

    /**
     * Notifies start before any upload begins, passing the first media file's path or an empty
     * string when there are no media files. Each call gets its own SendHelperClass, so concurrent
     * sends to one channel keep separate upload state but share that channel's listeners.
     */
    public void sendTopic(long channelId, long roomId, String msg, List<MediaFile> mediaFiles, Map<String, TopicInfo> topicInfoMap, List<AtEntity> atEntityList) {
        String filePath = "";
        if(mediaFiles != null && !mediaFiles.isEmpty()) {
            MediaFile file = mediaFiles.get(0);
            filePath = file.getPath();
        }
        onSendStart(channelId, filePath);

        new SendHelperClass(channelId, roomId, msg,
                mediaFiles, topicInfoMap, atEntityList).send();
    }

    /**
     * State for one post send. mMediaFiles is the caller's list, and its MediaFile objects are
     * changed in place: each path goes from the local file, to the compressed copy for images, to
     * the remote URL. That final prefix is the only record of which files are done.
     */
    class SendHelperClass {
        private List<MediaFile> mMediaFiles;
        private String mTextMsg;
        private long mChannelId;
        private long mRoomId;
        private Map<String, TopicInfo> mTopicInfoMap;
        private List<AtEntity> mAtEntityList;
        /**
         * Keyed by the path handed to asyncUpload. An entry lives from upload start until the
         * first progress event and holds the UploadHelper whose timer reports failure if no
         * progress arrives.
         */
        private Map<String, UploadHelper> mUploadStatus;
        /**
         * Guards path rewrites and trySendTopic, so an upload finishing on one thread cannot scan
         * the list while another thread is rewriting a path.
         */
        private Object mUploadLock = new Object();
        /**
         * Set once the post is submitted. Later trySendTopic calls, such as from a second upload
         * finishing after the check, then do nothing.
         */
        private boolean mTopicSent = false;

        public SendHelperClass(long channelId, long roomId, String textMsg,
                             List<MediaFile> mediaFiles, Map<String, TopicInfo> topicInfoMap, List<AtEntity> atEntityList){
            mChannelId = channelId;
            mRoomId = roomId;
            mMediaFiles = mediaFiles;
            mTextMsg = textMsg;
            mTopicInfoMap = topicInfoMap;
            mAtEntityList = atEntityList;

            mUploadStatus = new ConcurrentHashMap<>();
        }

        public void send() {
            KLog.info(TAG, "start send");
            // Files whose path already starts with the https prefix are skipped, so media that are
            // already remote are not uploaded again.
            if(mMediaFiles != null && !mMediaFiles.isEmpty()) {
                for(int i = 0; i < mMediaFiles.size(); i++) {
                    MediaFile file = mMediaFiles.get(i);
                    KLog.info(TAG, "mediaFile.getPath:" + file.getPath());

                    if(!haveUpLoad(file.getPath())) {
                        // Images are compressed unless the picker's original-quality option is on;
                        // videos and original images go straight to upload.
                        if(!SelectionManager.getInstance().isOrigin() && file.getMediaType() == MediaFile.TYPE_IMAGE){
                            compressAndUpload(file.getPath());
                        } else {
                            asyncUpload(file.getPath());
                        }
                    }
                }
            }
            // Covers the case where nothing needs uploading: with no media, or all of it already
            // remote, this call submits the post at once. Otherwise it finds a local path and
            // leaves submission to the upload callbacks.
            synchronized (mUploadLock) {
                trySendTopic();
            }
        }

        /**
         * Must be called with mUploadLock held, and sends only when every media path carries the
         * remote prefix. For example, with three files of which two have finished, the loop stops
         * at the still-local one; nothing is sent until the third upload's onSuccess calls here.
         */
        private void trySendTopic() {
            boolean sendFlag = true;
            if(mMediaFiles != null && !mMediaFiles.isEmpty()) {
                for(MediaFile mediaFile : mMediaFiles) {
                    String filePath = mediaFile.getPath();
                    if(!haveUpLoad(filePath)) {
                        sendFlag = false;
                        break;
                    }
                }
            }
            if(sendFlag && !mTopicSent) {
                mTopicSent = true;
                realSendTopic();
            }
        }

        /**
         * A return code of zero counts as success. Any other code fails with the server's message,
         * or a fixed fallback text when that message is empty; a thrown error fails with the same
         * fallback text.
         */
        private void realSendTopic(){
            KLog.info(TAG, "realSendTopic");
            AddPostReq req = createReqData();
            NS.get(ChatInterface.class).addPost(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<AddPostRsp>() {
                @Override
                public void accept(AddPostRsp addPostRsp) throws Exception {
                    if (addPostRsp.tRetCode.iCode == 0) {
                        onSendSucess(mChannelId);
                    } else {
                        String msg = addPostRsp.tRetCode.sMsg;

                        if (CommonUtil.isEmpty(msg)) {
                            msg = "帖子发送失败";
                        }
                        onSendFailed(mChannelId, msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    KLog.info(TAG, "realSendTopic exception %s", throwable.getMessage());
                    onSendFailed(mChannelId, "帖子发送失败");
                }
            });
        }

        /**
         * Runs only after all uploads, so picture and video entries carry remote URLs. Media of
         * any type other than image or video is left out of the extra info.
         */
        private AddPostReq createReqData() {
            List<PictureEntity> pictureEntityList = new ArrayList<>();
            List<VideoEntity> videoEntityList = new ArrayList<>();
            if(mMediaFiles != null && !mMediaFiles.isEmpty()) {
                for(MediaFile file : mMediaFiles) {
                    if(file.getMediaType() == MediaFile.TYPE_IMAGE) {
                        PictureEntity entity = new PictureEntity(file.getPath(), file.getHeight(), file.getWidth());
                        pictureEntityList.add(entity);
                    } else if(file.getMediaType() == MediaFile.TYPE_VIDEO) {
                        VideoEntity entity = new VideoEntity(file.getPath(), file.getHeight(), file.getWidth(), file.getDuration());
                        videoEntityList.add(entity);
                    }
                }
            }

            // These link lists are filled from the text alone; with null or empty text all four
            // stay empty and are still assigned to the extra info.
            List<PlaneTicketEntity> planeTicketEntityList = new ArrayList<>();
            List<PostEntity> postEntityArrayList = new ArrayList<>();
            List<VideoTicketEntity> videoRoomTicketEntityList = new ArrayList<>();
            List<VideoTicketEntity> videoGameTicketEntityList = new ArrayList<>();

            if(mTextMsg != null && !mTextMsg.isEmpty()) {
                List<String> planeTickets = PlaneTicketHelper.getTicketsFromString(mTextMsg);
                for(String ticket : planeTickets) {
                    PlaneTicketEntity entity = new PlaneTicketEntity();
                    entity.shareLink = ticket;
                    planeTicketEntityList.add(entity);
                }

                List<String> posts = PostHelper.getPostsFromString(mTextMsg);
                for(String post : posts) {
                    PostEntity entity = new PostEntity();
                    entity.shareLink = post;
                    postEntityArrayList.add(entity);
                }

                List<String> videoRooms = VideoRoomTicketHelper.getTicketsFromString(mTextMsg);
                for(String videoTicket : videoRooms) {
                    VideoTicketEntity entity = new VideoTicketEntity();
                    entity.shareLink = videoTicket;
                    videoRoomTicketEntityList.add(entity);
                }
                List<String> videoGame = VideoGameHelper.getTicketsFromString(mTextMsg);
                for(String videoGameTicket : videoGame) {
                    VideoTicketEntity entity = new VideoTicketEntity();
                    entity.shareLink = videoGameTicket;
                    videoGameTicketEntityList.add(entity);
                }
            }

            // Only topic names found both in the text and in mTopicInfoMap are sent, and the map
            // must be non-null whenever the text is non-empty. A topic named twice in the text
            // adds its id twice to topicIdList but only once to topicIdMap.
            Map<Long, String> topicIdMap = new HashMap<>();
            ArrayList<Long> topicIdList = new ArrayList<>();
            if(mTextMsg != null && !mTextMsg.isEmpty()) {
                List<String> topics = TopicHelper.getTopicsFromString(mTextMsg);
                for(String topicName : topics) {
                    if(mTopicInfoMap.containsKey(topicName)) {
                        TopicInfo topicInfo = mTopicInfoMap.get(topicName);
                        long topicId = topicInfo.lTopicId;
                        topicIdList.add(topicId);

                        topicIdMap.put(topicId, topicName);
                    }
                }
            }

            ExtraContentEntity extraContent = new ExtraContentEntity();
            extraContent.picture = pictureEntityList;
            // The video field is assigned only when there are videos, whereas picture is assigned
            // even as an empty list.
            if(!videoEntityList.isEmpty()) {
                extraContent.video = videoEntityList;
            }
            extraContent.planetticket = planeTicketEntityList;
            extraContent.topicTag = topicIdMap;
            extraContent.at = mAtEntityList;
            extraContent.post = postEntityArrayList;
            extraContent.videoroom = videoRoomTicketEntityList;
            extraContent.videogameroom = videoGameTicketEntityList;

            // Usage events are reported while the request is built, before it is sent, so they
            // count attempts rather than successful posts.
            reportPostData(extraContent);
            String extrainfo = new Gson().toJson(extraContent);
            AddPostReq req = new AddPostReq(UserManager.getInstance().createRequestUserId(), mChannelId,
                    mRoomId, 0, mTextMsg, extrainfo, topicIdList, 0);
            KLog.info(TAG, "#### req %s", req.toString());
            return req;
        }

        /**
         * Compresses one image into the temp cache directory, then uploads the result. On success
         * the MediaFile path is first rewritten from the original to the compressed file under the
         * lock, so the upload's onSuccess can find the entry by the compressed path. On error the
         * original file is uploaded instead, so a compression failure does not stop the post.
         */
        private void compressAndUpload(final String filePath){
            KLog.info(TAG, "compressAndUpload");
            Luban.with(CommonApplication.getContext())
                    .load(filePath) //传入要压缩的图片
                    .ignoreBy(100)
                    .setTargetDir(createPathIfNotExist())   //设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // GIFs, matched by lower-cased extension, and empty paths are excluded
                            // from compression by this predicate.
                            boolean flag = !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            KLog.info(TAG, "compress filter: "+flag);
                            return flag;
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
                            KLog.info(TAG, "origin AbsolutePath->" + filePath);

                            synchronized (mUploadLock) {
                                updateMediaFilePath(filePath, file.getAbsolutePath());
                            }
                            asyncUpload(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            KLog.info(TAG, "compress error: "+e.getMessage());
                            asyncUpload(filePath);
                        }
                    }).launch();
        }

        /**
         * Returns the absolute path of a tempimg folder inside the external cache directory,
         * creating it if needed. Returns null when the folder neither exists nor can be created.
         */
        private String createPathIfNotExist(){
            String localCachePath = CommonApplication.getContext().getExternalCacheDir().getAbsolutePath()+"/tempimg";
            File file = new File(localCachePath);
            boolean flag = file.exists();
            if(!flag){
                flag = file.mkdirs();
            }
            if(flag){
                return localCachePath;
            } else {
                return null;
            }
        }

        /**
         * The timeout helper is registered before the upload starts, so a transfer that never
         * reports progress is failed after 90 seconds. Entries are keyed by path, so a second
         * upload of the same path replaces the first entry.
         */
        private void asyncUpload(final String path){
            KLog.info(TAG, "asyncUpload path:"+path);
            // Refreshes the upload key when it has expired, before the upload request is made.
            OSSWrapper omManager = OSSManager.getInstance(1);
            if(omManager != null) {
                omManager.updateKeyIfExpire();
            }
            mUploadStatus.put(path, new UploadHelper(mChannelId, "文件上传失败"));
            try{
                Thread.sleep(2);
            }catch (Exception e){}

            OSSManager.getInstance(1).asyncUpload(path, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The first progress event marks the upload as running and removes its entry,
                    // which disarms the timeout for good. Later progress events find no entry and
                    // do nothing.
                    if(mUploadStatus != null && mUploadStatus.get(path) != null) {
                        UploadHelper ub = mUploadStatus.get(path);
                        ub.updateUploadState(true);
                        mUploadStatus.remove(path);
                        KLog.info(TAG, "mUploadStatus%d", mUploadStatus.size());
                    }
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    KLog.info(TAG, "asyncUpload onSuccess，thread %d uploadFile %s, uploatPath %s",
                            Thread.currentThread().getId(), request.getUploadFilePath(), request.getObjectKey());

                    // The local path in the request is swapped for the remote URL under the lock.
                    // trySendTopic then checks whether this was the last file still pending.
                    String key = request.getObjectKey();
                    String uploadFilePath = UP_LOAD_FILE_PREFIX + OSSManager.getInstance(1).getDomain() + "/" + key;

                    synchronized (mUploadLock) {
                        updateMediaFilePath(request.getUploadFilePath(), uploadFilePath);

                        trySendTopic();
                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Finds the failed file by its current path. Videos get a fixed message;
                    // images get the format string with the file's 1-based position, so the third
                    // file in the list gives 3. A path that matches no file reports nothing here,
                    // and the generic text is used only when the list or request is null.
                    if(mMediaFiles != null && request != null) {
                        for(int i = 0; i < mMediaFiles.size(); i++) {
                            MediaFile file = mMediaFiles.get(i);
                            KLog.info(TAG, "OSSWrapper asyncUpload Failed! mediaFilePath:%s, UploadFilePath :%s", file.getPath(), request.getUploadFilePath());
                            if(file.getPath().equals(request.getUploadFilePath())) {
                                int index = i + 1;
                                if(file.getMediaType() == MediaFile.TYPE_VIDEO) {
                                    onSendFailed(mChannelId, String.format(ResourceUtils.getString(R.string.video_upload_failed)));
                                } else if(file.getMediaType() == MediaFile.TYPE_IMAGE) {
                                    onSendFailed(mChannelId, String.format(ResourceUtils.getString(R.string.img_upload_failed), index));
                                }
                            }
                        }
                    } else {
                        onSendFailed(mChannelId, "文件上传失败");
                    }

                    // Exception details go only to the log; the user sees the message chosen
                    // above.
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        KLog.error(TAG, "OSSWrapper "+"asyncUpload Failed! clientException:"+clientExcepion.getMessage());

                    }
                    if (serviceException != null) {
                        // 服务异常
                        KLog.error(TAG, "OSSWrapper "+"asyncUpload Failed! serviceException:"+serviceException.getMessage());
                    }
                }
            });
        }

        /**
         * Rewrites only the first MediaFile whose path equals the given one. Callers hold
         * mUploadLock, so this does not interleave with the scan in trySendTopic.
         */
        private void updateMediaFilePath(String path, String uploadPath){
            KLog.info(TAG, "updateMediaFilePath path:%s  uploadPath:%s", path, uploadPath);
            if(mMediaFiles != null && !mMediaFiles.isEmpty()) {
                for(MediaFile file : mMediaFiles) {
                    if(file.getPath().equals(path)) {
                        file.setPath(uploadPath);
                        break;
                    }
                }
            }
        }

        /**
         * A path counts as uploaded purely by its https prefix, so every rewrite to a remote URL
         * must keep that prefix.
         */
        private boolean haveUpLoad(String path){
            return path.startsWith(UP_LOAD_FILE_PREFIX);
        }
    }

    /**
     * One-shot upload timeout. The delayed check runs on the main looper 90 seconds (90 × 1000 ms)
     * after construction. It reports mFailedTips unless updateUploadState(true) ran first; the
     * runnable is never removed, only made harmless by the flag.
     */
    class UploadHelper {
        private WeakHandler mWeakHandler;
        private boolean mIsUploading;
        private String mFailedTips;
        private long mChannelId;

        public UploadHelper(long channelId, String failedTips) {
            // Bound to the main looper, so the timeout check runs there whichever thread built the
            // helper.
            mWeakHandler = new WeakHandler(Looper.getMainLooper());
            mChannelId = channelId;
            mFailedTips = failedTips;

            mIsUploading = false;
            // report failure if no upload progress arrives within the timeout
            mWeakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!mIsUploading) {
                        onSendFailed(mChannelId, mFailedTips);
                    }
                }
            }, 90*1000);
        }

        public void updateUploadState(boolean isUploading) {
            mIsUploading = isUploading;
        }
    }

    /**
     * Calls listeners synchronously on the calling thread, skipping null entries.
     */
    private void onSendStart(long channelId, String filePath){
        List<onPostSendListener> sendListeners = mListenerMap.get(channelId);
        if(sendListeners != null) {
            for(onPostSendListener listener : sendListeners) {
                if(listener != null) {
                    listener.onPostSendStart(filePath);
                }
            }
        }
    }

    /**
     * Each listener is posted to the main thread through ThreadUtils. The toast text is the
     * post_send_failed string, with a colon and msg appended when msg is non-empty. Every call
     * notifies and toasts again, so several failures for one post each produce their own message.
     */
    private void onSendFailed(long channelId, String msg){
        List<onPostSendListener> sendListeners = mListenerMap.get(channelId);
        if(sendListeners != null) {
            for(onPostSendListener listener : sendListeners) {
                if(listener != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPostFailed(msg);
                        }
                    });
                }
            }
        }

        String failTips = ResourceUtils.getString(R.string.post_send_failed);
        if(msg != null && !msg.isEmpty()) {
            failTips += ":"+msg;
        }
        ToastUtil.showShort(failTips);
    }

    /**
     * Calls each listener directly on the thread that delivers the AddPost response, then shows
     * the success toast.
     */
    private void onSendSucess(long channelId){
        List<onPostSendListener> sendListeners = mListenerMap.get(channelId);
        if(sendListeners != null) {
            for(onPostSendListener listener : sendListeners) {
                listener.onPostSendSucess();
            }
        }

        ToastUtil.showShort(R.string.post_send_sucess);
    }

    /**
     * Replaces any earlier comment listener; passing null stops all comment callbacks.
     */
    public void setOnCommentSendListener(OnCommentSendListener listener) {
        this.mOnCommentSendListener = listener;
    }

    /**
     * When offline, fails at once without calling onCommentSendStart. With a media file, the text
     * is sent only after that single upload succeeds, and a failed upload reports comment_fail and
     * sends nothing. Without a file, the text is sent immediately.
     */
    public void sendComment(long channelId, long roomId, long postId, String commentText, MediaFile mediaFile,
                            List<AtEntity> atEntityList, long answeredUid, String answeredNick, long answeredCommentId, String from) {
        if(!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if(mOnCommentSendListener != null) {
                mOnCommentSendListener.onCommentSendFailed(ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }

        if(mOnCommentSendListener != null) {
            mOnCommentSendListener.onCommentSendStart();
        }

        if(mediaFile != null) {
            // Progress events are ignored for comment uploads; only completion or failure moves
            // the send forward.
            OSSManager.getInstance(0).asyncUpload(mediaFile.getPath(), new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    KLog.info(TAG, "asyncUpload onSuccess，thread %d uploadFile %s, uploatPath %s",
                            Thread.currentThread().getId(), request.getUploadFilePath(), request.getObjectKey());

                    // Builds the remote URL the same way as post uploads. It attaches the local
                    // file's width and height, plus duration for videos.
                    String key = request.getObjectKey();
                    String uploadFilePath = UP_LOAD_FILE_PREFIX + OSSManager.getInstance(1).getDomain() + "/" + key;
                    CommPicEntity picEntity = null;
                    CommVideoEntity videoEntity = null;
                    // Any type other than TYPE_IMAGE is treated as video here.
                    if (mediaFile.getMediaType() == MediaFile.TYPE_IMAGE) {
                        picEntity = new CommPicEntity();
                        picEntity.url = uploadFilePath;
                        picEntity.width = mediaFile.getWidth();
                        picEntity.height = mediaFile.getHeight();
                    } else {
                        videoEntity = new CommVideoEntity();
                        videoEntity.url = uploadFilePath;
                        videoEntity.width = mediaFile.getWidth();
                        videoEntity.height = mediaFile.getHeight();
                        videoEntity.duration = mediaFile.getDuration();
                    }

                    CommExtraEntity extra = createCommentExtra(commentText, picEntity, videoEntity, atEntityList
                            , answeredUid, answeredNick, answeredCommentId);
                    requestCommentSend(channelId, roomId, postId, commentText, extra, answeredUid, answeredCommentId, from);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    KLog.info(TAG, "asyncUpload Failed!");
                    if (mOnCommentSendListener != null) {
                        mOnCommentSendListener.onCommentSendFailed(ResourceUtils.getString(R.string.comment_fail));
                    }
                }
            });
        } else {
            CommExtraEntity extra = createCommentExtra(commentText, null
                    , null, atEntityList, answeredUid, answeredNick, answeredCommentId);
            requestCommentSend(channelId, roomId, postId, commentText, extra, answeredUid, answeredCommentId, from);
        }

    }

    /**
     * Re-checks the network because an upload may have run since sendComment checked. extraInfo
     * stays null when createCommentExtra found nothing to attach. A zero return code tells the
     * listener and posts a CommentSendSuccessEvent for the channel, room and post; otherwise the
     * server message is passed on as is.
     */
    private void requestCommentSend(long channelId, long roomId, long postId, String commentText, CommExtraEntity extra, long answeredUid, long answeredCommentId, String from) {
        if(!NetworkManager.isNetworkConnected(CommonApplication.getContext())) {
            if(mOnCommentSendListener != null) {
                mOnCommentSendListener.onCommentSendFailed(ResourceUtils.getString(R.string.common_no_network));
            }
            return;
        }
        String extraInfo = null;
        if(extra != null) {
            extraInfo = new Gson().toJson(extra);
        }
        AddCommentInfoReq req = new AddCommentInfoReq(UserManager.getInstance().createRequestUserId(), channelId, roomId, postId, commentText, extraInfo, answeredUid, answeredCommentId);
        NS.get(ChatInterface.class).addCommentInfo(req).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<AddCommentInfoRsp>() {
            @Override
            public void accept(AddCommentInfoRsp rsp) throws Exception {
                if(rsp.getTRetCode().getICode() == 0) {
                    if(mOnCommentSendListener != null) {
                        mOnCommentSendListener.onCommentSendSucess();
                    }
                    EventBusManager.post(new CommentSendSuccessEvent(channelId, roomId, postId));
                } else {
                    if(mOnCommentSendListener != null) {
                        mOnCommentSendListener.onCommentSendFailed(rsp.getTRetCode().getSMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mOnCommentSendListener != null) {
                    mOnCommentSendListener.onCommentSendFailed(ResourceUtils.getString(R.string.comment_fail));
                }
            }
        });
        // Reported right after subscribing, before the response arrives, so it counts every
        // attempt that passed the network check.
        reportCommentData(extra, from);
    }


    /**
     * Returns null when there is nothing extra: no reply target, no picture or video, a null
     * mention list, and no post, video room, video game or plane ticket links. The entity is
     * created by the first part found and later parts are added to it. An empty but non-null
     * mention list still creates it.
     */
    private CommExtraEntity createCommentExtra(String commentText, CommPicEntity picEntity, CommVideoEntity videoEntity, List<AtEntity> at, long answeredUid, String answeredNick, long answeredCommentId) {
        KLog.debug(TAG, "createCommentExtra: " + commentText);
        CommExtraEntity extraEntity = null;
        // Reply data is attached only for a positive answeredUid; answeredCommentId and
        // answeredNick are ignored otherwise.
        if(answeredUid > 0) {
            extraEntity = new CommExtraEntity();
            CommReplyEntity replyEntity = new CommReplyEntity();
            replyEntity.answeredCommentId = answeredCommentId;
            replyEntity.answeredUid = answeredUid;
            replyEntity.answeredNick = answeredNick;
            extraEntity.reply = replyEntity;
        }
        if(picEntity != null) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            List<CommPicEntity> pictureEntity = new ArrayList<>(1);
            pictureEntity.add(picEntity);
            extraEntity.picture = pictureEntity;
        }

        if(videoEntity != null) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            List<CommVideoEntity> videoEntities = new ArrayList<>(1);
            videoEntities.add(videoEntity);
            extraEntity.video = videoEntities;
        }

        if(at != null) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            extraEntity.at = at;
        }

        // Each link kind found in the text becomes a list of entities holding only the share link,
        // in the order the helper returns them.
        List<String> posts = PostHelper.getPostsFromString(commentText);
        if(posts != null && !posts.isEmpty()) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            List<PostEntity> postEntities = new ArrayList<>(posts.size());
            for(String post : posts) {
                PostEntity entity = new PostEntity();
                entity.shareLink = post;
                postEntities.add(entity);
            }
            extraEntity.post = postEntities;
        }

        List<String> videoRooms = VideoRoomTicketHelper.getTicketsFromString(commentText);
        if(videoRooms != null && !videoRooms.isEmpty()) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            List<VideoTicketEntity> videoTicketEntityList = new ArrayList<>(videoRooms.size());
            for(String videoTicket : videoRooms) {
                VideoTicketEntity entity = new VideoTicketEntity();
                entity.shareLink = videoTicket;
                videoTicketEntityList.add(entity);
            }
            extraEntity.videoroom = videoTicketEntityList;
        }

        List<String> videoGame = VideoGameHelper.getTicketsFromString(commentText);
        if(!videoGame.isEmpty()) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            List<VideoTicketEntity> videoGameTicketEntityList = new ArrayList<>(videoGame.size());
            for(String videoTicket : videoGame) {
                VideoTicketEntity entity = new VideoTicketEntity();
                entity.shareLink = videoTicket;
                videoGameTicketEntityList.add(entity);
            }
            extraEntity.videogameroom = videoGameTicketEntityList;
        }

        List<String> planeTickets = PlaneTicketHelper.getTicketsFromString(commentText);
        if(planeTickets != null && !planeTickets.isEmpty()) {
            if(extraEntity == null) {
                extraEntity = new CommExtraEntity();
            }
            List<PlaneTicketEntity> ticketEntityList = new ArrayList<>(planeTickets.size());
            for(String planeTicket : planeTickets) {
                PlaneTicketEntity entity = new PlaneTicketEntity();
                entity.shareLink = planeTicket;
                ticketEntityList.add(entity);
            }
            extraEntity.planetticket = ticketEntityList;
        }

        return extraEntity;
    }

    /**
     * Reports at most two events, both with place set to topic: one when the post carries plane
     * tickets and one when it carries post links.
     */
    private void reportPostData(ExtraContentEntity extraContentEntity) {
        if(extraContentEntity != null) {
            if(extraContentEntity.planetticket != null && !extraContentEntity.planetticket.isEmpty()) {
                Map<String, String> params = new HashMap<>();
                params.put("place", "topic");
                DataReporter.reportData("usr/click/send/ticket ", params);
            }

            if(extraContentEntity.post != null && !extraContentEntity.post.isEmpty()) {
                Map<String, String> params = new HashMap<>();
                params.put("place", "topic");
                DataReporter.reportData("usr/click/send/topiccard", params);
            }
        }
    }

    /**
     * The type is video if a video is attached, else photo if a picture is, else word. For
     * example, a reply with one picture reports type photo, then reuses the same map, with its
     * from value, for a second event with type remark.
     */
    private void reportCommentData(CommExtraEntity commExtraEntity, String from) {
        String type = "word";
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        if(commExtraEntity != null) {
            if(commExtraEntity.video != null && !commExtraEntity.video.isEmpty()) {
                type = "video";
            } else if(commExtraEntity.picture != null && !commExtraEntity.picture.isEmpty()) {
                type = "photo";
            }
        }
        params.put("type", type);
        DataReporter.reportData("usr/click/topicpage/remark", params);

        if(commExtraEntity != null && commExtraEntity.reply != null) {
            params.put("type", "remark");
            DataReporter.reportData("usr/click/topicpage/remark", params);
        }
    }

    /**
     * onCommentSendProcess is never called from this class. onCommentSendStart is called only
     * after the network check passes.
     */
    public interface OnCommentSendListener {
        void onCommentSendSucess();

        void onCommentSendProcess();

        void onCommentSendStart();

        void onCommentSendFailed(String msg);
    }
}
