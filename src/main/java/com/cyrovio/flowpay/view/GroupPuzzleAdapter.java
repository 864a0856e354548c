package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FriendItem;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;

/**
 * 发了拼图的好友：名字，都拼完的标“已完成”
 */
public class GroupPuzzleAdapter extends BaseListAdapter<FriendItem> {

    public GroupPuzzleAdapter(Context context) {
        super(context, new ArrayList<FriendItem>(), R.layout.jigsaw_manager_item);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public FriendItem getFriendItem(int position) {
        return getItem(position);
    }

    public Object findById(String userId) {
        for (FriendItem item : items) {
            if (TextUtils.equals(userId, item.getUserId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void bindView(CommonViewHolder holder, FriendItem item, int position) {
        ((TextView) holder.getView(R.id.name)).setText(AppCommonUtils.getContactNameByPhone(context, item.getUserName()));
        ((TextView) holder.getView(R.id.time)).setText(R.string.jigsaw_friend_puzzles);
        holder.getView(R.id.num_zan).setVisibility(View.GONE);
        TextView tag = holder.getView(R.id.tag_end);
        tag.setVisibility(item.getIsCompleted() == 1 ? View.VISIBLE : View.INVISIBLE);
        tag.setText(R.string.jigsaw_completed);
    }
}
