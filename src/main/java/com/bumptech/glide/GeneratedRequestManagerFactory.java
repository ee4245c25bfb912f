package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.tencent.blackkey.frontend.adapters.glide.ChannelConfig;

/**
 * Glide's generated factory of the app's request manager type (ChannelConfig).
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new ChannelConfig(glide, lifecycle, treeNode, context);
    }
}
