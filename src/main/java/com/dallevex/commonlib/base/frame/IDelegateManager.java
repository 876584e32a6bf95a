/*
 * A delegate that also holds other delegates, letting them be added, removed, listed, cleared and
 * hidden as a group.
 */
package com.dallevex.commonlib.base.frame;

import java.util.List;

public interface IDelegateManager extends IDelegate {

    void addDelegate(IDelegate delegate);

    void removeDelegate(IDelegate delegate);

    void removeAllDelegate();

    List<IDelegate> getDelegates();

    boolean isEmpty();

    void onHideDelegates();

}
