package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrovio.flowpay.activity.fragment.DynamicFragmentNative;
import com.cyrovio.flowpay.api.data.MessageItem;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一联系人（或系统）发来的消息
 */
public class DynamicDetailActivity extends SecondLevelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DynamicFragmentNative.itemClickEnabled = true;
        setTitle(getIntent().getStringExtra("taskname"));
        List<String> texts = new ArrayList<String>();
        for (MessageItem item : MessageDao.getInstance().getMessages(getIntent().getStringExtra("msgflag"), "", null, null, 0, 1)) {
            texts.add(item.getTime() + "\n" + item.getContent());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts));
        setContentView(listView);
    }
}
