package com.cyrovio.flowpay.searchCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.SearchInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.view.BaseRecyclerListAdapter;
import com.cyrovio.flowpay.view.BaseRecyclerAdapter;

import java.util.List;

public class SearchResultAdapter extends BaseRecyclerListAdapter<SearchInfo> {

    public SearchResultAdapter(Context context, List<SearchInfo> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecyclerAdapter.ItemViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup container, int type) {
        return new BaseRecyclerAdapter.ItemViewHolder(inflater.inflate(R.layout.search_center_result_item, container, false));
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ItemViewHolder holder, int position, SearchInfo info) {
        ((TextView) holder.itemView.findViewById(R.id.search_result_title)).setText(info.getMainTitle());
        ImageLoaderHelper.getInstance().displayImageWithResource(info.getLogUrl(),
                (ImageView) holder.itemView.findViewById(R.id.search_result_icon), R.drawable.icon, 0);
    }
}
