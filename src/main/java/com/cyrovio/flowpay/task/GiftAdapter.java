package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter{
	
	private List<HomeInfo> items;
	private Context context;
	private ViewHolder holder;
	private LayoutInflater inflater;
	
	private String imageUrl;
	public GiftAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void addItems(List<HomeInfo> items){
		if (items != null){
			if (this.items == null){
				this.items = new ArrayList<HomeInfo>();
			}
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	
	public void clearItems(){
		if (items != null){
			items.clear();
		}
	}
	
	@Override
	public int getCount(){
		return items != null ? items.size() : 0;
	}
	
	public HomeInfo getItemAt(int position){
		return items != null ? items.get(position) : null;
	}
	
	@Override
	public Object getItem(int position){
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		imageUrl = items.get(position).getInfoUrl();
		if (convertView == null){
			convertView = inflater.inflate(R.layout.new_gift_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.new_gift_bg);
			
			convertView.setTag(holder);
			
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		

		if (!TextUtils.isEmpty(imageUrl))
		{
			ImageLoaderHelper.getInstance().displayImageWithResource(
					imageUrl,
					holder.imageView,
					R.drawable.earn_list_default1,
					0);
		}
		else
		{
			holder.imageView.setImageResource(R.drawable.earn_list_default1);
		}
		
		return convertView;
	}

	private class ViewHolder
	{
		public ImageView imageView;
	}
}
