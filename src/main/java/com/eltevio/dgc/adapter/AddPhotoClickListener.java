/*
 * Starts the system image picker for the "+" tile, sending the request through the adapter's
 * fragment when it has one and otherwise through its context cast to an Activity, whose
 * onActivityResult then sees REQUEST_PICK_PHOTO.
 */
package com.eltevio.dgc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 点"+"：向系统要一张图片
 */
public class AddPhotoClickListener implements View.OnClickListener {
    public static final int REQUEST_PICK_PHOTO = 1;
    private PhotoSelectAdapter adapter;

    public AddPhotoClickListener(PhotoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (adapter.fragment != null) {
            adapter.fragment.startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } else {
            ((Activity) adapter.context).startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }
}
