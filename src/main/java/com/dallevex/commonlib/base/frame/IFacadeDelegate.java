/*
 * Delegate hosted by a facade, which receives an onCreate call and int-coded events with a Bundle.
 */
package com.dallevex.commonlib.base.frame;

import android.os.Bundle;

public interface IFacadeDelegate extends IDelegate {

    void onCreate();
    void handleEvent(int event, Bundle bundle);
}
