package com.cyrovio.flowpay.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.PageInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 首页视频推荐：封面和名称
 */
public class DefaultVideosAdapter extends BaseListAdapter<PageInfo> {

    public DefaultVideosAdapter(Context context, int layoutId, List<PageInfo> list) {
        super(context, list, layoutId);
    }

    @Override
    public void bindView(CommonViewHolder holder, PageInfo item, int position) {
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getShortcutPicUrl(), (ImageView) holder.getView(R.id.video_pic),
                R.color.transparent, 0);
        ((TextView) holder.getView(R.id.video_name)).setText(item.getName());
    }
}
