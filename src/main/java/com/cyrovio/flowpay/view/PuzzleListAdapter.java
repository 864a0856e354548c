package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.PuzzleItem;

import java.util.ArrayList;

/**
 * 好友的拼图：发布时间、完成人数和赞数，已完成或已关闭的加标记
 */
public class PuzzleListAdapter extends BaseListAdapter<PuzzleItem> {

    public PuzzleListAdapter(Context context) {
        super(context, new ArrayList<PuzzleItem>(), R.layout.jigsaw_manager_item);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public Object findItemById(String puzzleId) {
        for (PuzzleItem item : items) {
            if (TextUtils.equals(puzzleId, item.getPuzzleId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void bindView(CommonViewHolder holder, PuzzleItem item, int position) {
        ((TextView) holder.getView(R.id.name)).setText(context.getString(R.string.jigsaw_item_name, item.getTime()));
        ((TextView) holder.getView(R.id.time)).setText(context.getString(R.string.jigsaw_item_desc, item.getRushCounts(), item.getGoods()));
        holder.getView(R.id.num_zan).setVisibility(View.GONE);
        TextView tag = holder.getView(R.id.tag_end);
        boolean done = !TextUtils.isEmpty(item.getRushCoin());
        tag.setVisibility(item.getIsClose() == 1 || done ? View.VISIBLE : View.INVISIBLE);
        tag.setText(item.getIsClose() == 1 ? R.string.jigsaw_closed : R.string.jigsaw_completed);
    }
}
