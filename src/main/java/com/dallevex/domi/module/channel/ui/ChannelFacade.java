/*
 * Builds the channel screen's facade, registering a ChannelCacheService and the main, info and
 * share delegates on the activity. ChannelActivity takes its service from this facade by type and
 * drives the facade's lifecycle calls and events. Delegates are registered in a fixed order, which
 * the base facade may use when passing events on.
 */
package com.dallevex.domi.module.channel.ui;

import android.app.Activity;

import com.dallevex.commonlib.base.frame.CommonFacade;
import com.dallevex.domi.module.channel.ui.delegate.ChannelInfoDelegate;
import com.dallevex.domi.module.channel.ui.delegate.ChannelMainDelegate;
import com.dallevex.domi.module.channel.ui.delegate.ChannelShareDelegate;
import com.dallevex.domi.module.channel.ui.service.ChannelCacheService;

public class ChannelFacade extends CommonFacade {
    private static final String TAG = "ChannelFacade";

    public ChannelFacade(Activity activity) {
        super(activity);
        // The cache service is the only service this constructor provides, so it is what
        // ChannelActivity finds through getService.
        provideService(new ChannelCacheService());
        provideDelegate(new ChannelMainDelegate(this));
        provideDelegate(new ChannelInfoDelegate(this));
        provideDelegate(new ChannelShareDelegate(this));
    }
}
