package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.task.PuzzleTask;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 发布拼图：选一张照片，放进一些牛币做奖池，好友拼完可以领
 */
public class JigsawEngineActivity extends SecondLevelActivity implements View.OnClickListener {

    private static final int PICK_PICTURE = 1;
    private static final int LEVEL = 3;
    private static final int TIME_LIMIT = 60;

    private ImageView pictureView;
    private EditText coinEdit;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jigsaw_engine);
        HeadView headView = new HeadView(this);
        headView.h_title.setText(R.string.jigsaw_engine_title);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(this);
        pictureView = (ImageView) findViewById(R.id.jigsaw_engine_pic);
        pictureView.setOnClickListener(this);
        coinEdit = (EditText) findViewById(R.id.jigsaw_engine_coin);
        findViewById(R.id.jigsaw_engine_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
        case R.id.jigsaw_engine_pic:
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
            break;
        case R.id.jigsaw_engine_publish:
            publish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap chosen = BitmapFactory.decodeStream(in);
                in.close();
                if (chosen != null) {
                    int size = Math.min(480, Math.min(chosen.getWidth(), chosen.getHeight()));
                    picture = Bitmap.createScaledBitmap(chosen, size, size, true);
                    pictureView.setImageBitmap(picture);
                }
            } catch (IOException e) {
                ToastUtils.showShort(this, getString(R.string.jigsaw_engine_no_pic));
            }
        }
    }

    private void publish() {
        int parsed;
        try {
            parsed = TextUtils.isDigitsOnly(coinEdit.getText()) && coinEdit.length() > 0 ? Integer.parseInt(coinEdit.getText().toString()) : 0;
        } catch (NumberFormatException e) {
            parsed = 0;
        }
        final int coin = parsed;
        if (picture == null) {
            ToastUtils.showShort(this, getString(R.string.jigsaw_engine_no_pic));
            return;
        }
        if (coin <= 0) {
            ToastUtils.showShort(this, getString(R.string.jigsaw_engine_no_coin));
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        final String encoded = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        new PuzzleTask<BaseResponse>(getAutoCancelController(), this, true, new PuzzleTask.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                ToastUtils.showShort(JigsawEngineActivity.this, getString(R.string.jigsaw_engine_done));
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(JigsawEngineActivity.this, msg);
            }
        }) {
            @Override
            protected BaseResponse request(FlowPayApi api) throws IOException {
                return api.createPuzzle(encoded, LEVEL, TIME_LIMIT, coin);
            }
        }.execute();
    }
}
