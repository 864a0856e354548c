/*
 * Shows a static Q&A page chosen by the "type" argument. Type 2 inflates the how-to-earn layout;
 * any other type inflates the flow-coin intro layout and fills its rl_container with the view for
 * type 1, 3 or 4. The inflated view is kept and reused on later onCreateView calls.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;

public class FlowpayQaFragment extends BaseFragment{
	private Context activity = null;
	
	private View rootView;
	private int qaType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = (BaseActivity)getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			if (readType() == 2) {
				rootView = inflater.inflate(R.layout.qa_howtoearn,null);
			} else {
				rootView = inflater.inflate(R.layout.qa_flowcoin_intro, null);
				initContainer(rootView);
			}
			
		}
		
		return rootView;
	}

	/**
	 * 读取页面类型，默认为 1。
	 */
	private int readType() {
		int type = 1;
		if (getArguments() != null) {
			// A missing key yields 0 from Bundle.getInt, which leads to the intro layout with its
			// container left as inflated.
			type = getArguments().getInt("type");
		}
		// initContainer reads qaType, so readType must run before it.
		qaType = type;
		return type;
	}
	
	private void initContainer(View rootView) {
		RelativeLayout rlPage = (RelativeLayout) rootView.findViewById(R.id.rl_container);
		switch (qaType) {
		case 4:
			rlPage.removeAllViews();
			View view3 = LayoutInflater.from(activity).inflate(R.layout.level_howtoup_view, null);
			rlPage.addView(view3);
			break;
		case 1:
			rlPage.removeAllViews();
			View view1 = LayoutInflater.from(activity).inflate(R.layout.flowcoin_qa_introduce_view, null);
			rlPage.addView(view1);
			break;
		case 3:
			rlPage.removeAllViews();
			View view2 = LayoutInflater.from(activity).inflate(R.layout.flowcoin_qa_what_view, null);
			rlPage.addView(view2);
			break;
		case 2:
		default:
			break;
		}
	}
	
}
