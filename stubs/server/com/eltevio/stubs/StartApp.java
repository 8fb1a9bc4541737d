/*
 * The start command, not a test: runs MainActivity on the server stand-in, prints its list rows.
 */
package com.eltevio.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;

import ibuger.yichuncircle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppServer server = new AppServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.pindao_list, R.id.posts_list}) {
            ListView list = (ListView) activity.findViewById(id);
            waitForRows(list, 1);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(rowText(list, i));
            }
        }
        server.stop();
    }

    // runs the main looper until the list has that many rows, 10 s at most
    public static void waitForRows(ListView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getCount() < rows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // a list row's texts, "a | b | "
    public static String rowText(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        String text = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
