package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;

public class TimeCountTextView extends TextView implements Runnable {
	public int textColor;
	private Context context;
	private OnCountdownFinishListener listener;

	private boolean running = false;

	private boolean warnWhenLow;//剩余不足10分钟时变红

	private String minuteText; // 分钟的字符串表示形式
	private String hourText; // 小时的字符串表示形式
	private String secondText; // 秒的字符串表示形式
	private int hours; // 小时数
	private int minutes; // 分钟数
	private int seconds; // 秒数

	public int[] timeParts;

	// 构造函数
	public TimeCountTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 计算剩余的有效时间
	 *
	 * @param millisUntilFinished
	 *            需从总时长中扣除的毫秒数
	 */
	private void computeRemaining(long millisUntilFinished) {
		try {
			long total = timeParts[0] * 3600000 + timeParts[1] * 60000
					+ timeParts[2] * 1000 - millisUntilFinished;
			if (total <= 0) {
				this.hours = 0;
				this.minutes = 0;
				this.seconds = 0;
			} else {
				this.hours = (int) (total / 3600000);
				this.minutes = (int) ((total % 3600000) / 60000);
				this.seconds = (int) ((total % 3600000 % 60000) / 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start(Context context, long millisUntilFinished,
			String passedTime, OnCountdownFinishListener listener,
			boolean warnWhenLow, int textColor) {
		timeParts = new int[3];
		try {
			timeParts = AppCommonUtils.splitToInts(passedTime, ":");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.listener = listener;
		this.context = context;
		this.warnWhenLow = warnWhenLow;
		this.textColor = textColor;
		computeRemaining(millisUntilFinished);
	}

	// 处理时间类
	private void decrementOneSecond() {
		if (seconds == 0 && minutes == 0 && hours == 0) {
			// quit trigger already
			return;
		}

		// 从秒开始处理
		seconds--;

		if (seconds < 0) {
			// 借“分”处理
			minutes--;
			seconds = 59;

			// 借“时”处理
			if (minutes < 0) {
				minutes = 59;
				hours--;
				if (hours < 0) {
					hours = 0;
				}
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void resume() {
		running = true;
		removeCallbacks(this);
		run();
	}

	public void pause() {
		running = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!running) {
			removeCallbacks(this);
		} else {
			decrementOneSecond();

			if (hours / 10 == 0) {
				hourText = "0" + hours;
			} else {
				hourText = "" + hours;
			}

			if (minutes / 10 == 0) {
				minuteText = "0" + minutes;
			} else {
				minuteText = "" + minutes;
			}

			if (seconds / 10 == 0) {
				secondText = "0" + seconds;
			} else {
				secondText = "" + seconds;
			}

			String displayText = hourText + ":" + minuteText + ":" + secondText;
			setText(displayText);
			if (warnWhenLow) {
				if (hours == 0 && minutes < 10) {
					setTextColor(ContextCompat.getColor(context, R.color.red));
				} else {
					setTextColor(textColor);
				}
			}
			if (displayText.equals("00:00:00")) {
				if (listener != null) {
					listener.onFinish();
				}
				removeCallbacks(this);
			} else {
				postDelayed(this, 1000);
			}
		}
	}

	public interface OnCountdownFinishListener {
		void onFinish();
	}
}
