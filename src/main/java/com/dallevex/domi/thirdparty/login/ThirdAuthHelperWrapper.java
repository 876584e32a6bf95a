/*
 * Creates one login item per requested partner type, collects them in a shared list, and routes
 * activity results to whichever item was last selected. Each getAuthItem call builds a fresh item
 * and records it in mAuthItems under its type, and detach() walks that map. setCurrentSelectItem
 * has to be called before a login starts, or that login's activity result is dropped.
 */
package com.dallevex.domi.thirdparty.login;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.commonlib.thirdparty.login.BaseAuthItem;
import com.dallevex.commonlib.thirdparty.login.IThirdAuthWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdAuthHelperWrapper implements IThirdAuthWrapper {
    private Activity mActivity;
    private BaseAuthItem mCurrentAuthItem;

    protected Map<Integer, BaseAuthItem> mAuthItems;

    public ThirdAuthHelperWrapper(Activity activity) {
        mActivity = activity;
        mAuthItems = new HashMap<>();
    }

    /**
     * initAuthItemList fills this list and getAuthItems returns the same instance. Repeated init
     * calls append to it, so it can hold several items for one type.
     */
    List<BaseAuthItem> list = new ArrayList<>();
    @Override
    public List<BaseAuthItem> getAuthItems() {
        return list;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentAuthItem != null) {
            mCurrentAuthItem.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 传入partnerType数组
     * @param partnerType
     * @return 返回的都是AuthItem
     */
    public List<BaseAuthItem> initAuthItemList(int... partnerType) {
        // A null varargs array returns the list unchanged. Types outside the four handled cases
        // get null from getAuthItem and stay out of the list, though getAuthItem still records
        // them in mAuthItems.
        if (partnerType == null) {
            return list;
        }
        for (int pType : partnerType) {
            BaseAuthItem item = getAuthItem(pType);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public BaseAuthItem getAuthItem(int partnerType) {
        BaseAuthItem item = null;
        switch (partnerType) {
            case BaseAuthItem.TYPE_QQ:
                item = new QQAuthItem(mActivity);
                break;
            case BaseAuthItem.TYPE_WECHAT:
                item = new WechatAuthItem(mActivity);
                break;
            case BaseAuthItem.TYPE_SINA:
                item = new SinaAuthItem(mActivity);
                break;
            case BaseAuthItem.TYPE_STEAM:
                item = new InsAuthItem(mActivity);
                break;
        }
        // Storing replaces any earlier item for the same type, so detach() reaches only the most
        // recent item created for each type.
        if (mAuthItems != null) {
            mAuthItems.put(partnerType, item);
        }
        return item;
    }

    @Override
    public void detach() {
        if (mAuthItems != null) {
            for (BaseAuthItem item : mAuthItems.values()) {
                // unknown partner types are stored as null
                if (item != null) {
                    item.detach();
                }
            }
        }
    }

    @Override
    public void setCurrentSelectItem(BaseAuthItem item) {
        mCurrentAuthItem = item;
    }
}
