package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.activity.JigsawManagerActivity;

/**
 * 分页加载某个好友发布的拼图
 */
public class FriendPuzzleListTask extends OwnPuzzleListTask {

    private final String friendId;

    public FriendPuzzleListTask(AutoCancelController controller, Context context, JigsawManagerActivity.PuzzleListCallback callback,
            boolean showLoading, int pageIndex, int pageSize, String friendId) {
        super(controller, context, showLoading, pageSize, pageIndex, callback);
        this.friendId = friendId;
    }

    @Override
    protected String owner() {
        return friendId;
    }
}
