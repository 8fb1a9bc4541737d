/*
 * Feeds a post list from the adapter's own copy of post summaries, which setItems replaces and
 * addItems extends, each followed by a refresh. For each row, getView keeps the post's images
 * whose recorded width and height both reach 120, in list order. It shows only the first of them,
 * at full screen width with its own aspect ratio. The text views show subject, author, formatted
 * creation time, praise count and combined reply count.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrls;
import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.waychel.tools.image.ImageLoader;
import com.waychel.tools.util.DateUtils;
import com.waychel.tools.util.ScreenUtils;

import ibuger.yichuncircle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :帖子列表数据适配器
 */
public class PostsListAdapter extends BaseListAdapter<PostsSimpleInfo> {
    /**
     * Owned by the adapter: callers' lists are copied in, never kept.
     */
    private List<PostsSimpleInfo> items;
    private Context context;
    private ImageLoader imageLoader;

    public PostsListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        imageLoader = new ImageLoader(context);
    }

    /**
     * 设置列表数据
     */
    @Override
    public void setItems(List<PostsSimpleInfo> items) {
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加更多数据
     */
    @Override
    public void addItems(List<PostsSimpleInfo> items) {
        // Null or empty pages are dropped without a refresh.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    public PostsSimpleInfo getPost(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder postViewHolder;
        PostsSimpleInfo item = items.get(position);
        List<String> imgList = item.getImg_list();
        // LinkedHashMap keeps img_list order, so the first qualifying image is the one shown; a
        // repeated id overwrites its entry instead of adding a second.
        Map<String, Map<String, Integer>> images = new LinkedHashMap<>();
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                // Dimensions are looked up in img_wh as "w" plus id and "h" plus id. A missing
                // value stays 0, and parseInt throws on non-numeric text.
                Map<String, String> imgWHMap = item.getImg_wh();
                if (imgWHMap != null) {
                    String w = imgWHMap.get("w" + imgList.get(i));
                    String h = imgWHMap.get("h" + imgList.get(i));
                    int iW = 0;
                    int iH = 0;
                    if (w != null) {
                        iW = Integer.parseInt(w);
                    }
                    if (h != null) {
                        iH = Integer.parseInt(h);
                    }
                    // Both sides must reach 120, which also keeps w nonzero for the later
                    // division; for example, 600 by 100 is skipped.
                    if (iW >= 120 && iH >= 120) {
                        Map<String, Integer> map = new HashMap<>();
                        map.put("w", iW);
                        map.put("h", iH);
                        images.put(imgList.get(i), map);
                    }
                }
            }
        }

        if (convertView == null) {
            postViewHolder = new PostViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.common_posts_item2, parent, false);
            postViewHolder.title = (TextView) convertView.findViewById(R.id.common_posts_title);
            postViewHolder.pic = (ImageView) convertView.findViewById(R.id.common_posts_pic);
            postViewHolder.name = (TextView) convertView.findViewById(R.id.common_posts_name);
            postViewHolder.time = (TextView) convertView.findViewById(R.id.common_posts_time);
            postViewHolder.replyNum = (TextView) convertView.findViewById(R.id.common_reply_num);
            postViewHolder.praiseNum = (TextView) convertView.findViewById(R.id.common_praise_num);
            convertView.setTag(postViewHolder);
        } else {
            postViewHolder = (PostViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the subject into text, so a null subject shows
        // as null.
        postViewHolder.title.setText("" + item.getSubject());
        // A null praise count is shown as 0.
        postViewHolder.praiseNum.setText(context.getString(R.string.oc_un_zan) + (item.getPraise_num() == null ? "0" : item.getPraise_num()));
        int reply = item.getReply_num();
        int subReply = item.getSubr_num();
        // Replies and sub-replies are added, so 3 and 5 display as 8.
        int allReply = reply + subReply;
        postViewHolder.replyNum
                .setText(context.getString(R.string.oc_comment) + allReply);
        postViewHolder.name.setText(item.getUser_name());
        // create_time is in seconds; multiplying by 1000L promotes it to long so the millisecond
        // value cannot overflow int.
        postViewHolder.time.setText(DateUtils.formatTime(context,
                item.getCreate_time() * 1000L));
        // With no qualifying image, the picture view is collapsed entirely.
        if (images.size() <= 0) {
            postViewHolder.pic.setVisibility(View.GONE);
        } else {
            postViewHolder.pic.setVisibility(View.VISIBLE);
        }
        Iterator<Map.Entry<String, Map<String, Integer>>> iterator = images
                .entrySet().iterator();
        // 只显示第一张尺寸足够的图片
        if (iterator.hasNext()) {
            Map.Entry<String, Map<String, Integer>> entry = iterator.next();
            postViewHolder.pic.setVisibility(View.VISIBLE);
            if (entry.getValue().get("w") != null) {
                int w = entry.getValue().get("w"), h = entry.getValue().get("h");
                // Height follows the image's aspect ratio at full screen width. A 600 by 300 image
                // on a 1080 px wide screen gives scale 0.5 and a 1080 by 540 view.
                float scale = ((float) h) / w;
                int size = ScreenUtils.getScreenWidth(context);
                // The image itself is requested as a 500 by 600 cut, whatever the view size
                // computed here.
                String imgPath = ImageUrls.format(context, R.string.comm_cut_img_url, entry.getKey(), 500, 600);
                imageLoader.display(postViewHolder.pic, imgPath);
                // Width and height are reset on every bind, so a recycled row takes the new
                // image's size.
                postViewHolder.pic.setLayoutParams(new LinearLayout.LayoutParams(size, (int) (size * scale)));
            }
        }
        return convertView;
    }

    class PostViewHolder {
        TextView title, name, time, replyNum, praiseNum;
        ImageView pic;
    }
}
