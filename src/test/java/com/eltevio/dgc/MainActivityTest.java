/*
 * Robolectric tests that start MainActivity against AppServer, which receives the app's requests
 * through the JVM proxy settings, then run the main looper until rows arrive. Each test gets a
 * fresh server and activity, and stop shuts the server down afterwards.
 */
package com.eltevio.dgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.stubs.AppServer;
import com.eltevio.stubs.StartApp;

import ibuger.yichuncircle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppServer server;
    private MainActivity activity;
    private ListView posts;

    @Before
    public void start() throws Exception {
        // The server has to exist before the activity, because onCreate sends both requests at
        // once and the proxy properties must already be set.
        server = new AppServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        posts = (ListView) activity.findViewById(R.id.posts_list);
        // Waits up to 10 s for the first posts page, expected to hold 10 rows.
        StartApp.waitForRows(posts, 10);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startShowsChannelsAndFirstPageOfPosts() throws Exception {
        ListView channels = (ListView) activity.findViewById(R.id.pindao_list);
        // Three channels come back in one page; the first row's texts are checked in view order.
        StartApp.waitForRows(channels, 3);
        assertEquals(3, channels.getAdapter().getCount());
        assertEquals("宜春美食 | 吃在宜春 | ", StartApp.rowText(channels, 0));
        assertEquals(10, posts.getAdapter().getCount());
        assertTrue(StartApp.rowText(posts, 1).startsWith("没人点赞的帖 | 小李 | "));
    }

    @Test
    public void scrollingPostsToTheEndAddsNextPage() throws Exception {
        // Selecting row 9 brings the last row into view, so onScroll asks for the page at index
        // 10; reaching 12 rows means that page held the remaining two posts.
        posts.setSelection(9);
        StartApp.waitForRows(posts, 12);
        assertEquals(12, posts.getAdapter().getCount());
    }

    @Test
    public void pickedImageBecomesGridTile() throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.photo_grid);
        // Child 0 of the grid is the "+" tile while nothing is picked; the loop waits up to 5 s
        // for its image to get a drawable.
        ImageView plus = (ImageView) grid.getChildAt(0).findViewById(R.id.iv);
        for (int i = 0; i < 100 && plus.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(plus.getDrawable() != null);
        plus.performClick();
        // The click must start the picker for a result; the test then feeds back a content URI as
        // if the user had picked one.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // One photo plus the "+" tile make two grid cells.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void isRegisteredPostsItsFieldsAndLoginOnlyUsesHttps() {
        assertTrue(activity.api.isRegistered("13800000000", "yichuncircle").toBlocking().single() != null);
        // The server records the decoded form fields under the action named in the query string.
        assertEquals("13800000000", server.forms.get("c/is_registed").get("phone"));
        // get() waits until the call ends, by success or error; afterwards no form may be recorded
        // under c/login_website, as the test's name demands an HTTPS-only login.
        activity.api.loginWebsite("user", "pwd", "", "", "").toCompletable().get();
        assertTrue(!server.forms.containsKey("c/login_website"));
    }
}
