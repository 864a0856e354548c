package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FriendItemList;

import java.io.IOException;

/**
 * 分页加载发了拼图的好友
 */
public class GroupPuzzleListTask extends PuzzleTask<FriendItemList> {

    private final int pageSize;
    private final int pageIndex;

    public GroupPuzzleListTask(AutoCancelController controller, Context context, boolean showLoading, int pageSize, int pageIndex,
            Callback<FriendItemList> callback) {
        super(controller, context, showLoading, callback);
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    @Override
    protected FriendItemList request(FlowPayApi api) throws IOException {
        return api.getPuzzleFriends(pageIndex, pageSize);
    }
}
