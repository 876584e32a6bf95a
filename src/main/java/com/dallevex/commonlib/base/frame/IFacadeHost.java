/*
 * Owner of a facade, which can dispatch int-coded events with a Bundle and return that facade.
 */
package com.dallevex.commonlib.base.frame;

import android.os.Bundle;

public interface IFacadeHost {
    void dispatchEvent(int event, Bundle bundle);
    IFacade getFacade();
}
