package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 拼图列表
 */
public class PuzzleItemList extends BaseResponse {
	private List<PuzzleItem> puzzleList;

	public List<PuzzleItem> getPuzzleList() {
		return puzzleList;
	}
}
