/*
 * Plain holder for a picture's url, width and height.
 */
package com.dallevex.domi.module.channel.entity;

public class CommPicEntity {
    public String url;
    public int width;
    public int height;
}
