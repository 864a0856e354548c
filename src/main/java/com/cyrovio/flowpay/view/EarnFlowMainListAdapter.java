package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.RecyclerViewAdapter.BaseQuickAdapter;
import com.cyrovio.flowpay.view.RecyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EarnFlowMainListAdapter extends BaseQuickAdapter {


    public EarnFlowMainListAdapter(Context context) {
        super(R.layout.earn_flow_list_item, new ArrayList());
    }


    public void setData(List<HomeInfo> newData){
        setNewData(newData);
    }

    public void clearData(){
    }

    public HomeInfo getItem(int position) {
        return (HomeInfo) getData().get(position);
    }

    protected void bindItem(MyViewHolder vh, HomeInfo info) {
        if(info != null && StringUtils.isNotBlank(info.getInfoUrl())){
            ImageLoaderHelper.getInstance().displayImageWithResource(info.getInfoUrl(), vh.background, R.drawable.default_info, 0);
        }
        else{
            vh.background.setBackgroundResource(R.drawable.default_info);
        }
    }

    public class MyViewHolder extends BaseViewHolder {
        ImageView background;

        public MyViewHolder(View view) {
            super(view);
            background = (ImageView) view.findViewById(R.id.earn_flow_list_item_bg);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((MyViewHolder)helper,(HomeInfo)item);
    }

}
