package domi.huya.com.imui.messagelist.messages;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import domi.huya.com.imui.messagelist.commons.models.IMessage;

/**
 * Chat message list: a vertical RecyclerView laid out from the bottom, so position 0 (the
 * newest message) sits at the bottom and older messages stack above it.
 */
public class MessageList extends RecyclerView {

    private MessageListStyle mMsgListStyle;

    public MessageList(Context context) {
        super(context);
        init(context);
    }

    public MessageList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mMsgListStyle = new MessageListStyle(context);
    }

    /**
     * Gives the adapter its own reversed LinearLayoutManager and the list's style.
     */
    public <MESSAGE extends IMessage> void setAdapter(MsgListAdapter<MESSAGE> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        adapter.attach(getContext(), mMsgListStyle, layoutManager);
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
    }
}
