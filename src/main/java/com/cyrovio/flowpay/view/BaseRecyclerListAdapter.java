/*
 * Keeps the list of rows for a RecyclerView adapter, handing the same list to the parent
 * constructor and keeping its own reference in items. addItems appends to that list and refreshes
 * the view, while clearItems empties it silently. The row-creation hook returns null and the
 * binding hook does nothing here.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerListAdapter<T> extends BaseRecyclerAdapter<BaseRecyclerAdapter.ItemViewHolder,T> {

    protected Context context;
    //列表数据
    protected List<T> items;

    public BaseRecyclerListAdapter(Context context, List<T> datas) {
        super(datas);
        this.context = context;
        items = datas;
    }

    /**
     * A null argument adds nothing but still calls notifyDataSetChanged. items is created lazily
     * when the constructor was given null.
     */
    public void addItems(List<T> e){
        if (e != null) {
            if(items==null){
                items = new ArrayList<T>();
            }
            items.addAll(e);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the view keeps its old rows until a later add or
     * notify.
     */
    public void clearItems(){
        if(items!=null){
            items.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    /**
     * Returns null when no list exists; with a list, an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public T getItem(int position){
        return items!=null?items.get(position):null;
    }

    /**
     * 创建View视图
     */
    @Override
    public ItemViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup container, int type) {
        return null;
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindItem(ItemViewHolder holder, int position, T datas) {}
}
