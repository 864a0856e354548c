package com.cyrovio.flowpay.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FriendPuzzleInfo;
import com.cyrovio.flowpay.utils.FileOperationsUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 载入好友拼图的详情，并把拼图图片存到本地（文件名为图片地址的 hashCode）
 */
public class LoadPuzzleInfoTask extends PuzzleTask<FriendPuzzleInfo> {

    private final String puzzleId;

    public LoadPuzzleInfoTask(AutoCancelController controller, Context context, String puzzleId, Callback<FriendPuzzleInfo> callback) {
        super(controller, context, true, callback);
        this.puzzleId = puzzleId;
    }

    @Override
    protected FriendPuzzleInfo request(FlowPayApi api) throws IOException {
        FriendPuzzleInfo info = api.getPuzzleInfo(puzzleId);
        String name = info.getPuzzlePath().hashCode() + ".png";
        if (FileOperationsUtil.loadBitmap(FileOperationsUtil.FilePaht.P_avatar, name) == null) {
            Response response = ApiClient.call(new Request.Builder().url(info.getPuzzlePath()).build());
            Bitmap picture = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            response.close();
            if (picture == null) {
                throw new IOException("拼图图片下载失败");
            }
            FileOperationsUtil.saveBitmapAsPng(FileOperationsUtil.FilePaht.P_avatar, name, picture);
        }
        return info;
    }
}
