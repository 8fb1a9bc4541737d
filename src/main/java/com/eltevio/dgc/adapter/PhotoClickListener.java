/*
 * Opens the photo at the captured position in a system image viewer, typed as any image.
 */
package com.eltevio.dgc.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.photoselector.PhotoItem;

/**
 * 点图片：用系统查看它
 */
public class PhotoClickListener implements View.OnClickListener {
    private PhotoSelectAdapter adapter;
    private int position;

    public PhotoClickListener(PhotoSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoItem photo = adapter.photos.get(position);
        // A URL that is null or empty falls back to the local path; a picked photo has only a
        // path, so e.g. "b.jpg" becomes the intent's data.
        String uri = TextUtils.isEmpty(photo.getImageUrl()) ? photo.getPath() : photo.getImageUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "image/*");
        adapter.context.startActivity(intent);
    }
}
