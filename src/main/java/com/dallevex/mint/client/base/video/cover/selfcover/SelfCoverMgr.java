/*
 * Keeps at most one overlay cover per integer type in a SparseArray and manages each cover's
 * lifetime. updateCover creates, refreshes or removes a cover from incoming data. The two draw
 * entry points render every stored cover in ascending type order, because SparseArray keys iterate
 * sorted. Covers are created through VideoCoverFactory, and remove and removeAll release a cover
 * before dropping it.
 */
package com.dallevex.mint.client.base.video.cover.selfcover;

import android.util.SparseArray;

import com.dallevex.mint.client.base.video.cover.CoverData;
import com.dallevex.mint.client.base.video.cover.IVideoCover;
import com.dallevex.mint.client.base.video.cover.VideoCoverFactory;
import com.dallevex.mint.common.gles.FullFrameRect;

public class SelfCoverMgr {
    private static final String TAG = "SelfCoverMgr";

    public final static int TEXT_WIDGET = 0;
    public final static int PROP_COUNTER_STICKER = 1;
    public final static int GUESS = 2;
    public final static int VOTE = 3;
    public final static int STARSHOW_PK_BAR = 4;
    public final static int MIN_GAME = 5;
    public final static int EXT = 6;
    public final static int ORDER_WARNNING = 7;

    /**
     * Keyed by the type constants above; each key holds one cover.
     */
    private SparseArray<IVideoCover> mSelfCovers = new SparseArray<>();

    public void add(int type, IVideoCover videoCover) {
        // append behaves like put when the key already exists, so an earlier cover stored for that
        // type is overwritten in the array.
        mSelfCovers.append(type, videoCover);
    }

    public void remove(int type) {
        IVideoCover videoCover = mSelfCovers.get(type);
        if (videoCover != null) {
            videoCover.release();
            mSelfCovers.remove(type);
        }
    }

    public IVideoCover get(int type) {
        return mSelfCovers.get(type);
    }

    public void update(int type, CoverData coverData) {
        IVideoCover videoCover = mSelfCovers.get(type);
        if (videoCover != null) {
            videoCover.updateData(coverData);
        }
    }

    public boolean isEmpty() {
        return mSelfCovers.size() == 0;
    }

    /**
     * Releases every cover but keeps the entries, so get still returns them afterwards; removeAll
     * releases and also empties the array.
     */
    public void release() {
        for (int i = 0; i < mSelfCovers.size(); i++) {
            IVideoCover videoCover = mSelfCovers.get(mSelfCovers.keyAt(i));
            if (videoCover != null) {
                videoCover.release();
            }
        }
    }

    /**
     * The last argument is passed on to each cover unchanged: drawInPreview passes 1 and
     * drawInEncode passes 2.
     */
    private void draw(FullFrameRect drawer2d, FullFrameRect drawerExt, int width, int height, int type) {
        for (int i = 0; i < mSelfCovers.size(); i++) {
            int key = mSelfCovers.keyAt(i);
            IVideoCover videoCover = mSelfCovers.get(key);
            if (videoCover != null) {
                videoCover.draw(drawer2d, drawerExt, width, height, type);
            }
        }
    }

    public void drawInPreview(FullFrameRect drawer2d, FullFrameRect drawerExt, int width, int height) {
        draw(drawer2d, drawerExt, width, height, 1);
    }

    public void drawInEncode(FullFrameRect drawer2d, FullFrameRect drawerExt, int width, int height) {
        draw(drawer2d, drawerExt, width, height, 2);
    }

    /**
     * Null data removes the cover for that type. Non-null data first creates a cover through the
     * factory when none exists, then pushes the data to it. After a removal, the update call finds
     * nothing and does nothing.
     */
    public void updateCover(int type, CoverData coverData) {
       if (get(type) == null && coverData != null) {
           add(type, VideoCoverFactory.createVideoCover(coverData));
       }

        if (coverData == null) {
            remove(type);
        }

        update(type, coverData);
    }

    public void removeAll() {
        for (int i = 0; i < mSelfCovers.size(); i++) {
            int key = mSelfCovers.keyAt(i);
            IVideoCover videoCover = mSelfCovers.get(key);
            if (videoCover != null) {
                videoCover.release();
            }
        }

        mSelfCovers.clear();
    }
}
