/*
 * Lists puzzles page by page: the user's own, or, when the "type" extra is "friends", those of the
 * friend whose id and name came in the extras. Scroll paging drives OwnPuzzleListTask or
 * FriendPuzzleListTask, whose listeners pass each page to onPuzzlesLoaded or onPuzzlesFailed.
 * onActivityResult patches results from an opened puzzle into the matching row. updateAllCompleted
 * writes JigsawGroupManagerActivity.allCompleted, so that screen can mark the friend done on
 * resume. listType also decides the title, the buttons, what a tap opens and how PuzzleAdapter
 * draws each row.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FriendItem;
import com.cyrovio.flowpay.api.data.PuzzleInfo;
import com.cyrovio.flowpay.api.data.PuzzleItem;
import com.cyrovio.flowpay.task.FriendPuzzleListTask;
import com.cyrovio.flowpay.task.OwnPuzzleListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JigsawManagerActivity extends SecondLevelActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private ImageButton backButton = null;
	private ImageButton newButton = null;
	private TextView nextStepText = null;
	private ListView listView = null;
	ExceptionView exceptionView = null;

	private TextView titleView = null;

	LinearLayout footerLayout = null;
	ProgressBar loadingProgress = null;
	TextView loadingText = null;

	/**
	 * The mode switch: "friends" selects friend mode, while null, empty or any other value selects
	 * own mode; every check in this class tests it the same way.
	 */
	private String listType = null;
	private String friendId = null;
	private String friendName = null;

	private final int pageSize = 15;
	int pageIndex = 1;

	PuzzleAdapter adapter = null;
	private boolean atListEnd = false;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.jigsaw_manager);

		Intent intent = getIntent();
		listType = intent.getStringExtra("type");
		friendId = intent.getStringExtra("friendId");
		friendName = intent.getStringExtra("userName");

		initViews();
		initData(true);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.back);
		newButton = (ImageButton) findViewById(R.id.xinjian);
		nextStepText = (TextView) findViewById(R.id.next_step);
		listView = (ListView) findViewById(R.id.jigsaw_manager_list);
		exceptionView = (ExceptionView) findViewById(R.id.exception_view);

		View footer = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		footerLayout = (LinearLayout) footer.findViewById(R.id.footer_layout);
		loadingProgress = (ProgressBar) footer.findViewById(R.id.loading_pro);
		loadingText = (TextView) footer.findViewById(R.id.loading_txt);
		footerLayout.setVisibility(View.GONE);
		listView.addFooterView(footer);
		listView.setOnScrollListener(this);

		backButton.setOnClickListener(this);
		newButton.setOnClickListener(this);
		nextStepText.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		adapter = new PuzzleAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Builds the extras that onCreate reads. With a null item only the type is set, so friendId
	 * and friendName stay null. The name passed on is the contact name looked up from the friend's
	 * user name.
	 */
	public static void start(Context context, String type, FriendItem item) {
		Intent intent = new Intent(context, JigsawManagerActivity.class);
		intent.putExtra("type", type);
		if (item != null) {
			intent.putExtra("friendId", item.getUserId());
			intent.putExtra("userName", AppCommonUtils.getContactNameByPhone(context, item.getUserName()));
		}
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reports whether a puzzle was closed; request code 2 reports praise, rush
		// and award results. Both find the row by the returned puzzleId.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				String id = data.getStringExtra("puzzleId");
				if (adapter != null) {
					PuzzleInfo puzzleItem = (PuzzleInfo) adapter.findById(id);
					puzzleItem.setIsClose(data.getBooleanExtra("isClose", false) ? 1 : 0);
					adapter.notifyDataSetChanged();
				}
			} else if (requestCode == 2) {
				String id = data.getStringExtra("puzzleId");
				boolean isPraised = data.getBooleanExtra("isPraise", false);
				boolean isRushed = data.getBooleanExtra("isAddRushCount", false);
				String coinAdd = data.getStringExtra("award");
				if (adapter != null) {
					PuzzleItem puzzleItem = (PuzzleItem) adapter.findById(id);
					if (isPraised) {
						// The like count is stored as a string, and a value that does not parse
						// counts as 0; so "7" becomes "8", and an empty value becomes "1".
						int t;
						try {
							t = Integer.parseInt(puzzleItem.getGoods());
						} catch (Exception e) {
							t = 0;
						}
						t++;
						puzzleItem.setGoods(String.valueOf(t));
					}
					if (isRushed) {
						int r;
						try {
							r = puzzleItem.getRushCounts();
						} catch (Exception e) {
							r = 0;
						}
						r++;
						puzzleItem.setRushCounts(r);
					}
					// A non-empty award means the user completed this puzzle, so the shared
					// all-completed flag is recomputed.
					if (!TextUtils.isEmpty(coinAdd)) {
						puzzleItem.setRushCoin(coinAdd);
						updateAllCompleted();
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Yields true only if every loaded item has a non-empty rush coin, and an empty list also
	 * yields true; three items with one empty coin give false.
	 */
	private void updateAllCompleted() {
		List<PuzzleItem> items = adapter.getItems();
		if (items != null) {
			boolean allCompletedLocal = true;
			for (PuzzleItem item : items) {
				if (TextUtils.isEmpty(item.getRushCoin())) {
					allCompletedLocal = false;
					break;
				}
			}
			JigsawGroupManagerActivity.allCompleted = allCompletedLocal;
		}
	}

	private void initData(boolean showLoading) {
		// Friend mode titles the screen with the friend's name, and hides the create button and
		// the switch to the friends screen.
		if (!TextUtils.isEmpty(listType) && listType.equals("friends")) {
			titleView.setText(friendName);
			newButton.setVisibility(View.INVISIBLE);
			newButton.setEnabled(false);
			nextStepText.setVisibility(View.GONE);

			loadFriendPuzzles(showLoading);
		} else {
			titleView.setText("任务管理");
			loadOwnPuzzles(showLoading);
			newButton.setVisibility(View.VISIBLE);
			newButton.setEnabled(true);
			nextStepText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds only friend-list tasks: loadOwnPuzzles keeps its task in a local variable, so
	 * onDestroy can cancel only the latest friend task.
	 */
	FriendPuzzleListTask loadTask;

	final void loadFriendPuzzles(final boolean showLoading) {
		// pageIndex is read here and advanced only in onPuzzlesLoaded, so a failed page is
		// requested again.
		loadTask = new FriendPuzzleListTask(getAutoCancelController(), this, new FriendPuzzleLoadListener(this, showLoading), showLoading, pageIndex, pageSize, friendId);
		loadTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	final void loadOwnPuzzles(final boolean showLoading) {
		OwnPuzzleListTask loadTask = new OwnPuzzleListTask(getAutoCancelController(), this, showLoading, pageSize, pageIndex, new OwnPuzzleLoadListener(this, showLoading));
		loadTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	@Override
	public void onClick(View v) {
		if (System.currentTimeMillis() - lastClickTime < 200) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.xinjian:

			StatUtils.trackCustomEvent(this, "GoinPuzzleEngine", null);
			Intent intent = new Intent(this, JigsawEngineActivity.class);
			startActivity(intent);
			break;

		case R.id.next_step:

			// Opens the friends screen and finishes this one.
			pageIndex = 1;
			listType = "friends";
			adapter.clear();
			startActivity(new Intent(this, JigsawGroupManagerActivity.class));
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The footer row is excluded as in the group screen. The row is read as PuzzleInfo, which
		// PuzzleItem must be assignable to for the adapter's findById loop to compile.
		if (position < (adapterView.getCount() - listView.getFooterViewsCount())) {
			PuzzleInfo puzzle = (PuzzleInfo) adapterView.getItemAtPosition(position);
			if (!TextUtils.isEmpty(listType) && listType.equals("friends")) {
				StatUtils.trackCustomEvent(this, "GoinPuzzleGame", null);
				JigsawGameActivity.startFromInfo(this, puzzle);
			} else {
				// Own puzzles open the detail screen with a title numbered from 1 (position 0
				// gives 拼图任务1) and the current close state.
				JigsawDetailActivity.start(this, "拼图任务" + (position + 1), puzzle.getPuzzleId(), puzzle.getIsClose() == 1, false);
			}
		} 
	}

	private long lastClickTime = 0;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			View localView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
			int bottom = 0;
			if (localView == null) {
				bottom = 0;
			} else {
				bottom = localView.getBottom();
			}

			int listHeight = view.getBottom() - view.getTop();

			// There is no loading flag here: a visible footer means a request is running, and both
			// callbacks hide it.
			if (atListEnd && hasMore && footerLayout.getVisibility() != View.VISIBLE && bottom <= listHeight && AppCommonUtils.isNetworkAvailable(this)) {
				footerLayout.setVisibility(View.VISIBLE);
				loadingProgress.setVisibility(View.VISIBLE);
				loadingText.setText("正在加载…");
				listView.setSelection(view.getAdapter().getCount() - 1);
				// The next page is requested from the same source as the first page, chosen by
				// listType.
				if (!TextUtils.isEmpty(listType) && listType.equals("friends")) {
					loadFriendPuzzles(false);
				} else {
					loadOwnPuzzles(false);
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			atListEnd = true;
		} else {
			atListEnd = false;
		}
	}

	/**
	 * Holds the PuzzleItem rows. The activity changes them in place through findById or getItems
	 * and then calls notifyDataSetChanged.
	 */
	class PuzzleAdapter extends BaseAdapter {

		private List<PuzzleItem> items = null;
		private LayoutInflater inflater = null;

		public PuzzleAdapter() {
			items = new ArrayList<PuzzleItem>();
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void clear() {
			if (items != null) {
				items.clear();
			}
		}

		/**
		 * Wraps each PuzzleInfo in a new PuzzleItem and appends it; a null list leaves the rows
		 * unchanged.
		 */
		public void setPuzzles(List<PuzzleInfo> puzzles) {
			if (puzzles != null) {
				if (items == null) {
					items = new ArrayList<PuzzleItem>();
				}
				for (PuzzleInfo item : puzzles) {
					PuzzleItem temp = new PuzzleItem();
					temp.setPuzzleInfo(item);
					items.add(temp);
				}
				this.notifyDataSetChanged();
			}
		}

		public void addItems(List<PuzzleItem> puzzles) {
			if (puzzles != null) {
				if (items == null) {
					items = new ArrayList<PuzzleItem>();
				}
				items.addAll(puzzles);
				this.notifyDataSetChanged();
			}
		}

		public List<PuzzleItem> getItems() {
			return items;
		}

		@Override
		public int getCount() {
			return (items == null) ? 0 : items.size();
		}

		/**
		 * A linear search that returns the first row whose puzzle id equals id, or null when there
		 * is none.
		 */
		public Object findById(String id) {
			if (items != null) {
				for (PuzzleInfo item : items) {
					if (item.getPuzzleId().equals(id)) {
						return item;
					}
				}
			}
			return null;
		}

		@Override
		public Object getItem(int position) {

			return (items == null) ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Row ids are positions, so they shift whenever rows are cleared or added.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through the ViewHolder tag, so each row must set every property it
			// depends on.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.jigsaw_manager_item, null);

				holder.itemBackground = convertView.findViewById(R.id.item_bg);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.tagEnd = (TextView) convertView.findViewById(R.id.tag_end);
				holder.zanCount = (TextView) convertView.findViewById(R.id.num_zan);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PuzzleItem item = (PuzzleItem) getItem(position);

			// Own mode numbers rows by position and shows the send time and the like count.
			if (TextUtils.isEmpty(listType) || !listType.equals("friends")) {

				holder.name.setText("拼图任务" + (position + 1));
				holder.time.setText("发布时间:" + item.getTime());
				holder.zanCount.setVisibility(View.VISIBLE);
				holder.zanCount.setText(item.getGoods());
			}
			// isClose 0 means open; any other value gets the closed background, tag and colours.
			if (item.getIsClose() == 0) {
				holder.itemBackground.setBackgroundResource(R.drawable.jigsaw_manager_item_selector);
				holder.tagEnd.setVisibility(View.INVISIBLE);
				holder.name.setTextColor(0xffffffff);
				holder.time.setTextColor(0xff005967);
				holder.zanCount.setTextColor(0xfffebd27);
				holder.zanCount.setCompoundDrawablesWithIntrinsicBounds(null, null, JigsawManagerActivity.this.getResources().getDrawable(R.drawable.jigsaw_zan1), null);

				// Friend rows are finished by the block further down, which sets the tag text,
				// colours and size after this one.
				if (!"".equals(item.getRushCoin()) && !TextUtils.isEmpty(listType) && listType.equals("friends")) {
					// 已完成的
					holder.tagEnd.setVisibility(View.VISIBLE);
					holder.tagEnd.setText("已完成");
					holder.tagEnd.setBackgroundColor(JigsawManagerActivity.this.getResources().getColor(R.color.green_puzzle));
					holder.tagEnd.setTextColor(JigsawManagerActivity.this.getResources().getColor(R.color.login_text_gray));
				}
			} else {
				holder.itemBackground.setBackgroundResource(R.drawable.jigsaw_manager_item_selector_for_end);
				holder.tagEnd.setVisibility(View.VISIBLE);
				holder.tagEnd.setText("已关闭");
				holder.name.setTextColor(0xff12b2c4);
				holder.time.setTextColor(0xff12b2c4);
				holder.zanCount.setTextColor(0xff12b2c4);
				holder.zanCount.setCompoundDrawablesWithIntrinsicBounds(null, null, JigsawManagerActivity.this.getResources().getDrawable(R.drawable.jigsaw_zan2), null);
			}

			if (!TextUtils.isEmpty(listType) && listType.equals("friends")) {
				try {
					// Parses the yyyy-MM-dd time to show month and day; Calendar.MONTH counts from
					// 0, hence the +1. A time that does not parse is shown as received.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Date day = df.parse(item.getTime());
					Calendar cal = Calendar.getInstance();
					cal.setTime(day);
					String dayS = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日";
					holder.name.setText("在" + dayS + "发布的疯狂拼图");
				} catch (ParseException e) {
					holder.name.setText("在" + item.getTime() + "发布的疯狂拼图");
					e.printStackTrace();
				}
				holder.time.setText("共" + item.getRushCounts() + "个好友完成，获取" + item.getGoods() + "个赞");
				holder.tagEnd.setVisibility(View.VISIBLE);
				if (item.getIsClose() == 0) {
					holder.tagEnd.setTextColor(0xffffffff);
					// For open friend puzzles the tag is chosen in this order: completed if the
					// user has a rush coin, otherwise the remaining pool while it is above 0,
					// otherwise the yellow sold-out tag.
					if (!TextUtils.isEmpty(item.getRushCoin())) {
						holder.tagEnd.setText("已完成");
						holder.tagEnd.setBackgroundColor(JigsawManagerActivity.this.getResources().getColor(R.color.green_puzzle));
					} else {
						int pCoin = item.getLeftCoin();
						if (pCoin > 0) {
							holder.tagEnd.setText("奖池" + pCoin + "牛");
							holder.tagEnd.setBackgroundColor(JigsawManagerActivity.this.getResources().getColor(R.color.red_puzzle));
						} else {
							holder.tagEnd.setText("已抢光");
							holder.tagEnd.setBackgroundColor(JigsawManagerActivity.this.getResources().getColor(R.color.yellow_puzzle));
						}
					}
				} else {
					holder.tagEnd.setText("已关闭");
					holder.tagEnd.setBackgroundColor(Color.BLACK);
				}
				// Friend rows hide the like count and icon, because the like total already appears
				// in the time line.
				holder.zanCount.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.tagEnd.setTextSize(12);
			}

			return convertView;
		}

	}

	private class ViewHolder {

		public View itemBackground;
		public ImageView icon;
		public TextView name;
		public TextView time;
		public TextView zanCount;
		public TextView tagEnd;
	}

	/**
	 * The tasks use this callback to deliver a page of puzzles or an error message.
	 */
	public interface PuzzleListCallback {
		public void onLoaded(List<PuzzleInfo> puzzles);

		public void onError(String msg);
	}

	/** 拼图一页加载完：第一页替换列表，空时显示提示 */
	final void onPuzzlesLoaded(List<PuzzleInfo> puzzles) {
		footerLayout.setVisibility(View.GONE);
		if (pageIndex == 1) {
			adapter.clear();
		}
		List<PuzzleItem> items = new ArrayList<PuzzleItem>();
		for (PuzzleInfo puzzle : puzzles) {
			items.add((PuzzleItem) puzzle);
		}
		adapter.addItems(items);
		hasMore = puzzles.size() >= pageSize;
		pageIndex++;
		showEmpty(adapter.getCount() == 0, "还没有拼图");
	}

	/**
	 * pageIndex is left unchanged, so the next scroll retries the same page; the failure text
	 * shows only when there are no rows.
	 */
	final void onPuzzlesFailed(String msg) {
		footerLayout.setVisibility(View.GONE);
		ToastUtils.showShort(this, TextUtils.isEmpty(msg) ? getString(R.string.toast_text_check_network) : msg);
		showEmpty(adapter.getCount() == 0, "加载失败");
	}

	private void showEmpty(boolean empty, String text) {
		exceptionView.setVisibility(empty ? View.VISIBLE : View.GONE);
		exceptionView.setExceptionText(text);
	}

	/**
	 * Forwards both outcomes to the activity; FriendPuzzleLoadListener extends it to add the
	 * completion check.
	 */
	private static class OwnPuzzleLoadListener implements PuzzleListCallback {
		protected final JigsawManagerActivity activity;

		OwnPuzzleLoadListener(JigsawManagerActivity activity, boolean showLoading) {
			this.activity = activity;
		}

		@Override
		public void onLoaded(List<PuzzleInfo> puzzles) {
			activity.onPuzzlesLoaded(puzzles);
		}

		@Override
		public void onError(String msg) {
			activity.onPuzzlesFailed(msg);
		}
	}

	/** 好友的拼图加载完时，记下是否都完成了 */
	private static class FriendPuzzleLoadListener extends OwnPuzzleLoadListener {
		FriendPuzzleLoadListener(JigsawManagerActivity activity, boolean showLoading) {
			super(activity, showLoading);
		}

		@Override
		public void onLoaded(List<PuzzleInfo> puzzles) {
			super.onLoaded(puzzles);
			// Runs after the page has been merged, so the check covers every loaded row, earlier
			// pages included.
			activity.updateAllCompleted();
		}
	}
}
