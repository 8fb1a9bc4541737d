/*
 * One post as Gson reads it from a hot-posts reply; each field name is the JSON key it is read
 * from.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;
import java.util.Map;

/**
 * 帖子列表里的一条帖子
 */
public class PostsSimpleInfo {
    private List<String> img_list;
    // 图片宽高，键为 "w"+图片id、"h"+图片id
    private Map<String, String> img_wh;
    private String subject;
    /**
     * Kept as a string, unlike the two counts below; a reply without it leaves null, which the
     * post row shows as 赞0 in AdaptersTest.
     */
    private String praise_num;
    /**
     * Absent keys leave 0; the post row adds this to subr_num, e.g. 3 and 2 appear as 评论5.
     */
    private int reply_num;
    private int subr_num;
    private String user_name;
    // 秒
    private long create_time;

    public List<String> getImg_list() {
        return img_list;
    }

    public Map<String, String> getImg_wh() {
        return img_wh;
    }

    public String getSubject() {
        return subject;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getSubr_num() {
        return subr_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getCreate_time() {
        return create_time;
    }
}
