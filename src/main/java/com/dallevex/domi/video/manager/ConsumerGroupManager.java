/*
 * Builds fresh consumer groups of UI consumers for the player, from a process-wide singleton that
 * keeps no state of its own. Each call creates new consumer objects bound to the given Context, so
 * two callers never share a group.
 */
package com.dallevex.domi.video.manager;

import android.content.Context;

import com.dallevex.domi.video.consumer.CompleteUiConsumer;
import com.dallevex.domi.video.consumer.ControllerUiConsumer;
import com.dallevex.domi.video.consumer.DialogControllerUiConsumer;
import com.dallevex.domi.video.consumer.ErrorUiConsumer;
import com.dallevex.nimoplayer.consumer.ConsumerGroup;
import com.dallevex.nimoplayer.consumer.GroupValue;

public class ConsumerGroupManager {

    private static volatile ConsumerGroupManager mInstance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ConsumerGroupManager getInstance() {
        if (mInstance == null) {
            synchronized (ConsumerGroupManager.class) {
                if (mInstance == null) {
                    mInstance = new ConsumerGroupManager();
                }
            }
        }
        return mInstance;
    }

    private ConsumerGroupManager() {
    }

    /**
     * Passes a null GroupValue through to the ConsumerGroup constructor.
     */
    public ConsumerGroup getLiteConsumerGroup(Context context) {
        return getLiteConsumerGroup(context, null);
    }

    public ConsumerGroup getLiteConsumerGroup(Context context, GroupValue groupValue) {
        ConsumerGroup consumerGroup = new ConsumerGroup(groupValue);
        consumerGroup.addConsumer("controller_ui_consumer", new ControllerUiConsumer(context));
        consumerGroup.addConsumer("complete_ui_consumer", new CompleteUiConsumer(context));
        consumerGroup.addConsumer("error_ui_consumer", new ErrorUiConsumer(context));
        return consumerGroup;
    }

    /**
     * Uses the same controller key as the lite group but with the dialog controller, and has no
     * completion consumer, so code that fetches the controller by name works with either group.
     */
    public ConsumerGroup getDialogConsumerGroup(Context context, GroupValue groupValue) {
        ConsumerGroup consumerGroup = new ConsumerGroup(groupValue);
        consumerGroup.addConsumer("controller_ui_consumer", new DialogControllerUiConsumer(context));
        consumerGroup.addConsumer("error_ui_consumer", new ErrorUiConsumer(context));
        return consumerGroup;
    }
}
