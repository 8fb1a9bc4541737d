/*
 * Removes the photo at the position captured when the listener was made, drops the status and
 * uploaded entries stored under its path, then redraws the grid.
 */
package com.eltevio.dgc.adapter;

import android.view.View;

/**
 * 删除一张图片和它的上传状态
 */
public class DeletePhotoClickListener implements View.OnClickListener {
    private PhotoSelectAdapter adapter;
    private int position;

    public DeletePhotoClickListener(PhotoSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String path = adapter.photos.remove(position).getPath();
        adapter.pictureStatus.remove(path);
        adapter.uploadedPaths.remove(path);
        adapter.notifyDataSetChanged();
    }
}
