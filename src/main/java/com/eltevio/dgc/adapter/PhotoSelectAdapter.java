/*
 * Backs a photo picker grid with one cell per PhotoItem plus a trailing add cell. Each photo cell
 * shows the image, a delete button and an upload status label. Callers report upload progress
 * through setStatus, keyed by local path, which refreshes the grid. On the success text it also
 * schedules a follow-up on the adapter's Handler 1200 ms later. addUploadedPath records the
 * resulting URL per path in a public map, and click handling goes to listener objects that receive
 * the adapter and the cell position.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ImageUrls;
import com.eltevio.dgc.photoselector.PhotoItem;

import ibuger.yichuncircle.R;

import java.util.HashMap;
import java.util.List;

/**
 * 选择界面的图片适配器
 */
public class PhotoSelectAdapter extends BaseAdapter {
    Context context;
    List<PhotoItem> photos;
    /**
     * Status text keyed by PhotoItem path, written by setStatus and read by getView.
     */
    HashMap<String, String> pictureStatus = new HashMap<>();
    public HashMap<String, String> uploadedPaths = new HashMap<>();
    /**
     * Built with the no-argument constructor, so delayed work runs on the looper of the thread
     * that constructed the adapter.
     */
    Handler handler = new Handler();
    private int maxCount;// 最大照片数是可以设置的

    public PhotoSelectAdapter(Context context, List<PhotoItem> photos) {
        // Defaults the limit to nine photos.
        this(context, photos, 9);
    }

    public PhotoSelectAdapter(Context context, List<PhotoItem> photos,
                              int maxCount) {
        this.context = context;
        this.photos = photos;
        this.maxCount = maxCount;
    }

    public PhotoSelectAdapter(Context context, List<PhotoItem> photos, int maxCount, Fragment fragment) {
        this(context, photos, maxCount);
        this.fragment = fragment;
    }

    Fragment fragment;

    public Context getContext() {
        return context;
    }

    /**
     * One extra cell for the add tile, so an empty list still yields a count of 1.
     */
    public int getCount() {
        return photos.size() + 1;
    }

    public Object getItem(int position) {
        // The add tile has no backing item, so the last position returns null.
        if (position == photos.size()) {
            return null;
        } else {
            return photos.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pic_select_item, parent, false);
            holder = new PhotoViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.del_iv);
            // Hidden at creation; the photo branch shows it and the add branch hides it on every
            // bind, so a recycled view never keeps the other cell's state.
            holder.deleteIcon.setVisibility(View.GONE);
            holder.label = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // 根据position设置图片
        if (position == photos.size()) { // 显示"+"的item
            holder.deleteIcon.setVisibility(View.GONE);
            holder.label.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.photoshop_add1) // 加号占位图
                    .into(holder.image);
            // At the limit the add image is hidden but the cell stays counted. For example, with
            // maxCount 9 and nine photos there are ten cells and the last is blank.
            if (photos.size() == maxCount) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setOnClickListener(new AddPhotoClickListener(this));
            }
        } else {
            PhotoItem photo = photos.get(position);
            String bigImg = photo.getImageUrl();

            // The image source falls back in order: remote image URL, then local path, then a
            // cut-image URL built from the image id at 800 by 800.
            if (bigImg == null || bigImg.equals("")) {
                bigImg = photo.getPath();
            }

            if (TextUtils.isEmpty(bigImg)) {
                bigImg = ImageUrls.format(context, R.string.comm_cut_img_url, photo.getImageId(), 800, 800);
            }

            holder.image.setVisibility(View.VISIBLE);
            // Rotation is reapplied on every bind because a recycled view keeps the previous
            // cell's rotation.
            holder.image.setRotation(photo.getRotation());
            Glide.with(context).load(bigImg).into(holder.image);
            holder.image.setOnClickListener(new PhotoClickListener(this, position));

            // The delete icon carries the photo key as its tag, while the delete listener gets the
            // position.
            holder.deleteIcon.setTag(photo.getKey());
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new DeletePhotoClickListener(this, position));
            String status = pictureStatus.get(photo.getPath());

            if (status != null) {
                // The success text is hidden only when the label already shows it. The first bind
                // after setStatus(path, success) displays it, and a later bind of the same view
                // with that text hides it.
                if (status.contentEquals(holder.label.getText()) && status.equals(context.getString(R.string.oc_pic_post_picture_upload_success))) {
                    holder.label.setVisibility(View.GONE);
                } else {
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(status);
                }
            } else {
                holder.label.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class PhotoViewHolder {
        public ImageView image;
        public ImageView deleteIcon;
        public TextView label;
    }

    public void setStatus(String path, String status) {
        pictureStatus.put(path, status);
        notifyDataSetChanged();
        // Only the success text triggers the delayed UploadSuccessRunnable; any other status just
        // refreshes the grid.
        if (status.equals(context
                .getString(R.string.oc_pic_post_picture_upload_success))) {
            handler.postDelayed(new UploadSuccessRunnable(this, path), 1200);
        }
    }

    /**
     * A repeated path replaces the earlier URL.
     */
    public void addUploadedPath(String path, String url) {
        uploadedPaths.put(path, url);
    }

}
