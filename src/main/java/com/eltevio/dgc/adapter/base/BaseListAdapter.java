/*
 * Adapter base whose subclasses either take a whole new list or append one more page.
 */
package com.eltevio.dgc.adapter.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 可设置、可追加数据的列表适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public abstract void setItems(List<T> items);

    public abstract void addItems(List<T> items);
}
