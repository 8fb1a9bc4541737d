/*
 * The one constructor sets only the path, so imageUrl and imageId stay null and rotation stays 0;
 * getKey returns the path as well.
 */
package com.eltevio.dgc.photoselector;

/**
 * 选择或上传的一张图片
 */
public class PhotoItem {
    private String imageUrl;
    private String path;
    private String imageId;
    private int rotation;

    // 选出的图片，路径即是 key
    public PhotoItem(String path) {
        this.path = path;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPath() {
        return path;
    }

    public String getImageId() {
        return imageId;
    }

    public int getRotation() {
        return rotation;
    }

    public String getKey() {
        return path;
    }
}
