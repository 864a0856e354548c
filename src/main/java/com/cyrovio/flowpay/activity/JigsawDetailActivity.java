package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PuzzleItem;
import com.cyrovio.flowpay.api.data.PuzzleItemList;
import com.cyrovio.flowpay.task.PuzzleTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.BaseListAdapter;
import com.cyrovio.flowpay.view.CommonViewHolder;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 一个拼图的详情：完成的好友和各自领到的牛币；自己发布的还可以关闭
 */
public class JigsawDetailActivity extends SecondLevelActivity {

    private String puzzleId;
    private BaseListAdapter<PuzzleItem> adapter;
    private TextView summaryText;
    private View closeButton;

    public static void start(Context context, String title, String puzzleId, boolean isClose, boolean fromGame) {
        Intent intent = new Intent(context, JigsawDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("puzzleId", puzzleId);
        intent.putExtra("isClose", isClose);
        intent.putExtra("fromGame", fromGame);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jigsaw_detail);
        puzzleId = getIntent().getStringExtra("puzzleId");
        HeadView headView = new HeadView(this);
        headView.h_title.setText(getIntent().getStringExtra("title"));
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        summaryText = (TextView) findViewById(R.id.jigsaw_detail_summary);
        adapter = new BaseListAdapter<PuzzleItem>(this, new ArrayList<PuzzleItem>(), R.layout.jigsaw_manager_item) {
            @Override
            public void bindView(CommonViewHolder holder, PuzzleItem item, int position) {
                ((TextView) holder.getView(R.id.name)).setText(AppCommonUtils.getContactNameByPhone(context, item.getUserName()));
                ((TextView) holder.getView(R.id.time)).setText(item.getTime());
                ((TextView) holder.getView(R.id.num_zan)).setText(getString(R.string.jigsaw_rush_coin, item.getRushCoin()));
                holder.getView(R.id.tag_end).setVisibility(View.INVISIBLE);
            }
        };
        ((ListView) findViewById(R.id.jigsaw_detail_list)).setAdapter(adapter);
        closeButton = findViewById(R.id.jigsaw_detail_close);
        boolean closable = !getIntent().getBooleanExtra("fromGame", false) && !getIntent().getBooleanExtra("isClose", false);
        closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePuzzle();
            }
        });
        loadRushList();
    }

    private void loadRushList() {
        new PuzzleTask<PuzzleItemList>(getAutoCancelController(), this, true, new PuzzleTask.Callback<PuzzleItemList>() {
            @Override
            public void onSuccess(PuzzleItemList result) {
                adapter.setItems(result.getPuzzleList() == null ? new ArrayList<PuzzleItem>() : result.getPuzzleList());
                summaryText.setText(getString(R.string.jigsaw_detail_summary, adapter.getCount()));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(JigsawDetailActivity.this, msg);
            }
        }) {
            @Override
            protected PuzzleItemList request(FlowPayApi api) throws IOException {
                return api.getPuzzleRushList(puzzleId);
            }
        }.execute();
    }

    private void closePuzzle() {
        new PuzzleTask<BaseResponse>(getAutoCancelController(), this, true, new PuzzleTask.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                closeButton.setVisibility(View.GONE);
                ToastUtils.showShort(JigsawDetailActivity.this, getString(R.string.jigsaw_closed_toast));
                setResult(RESULT_OK, new Intent().putExtra("puzzleId", puzzleId).putExtra("isClose", true));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(JigsawDetailActivity.this, msg);
            }
        }) {
            @Override
            protected BaseResponse request(FlowPayApi api) throws IOException {
                return api.closePuzzle(puzzleId);
            }
        }.execute();
    }
}
