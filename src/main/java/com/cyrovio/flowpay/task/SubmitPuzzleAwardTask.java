package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FinishFriendPuzzleInfo;

import java.io.IOException;

/**
 * 拼图完成后领取奖池里的牛币；longTime 为用了无限时间道具
 */
public class SubmitPuzzleAwardTask extends PuzzleTask<FinishFriendPuzzleInfo> {

    private final String puzzleId;
    private final String stepCount;
    private final boolean longTime;

    public SubmitPuzzleAwardTask(AutoCancelController controller, Context context, String puzzleId, String stepCount, boolean longTime,
            Callback<FinishFriendPuzzleInfo> callback) {
        super(controller, context, true, callback);
        this.puzzleId = puzzleId;
        this.stepCount = stepCount;
        this.longTime = longTime;
    }

    @Override
    protected FinishFriendPuzzleInfo request(FlowPayApi api) throws IOException {
        return api.submitPuzzleAward(puzzleId, stepCount, longTime);
    }
}
