/*
 * Builds the video game screen's facade. At construction it registers one call service and two
 * delegates, one for invites and one for rank. The activity then adds further delegates for the
 * specific game after this constructor returns.
 */
package com.dallevex.domi.module.videogame.ui;

import android.app.Activity;

import com.dallevex.commonlib.base.frame.CommonFacade;
import com.dallevex.domi.module.videogame.ui.delegate.GameInviteDelegate;
import com.dallevex.domi.module.videogame.ui.delegate.GameRankDelegate;
import com.dallevex.domi.module.videogame.ui.service.VideoCallService;

public class VideoFacade extends CommonFacade {
    public VideoFacade(Activity activity) {
        super(activity);
        // The service is registered before the delegates, so the delegates can look it up through
        // the facade.
        provideService(new VideoCallService());

        provideDelegate(new GameInviteDelegate(this));
        provideDelegate(new GameRankDelegate(this));
    }
}
