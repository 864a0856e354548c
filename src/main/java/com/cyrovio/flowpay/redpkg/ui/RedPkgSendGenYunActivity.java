/*
 * Lists the user's shared address-book groups so one can be picked as the target of an ordinary
 * red packet. onCreate wires the header and the list, then loadShares shows a loading dialog and
 * runs ShareBookTask on the application's worker pool. The task's callback holds this activity and
 * can call dismissLoading. The adapter reads shares directly, and a tapped row passes its share id
 * to RedPkgPleaseContactActivity in mode 3. A header link and the list footer both open a fixed
 * web page.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpkg.task.ShareBookTask;
import com.cyrovio.flowpay.redpkg.bean.ShareAddressBook;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;

public class RedPkgSendGenYunActivity extends SecondLevelActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private HeadView headView;
	ListView shareListView;
	RelativeLayout emptyLayout;
	ShareAddressAdapter shareAdapter;
	List<ShareAddressBook> shares;
	private Dialog loadingDialog;
	private TextView footText;
	View footView;
	ShareBookTask loadTask;
	public static void start(Context context){
		Intent intent = new Intent(context, RedPkgSendGenYunActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_pkg_send_gen_yun);
		initHeader();
		initList();
	}
	private void initHeader(){
		headView = new HeadView(this);
		headView.h_title.setText("发普通红包");
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);
		headView.h_right_txt.setVisibility(View.GONE);
		
		shareListView = (ListView) findViewById(R.id.lv);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		findViewById(R.id.tv_tianyi).setOnClickListener(this);
		shareListView.setOnItemClickListener(this);
	}
	private void initList(){
		footView = LayoutInflater.from(this).inflate(R.layout.send_gen_yun_foot_view, null);
		footText = (TextView) footView.findViewById(R.id.tv_footview);
		footText.setOnClickListener(this);
		// Adding the footer before setAdapter makes the ListView wrap the adapter with footer
		// support. Removing it right away keeps it hidden until it is added again.
		shareListView.addFooterView(footView);
		shareAdapter = new ShareAddressAdapter();
		shareListView.setAdapter(shareAdapter);
		shareListView.removeFooterView(footView);
		shareListView.setDividerHeight(0);
		loadShares();
	}
	/*后台获取群数据*/
	private void loadShares(){
		showLoading();
		loadTask = new ShareBookTask(getAutoCancelController(), AppApplication.account.userId, AppApplication.account.flpToken, new ShareBookCallback(this));
		loadTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	/**
	 * Reuses an existing dialog and otherwise creates one; the dismiss listener is set again on
	 * every call.
	 */
	private void showLoading(){
		if(loadingDialog == null)
			loadingDialog = DialogFactory.showLoadingDialog(this, null, true, false);
		loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
		loadingDialog.show();
	}
	/**
	 * Clearing the field after dismissing makes the next showLoading build a new dialog; a dialog
	 * that is not showing is left untouched.
	 */
	final void dismissLoading(){
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tianyi:
		case R.id.tv_footview:
			openWebPage();
			break;
		case R.id.m_head_left:
			finish();
			break;
		}
	}
	/*打开网页*/
	private void openWebPage(){
		Uri uri = Uri.parse(AppConstants.TIANYI_URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
    private class ShareItemHolder{
    	private TextView titleView,creatorView;
    }
	/**
	 * getItem and getItemId return placeholders, and clicks read shares by position instead.
	 * getCount is 0 until shares is set, so getView does not run before data arrives.
	 */
	class ShareAddressAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return shares != null ? shares.size():0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ShareItemHolder holder = null;
			// View-holder reuse: a new row is inflated and tagged with its holder, while a
			// recycled row gets its holder back from the tag.
			if(v == null){
				v = LayoutInflater.from(RedPkgSendGenYunActivity.this).inflate(R.layout.red_pkg_send_gen_yun_item, null);
				holder = new ShareItemHolder();
				holder.titleView = (TextView) v.findViewById(R.id.tv_title);
				holder.creatorView = (TextView) v.findViewById(R.id.tv_create_name);
				v.setTag(holder);
			}else{
				holder = (ShareItemHolder) v.getTag();
			}
			ShareAddressBook book = shares.get(position);
			holder.titleView.setText(book.getShareName());
			holder.creatorView.setText("创建人："+book.getUserNickName());
			return v;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Does nothing without loaded shares, a valid logged-in account and a non-empty share id;
		// 3 is the mode passed to the contact screen.
		if(shares != null && AppApplication.account != null && AppApplication.account.isAccountEffective()){
			String shareId = shares.get(position).getShareId();
			if(!TextUtils.isEmpty(shareId)){
				RedPkgPleaseContactActivity.start(this, 3, shareId);
			}
		}
		
	}

}
