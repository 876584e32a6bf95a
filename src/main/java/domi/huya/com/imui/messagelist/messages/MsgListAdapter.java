/*
 * Keeps the messages in a list with the newest at index 0 and turns each message type into a
 * RecyclerView view type. Registered custom types become 1000 plus their registration index,
 * built-in MessageType ordinals stay as they are, and any other type uses the config registered as
 * -1. onCreateViewHolder reverses that mapping to find the holder class and layout, builds the
 * holder by reflection and styles it once. onBindViewHolder then hands it the image loader, scroll
 * flag and current listeners before onBind. attach, called by MessageList.setAdapter, must run for
 * scroll-on-insert and for the list's own style to work.
 */
package domi.huya.com.imui.messagelist.messages;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import domi.huya.com.imui.R;
import domi.huya.com.imui.messagelist.commons.ImageLoader;
import domi.huya.com.imui.messagelist.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of MessageList. Position 0 is the newest message, which MessageList draws at the
 * bottom. Rows of the built-in types use the holders of HoldersConfig; any other type must have
 * been registered with addCustomMsgType, and a type that was not falls back to the one registered
 * as -1.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    /**
     * View types of custom messages start here, clear of the MessageType ordinals.
     */
    private static final int CUSTOM_VIEW_TYPE_BASE = 1000;
    /**
     * Message type under which addCustomMsgType registers the fallback for types that have no
     * holder of their own.
     */
    private static final int UNKNOWN_TYPE = -1;

    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();

    /**
     * Custom message types in registration order; the index gives the view type.
     */
    private final List<Integer> mCustomTypes = new ArrayList<>();
    /**
     * Custom configs keyed by message type; mCustomTypes holds the same keys in the order that
     * fixes their view types.
     */
    private final SparseArray<CustomMsgConfig> mCustomConfigs = new SparseArray<>();

    /**
     * These three are set only by attach and stay null until then.
     */
    private Context mContext;
    private MessageListStyle mStyle;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Copied to each holder on its next bind; holders bound earlier keep the old value.
     */
    private boolean mScroll;

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnAvatarLongClickListener<MESSAGE> mAvatarLongClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    private OnMsgReplyClickListener<MESSAGE> mMsgReplyClickListener;
    private OnAtClickListener<MESSAGE> mAtClickListener;

    /**
     * @param senderId the id of the logged-in user; the message types already tell sent rows from
     *                 received ones, so it is not needed to place them
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        // A null config falls back to the defaults, which have no text holders, so a text message
        // then fails in onCreateViewHolder. senderId is not stored.
        mHolders = holders != null ? holders : new HoldersConfig();
        mImageLoader = imageLoader;
    }

    /**
     * Registering a type again replaces its config.
     */
    public void addCustomMsgType(int type, CustomMsgConfig config) {
        // Only a new type is appended, so registering again keeps the type's index and view type.
        // Registering 7, then 9, then 7 again gives 7 view type 1000 and 9 view type 1001, with
        // 7's config replaced.
        if (mCustomConfigs.indexOfKey(type) < 0) {
            mCustomTypes.add(type);
        }
        mCustomConfigs.put(type, config);
    }

    /**
     * Called by MessageList.setAdapter.
     */
    void attach(Context context, MessageListStyle style, RecyclerView.LayoutManager layoutManager) {
        mContext = context;
        mStyle = style;
        mLayoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * The list itself, not a copy; change it only through the adapter.
     */
    public List<MESSAGE> getMessageList() {
        return mItems;
    }

    public void setScrolling(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Custom types are checked first, so registering a built-in type's number overrides its
        // built-in holder. With 7 and -1 registered in that order, type 7 gives 1000 and a type
        // within the ordinals is returned unchanged. Any other type falls back to 1001.
        int type = mItems.get(position).getType();
        int index = mCustomTypes.indexOf(type);
        if (index >= 0) {
            return CUSTOM_VIEW_TYPE_BASE + index;
        }
        if (type >= 0 && type < IMessage.MessageType.values().length) {
            return type;
        }
        index = mCustomTypes.indexOf(UNKNOWN_TYPE);
        if (index >= 0) {
            return CUSTOM_VIEW_TYPE_BASE + index;
        }
        // This is thrown during layout when a type is neither registered, built in, nor covered by
        // a -1 fallback.
        throw new IllegalStateException("No holder for message type " + type);
    }

    @NonNull
    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends BaseMessageViewHolder> clazz;
        int layout;
        boolean isSender;
        // Reverses getItemViewType: 1001 means mCustomTypes index 1, whose type keys the config.
        // Lower values are ordinals turned back into MessageType, and built-in sender rows are
        // told apart by the SEND_ prefix of the enum name.
        if (viewType >= CUSTOM_VIEW_TYPE_BASE) {
            CustomMsgConfig config = mCustomConfigs.get(mCustomTypes.get(viewType - CUSTOM_VIEW_TYPE_BASE));
            clazz = config.getClazz();
            layout = config.getResourceId();
            isSender = config.getIsSender();
        } else {
            IMessage.MessageType type = IMessage.MessageType.values()[viewType];
            clazz = mHolders.getHolder(type);
            layout = mHolders.getLayout(type);
            isSender = type.name().startsWith("SEND_");
        }
        // Checked before inflating, so an unset text holder fails with this message and not on
        // layout id 0.
        if (clazz == null) {
            throw new IllegalStateException("No holder class for view type " + viewType);
        }
        // Inflating with attachToRoot false lets RecyclerView add the view itself while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        BaseMessageViewHolder<MESSAGE> holder = newHolder(clazz, itemView, isSender);
        // Styling happens here once, not on each bind, so a style holds for the holder's whole
        // life.
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(getStyle(parent.getContext()));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private BaseMessageViewHolder<MESSAGE> newHolder(Class<? extends BaseMessageViewHolder> clazz, View itemView,
                                                     boolean isSender) {
        // Tries a (View, boolean) constructor first, then (View); setAccessible lets non-public
        // constructors be used. A missing second constructor, an abstract class or an exception
        // thrown inside the constructor all reach the outer catch and are rethrown as
        // IllegalStateException with the cause.
        try {
            try {
                Constructor<? extends BaseMessageViewHolder> constructor =
                        clazz.getDeclaredConstructor(View.class, boolean.class);
                constructor.setAccessible(true);
                return constructor.newInstance(itemView, isSender);
            } catch (NoSuchMethodException e) {
                Constructor<? extends BaseMessageViewHolder> constructor = clazz.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(itemView);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private MessageListStyle getStyle(Context context) {
        // The style is made once and shared by all holders; the context from attach is preferred
        // over the parent's.
        if (mStyle == null) {
            mStyle = new MessageListStyle(mContext != null ? mContext : context);
        }
        return mStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder<MESSAGE> holder, int position) {
        // Listeners and the loader are copied on every bind, so ones set after a holder was made
        // reach it on its next bind.
        holder.mImageLoader = mImageLoader;
        holder.mScroll = mScroll;
        holder.mMsgClickListener = mMsgClickListener;
        holder.mMsgLongClickListener = mMsgLongClickListener;
        holder.mAvatarClickListener = mAvatarClickListener;
        holder.mOnAvatarLongClickListener = mAvatarLongClickListener;
        holder.mMsgStatusViewClickListener = mMsgStatusViewClickListener;
        holder.mOnMsgReplyClickListener = mMsgReplyClickListener;
        holder.mOnAtClickListener = mAtClickListener;
        holder.onBind(mItems.get(position));
    }

    /**
     * Adds the newest message at position 0, scrolling to it when asked.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        // The reversed layout manager draws position 0 at the bottom, so scrolling to 0 shows the
        // new message. Without attach there is no manager, and so no scroll.
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Appends older messages after the current ones.
     */
    public void addToEnd(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // With 5 messages, adding 3 older ones places them at 5, 6 and 7 and notifies that range;
        // on screen they appear above the others.
        int oldSize = mItems.size();
        mItems.addAll(messages);
        notifyItemRangeInserted(oldSize, messages.size());
    }

    /**
     * Replaces the message that has the same id; does nothing if there is none.
     */
    public void updateMessage(MESSAGE message) {
        // A null id never matches in getMessagePositionById, so a message without an id is never
        // updated.
        int position = getMessagePositionById(message.getMsgId());
        if (position >= 0) {
            mItems.set(position, message);
            notifyItemChanged(position);
        }
    }

    /**
     * Removes this very message, or failing that the first one equal to it.
     */
    public void delete(MESSAGE message) {
        // The identity pass finds this exact object even when several messages are equal; only
        // after it fails does indexOf fall back to equals.
        int position = -1;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) == message) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            position = mItems.indexOf(message);
        }
        if (position >= 0) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mItems.clear();
        // Every row is gone, so the whole set is reported changed instead of a removed range.
        notifyDataSetChanged();
    }

    /**
     * @return the position of the first message with this id, or -1
     */
    public int getMessagePositionById(String id) {
        // The scan starts at the newest message, so with duplicate ids the newest one wins.
        for (int i = 0; i < mItems.size(); i++) {
            String msgId = mItems.get(i).getMsgId();
            if (msgId != null && msgId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setOnAvatarLongClickListener(OnAvatarLongClickListener<MESSAGE> listener) {
        mAvatarLongClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        mMsgStatusViewClickListener = listener;
    }

    public void setOnMsgReplyClickListener(OnMsgReplyClickListener<MESSAGE> listener) {
        mMsgReplyClickListener = listener;
    }

    public void setOnAtClickListener(OnAtClickListener<MESSAGE> listener) {
        mAtClickListener = listener;
    }

    /**
     * Holders that take their look from the list's MessageListStyle.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnAvatarLongClickListener<MESSAGE extends IMessage> {
        void onAvatarLongClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnMsgReplyClickListener<MESSAGE extends IMessage> {
        void onMessageReplyClick(MESSAGE message);
    }

    public interface OnAtClickListener<MESSAGE extends IMessage> {
        /**
         * @param atEntity whatever the clicked mention carries
         */
        void onAtClick(MESSAGE message, Object atEntity);
    }

    /**
     * Holder class and layout of each built-in message type. Text rows have no default and must
     * be set; pictures and videos are shown by MediaViewHolder.
     */
    public static class HoldersConfig {
        /**
         * Unset holders stay null and unset layouts stay 0 until the setters run.
         */
        private Class<? extends BaseMessageViewHolder> mSendTxtHolder;
        private int mSendTxtLayout;
        private Class<? extends BaseMessageViewHolder> mReceiveTxtHolder;
        private int mReceiveTxtLayout;

        public void setSenderTxtMsg(Class<? extends BaseMessageViewHolder> holder, int layout) {
            mSendTxtHolder = holder;
            mSendTxtLayout = layout;
        }

        public void setReceiverTxtMsg(Class<? extends BaseMessageViewHolder> holder, int layout) {
            mReceiveTxtHolder = holder;
            mReceiveTxtLayout = layout;
        }

        Class<? extends BaseMessageViewHolder> getHolder(IMessage.MessageType type) {
            switch (type) {
                case SEND_TEXT:
                    return mSendTxtHolder;
                case RECEIVE_TEXT:
                    return mReceiveTxtHolder;
                // Every type other than the two text types gets MediaViewHolder.
                default:
                    return MediaViewHolder.class;
            }
        }

        int getLayout(IMessage.MessageType type) {
            switch (type) {
                case SEND_TEXT:
                    return mSendTxtLayout;
                case RECEIVE_TEXT:
                    return mReceiveTxtLayout;
                // Only SEND_IMAGE and SEND_VIDEO use the sender media layout; every other non-text
                // type gets the receiver layout.
                case SEND_IMAGE:
                case SEND_VIDEO:
                    return R.layout.aurora_item_send_media;
                default:
                    return R.layout.aurora_item_receive_media;
            }
        }
    }
}
