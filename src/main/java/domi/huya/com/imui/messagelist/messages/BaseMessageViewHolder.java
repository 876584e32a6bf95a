package domi.huya.com.imui.messagelist.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import domi.huya.com.imui.messagelist.commons.ImageLoader;
import domi.huya.com.imui.messagelist.commons.models.IMessage;

/**
 * Base of every row holder. MsgListAdapter creates subclasses by reflection through a
 * (View itemView, boolean isSender) constructor, fills the fields below before each onBind, and
 * calls applyStyle once after creation for holders that implement
 * MsgListAdapter.DefaultMessageViewHolder.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

    protected ImageLoader mImageLoader;
    /**
     * True while the list is being dragged or settling, so holders may put off heavy loading.
     */
    protected boolean mScroll;

    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnAvatarLongClickListener<MESSAGE> mOnAvatarLongClickListener;
    protected MsgListAdapter.OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    protected MsgListAdapter.OnMsgReplyClickListener<MESSAGE> mOnMsgReplyClickListener;
    protected MsgListAdapter.OnAtClickListener<MESSAGE> mOnAtClickListener;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(MESSAGE message);
}
