package com.cn21.searchcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cn21.searchcenter.bean.FLSearchResult;
import com.cyrovio.flowpay.commonlib.flow800.util.CountFormatter;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.view.RecyclerViewAdapter.BaseQuickAdapter;
import com.cyrovio.flowpay.view.RecyclerViewAdapter.BaseViewHolder;
import com.cyrovio.flowpay.view.widget.TagGroup;

import java.util.List;

public class SearchResultListAdapter extends BaseQuickAdapter<FLSearchResult, SearchResultListAdapter.ViewHolder> {

    public SearchResultListAdapter(List<FLSearchResult> items) {
        super(R.layout.searchcenter_search_result_item, items);
    }

    public void replaceResults(List<FLSearchResult> results) {
        setNewData(results);
    }

    public void appendResults(List<FLSearchResult> results) {
        addData(results);
    }

    public void clearResults() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, FLSearchResult item) {
        bindItem(viewHolder, item);
    }

    protected void bindItem(ViewHolder viewHolder, FLSearchResult item) {
        if (item == null) return;
        ImageLoaderHelper.getInstance().displayImageWithResource(
                item.getLogo_url(),
                viewHolder.iconView,
                R.drawable.commonlib_app_default_icon,
                -1
        );
        viewHolder.nameView.setText(item.getTitle());
        // Tags arrive as a single "|"-separated string
        viewHolder.tagGroup.setTags(item.getTags().split("\\|"));
        viewHolder.countView.setText(CountFormatter.formatCount(item.getParticipants()));
        // The last item hides its divider
        if (viewHolder.getLayoutPosition() == mData.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        ImageView iconView;
        TextView nameView;
        TextView countView;
        TagGroup tagGroup;
        View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            countView = (TextView) itemView.findViewById(R.id.count);
            tagGroup = (TagGroup) itemView.findViewById(R.id.tag);
            dividerView = itemView.findViewById(R.id.half_divide);
        }

    }

}
