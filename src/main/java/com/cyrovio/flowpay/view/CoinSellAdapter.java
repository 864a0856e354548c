package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;

/**
 * 首页牛币商城的格子
 */
public class CoinSellAdapter extends BaseListAdapter<HomeInfo> {

    public CoinSellAdapter(Context context) {
        super(context, null, R.layout.coin_sell_item);
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void bindView(CommonViewHolder holder, final HomeInfo item, int position) {
        ((TextView) holder.getView(R.id.coin_sell_name)).setText(item.getName());
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getInfoUrl(),
                (ImageView) holder.getView(R.id.coin_sell_icon), R.drawable.app_default_icon, 0);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCommonUtils.openTaskJump((Activity) context, item, true, null);
            }
        });
    }
}
