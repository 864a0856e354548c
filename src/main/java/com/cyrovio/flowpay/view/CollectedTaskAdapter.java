package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CollectedTaskInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 我的收藏列表Adapter，左滑露出右侧删除区
 */
public class CollectedTaskAdapter extends BaseAdapter {

    public interface OnTaskClickListener {
        void onTaskClick(View view, CollectedTaskInfo task);
    }

    private Context context;
    private List<CollectedTaskInfo> tasks;
    private int layoutId;
    private int rightWidth;
    private OnTaskClickListener listener;

    public CollectedTaskAdapter(Context context, List<CollectedTaskInfo> tasks, int layoutId, int rightWidth,
                                OnTaskClickListener listener) {
        this.context = context;
        this.tasks = tasks;
        this.layoutId = layoutId;
        this.rightWidth = rightWidth;
        this.listener = listener;
    }

    public void addTasks(List<CollectedTaskInfo> list) {
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    public void clearTasks() {
        tasks.clear();
        notifyDataSetChanged();
    }

    public void removeTask(CollectedTaskInfo task) {
        tasks.remove(task);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        final CollectedTaskInfo task = tasks.get(position);
        convertView.scrollTo(0, 0);
        convertView.findViewById(R.id.collect_item_content).getLayoutParams().width = parent.getWidth();
        View deleteView = convertView.findViewById(R.id.collect_item_delete);
        deleteView.getLayoutParams().width = rightWidth;
        ((TextView) convertView.findViewById(R.id.collect_item_title)).setText(task.getTitle());
        ((TextView) convertView.findViewById(R.id.collect_item_desc)).setText(task.getDescription());
        ImageLoaderHelper.getInstance().displayImageWithResource(task.getIcon(),
                (ImageView) convertView.findViewById(R.id.collect_item_icon), R.drawable.no_app_data_task, -1);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskClick(v, task);
                }
            }
        });
        return convertView;
    }
}
