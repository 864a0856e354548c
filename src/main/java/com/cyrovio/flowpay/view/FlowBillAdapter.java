package com.cyrovio.flowpay.view;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.CoinInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlowBillAdapter extends BaseAdapter {

    private List<CoinInfo> coinList;
    private BaseActivity activity;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public FlowBillAdapter(BaseActivity activity, List<CoinInfo> coinList) {
        this.activity = activity;
        if (this.coinList == null) {
            this.coinList = new ArrayList<>();
        }

        if (coinList != null) {
            this.coinList = coinList;
        }
    }

    public void addData(List<CoinInfo> coinList) {
        if (coinList != null) {
            if (this.coinList == null) {
                this.coinList = new ArrayList<>();
            }

            this.coinList.addAll(coinList);
            if (this.coinList.size() > 1) {
                Collections.sort(this.coinList, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareTime((CoinInfo) lhs, (CoinInfo) rhs);
                    }

                    public int compareTime(CoinInfo o1, CoinInfo o2) {
                        int compareResult = 0;
                        if (o1 != null && o2 != null) {
                            int time1 = (o2.getTime() == null ? "" : o2.getTime()).compareTo(o1.getTime() == null ? "" : o1.getTime());
                            compareResult = time1;
                        }
                        //直接把时间扔进去...
                        return compareResult;
                    }
                });
            }
        }

        notifyDataSetChanged();
    }

    public void clearData() {
        if (coinList != null) {
            coinList.clear();
        }
    }

    @Override
    public int getCount() {
        return coinList.size();
    }

    @Override
    public Object getItem(int position) {
        return coinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (activity == null) {
            return null;
        }

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.flow_bill_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        CoinInfo coinInfo = coinList.get(position);
        CoinInfo info = null;
        if (position > 0) {
            info = coinList.get(position - 1);
        }
        CoinInfo nxInfo = null;
        if (position < coinList.size() - 1) {
            nxInfo = coinList.get(position + 1);
        }

        if (!TextUtils.isEmpty(coinInfo.getBusinessTypeName())) {
            holder.content.setText(coinInfo.getBusinessTypeName());
        } else {
            holder.content.setText("");
        }
        holder.coin.setText(coinInfo.getCoin());
        if (coinInfo.getCoin().startsWith("-")) {
            holder.coin.setTextColor(ContextCompat.getColor(activity, R.color.circle_progress_color_red));
        } else {
            holder.coin.setTextColor(ContextCompat.getColor(activity, R.color.green_bill));
        }

        String timeStr = coinInfo.getTime();
        Calendar calendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        int todayYear = todayCalendar.get(Calendar.YEAR);

        try {
            calendar.setTime(dateFormat.parse(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        holder.monthLayout.setVisibility(View.VISIBLE);

        holder.month.setText(thisMonth + "月");
        if (todayYear > thisYear) {
            holder.month.setText(thisYear + "年" + thisMonth + "月");
        } else {
            holder.month.setText(thisMonth + "月");
        }

        if (todayCalendar.get(Calendar.YEAR) == thisYear && todayCalendar.get(Calendar.MONTH) + 1 == thisMonth
                && todayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
            holder.time.setText("今天");
        } else {
            holder.time.setText(timeStr.subSequence(5, 10));
        }

        if (position == coinList.size() - 1) {
            holder.dividerClosed.setVisibility(View.VISIBLE);
            holder.dividerMargin.setVisibility(View.GONE);
        } else {
            holder.dividerClosed.setVisibility(View.GONE);
            holder.dividerMargin.setVisibility(View.VISIBLE);
        }

        if (info != null) {
            Calendar lastCalendar = Calendar.getInstance();
            try {
                lastCalendar.setTime(dateFormat.parse(info.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int lastYear = lastCalendar.get(Calendar.YEAR);
            int lastMonth = lastCalendar.get(Calendar.MONTH) + 1;
            if (lastYear == thisYear && lastMonth == thisMonth) {
                holder.monthLayout.setVisibility(View.GONE);
            }
        }

        if (nxInfo != null) {
            if (!timeStr.substring(0, 7).equalsIgnoreCase(nxInfo.getTime().substring(0, 7))) {
                holder.dividerMargin.setVisibility(View.GONE);
                holder.dividerClosed.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.bill_item_month_layout)
        LinearLayout monthLayout;
        @BindView(R.id.bill_item_month_tv)
        TextView month;
        @BindView(R.id.bill_item_content_tv)
        TextView content;
        @BindView(R.id.bill_item_time_tv)
        TextView time;
        @BindView(R.id.bill_item_coin_tv)
        TextView coin;
        @BindView(R.id.divider_margin)
        View dividerMargin;
        @BindView(R.id.divider_closed)
        View dividerClosed;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
