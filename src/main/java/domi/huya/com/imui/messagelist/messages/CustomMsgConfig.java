package domi.huya.com.imui.messagelist.messages;

/**
 * How MsgListAdapter shows one custom message type: the holder class, the layout it inflates and
 * whether the row is the user's own.
 */
public class CustomMsgConfig {

    private Class<? extends BaseMessageViewHolder> mClazz;
    private int mResourceId;
    private boolean mIsSender;

    private CustomMsgConfig(Builder builder) {
        mClazz = builder.mClazz;
        mResourceId = builder.mResourceId;
        mIsSender = builder.mIsSender;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Class<? extends BaseMessageViewHolder> getClazz() {
        return mClazz;
    }

    public int getResourceId() {
        return mResourceId;
    }

    public boolean getIsSender() {
        return mIsSender;
    }

    public static class Builder {
        private Class<? extends BaseMessageViewHolder> mClazz;
        private int mResourceId;
        private boolean mIsSender;

        private Builder() {
        }

        /**
         * Accepted for callers that name it, but not used: MsgListAdapter picks rows by the type
         * given to addCustomMsgType and numbers the view types itself, so configs that leave it
         * unset cannot clash.
         */
        public Builder setViewType(int viewType) {
            return this;
        }

        public Builder setClass(Class<? extends BaseMessageViewHolder> clazz) {
            mClazz = clazz;
            return this;
        }

        public Builder setResourceId(int resourceId) {
            mResourceId = resourceId;
            return this;
        }

        public Builder setIsSender(boolean isSender) {
            mIsSender = isSender;
            return this;
        }

        public CustomMsgConfig build() {
            return new CustomMsgConfig(this);
        }
    }
}
