/*
 * Builds the facade for the video-call screen by registering one VideoCallService and six
 * delegates, each delegate given this facade. All registration happens in the constructor, which
 * runs before the activity reads the service and calls onCreate and attachView.
 */
package com.dallevex.domi.module.videocall.ui;

import android.app.Activity;

import com.dallevex.commonlib.base.frame.CommonFacade;
import com.dallevex.domi.module.videocall.ui.delegate.H5GameDelegate;
import com.dallevex.domi.module.videocall.ui.delegate.VideoCallDelegate;
import com.dallevex.domi.module.videocall.ui.delegate.VideoDetailDelegate;
import com.dallevex.domi.module.videocall.ui.delegate.VideoInviteDelegate;
import com.dallevex.domi.module.videocall.ui.delegate.VideoMainDelegate;
import com.dallevex.domi.module.videocall.ui.delegate.VideoMsgDelegate;
import com.dallevex.domi.module.videocall.ui.service.VideoCallService;

public class VideoFacade extends CommonFacade {


    public VideoFacade(Activity activity) {
        super(activity);
        provideService(new VideoCallService());
        provideDelegate(new VideoMainDelegate(this));
        provideDelegate(new VideoCallDelegate(this));
        provideDelegate(new VideoInviteDelegate(this));
        provideDelegate(new VideoDetailDelegate(this));
        provideDelegate(new H5GameDelegate(this));
        provideDelegate(new VideoMsgDelegate(this));

    }
}
