/*
 * Channel record that Gson fills from the channel list reply; its fields are read only through
 * getters.
 */
package com.eltevio.dgc.entity;

/**
 * 频道
 */
public class PindaoInfo {
    private String img_id;
    private String title;
    private String desc;

    public String getImg_id() {
        return img_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
