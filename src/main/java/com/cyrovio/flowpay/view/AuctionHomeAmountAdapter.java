package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionHomeAmount;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionHomeAmountAdapter extends BaseAdapter {
    private Context context;
	private LayoutInflater inflater;

	private List<AuctionHomeAmount> amounts;
	
	private String provider;
	
	private AmountViewHolder holder;

	@Override
	public Object getItem(int position) {
        return getAmount(position);
    }

    public AuctionHomeAmountAdapter(Context context) {
    	inflater = LayoutInflater.from(context);
    	this.context = context;
    }

    public void addAmounts(String provider,List<AuctionHomeAmount> amounts) {
    	if (amounts != null) {
    	    if (this.amounts == null) {
    	        this.amounts = new ArrayList<AuctionHomeAmount>();
    	    }
    	    this.provider = provider;
    		this.amounts.addAll(amounts);
    	}
    	
    	notifyDataSetChanged();
    }

    public void clear() {
        if (amounts != null) {
            amounts.clear();
        }
    }

    @Override
    public int getCount() {
        return amounts != null ? amounts.size() : 0;
    }

    public AuctionHomeAmount getAmount(int position) {
        return amounts != null ? amounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView == null) {
			holder = new AmountViewHolder();
			convertView = inflater.inflate(R.layout.auction_home_amount_item, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_auction_home);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_auctionhome_ticket_amount);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_auctionhome_lowest_price);
			convertView.setTag(holder);
		} else {
			holder = (AmountViewHolder) convertView.getTag();
		}
    	
    	final AuctionHomeAmount amount = amounts.get(position);
    	if (amount != null) {
    		if (StringUtils.isNotBlank(provider) && !provider.equals("0")) {
    			if (provider.equals("1")) {
    				AppCommonUtils.setBackgroundCompat(holder.layout, ContextCompat.getDrawable(context, R.drawable.market_ticketbg_ct));
    			} else if (provider.equals("2")) {
    				AppCommonUtils.setBackgroundCompat(holder.layout, ContextCompat.getDrawable(context, R.drawable.market_ticketbg_cm));
    			} else if (provider.equals("3")) {
    				AppCommonUtils.setBackgroundCompat(holder.layout, ContextCompat.getDrawable(context, R.drawable.market_ticketbg_cu));
    			}
    		}
    		
    		holder.amountText.setText(amount.getCoin() + "M");
    		holder.priceText.setText(context.getResources().getString(R.string.market_ticket_lowest_bidprice, amount.getMinValue()));
    	}
    	
    	return convertView;
    }
    
    private class AmountViewHolder {
    	RelativeLayout layout;
        TextView amountText;
        TextView priceText;
    }
}
