/*
 * Glide gets this factory from GeneratedAppGlideModuleImpl.getRequestManagerFactory, which makes a
 * new one on each call. The factory holds no state, and build passes its four arguments straight
 * through.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import huya.com.image.util.https.GlideRequests;

/**
 * Generated-code counterpart of {@link GeneratedAppGlideModuleImpl}: every request manager Glide
 * makes is a {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The arguments go in the same order the GlideRequests constructor takes them.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
