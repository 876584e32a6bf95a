/*
 * Keeps a static map from each listener to the channel id it watches and turns it into register
 * and unregister calls for the push group "domi:<cid>" through HuyaNs. registNS moves a listener
 * to a new channel, unRegistNS drops one listener and unregisters the group only when no other
 * listener still maps to that id, and clearNS drops every listener of a channel and unregisters
 * the group at once. A listener maps to at most one channel at a time.
 */
package com.dallevex.domi.module.channel.helper;

import com.dallevex.commonlib.mtp.hyns.HuyaNs;
import com.dallevex.mtp.logwrapper.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NSHelper {
    private static final String TAG = "NSHelper";
    /**
     * Listener to channel id; unRegistNS scans these values to tell whether any other listener
     * still needs a channel's group.
     */
    private static Map<NSListener, Long> mNsRegitsObserver = new HashMap<>();

    /**
     * 注册NS监听
     */
    public static void registNS(NSListener observer, long cid) {
        KLog.debug(TAG, "registNS: " + observer.toString() + " cid: " + cid);

        // 0 stands for no earlier entry, so a listener seen for the first time skips the release
        // step below.
        long oldCid = 0;
        if (mNsRegitsObserver.containsKey(observer)) {
            Long obeserverCid = mNsRegitsObserver.get(observer);
            if (obeserverCid != null) {
                oldCid = obeserverCid;
            }
        }
        //注册了旧的NS
        if (oldCid > 0 && oldCid != cid) {
            unRegistNS(observer, oldCid);
        }
        mNsRegitsObserver.put(observer, cid);
        ArrayList<String> groups = new ArrayList<>(1);
        // For cid 42 the group name is "domi:42"; the same format is built in the other two
        // methods, so a change must be made in all three.
        groups.add("domi:" + cid);
        // The register call is sent on every registNS, even when the listener already mapped to
        // the same cid.
        HuyaNs.RegisterGroup(groups);
    }

    /**
     * 反注册NS监听
     */
    public static void unRegistNS(NSListener observer, long cid) {
        KLog.debug(TAG, "unRegistNS: " + observer.toString() + " cid: " + cid);

        // The listener is removed whatever id it mapped to; cid only picks the group to check.
        // Example: A and B on 5, unRegistNS(A, 5) finds B and keeps "domi:5"; a later
        // unRegistNS(B, 5) finds nobody and unregisters it.
        mNsRegitsObserver.remove(observer);
        boolean shouldUnNs = true;
        Iterator<NSListener> keys = mNsRegitsObserver.keySet().iterator();
        while (keys.hasNext()) {
            NSListener key = keys.next();
            Long obeserverCid = mNsRegitsObserver.get(key);
            if (obeserverCid != null && obeserverCid == cid) {
                shouldUnNs = false;
                break;
            }
        }
        if (shouldUnNs) {
            KLog.debug(TAG, "real unRegistNS: " + observer.toString() + " cid: " + cid);

            ArrayList<String> groups = new ArrayList<>(1);
            groups.add("domi:" + cid);
            HuyaNs.UnRegisterGroup(groups);
        }
    }

    /**
     * 清除所有NS
     */
    public static void clearNS(long cid) {
        KLog.debug(TAG, "clearNS: cid: " + cid);
        // The iterator's remove is used so entries can be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<NSListener, Long>> iterator = mNsRegitsObserver.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NSListener, Long> entry = iterator.next();
            if (entry.getValue() == cid) {
                iterator.remove();
            }
        }
        // The group is unregistered even when no entry matched cid.
        ArrayList<String> groups = new ArrayList<>(1);
        groups.add("domi:" + cid);
        HuyaNs.UnRegisterGroup(groups);
    }
}
