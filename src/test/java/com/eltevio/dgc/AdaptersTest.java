/*
 * Robolectric tests that drive PostsListAdapter and PhotoSelectAdapter directly through getView on
 * a bare activity, with no network involved. Posts are built from Gson-parsed JSON snippets, and
 * row text is read with StartApp.rowText, which walks the row's view tree and appends each
 * TextView's text followed by " | ".
 */
package com.eltevio.dgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.eltevio.dgc.adapter.PhotoSelectAdapter;
import com.eltevio.dgc.adapter.PostsListAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.stubs.StartApp;
import com.google.gson.Gson;

import ibuger.yichuncircle.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and list; a bare
     * Activity is enough as the adapters' context.
     */
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private ListView list = new ListView(activity);

    @Test
    public void postRowsCountRepliesAndShowOnlyLargeImages() {
        PostsListAdapter adapter = new PostsListAdapter(activity);
        list.setAdapter(adapter);
        // First post: replies 3, sub-replies 2, one image "a" 119 wide by 500 tall.
        adapter.setItems(posts("{reply_num:3,subr_num:2,img_list:['a'],img_wh:{wa:'119',ha:'500'}}"));
        // Appended second post: praise 7, a 100x100 image "s" and a 120x240 image "b".
        adapter.addItems(posts("{praise_num:'7',img_list:['s','b'],img_wh:{ws:'100',hs:'100',wb:'120',hb:'240'}}"));
        // Replies and sub-replies add up to 评论5, and the missing praise_num of the first post
        // shows as 赞0.
        assertTrue(StartApp.rowText(list, 0).endsWith(" | 评论5 | 赞0 | "));
        // The 119-wide image is hidden while the next post's 120-wide one is shown, so the size
        // cutoff lies between them.
        assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.common_posts_pic).getVisibility());
        View pic = adapter.getView(1, null, list).findViewById(R.id.common_posts_pic);
        assertEquals(View.VISIBLE, pic.getVisibility());
        // The picture keeps b's 120:240 ratio, so its height is twice its laid-out width; the
        // 100x100 image s is passed over.
        assertEquals(2 * pic.getLayoutParams().width, pic.getLayoutParams().height);
        // setItems replaces rather than appends: two posts become one, even when parsed from an
        // empty object.
        adapter.setItems(posts("{}"));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void photoGridHidesPlusAtMaxDeletesAndLabelsUploads() {
        List<PhotoItem> photos = new ArrayList<>(Arrays.asList(new PhotoItem("a.jpg"), new PhotoItem("b.jpg")));
        // A limit of 2 with two photos already present means the grid is full.
        PhotoSelectAdapter adapter = new PhotoSelectAdapter(activity, photos, 2);
        list.setAdapter(adapter);
        // Position 2 is the "+" tile after the photos; at the limit its image is GONE.
        View plus = adapter.getView(2, null, list);
        assertEquals(View.GONE, plus.findViewById(R.id.iv).getVisibility());
        // Deleting position 0 leaves only b.jpg, so the grid drops below the limit.
        adapter.getView(0, null, list).findViewById(R.id.del_iv).performClick();
        // Passing plus as convertView rebinds that recycled view to b.jpg, now at position 0,
        // before its image is clicked.
        adapter.getView(0, plus, list).findViewById(R.id.iv).performClick();
        assertEquals(View.VISIBLE, plus.findViewById(R.id.iv).getVisibility());
        // PhotoItem has no imageUrl, so the viewer intent carries the path.
        assertEquals("b.jpg", shadowOf(activity).getNextStartedActivity().getDataString());
        // Position 1 is now the "+" tile, shown again because one photo is under the limit of 2.
        assertEquals(View.VISIBLE, adapter.getView(1, null, list).findViewById(R.id.iv).getVisibility());

        // Statuses are keyed by path; the row for b.jpg has the status as its only text.
        adapter.setStatus("b.jpg", "上传中");
        assertEquals("上传中 | ", StartApp.rowText(list, 0));
        adapter.setStatus("b.jpg", "上传成功");
        assertEquals("上传成功 | ", StartApp.rowText(list, 0));
        // Advancing the main looper 1.2 s is enough for a success status to clear itself and hide
        // the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.tv).getVisibility());
    }

    /**
     * Parses one post with Gson and wraps it in a one-element list; keys absent from the snippet
     * stay null or 0.
     */
    private static List<PostsSimpleInfo> posts(String json) {
        return Arrays.asList(new Gson().fromJson(json, PostsSimpleInfo.class));
    }
}
