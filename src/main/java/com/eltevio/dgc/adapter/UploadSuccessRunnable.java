/*
 * Clears the upload status stored for one path and redraws the grid, which hides that photo's
 * status label.
 */
package com.eltevio.dgc.adapter;

/**
 * 上传成功的提示显示一会儿后隐藏
 */
public class UploadSuccessRunnable implements Runnable {
    private PhotoSelectAdapter adapter;
    private String path;

    public UploadSuccessRunnable(PhotoSelectAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void run() {
        adapter.pictureStatus.remove(path);
        adapter.notifyDataSetChanged();
    }
}
