/*
 * Applies a width limit to an EditText as text changes, where characters for which
 * ActivityUtil.isChinese returns true count 2 and others count 1. When an edit pushes the total
 * over limitedLen, the text is rebuilt without the new input, cut back to fit, written back with
 * setText, and a toast is shown. The suppressChange flag keeps that setText from truncating again
 * when it triggers the watcher a second time. Selection changes are passed on to an optional
 * SelectionChangedListener.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.toolkit.ActivityUtil;

/**
 * 字符个数限制的EditText
 */
public class WordLimitedEditText extends EditText {

	private SelectionChangedListener selectionListener;

	private Context context = null;

	/* 限制字符个数 */
	private int limitedLen = 0;

	/**
	 * True means a change may be truncated. It is set false just before the rewriting setText so
	 * the nested onTextChanged skips the check.
	 */
	private boolean suppressChange = true;

	public interface SelectionChangedListener {
		void onSelectionChanged(int selStart, int selEnd);
	}

	public WordLimitedEditText(Context context) {
		super(context);
		initView(context);
	}

	public WordLimitedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WordLimitedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Zero or a negative value turns the limit off, because the check requires limitedLen > 0.
	 */
	public void setLimitedLen(int limited) {
		limitedLen = limited;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);

		if (null != selectionListener) {
			selectionListener.onSelectionChanged(selStart, selEnd);
		}
	}

	public void setOnSelectionChangedListener(SelectionChangedListener listener) {
		selectionListener = listener;
	}

	private void initView(Context context) {
		this.context = context;

		this.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (suppressChange && limitedLen > 0 && countWidth(s) > limitedLen) {

					// The text this edit inserted, from start for count characters; a pure
					// deletion leaves it empty and no truncation is done.
					CharSequence changeChar = s.subSequence(start, start + count);
					if (TextUtils.isEmpty(changeChar)) {
						return;
					}

					// 去掉本次输入后的内容
					String result = "";
					String resultBeforeStart = changeChar.toString();
					String resultStartBehind = "";
					if (start + count < s.length()) {
						resultStartBehind = s.subSequence(start + count, s.length()).toString();
					}
					// The text as it would be without this edit's insertion.
					result = s.subSequence(0, start).toString() + resultStartBehind;

					suppressChange = false;

					// execute truncate
					int resultStartBehindLen = countWidth(result);
					int resultBeforeStartLen = countWidth(resultBeforeStart);
					// If the rest of the text still has room, only the inserted part is cut. For
					// example, with limit 20, 18 narrow characters and "abcd" pasted: 20 > 18 and
					// 20 <= 22, so only "ab" is kept.
					if (limitedLen > resultStartBehindLen) {
						if (limitedLen <= resultBeforeStartLen + resultStartBehindLen) {
							String truncateResultBeforeStart = truncateToWidth(resultBeforeStart,
									limitedLen - resultStartBehindLen);

							result = s.subSequence(0, start).toString() + truncateResultBeforeStart
									+ resultStartBehind;

							WordLimitedEditText.this.setText(result);
							WordLimitedEditText.this.setSelection(result.length());

							ToastUtils.showShort(context, "\u5df2\u8fbe\u5230\u6700\u5927\u5b57\u7b26\u9650\u5236");
						}
					} else {
						// The rest of the text already meets or passes the limit, so the insertion
						// is dropped and that rest is cut to the limit from its start.
						result = truncateToWidth(result, limitedLen);

						WordLimitedEditText.this.setText(result);
						WordLimitedEditText.this.setSelection(result.length());

						ToastUtils.showShort(context, "\u5df2\u8fbe\u5230\u6700\u5927\u5b57\u7b26\u9650\u5236");
					}
				}

				// Resets the flag after every call, including the nested one caused by setText.
				suppressChange = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 获取字符串的宽度，汉字宽度为2,英文等宽度为1
	 * 
	 * @param words
	 *            字符串
	 * @return 字符串的宽度
	 */
	private int countWidth(CharSequence words) {
		// An empty sequence has width 0.
		int width = 0;

		for (int i = 0; i < words.length(); i++) {
			if (ActivityUtil.isChinese(words.charAt(i))) {
				width += 2;
			} else {
				width += 1;
			}
		}

		return width;
	}

	/**
	 * 截取宽度不超过pWidth的前缀
	 */
	private String truncateToWidth(CharSequence words, int pWidth) {
		int width = 0;

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < words.length(); i++) {
			if (ActivityUtil.isChinese(words.charAt(i))) {
				width += 2;
			} else {
				width += 1;
			}

			// Stops at the first character that would pass pWidth, so the result can fall short by
			// 1: with pWidth 3 and two wide characters, only the first is kept, at width 2.
			if (width > pWidth) {
				break;
			}

			sb.append(words.charAt(i));
		}

		return sb.toString();
	}
}
