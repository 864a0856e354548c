package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ItemDecorator;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemDecorator itemSpacer = new ItemDecorator();
    private List<HomeInfo> items = new ArrayList<>();

    public BannerAdapter(Context context, List<HomeInfo> list) {
	this.context = context;
	this.items = list;
    }

    public void addItems(List<HomeInfo> data) {
	if (data != null) {
	    if (items == null)
		items = new ArrayList<>();
	    items.addAll(data);
	}
	notifyDataSetChanged();
    }

    public void clear() {
	if (items != null)
	    items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	return createBanner(parent, viewType);
    }

    public BannerViewHolder createBanner(ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_center_banner, parent, false);
	itemSpacer.onCreateViewHolder(parent, view);
	return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

	public final ImageView banner;

	public BannerViewHolder(View view) {
	    super(view);
	    banner = (ImageView) view.findViewById(R.id.banner);
	}
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	bindBanner((BannerViewHolder) holder, position);
    }
    
    public void bindBanner(final BannerViewHolder holder, int position) {
	itemSpacer.onBindViewHolder(holder.itemView, position, getItemCount());
	if (items != null) {
	    if (items.get(position) != null) {
	    final HomeInfo info = items.get(position);
		ImageLoaderHelper.getInstance().displayImageWithResource(
			info.getInfoUrl(), holder.banner,
			R.drawable.default_center_banner, 20);
		holder.banner.setOnClickListener(new View.OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
			AppCommonUtils.openTaskJump(context, info, true,
				null);
		    }
		});
	    }
	}
    }

    @Override
    public int getItemCount() {
	return (items == null || items.isEmpty()) ? 0 : items.size();
    }
}
