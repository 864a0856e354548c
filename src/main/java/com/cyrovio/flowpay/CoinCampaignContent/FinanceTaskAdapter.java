package com.cyrovio.flowpay.CoinCampaignContent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.view.BaseListAdapter;
import com.cyrovio.flowpay.view.CommonViewHolder;
import com.cyrovio.flowpay.view.widget.TagGroup;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FinanceTaskAdapter extends BaseListAdapter<TaskItemInfo> {

    public FinanceTaskAdapter(Context context, List<TaskItemInfo> items, int layoutResource) {
        super(context, items, layoutResource);
    }

    @Override
    public void bindView(CommonViewHolder holder, TaskItemInfo data, int position) {
        if (data != null) {
            ImageView icon = (ImageView) holder.getView(R.id.icon);//图标
            TextView name = (TextView) holder.getView(R.id.name);//名称
            RelativeLayout interest_rate_area = (RelativeLayout) holder.getView(R.id.interest_rate_area);//历史收益控件区域
            TextView introduce = (TextView) holder.getView(R.id.introduce);//介绍
            TextView interest_rate = (TextView) holder.getView(R.id.interest_rate);//历史年化收益率
            TextView coin_most = (TextView) holder.getView(R.id.coin_most);//可赚金币
            TagGroup tagGroup = (TagGroup) holder.getView(R.id.tag_group);//标签组件
            View line = holder.getView(R.id.divider_bottom);//Item底线

            ImageLoaderHelper.getInstance().displayImageWithResource(data.getIcon(), icon,
                    R.drawable.app_default_icon, 0);
            name.setText(data.getSupplierName());//供应商名称
            introduce.setText(data.getInvestmentDesc());//投资介绍

            String interestRateDesc = data.getProfitDesc();
            interest_rate.setText(interestRateDesc);
            if (AppCommonUtils.isBlank(interestRateDesc) || "0".equals(interestRateDesc)) {
                interest_rate.setText("-.-");
                //只有不等于0才显示收益率控件
                interest_rate_area.setVisibility(View.GONE);
            } else {
                interest_rate_area.setVisibility(View.VISIBLE);
            }
            coin_most.setText(String.valueOf(data.getCoin()));//可赚多少个金币
            List<String> tags = new ArrayList<>();
            String tabTags = data.getShowTab();
            if (!TextUtils.isEmpty(tabTags)) {
                tags.addAll(Arrays.asList(tabTags.split(",")));
            }
            tagGroup.setTags(tags);//设置标签
            line.setVisibility(View.VISIBLE);
            if (position == items.size() - 1) {
                // 最后一个item不显示底部分割线
                line.setVisibility(View.GONE);
            }
        }
    }
}
