package com.cyrovio.flowpay.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder {

	private SparseArray<View> views = null;
	private View contentView = null;
	private int position = 0;
	
	private CommonViewHolder(Context context, int resLayoutId, int position, ViewGroup parent) {
		views = new SparseArray<View>();
		this.position = position;
		contentView = LayoutInflater.from(context).inflate(resLayoutId, parent, false);
		contentView.setTag(this);
	}
	
	public static CommonViewHolder obtain(Context context, int resLayoutId, int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			return new CommonViewHolder(context, resLayoutId, position, parent);
		} else {
			CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}
	
	public View getRootView() {
		return contentView;
	}

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if(view == null){
        	view = contentView.findViewById(viewId);
        	views.put(viewId, view);
        }
        return (T) view;
    }
}
