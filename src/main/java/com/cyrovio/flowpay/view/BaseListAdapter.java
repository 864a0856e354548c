package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items = null;

	protected Context context = null;

	protected int layoutId = 0;

	public BaseListAdapter(Context context, List<T> list, int layoutId) {
		this.context = context;
		this.items = list;
		this.layoutId = layoutId;
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void addItems(List<T> items) {
		if (items != null) {
			if (this.items == null)
				this.items = new ArrayList<T>();
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.obtain(context, layoutId, position, convertView, parent);
		bindView(holder, getItem(position), position);
		return holder.getRootView();
	}

	public abstract void bindView(CommonViewHolder holder, T item, int position);
}
