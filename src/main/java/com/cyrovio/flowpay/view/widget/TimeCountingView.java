/*
 * Formats a remaining-seconds count as zero-padded hours, minutes and seconds, and writes the same
 * digits both to a timer found in a page and to a duplicate timer in a HeadView. A constructor
 * binds the page's timer views by id. setHeaderCountTimeLayout must then be called before any
 * colour, visibility or value setter, because those setters use the header fields without a null
 * check. Each setter changes the page view first and then its header counterpart, so the two
 * displays stay in step.
 */
package com.cyrovio.flowpay.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 记时view
 */
public class TimeCountingView {

    private TextView hourTv;

    private TextView minuteTv;

    private TextView secondTv;

    /**
     * Digit containers and separators; the visibility setters null-check them because a layout may
     * not contain every id.
     */
    private View hour_rlout, min_rlout;
    private TextView hour_min_gap, min_sec_gap;
    /**
     * Mirror timer in the header; stays null until setHeaderCountTimeLayout runs.
     */
    private HeadView headerView;

    private RelativeLayout second_lout;

    public TimeCountingView(Activity activity) {
        init(activity);
    }

    public TimeCountingView(View view) {
        init(view);
    }

    public void setHeaderCountTimeLayout(HeadView headView) {
        headerView = headView;
    }

    /**
     * Both init overloads look up the same ids: this one searches the activity's content view, the
     * View overload only that subtree.
     */
    private void init(Activity activity) {
        hour_rlout = activity.findViewById(R.id.hour_rlout);
        min_rlout = activity.findViewById(R.id.min_rlout);
        hour_min_gap = (TextView) activity.findViewById(R.id.hour_min_gap);
        min_sec_gap = (TextView) activity.findViewById(R.id.min_sec_gap);
        second_lout = (RelativeLayout) activity.findViewById(R.id.second_lout);
        hourTv = (TextView) activity.findViewById(R.id.time_hour);
        minuteTv = (TextView) activity.findViewById(R.id.time_minute);
        secondTv = (TextView) activity.findViewById(R.id.time_second);
    }

    private void init(View activity) {
        hour_rlout = activity.findViewById(R.id.hour_rlout);
        min_rlout = activity.findViewById(R.id.min_rlout);
        hour_min_gap = (TextView) activity.findViewById(R.id.hour_min_gap);
        min_sec_gap = (TextView) activity.findViewById(R.id.min_sec_gap);
        second_lout = (RelativeLayout) activity.findViewById(R.id.second_lout);
        hourTv = (TextView) activity.findViewById(R.id.time_hour);
        minuteTv = (TextView) activity.findViewById(R.id.time_minute);
        secondTv = (TextView) activity.findViewById(R.id.time_second);
    }

    /**
     * Colours the hour-minute separator and the three digit fields, then the same four fields in
     * the header.
     */
    public void setLeftTimeCnTxtColor(int color) {
        hour_min_gap.setTextColor(color);
        hourTv.setTextColor(color);
        minuteTv.setTextColor(color);
        secondTv.setTextColor(color);

        headerView.h_hour_min_gap.setTextColor(color);
        headerView.h_time_hour.setTextColor(color);
        headerView.h_time_minute.setTextColor(color);
        headerView.h_time_second.setTextColor(color);
    }

    /**
     * A header field is changed only when its local counterpart was found, so a layout without
     * hour_rlout leaves the header hour as it is.
     */
    public void setHourMinLoutVisibility(int visibility) {
        if (hour_rlout != null) {
            hour_rlout.setVisibility(visibility);
            headerView.h_time_hour.setVisibility(visibility);
        }
        if (min_rlout != null) {
            min_rlout.setVisibility(visibility);
            headerView.h_time_minute.setVisibility(visibility);
        }
        if (hour_min_gap != null) {
            hour_min_gap.setVisibility(visibility);
            headerView.h_hour_min_gap.setVisibility(visibility);
        }
    }

    /**
     * Whatever visibility is passed, the hour-minute separator and its header twin are set to
     * GONE.
     */
    public void setSecondLoutVisibility(int visibility) {
        if (second_lout != null) {
            second_lout.setVisibility(visibility);
            headerView.h_time_second.setVisibility(visibility);
        }
        if (hour_min_gap != null) {
            hour_min_gap.setVisibility(View.GONE);
            headerView.h_hour_min_gap.setVisibility(View.GONE);
        }
    }

    /**
     * 设置值
     */
    public void setSeconds(long expires_summer) {
        // Whole days are dropped by the modulo. For example, 90061 gives 90061 % 86400 = 3661, so
        // hour = 1, minute = 3661 % 3600 / 60 = 1 and second = 90061 % 60 = 1.
        int hour = (int) (expires_summer % (24 * 3600) / 3600);
        int minute = (int) (expires_summer % 3600 / 60);
        int second = (int) (expires_summer % 60);
        String strHour = hour + "";
        String strMinute = minute + "";
        String strSecond = second + "";

        // Values under 10 get a leading zero, so 1 becomes "01" and 0 becomes "00".
        if (hour == 0) {
            strHour = "00";
        } else if (hour < 10) {
            strHour = "0" + hour;
        }

        if (minute == 0) {
            strMinute = "00";
        } else if (minute < 10) {
            strMinute = "0" + minute;
        }

        if (second == 0) {
            strSecond = "00";
        } else if (second < 10) {
            strSecond = "0" + second;
        }

        // The same strings go to the page timer and then to the header timer.
        hourTv.setText(strHour);
        minuteTv.setText(strMinute);
        secondTv.setText(strSecond);

        headerView.h_time_hour.setText(strHour);
        headerView.h_time_minute.setText(strMinute);
        headerView.h_time_second.setText(strSecond);
    }


}
