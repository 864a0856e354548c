package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.data.AccountRecord;

import java.util.List;

/**
 * 登录界面的历史帐号下拉列表，末行清除历史帐号
 */
public class AccountListAdapter extends BaseAdapter {

    public interface OnAccountSelectedListener {
        void onAccountSelected(AccountRecord selectedAccount);
    }

    public interface ClearListener {
        void doClear();
    }

    private Context context;
    private List<AccountRecord> accounts;
    private OnAccountSelectedListener selectedListener;
    private ClearListener clearListener;

    public AccountListAdapter(Context context, List<AccountRecord> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
        selectedListener = listener;
    }

    public void setClearListener(ClearListener listener) {
        clearListener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < accounts.size() ? accounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_list_item, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.account_name_tv);
        if (position < accounts.size()) {
            final AccountRecord record = accounts.get(position);
            nameText.setText(record.getUserName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener != null) {
                        selectedListener.onAccountSelected(record);
                    }
                }
            });
        } else {
            nameText.setText("清除历史帐号");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clearListener != null) {
                        clearListener.doClear();
                    }
                }
            });
        }
        return convertView;
    }
}
