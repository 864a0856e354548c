package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.activity.JigsawManagerActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PuzzleInfo;
import com.cyrovio.flowpay.api.data.PuzzleItemList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载自己发布的拼图
 */
public class OwnPuzzleListTask extends PuzzleTask<PuzzleItemList> {

    private final int pageSize;
    private final int pageIndex;
    private final JigsawManagerActivity.PuzzleListCallback callback;

    public OwnPuzzleListTask(AutoCancelController controller, Context context, boolean showLoading, int pageSize, int pageIndex,
            JigsawManagerActivity.PuzzleListCallback callback) {
        super(controller, context, showLoading, null);
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    protected String owner() {
        return "";
    }

    @Override
    protected PuzzleItemList request(FlowPayApi api) throws IOException {
        return api.getPuzzleList(owner(), pageIndex, pageSize);
    }

    @Override
    protected void onResult(PuzzleItemList result, String error) {
        if (error == null) {
            List<PuzzleInfo> puzzles = new ArrayList<PuzzleInfo>();
            if (result.getPuzzleList() != null) {
                puzzles.addAll(result.getPuzzleList());
            }
            callback.onLoaded(puzzles);
        } else {
            callback.onError(error);
        }
    }
}
