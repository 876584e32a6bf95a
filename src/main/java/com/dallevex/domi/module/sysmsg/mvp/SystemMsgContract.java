/*
 * Pairs the system-message view and presenter interfaces on top of the shared load bases; the view
 * adds callbacks for replacing the list, appending a page and ending the pull refresh.
 */
package com.dallevex.domi.module.sysmsg.mvp;

import com.duowan.DOMI.SystemInfo;
import com.dallevex.commonlib.base.mvp.IBaseLoadPresenter;
import com.dallevex.commonlib.base.mvp.IBaseLoadView;

import java.util.List;

public interface SystemMsgContract {
    interface ISystemPresenter extends IBaseLoadPresenter<ISystemView> {
    }

    interface ISystemView extends IBaseLoadView<ISystemPresenter> {
        void setMsgList(List<SystemInfo> list);

        void addMsgList(List<SystemInfo> list);

        void stopRefresh();
    }
}
