package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;

import java.io.IOException;

/**
 * 给好友的拼图点赞
 */
public class PraisePuzzleTask extends PuzzleTask<BaseResponse> {

    private final String puzzleId;

    public PraisePuzzleTask(AutoCancelController controller, Context context, String puzzleId, Callback<BaseResponse> callback) {
        super(controller, context, false, callback);
        this.puzzleId = puzzleId;
    }

    @Override
    protected BaseResponse request(FlowPayApi api) throws IOException {
        return api.praisePuzzle(puzzleId);
    }
}
