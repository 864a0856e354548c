/*
 * Shows message rows with a day header and a time of day, keeping the list newest-first by
 * comparing time strings. The constructor registers the adapter itself as the item binder.
 * addItems merges new messages and re-sorts the whole list, and removeMessageById drops matching
 * messages and refreshes. bind hides a row's day header when the row above falls on the same day,
 * which depends on that sorted order.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.MessageItem;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MessageDetailAdapter extends DynamicDetailAdapter<MessageItem>
        implements DynamicDetailAdapter.ItemBinder {

    public MessageDetailAdapter(Context context) {
        super(context);
        setItemBinder(this);
    }


    @Override
    public void addItems(List<MessageItem> e){
        if (e != null) {
            if(items==null){
                items = new ArrayList<MessageItem>();
            }
            items.addAll(e);
            if(items.size()>1){
                // Sorts descending by comparing rhs to lhs, and null times become empty strings,
                // so they sort last. A null item compares equal to anything. The string order
                // matches time order only for fixed-width times such as yyyy-MM-dd HH:mm:ss.
                Collections.sort(items, new Comparator<MessageItem>() {
                    @Override
                    public int compare(MessageItem lhs, MessageItem rhs) {
                        int result = 0;
                        if(lhs!=null&&rhs!=null){
                            String rtime = rhs.getTime();
                            String ltime = lhs.getTime();
                            if(rtime == null){
                                rtime = "";
                            }
                            if(ltime == null){
                                ltime = "";
                            }
                            result = rtime.compareTo(ltime);
                        }
                        return result;
                    }
                });
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on getIdExtra with equals, so a null id matches nothing. The view is refreshed even
     * when items is null.
     */
    public void removeMessageById(String id){
        if(items!=null) {
            for (int index = 0; index < items.size(); index++) {
                MessageItem message = items.get(index);
                if (message != null) {
                    if (message.getIdExtra() != null && message.getIdExtra().equals(id)) {
                        items.remove(index);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void bind(int position, DynamicDetailAdapter.ViewHolder holder) {


        MessageItem msg = getItem(position);
        if (msg != null) {
            String content_str = msg.getContent();
            if (content_str != null) {
                // Collapses runs of line breaks, so "a\n\n\nb" becomes "a\nb".
                content_str = content_str.replaceAll("\n+", "\n");
            }
            holder.content.setText(content_str);
            // The header is made visible again on every bind because holders are reused. The check
            // below may hide it again.
            holder.time.setVisibility(View.VISIBLE);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                // A null time is parsed as an empty string, which throws ParseException. The catch
                // then skips all time text, so timeDetail and the header keep whatever the holder
                // showed before.
                Date currentTime = sdf.parse(msg.getTime() == null ? "" : msg.getTime());

                Calendar c = Calendar.getInstance();
                c.setTime(currentTime);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // Zero-pads both fields, so 9 hours and 5 minutes shows as 09:05.
                holder.timeDetail.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));

                // When daysBetween reports 0 against the previous row, the header is hidden.
                // Because the list is newest-first, only the top row of each day keeps its header.
                if (position >= 1 && getItem(position - 1) != null && getItem(position - 1).getTime() != null) {
                    Date prevTime = sdf.parse(getItem(position - 1).getTime());
                    int dTime = AppCommonUtils.daysBetween(prevTime, currentTime);
                    if (dTime == 0) {
                        holder.time.setVisibility(View.GONE);
                    }
                }

                Date nowTime = new Date(System.currentTimeMillis());
                // A result of 0 shows the today string and 1 shows yesterday. Any other value
                // shows the date as yyyy-MM-dd.
                int days = AppCommonUtils.daysBetween(currentTime, nowTime);
                switch (days) {
                    case 0:
                        holder.time.setText(context.getString(R.string.today));
                        break;
                    case 1:
                        holder.time.setText(context.getString(R.string.yesterday));
                        break;
                    default:
                        holder.time.setText(format1.format(currentTime));
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //默认设置颜色
            holder.content.setTextColor(ContextCompat.getColor(context, R.color.msg_content_black));
            //设置消息链接，内容变蓝
            String typeCode = msg.getType();
            // Turns the text blue only when the type code is neither excluded nor restricted and
            // extendContent starts with "http". The black set just above clears any blue left over
            // from a recycled row.
            if ((!(AppCommonUtils.isExcludedCode(typeCode) || AppCommonUtils.isRestrictedCode(typeCode)))
                    && (!TextUtils.isEmpty(msg.getExtendContent())
                    && (msg.getExtendContent().startsWith("http")))) {
                holder.content.setTextColor(ContextCompat.getColor(context, R.color.msg_content_blue));
            }

        }

    }

}
