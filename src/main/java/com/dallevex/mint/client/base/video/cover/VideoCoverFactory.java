/*
 * Picks the IVideoCover subclass matching a CoverData subtype: view data gets ViewCover, bitmap
 * data BitmapCover, texture data TextureCover; any other type or null yields null.
 */
package com.dallevex.mint.client.base.video.cover;

public class VideoCoverFactory {
    public static IVideoCover createVideoCover(CoverData coverData){
        IVideoCover videoCover = null;
        if(coverData instanceof ViewCoverData){
            videoCover = new ViewCover();
        }else if(coverData instanceof BitmapCoverData){
            videoCover = new BitmapCover();
        }else if(coverData instanceof TextureCoverData){
            videoCover = new TextureCover();
        }
        return videoCover;
    }
}
