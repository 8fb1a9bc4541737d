/*
 * Builds the home screen: a photo grid filled from the system picker, a channel list loaded once,
 * and a hot-posts list loaded page by page as the user scrolls to its end. Retrofit calls run on
 * the RxJava IO scheduler and deliver on a scheduler that posts to a Handler made in onCreate, so
 * the shared lists and adapters are only touched on the main thread. loadPosts and its subscriber
 * share the loadingPosts flag, which keeps at most one posts request in flight. Picked photos come
 * back through onActivityResult and are appended to the list the grid adapter already holds.
 */
package com.eltevio.dgc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.eltevio.api.ApiService;
import com.eltevio.dgc.adapter.AddPhotoClickListener;
import com.eltevio.dgc.adapter.PhotoSelectAdapter;
import com.eltevio.dgc.adapter.PindaoAdapter;
import com.eltevio.dgc.adapter.PostsListAdapter;
import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.photoselector.PhotoItem;

import ibuger.yichuncircle.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 首页：选图、频道列表、热帖列表
 */
public class MainActivity extends Activity implements AbsListView.OnScrollListener {
    /**
     * Package-private; MainActivityTest calls this service directly.
     */
    ApiService api;
    private Scheduler mainThread;
    private List<PhotoItem> photos = new ArrayList<>();
    private PhotoSelectAdapter photoAdapter;
    private List<PindaoInfo> pindaos = new ArrayList<>();
    private PindaoAdapter pindaoAdapter;
    private PostsListAdapter postsAdapter;
    /**
     * Items asked for per request, for channels and posts alike.
     */
    private int pageSize;
    /**
     * True while a posts request is in flight; cleared when it completes and, through
     * Reply.onError, when it fails.
     */
    private boolean loadingPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        api = new Retrofit.Builder().baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
        // The Handler binds to the looper of the thread running onCreate, so anything posted to it
        // runs back on the main thread.
        final Handler handler = new Handler();
        mainThread = Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
        pageSize = getResources().getInteger(R.integer.page_size);

        photoAdapter = new PhotoSelectAdapter(this, photos);
        ((GridView) findViewById(R.id.photo_grid)).setAdapter(photoAdapter);
        pindaoAdapter = new PindaoAdapter(this, pindaos);
        ((ListView) findViewById(R.id.pindao_list)).setAdapter(pindaoAdapter);
        postsAdapter = new PostsListAdapter(this);
        ListView postsList = (ListView) findViewById(R.id.posts_list);
        postsList.setAdapter(postsAdapter);
        postsList.setOnScrollListener(this);

        // Channels are requested once, first page only (offset 0, pageSize items); nothing pages
        // them further.
        api.getPinDaoList(getString(R.string.pindao_op), getString(R.string.pindao_class_id), 0, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(mainThread).subscribe(new Reply<PinDaoListApi>() {
                    @Override
                    public void onNext(PinDaoListApi reply) {
                        pindaos.addAll(reply.getList());
                        pindaoAdapter.notifyDataSetChanged();
                    }
                });
        // Offset 0 makes the reply replace the posts adapter's items rather than append to them.
        loadPosts(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 热帖滑到最后一行时加载下一页
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row is visible; e.g. 10 rows, first visible 7 and 3 visible gives 10
        // >= 10, asking for the page at index 10. The totalItemCount > 0 test keeps an empty list
        // from loading, and because onScroll repeats while the end stays in view, loadPosts's flag
        // drops the extra calls.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPosts(totalItemCount);
        }
    }

    private void loadPosts(final int index) {
        // A call made while a request is pending is dropped, not queued, so a later scroll event
        // has to ask again.
        if (loadingPosts) {
            return;
        }
        loadingPosts = true;
        api.getNewHots(getString(R.string.app_kind), true, true, index, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(mainThread).subscribe(new Reply<PostsCollectionApi>() {
                    @Override
                    public void onNext(PostsCollectionApi reply) {
                        // Index 0 means a fresh first page, so it replaces the list; any other
                        // index appends a page.
                        if (index == 0) {
                            postsAdapter.setItems(reply.getList());
                        } else {
                            postsAdapter.addItems(reply.getList());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Reopens paging once the request ends; onError routes here too, so after
                        // a failure a later scroll can retry the same index.
                        loadingPosts = false;
                    }
                });
    }

    // 请求失败时提示
    private abstract class Reply<T> extends Subscriber<T> {
        @Override
        public void onError(Throwable e) {
            Toast.makeText(MainActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
            // Dispatches to the subclass's onCompleted, so loadPosts clears its flag after a
            // failure as well as after success.
            onCompleted();
        }

        /**
         * Empty by default so subscribers that keep no state, like the channel request, need not
         * override it.
         */
        @Override
        public void onCompleted() {
        }
    }

    // 选好的图片加到九宫格
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pick started by AddPhotoClickListener counts; a cancelled pick or a result
        // without data adds nothing.
        if (requestCode == AddPhotoClickListener.REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // The content URI string becomes the photo's path and key, which the delete listener
            // later uses to clear its status entries.
            photos.add(new PhotoItem(data.getData().toString()));
            photoAdapter.notifyDataSetChanged();
        }
    }
}
