package com.cn21.flow800.ui.widget.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyrovio.flowpay.R;
import com.cn21.flow800.bean.detail.ProcessStep;
import com.cn21.flow800.ui.widget.detail.LargeImageActivity;
import com.cn21.flow800.util.HtmlUtil;
import com.cn21.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailProcessAdapter extends RecyclerView.Adapter {

	// 上下文
	private Context context = null;

	// 数据列表
	private List<ProcessStep> steps = null;
	// 图片地址列表
	private ArrayList<String> imageUrls = new ArrayList<String>();
	//标题
	private ArrayList<String> titles = new ArrayList<String>();
	//描述
	private ArrayList<String> descriptions = new ArrayList<String>();

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ImageViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}

	/**
	 * 方法带两个参数的构造
	 */
	public DetailProcessAdapter(Context aty, List<ProcessStep> steps) {
		this.context = aty;
		this.steps = steps;
		if(this.steps!=null){
			for(ProcessStep step: this.steps){
				imageUrls.add(step.getImg_url());
				titles.add(step.getTitle());
				descriptions.add(step.getDesc());
			}
		}
	}

	@Override
	public int getItemCount() {
		return this.steps == null ? 0 : this.steps.size();
	}


	/**
	 * 绑定列表项数据
	 * @param holder 控件句柄
	 * @param position 位置
	 */
	public void bindItem(ImageViewHolder holder, final int position) {

		if (position >= 0 && position < steps.size()) {
			Glide.with(this.context).load(steps.get(position).getImg_url())
					.placeholder(R.drawable.default_img_detail_step)
					.error(R.drawable.default_img_detail_step)
					.skipMemoryCache(true)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(holder.image);
			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 openLargeImage(position);
				}
			});
			steps.get(position).getImg_url();
			String title = "";
			String desc = "";
			if(steps.get(position) != null){
                title = (position + 1) + "." + steps.get(position).getTitle();
                desc = steps.get(position).getDesc();
            }
			holder.title.setText(title);
			HtmlUtil.setHtml(this.context,holder.desc,desc);
		}
	}


	/**
	 * 打开大图浏览
	 *
	 * @param position 图片位置
	 */
	public void openLargeImage(int position){
		Bundle bundle=new Bundle();
		bundle.putStringArrayList("URLS_KEY", imageUrls);
		bundle.putStringArrayList("TITLE_KEY", titles);
		bundle.putStringArrayList("DESC_KEY", descriptions);
		bundle.putInt("POSITION_KEY", position);
		Intent intent = new Intent (this.context,LargeImageActivity.class);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
		((Activity) this.context).overridePendingTransition(R.anim.activity_enter_from_center, 0);
	}
	/**
	 * 创建列表项
	 */
	public ImageViewHolder createItemView(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
		return new ImageViewHolder(view);
	}
	
	public static final class ImageViewHolder extends RecyclerView.ViewHolder {

		public ImageView image;
		public TextView title;
		public TextView desc;

		public ImageViewHolder(View itemView) {
			super(itemView);
			this.image = (ImageView) itemView.findViewById(R.id.image);
			this.title = (TextView) itemView.findViewById(R.id.title111);
			this.desc = (TextView) itemView.findViewById(R.id.text);

		}
		
	}
	
	/**
	 * <p>
	 * 此LayoutManager用于调整RecyclerView的显示宽度与高度，在LinearLayoutManager基础上修改。
	 * </p>
	 */
	public static final class DetailRecyclerLayoutManager extends LinearLayoutManager {

		private int[] measuredSize = new int[2];

		public DetailRecyclerLayoutManager(Context context) {
			super(context);
		}

		@Override
		public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                              int widthSpec, int heightSpec) {
			int widthMode = View.MeasureSpec.getMode(widthSpec);
			int heightMode = View.MeasureSpec.getMode(heightSpec);
			int widthSize = View.MeasureSpec.getSize(widthSpec);
			int heightSize = View.MeasureSpec.getSize(heightSpec);

			int width = 0;
			int height = 0;
			for (int i = 0; i < getItemCount(); i++) {
				measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
				// 按方向累加子项尺寸，另一方向取最大值
				if (getOrientation() == HORIZONTAL) {
					width = width + measuredSize[0];
					if (height <= measuredSize[1]) {
						height = measuredSize[1];
					}
				} else {
					height = height + measuredSize[1];
					if (width <= measuredSize[0]) {
						width = measuredSize[0];
					}
				}
			}
			switch (widthMode) {
			case View.MeasureSpec.EXACTLY:
				width = widthSize;
			case View.MeasureSpec.AT_MOST:
			case View.MeasureSpec.UNSPECIFIED:
			}

			switch (heightMode) {
			case View.MeasureSpec.EXACTLY:
				height = heightSize;
			case View.MeasureSpec.AT_MOST:
			case View.MeasureSpec.UNSPECIFIED:
			}
			setMeasuredDimension(width, height);
		}

		private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
                                  int[] measuredDimension) {
			try {
				View view = recycler.getViewForPosition(position);
				if (view != null) {
					RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

					final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft()
							+ getPaddingRight(), p.width);
					final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
							getPaddingTop() + getPaddingBottom(), p.height);
					view.measure(childWidthSpec, childHeightSpec);
					measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
					measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
					recycler.recycleView(view);
				}
			} catch (Exception e) {
				LogUtil.log(e);
			}
		}
	}

}
