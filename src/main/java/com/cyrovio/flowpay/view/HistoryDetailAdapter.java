/*
 * Shows history entries newest first, grouped under day headers. addItems appends incoming items,
 * re-sorts the whole list by descending time string and refreshes the view. bind fills each row
 * with its content and an HH:mm time, and shows the day header only when the row above falls on a
 * different day, which relies on that sort order.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HistoryItem;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoryDetailAdapter extends DynamicDetailAdapter<HistoryItem> implements DynamicDetailAdapter.ItemBinder {

	public HistoryDetailAdapter(Context context) {
		super(context);
		setItemBinder(this);
	}

	@Override
	public void addItems(List<HistoryItem> items) {
		if (items != null) {
			if (this.items == null)
				this.items = new ArrayList<HistoryItem>();
			this.items.addAll(items);

			if (this.items.size() > 1) {
				Collections.sort(this.items, new Comparator<HistoryItem>() {

					@Override
					public int compare(HistoryItem lhs, HistoryItem rhs) {
						int result = 0;
						// Null entries compare as equal, so they keep no defined position.
						if (lhs != null && rhs != null) {
							// rhs and lhs are swapped so later times sort first; null times become
							// empty and sort last.
							String time1 = rhs.getTime(), time2 = lhs.getTime();
							if (time1 == null) {
								time1 = "";
							}
							if (time2 == null) {
								time2 = "";
							}
							result = time1.compareTo(time2);
						}
						return result;
					}
				});
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public void bind(int position, DynamicDetailAdapter.ViewHolder holder) {
		HistoryItem info = getItem(position);
		if (info != null) {
			String detail = info.getContent();
			if (detail != null) {
				// Collapses runs of line breaks, e.g. "a\n\n\nb" becomes "a\nb".
				detail = detail.replaceAll("\n+", "\n");
			}
			holder.content.setText(detail);
			// Reset to visible first so a header hidden for an earlier row does not stay hidden.
			holder.time.setVisibility(View.VISIBLE);
			try {
				SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd");
				// A missing or malformed time throws ParseException, which skips all the time and
				// header text below.
				Date date = timeSdf.parse(info.getTime() == null ? "" : info.getTime());
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				int hour = cal.get(Calendar.HOUR_OF_DAY); // 获取时
				int minute = cal.get(Calendar.MINUTE); // 获取分
				StringBuilder timeBuild = new StringBuilder();
				// Pads single digits, e.g. 9:05 becomes "09:05".
				timeBuild.append(hour < 10 ? "0" + hour : hour).append(":")
						.append(minute < 10 ? "0" + minute : minute);
				holder.timeDetail.setText(timeBuild.toString());
				if (position >= 1) {
					HistoryItem last = getItem(position - 1);
					Date lastDate = timeSdf.parse(last.getTime());
					// The same day as the row above means this row shares that row's header.
					if (0 == AppCommonUtils.daysBetween(lastDate, date)) {
						holder.time.setVisibility(View.GONE);
					}
				}
				int days = AppCommonUtils.daysBetween(date, new Date(System.currentTimeMillis()));
				// A difference of 0 shows today, 1 shows yesterday, and any other value shows the
				// yyyy-MM-dd date.
				switch (days) {
				case 0:
					holder.time.setText(context.getString(R.string.today));
					break;
				case 1:
					holder.time.setText(context.getString(R.string.yesterday));
					break;
				default:
					holder.time.setText(dateSdf.format(date));
					break;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
}
