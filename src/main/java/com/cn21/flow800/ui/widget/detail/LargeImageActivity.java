package com.cn21.flow800.ui.widget.detail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cn21.comm.view.photoview.PhotoView;
import com.cn21.comm.view.photoview.PhotoViewAttacher;
import com.cn21.comm.view.photoview.PhotoViewPager;
import com.cyrovio.flowpay.R;
import com.cn21.flow800.ui.BaseActivity;
import com.cn21.flow800.util.TextUtil;
import com.cn21.utils.LogUtil;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 大图浏览
 */
public class LargeImageActivity extends BaseActivity{

	PhotoViewPager viewPager;

    // 标题
	TextView title;
    // 描述
	TextView desc;
    // 下面的切换小点布局
	LinearLayout guideLayout;

    //初始显示的图片位置
	private int initialPosition;
    //当前显示的界面位置
    private int currentPosition;

	// 对应的图片列表
	private ArrayList<String> imageUrls = new ArrayList<String>();
    // 描述列表
    private ArrayList<String> descriptions = new ArrayList<String>();
    // 标题列表
    private ArrayList<String> titles = new ArrayList<String>();

	// 布局列表
	private ArrayList<View> pageViews = new ArrayList<View>();
	// 点列表
	private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();
    private LargeImageActivity.PhotoPagerAdapter pagerAdapter;
	// 图片加载状态
	private int[] loadStates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_large_image);
		initViews();
		registerTokenReceiver();
		initPages();
	}

    /**
     * 接收传递数据
     */
	private void registerTokenReceiver() {
		imageUrls = getIntent().getExtras().getStringArrayList("URLS_KEY");
        titles = getIntent().getExtras().getStringArrayList("TITLE_KEY");
        descriptions = getIntent().getExtras().getStringArrayList("DESC_KEY");
		initialPosition = getIntent().getExtras().getInt("POSITION_KEY");
        currentPosition = initialPosition;
	}

	private void initPages() {
		int size = imageUrls.size();
		loadStates = new int[size];
		for (int i = 0; i < size; i++) {
			loadStates [i] = 0;
			LayoutInflater inflater = LayoutInflater.from(this);
			final View pageView = inflater.inflate(R.layout.fragment_gallery, viewPager, false);
            final View loading = pageView.findViewById(R.id.loading);
			final PhotoView imageView = (PhotoView) pageView.findViewById(R.id.imageview);
            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LargeImageActivity.this.finish();
                }
            });
			bindTapToFinish(imageView, imageUrls.get(i));
			loadImage(imageUrls.get(i), imageView, loading, i);
			pageViews.add(pageView);

            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins((int) getResources().getDimension(R.dimen.detail_large_image_point_margin), 0,
                    (int) getResources().getDimension(R.dimen.detail_large_image_point_margin), 0);

            point.setLayoutParams(layoutParams);

            pointViews.add(point);
            guideLayout.addView(point);

		}
        // 绑定Adapter
        pagerAdapter = this.new PhotoPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
        
        //显示响应的位置
		if (initialPosition >= 0 && initialPosition < size) {
			viewPager.setCurrentItem(initialPosition);
			selectPoint(initialPosition);
            showTitleAndDesc(initialPosition);
		}
	}

	/**
	 * 每个点的选中状态更改
	 * @param position 选中的位置
	 */
	public void selectPoint(int position) {
		for (int i = 0; i < pointViews.size(); i++) {
			ImageView point = pointViews.get(i);
			if(point!=null){
				if (position == i) {
                    point.setImageResource(R.drawable.large_image_point2);
				} else {
                    point.setImageResource(R.drawable.large_image_point1);
                }
			}
		}   
	}

	private void showTitleAndDesc(int pos) {
        try {
            if(titles != null && pos >=0 && pos < titles.size()){
                String titleStr = titles.get(pos);
                if (!TextUtil.isEmpty(titleStr)) {
                    TextUtil.setText(title, (pos + 1) + "." + titleStr);
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
            }
            if(descriptions != null && pos >=0 && pos < descriptions.size()) {
                String descStr = descriptions.get(pos);
                if (!TextUtil.isEmpty(descStr)) {
                    TextUtil.setText(desc, descStr);
                    desc.setVisibility(View.VISIBLE);
                } else {
                    desc.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
	}

	/**
	 * 点击finish
	 * @param imageView 点击控件
	 * @param url 地址
	 */
    private void bindTapToFinish(PhotoView imageView, String url) {
        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                LargeImageActivity.this.finish();
            }
        });
    }

	/**
	 * 详细图片网络加载
	 * @param url 地址
	 * @param imageView 控件
	 * @param position 位置
	 */
    private void loadImage(String url, final PhotoView imageView, final View loading, final int position) {
        loading.setVisibility(View.VISIBLE);
        Glide.with(this)
		.load(url)
		.thumbnail(0.5f)
		.diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
		.skipMemoryCache(true)
		.listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				if(position == currentPosition){
					ToastUtils.showShort(LargeImageActivity.this, "下载图片失败");
				}
                loading.setVisibility(View.GONE);
				if (position >= 0 && position < loadStates.length) {
					loadStates[position] = -1;
				}
				return false;
			}
			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                loading.setVisibility(View.GONE);
				if (position >= 0 && position < loadStates.length) {
					loadStates[position] = 1;
				}
				return false;
			}
		}).into(imageView);
	}

	/**
	 * 页面选中切换
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int i1) {
		}
		@Override
		public void onPageSelected(int position) {
			if (position >= 0 && position < pageViews.size()) {
                try{
                    currentPosition = position;
                    selectPoint(position);
                    showTitleAndDesc(position);
                    LogUtil.d("LargeImage:  position: " + position );
					View pageView = pageViews.get(position);
					if(pageView != null){
						View imageView = pageView.findViewById(R.id.imageview);
                        View loadingView = pageView.findViewById(R.id.loading);
						if(imageView!=null && imageView instanceof PhotoView){
							final PhotoView photoView = (PhotoView) imageView;
							if(position<imageUrls.size()){
								bindTapToFinish(photoView, imageUrls.get(position));
							}
							if (position<loadStates.length && loadStates[position] == -1 && loadingView != null) {
								loadImage(imageUrls.get(position), photoView, loadingView, position);
                            } else if (photoView.getScale() != 1.0f) {
                                photoView.setScale(1.0f);
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtil.log(e);
                }
			}
		}
		@Override
		public void onPageScrollStateChanged(int i) {
		}
	};

	/**
	 * 页面适配
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		private ArrayList<View> pages = new ArrayList<View>();

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return addPage(container, position);
		}

		public PhotoPagerAdapter(ArrayList<View> pageViews) {
			if (pageViews != null) {
				this.pages = pageViews;
			}
		}

		@Override
		public int getCount() {
			return this.pages.size();
		}

		public View addPage(ViewGroup container, int position) {
			container.addView(this.pages.get(position),0);
			return this.pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.activity_out_from_center);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	private void initViews() {
		viewPager = (PhotoViewPager) findViewById(R.id.viewPager);
		title = (TextView) findViewById(R.id.title);
		desc = (TextView) findViewById(R.id.desc);
		guideLayout = (LinearLayout) findViewById(R.id.guide_buttom_layout);
	}

}
