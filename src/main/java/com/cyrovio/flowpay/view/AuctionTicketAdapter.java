/*
 * Adapter for a list of auction tickets. `addTickets` appends a batch and stamps each ticket with
 * its load time. `getView` binds a row, starting the row's countdown from the ticket's remaining
 * bid time, offset by the time since load. Click handlers open bid dialogs through
 * `AuctionDialogHelper`, and the lazily built callbacks route the dialog results to the status or
 * result screens. The `context` must be a `BaseActivity`, because the click handlers and the bid
 * callback cast it. `stopCountdowns` pauses every countdown view this adapter has inflated.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AuctionFlowResultActivity;
import com.cyrovio.flowpay.activity.AuctionFlowStatusActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.AuctionBidTask.AuctionBidCallback;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AuctionTicketAdapter extends BaseAdapter {
    private Context context;
	private LayoutInflater inflater;

	private List<AuctionFlowBaseTicketInfo> tickets;
	
	/**
	 * Scratch field reassigned on every `getView` call to the row being bound; code that runs
	 * later must copy it into a local first, as the countdown listener does.
	 */
	private TicketViewHolder holder;
	/**
	 * Grows by one each time a new row is inflated and is never emptied, so `stopCountdowns`
	 * reaches every countdown view this adapter has created, including off-screen ones.
	 */
	private List<TimeCountTextView> countdownViews = new ArrayList<TimeCountTextView>();
	
	/**
	 * Single timestamp shared by every ticket in the most recent `addTickets` batch.
	 */
	private long lastRefreshTime;
	/**
	 * Keyed by object identity, so two equal tickets loaded in different batches keep separate
	 * times, and a lookup only hits for the exact instance that was added. A missing entry makes
	 * the unboxing in `getView` throw, which its catch turns into a hidden countdown.
	 */
	private Map<AuctionFlowBaseTicketInfo, Long> ticketLoadTimes = new IdentityHashMap<AuctionFlowBaseTicketInfo, Long>();
	
	private EmptyCallback controller;
	
	@Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public AuctionTicketAdapter(Context context, EmptyCallback controller) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.controller = controller;
    }

    /**
     * Appends rather than replaces, so earlier tickets keep their own load times. For example, a
     * batch at 10:00:00 followed by one at 10:01:00 gives the first batch's countdowns one more
     * minute elapsed. A null list still updates `lastRefreshTime` and refreshes the list.
     */
    public void addTickets(List<AuctionFlowBaseTicketInfo> tickets) {
    	lastRefreshTime = System.currentTimeMillis();
    	if (tickets != null) {
    	    if (this.tickets == null) {
    	        this.tickets = new ArrayList<AuctionFlowBaseTicketInfo>();
    	    }
    		this.tickets.addAll(tickets);
    		for (AuctionFlowBaseTicketInfo ticket : tickets) {
    			ticketLoadTimes.put(ticket, lastRefreshTime);
    		}
    	}
    	notifyDataSetChanged();
    }

    /**
     * Drops the tickets and their load times but does not notify the list and leaves
     * `countdownViews` intact, so the caller must refresh the view itself, for example by calling
     * `addTickets` next.
     */
    public void clear() {
        if (tickets != null) {
            tickets.clear();
        }
        ticketLoadTimes.clear();
    }

    @Override
    public int getCount() {
        // Returns 0 before the first `addTickets`, which keeps `getView` from being called while
        // `tickets` is still null.
        return tickets != null ? tickets.size() : 0;
    }

    public AuctionFlowBaseTicketInfo getTicket(int position) {
        // Null before any ticket is added; an out-of-range position throws from the list.
        return tickets != null ? tickets.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// `tickets` is not null-checked here; the zero count from `getCount` is what keeps this
    	// from running on an empty adapter.
    	final AuctionFlowBaseTicketInfo ticket = tickets.get(position);
    	if (convertView == null) {
			holder = new TicketViewHolder();
			// Inflated without a parent, so the root's layout params from the XML are not applied.
			convertView = inflater.inflate(R.layout.auction_ticket_item, null);
			holder.bidTimeLeftLayout = (LinearLayout) convertView.findViewById(R.id.bid_time_left_layout);
			holder.bidPriceLayout = (RelativeLayout) convertView.findViewById(R.id.bid_price_layout);
			holder.sizeText = (TextView) convertView.findViewById(R.id.ticket_size);
			holder.positionText = (TextView) convertView.findViewById(R.id.ticket_position);
			holder.timeLeftText = (TextView) convertView.findViewById(R.id.ticket_time);
			holder.countdownView = (TimeCountTextView) convertView.findViewById(R.id.ticket_left_time);
			holder.providerIcon = (ImageView) convertView.findViewById(R.id.provider);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow);
			holder.bidText = (TextView) convertView.findViewById(R.id.ticket_bid);
			holder.colorBar = (LinearLayout) convertView.findViewById(R.id.ticket_color);
			holder.textTime = (TextView) convertView.findViewById(R.id.text_time);
			holder.fixText = (TextView) convertView.findViewById(R.id.ticket_fix);
			holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.ticket_bottom);
			holder.ownerText = (TextView) convertView.findViewById(R.id.ticket_owner);
			holder.bidLayout = (LinearLayout) convertView.findViewById(R.id.ll_ticket_bid);
			holder.fixLayout = (LinearLayout) convertView.findViewById(R.id.ll_ticket_fix);
			convertView.setTag(holder);
			// Registered only at inflation; recycled rows reuse the same countdown view, so no
			// view is listed twice.
			countdownViews.add(holder.countdownView);
		} else {
			holder = (TicketViewHolder) convertView.getTag();
		}
    	
    	// Rows whose ticket is null or has a blank auction id are returned unbound, so a recycled
    	// row keeps the previous ticket's text and click listeners.
    	if (ticket != null && StringUtils.isNotBlank(ticket.getAuctionId())) {
    		//流量券容量
        	int coin = ticket.getTicketCoin();
        	int currentPrice = ticket.getCurrentPrice();
        	int fixPrice = ticket.getFixedPrice();
        	int startPrice = ticket.getStartPrice();
        	int provider = ticket.getProvider();
        	String time = null;
        	holder.sizeText.setText(coin + context.getResources().getString(R.string.unit_m));
        	((GradientDrawable)holder.colorBar.getBackground()).setColor(BitmapUtils.getProviderColor(context, provider));
        	
        	
        	// A location equal to the server country string is shown with the client country
        	// string instead; either way the provider's region name is appended.
        	if (ticket.getLocation().equals(context.getResources().getString(R.string.location_server_country))) {
        		holder.positionText.setText(context.getResources().getString(R.string.location_client_country) + AppCommonUtils.getRegionName(ticket.getProvider()));
        	} else {
        		holder.positionText.setText(ticket.getLocation() + AppCommonUtils.getRegionName(ticket.getProvider()));
        	}
        	
        	// Any exception from parsing or formatting the remaining days hides the line instead
        	// of failing the whole row.
        	try{
        		time = AppCommonUtils.substringBefore(ticket.getLeftTime(), "天", "0"); 
        		holder.timeLeftText.setVisibility(View.VISIBLE);
        		holder.timeLeftText.setText(context.getResources().getString(R.string.auctionflow_ticket_info_timeleft_title) + time +
        				context.getResources().getString(R.string.date_unit));
    		} catch (Exception e) {
    			holder.timeLeftText.setVisibility(View.GONE);
    		}
        	
        	String bidTimeLeftTime = null;
        	long lastTime = 0;
        	// `lastTime` is how long the ticket has sat in the list. If it was loaded at 10:00:00
        	// and bound at 10:00:30, 30000 ms is passed to `start` alongside the formatted bid
        	// time left. The colors and visibilities below are reset here because a recycled row
        	// may still carry the grey finished styling that `onFinish` applied for another
        	// ticket. If formatting or the load-time lookup throws, the catch hides only the
        	// countdown text and view.
        	try{
        		bidTimeLeftTime = AppCommonUtils.formatHms(ticket.getBidTimeLeft()); 
        		lastTime = System.currentTimeMillis() - ticketLoadTimes.get(ticket);
        		holder.bidTimeLeftLayout.setVisibility(View.VISIBLE);
        		holder.bidPriceLayout.setVisibility(View.VISIBLE);
        		holder.textTime.setVisibility(View.VISIBLE);
        		holder.countdownView.setVisibility(View.VISIBLE);
        		holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.person_level_privi_check));
        		holder.positionText.setTextColor(ContextCompat.getColor(context, R.color.person_level_privi_check));
        		holder.timeLeftText.setTextColor(ContextCompat.getColor(context, R.color.person_level_privi_check));
        		holder.providerIcon.setImageResource(BitmapUtils.getProviderIcon(provider));
        		holder.arrowIcon.setVisibility(View.VISIBLE);
        		// Final copy that shadows the field, so the finish listener keeps pointing at this
        		// row's views even after the field moves on to other rows.
        		final TicketViewHolder holder = this.holder;
        		holder.countdownView.start(context, lastTime, bidTimeLeftTime, new TimeCountTextView.OnCountdownFinishListener() {
					@Override
					public void onFinish() {
						((GradientDrawable) holder.colorBar.getBackground()).setColor(BitmapUtils.getProviderColor(context, 4));
						holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.guess_task_color));
						holder.positionText.setTextColor(ContextCompat.getColor(context, R.color.guess_task_color));
						holder.timeLeftText.setTextColor(ContextCompat.getColor(context, R.color.guess_task_color));
						holder.bidTimeLeftLayout.setVisibility(View.GONE);
						holder.bidPriceLayout.setVisibility(View.GONE);
						holder.arrowIcon.setVisibility(View.INVISIBLE);
						holder.providerIcon.setImageResource(BitmapUtils.getProviderIcon(4));
						ticket.setIsOverTime(true);
						AuctionTicketAdapter.this.notifyDataSetChanged();
					}
				},false, ContextCompat.getColor(context, R.color.person_level_privi_check));
        		// Resumed after `start`, which also undoes a pause from `stopCountdowns` the next
        		// time the row is bound.
        		holder.countdownView.resume();
    		} catch (Exception e) {
    			holder.textTime.setVisibility(View.GONE);
    			holder.countdownView.setVisibility(View.GONE);
    		}

        	// The seller check is done first, then the current-buyer check; in both cases the
        	// price labels are hidden and an ownership label shown instead. The first check reads
        	// the `userName` field while the second calls `getUserName()`.
        	if (AppApplication.account != null && StringUtils.isNotBlank(AppApplication.account.userName)
        			&& AppApplication.account.userName.equals(ticket.getSellerMobile())) {
        		holder.fixText.setVisibility(View.GONE);
        		holder.bidText.setVisibility(View.GONE);
    			holder.ownerText.setVisibility(View.VISIBLE);
    			holder.ownerText.setText(context.getResources().getString(R.string.my_sell_ticket));
    		} else if (AppApplication.account != null && StringUtils.isNotBlank(AppApplication.account.userName)
        			&& AppApplication.account.getUserName().equals(ticket.getCurrentBuyerMobile())) {
        		holder.fixText.setVisibility(View.GONE);
        		holder.bidText.setVisibility(View.GONE);
    			holder.ownerText.setVisibility(View.VISIBLE);
    			holder.ownerText.setText(context.getResources().getString(R.string.my_buy_ticket));
    		} else {
    			holder.ownerText.setVisibility(View.GONE);
    			holder.bidText.setVisibility(View.VISIBLE);
    			// A fixed price of 0 means there is no buy-now label.
    			if (fixPrice == 0) {
    				holder.fixText.setVisibility(View.GONE);
    			} else {
    				holder.fixText.setVisibility(View.VISIBLE);
    				holder.fixText.setText(context.getResources().getString(R.string.auction_price_max) + " " + fixPrice +
    						context.getResources().getString(R.string.flow));
    			}
    			
    			// Which price the bid label shows. With `bidStep` 10, start price 100, current 150
    			// and fixed 155: with no buyer yet (id 0 and empty mobile) it shows 100; otherwise
    			// `minBid` 160 reaches 155, so it shows 155. If the fixed price is 0, it falls
    			// through and shows `minBid` 160.
    			int minBidPrice = AppConstants.bidStep + startPrice;
    			int minBid = AppConstants.bidStep + currentPrice;
    			if (ticket.getCurrentBuyerId() == 0 && StringUtils.isEmpty(ticket.getCurrentBuyerMobile())) {
    				holder.bidText.setText(context.getResources().getString(R.string.auction_price_bid) + " " + startPrice +
        					context.getResources().getString(R.string.flow));
    			} else if ((minBid >= fixPrice || minBidPrice >= fixPrice) && fixPrice > 0) {
        			holder.bidText.setText(context.getResources().getString(R.string.auction_price_bid) + " " + fixPrice +
        					context.getResources().getString(R.string.flow));
        		} else {
        			holder.bidText.setText(context.getResources().getString(R.string.auction_price_bid) + " " + minBid +
        					context.getResources().getString(R.string.flow));
        		}
    		}
        	
        	// Listeners are reassigned on every bind so recycled rows capture the current ticket.
        	// The seller is sent to the detail status screen instead of bidding. Other users get
        	// the bid dialog, and `lastPrice` records the price they saw for the result callback
        	// to compare against.
        	holder.bidLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					StatUtils.trackCustomEvent(context, "auction_bid_click", null);
					if (AppApplication.account != null &&
						StringUtils.isNotBlank(AppApplication.account.getUserName())
						&& AppApplication.account.getUserName().equals(ticket.getSellerMobile())) {
						
						Intent intent = new Intent(context, AuctionFlowStatusActivity.class);
						intent.putExtra("intent_auction_flow_status_flag", "flow_auction_detail");
						intent.putExtra("intent_auction_flow_status_ticketinfo", ticket);
						context.startActivity(intent);
					} else {
						lastPrice = ticket.getCurrentPrice();
						AuctionDialogHelper.showBidDialog(context,((BaseActivity) context).getAutoCancelController(), 
								ticket, Gravity.CENTER,
								getBidResultCallback(), getRefreshCallback(), controller);
					}
				}
			});
        	
        	holder.fixLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					StatUtils.trackCustomEvent(context, "auction_fixed_bid_click", null);
					AuctionDialogHelper.showFixedPriceBidDialog(context,((BaseActivity) context).getAutoCancelController(), 
							ticket, Gravity.CENTER, getRefreshCallback(), controller);
				}
			});
        	
        	// Opening the status screen from the row requires a logged-in user and a ticket that
        	// has not run out of time.
        	convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppCommonUtils.checkLogin(context, controller) && !ticket.isOverTime()) {
						Intent intent = new Intent(context, AuctionFlowStatusActivity.class);
						intent.putExtra("intent_auction_flow_status_flag", "flow_auctioning");
						intent.putExtra("intent_auction_flow_status_ticketinfo", ticket);
						context.startActivity(intent);
					}
				}
			});
    	}
    	
    	return convertView;
    }
    
    /**
     * Built once on first use and shared by all rows; only the `lastPrice` field tells the
     * callback which bid it is answering.
     */
    private AuctionBidCallback bidResultCallback;
    
  //竞价结果回调
	private int lastPrice;
    /**
     * Lazily creates the shared callback that handles the outcome of an ordinary bid.
     */
    private AuctionBidCallback getBidResultCallback() {
    	if (bidResultCallback == null) {
    		bidResultCallback = new AuctionBidCallback() {
    			@Override
    			public void onResult(AuctionFlowBaseTicketInfo result) {
    				// When `checkBidAvailable` returns false, a non-zero result code shows the
    				// server message as a toast. The status screen is then opened with the
    				// returned ticket in either case.
    				if (!AuctionDialogHelper.checkBidAvailable(context, ((BaseActivity) context).getAutoCancelController(), 
    						lastPrice, result, false, getFixedBidCallback(), getRefreshCallback())) {
    					if(result != null) {
							if(result.result != 0) {
								ToastUtils.showShort(context, result.msg);
								StatUtils.trackCustomEvent(context, "auction_bid_fail_toast", null);
							}
						}
						Intent intent = new Intent(context, AuctionFlowStatusActivity.class);
						intent.putExtra("intent_auction_flow_status_flag", "flow_auctioning");
						intent.putExtra("intent_auction_flow_status_ticketinfo", result);
						context.startActivity(intent);
						StatUtils.trackCustomEvent(context, "auction_bid_confirm_success", null);//统计竞价成功事件
					}
    			}
    		};
    	}
    	
    	return bidResultCallback;
    }
    
    private AuctionBidCallback fixedBidCallback;
    /**
     * Lazily created and handed to `checkBidAvailable` as its fixed-price callback; the result
     * goes to the same handler as the refresh callback, through a separate instance.
     */
    private AuctionBidCallback getFixedBidCallback() {
    	if (fixedBidCallback == null) {
    		fixedBidCallback = new AuctionBidCallback() {
    			@Override
    			public void onResult(AuctionFlowBaseTicketInfo result) {
    				handleFixedBidResult(result);
    			}
    		};
    	}
    	
    	return fixedBidCallback;
    }
    
	private AuctionBidCallback refreshCallback;
	/**
	 * Passed to every dialog as the refresh callback; it routes results to the same handler.
	 */
	private AuctionBidCallback getRefreshCallback() {
    	if (refreshCallback == null) {
    		refreshCallback = new AuctionBidCallback() {
    			@Override
    			public void onResult(AuctionFlowBaseTicketInfo result) {
    				handleFixedBidResult(result);
    			}
    		};
    	}
    	
    	return refreshCallback;
    }
	
	/**
	 * A result code of 0 goes on to `openTicketStatus`, any other code shows the server message,
	 * and a null result is ignored.
	 */
	private void handleFixedBidResult(AuctionFlowBaseTicketInfo result) {
      if (result != null) {
          if (result.result == 0) {
            openTicketStatus(result);
          } else {
			StatUtils.trackCustomEvent(context, "auction_fixed_bid_toast", null);
        	  ToastUtils.showShort(context, result.msg);
          }
      }
	}
	
	/**
	 * For auction status 2, it compares the current buyer with the logged-in user. Another buyer
	 * gets the other-bidder dialog, and the user gets the buy-success result screen. Every other
	 * status opens the live auction status screen.
	 */
	private void openTicketStatus(AuctionFlowBaseTicketInfo ticket) {
      if (ticket != null) {
          if(ticket.getAuctionStatus() == 2 && !ticket.getCurrentBuyerMobile().equals(AppApplication.account.userName)){
        	  AuctionDialogHelper.showOtherBidderDialog(context, ticket, false);
          } else if(ticket.getAuctionStatus() == 2 && ticket.getCurrentBuyerMobile().equals(AppApplication.account.userName))  {
              Intent intent = new Intent(context, AuctionFlowResultActivity.class);
              intent.putExtra("intent_auction_flow_result_status",
                      "auction_flow_buy_success");
              intent.putExtra("auction_result_ticket_info", ticket);
              context.startActivity(intent);
			StatUtils.trackCustomEvent(context, "auction_fixed_bid_success", null);
          }  else {
              Intent intent = new Intent(context, AuctionFlowStatusActivity.class);
              intent.putExtra("intent_auction_flow_status_flag", "flow_auctioning");
              intent.putExtra("intent_auction_flow_status_ticketinfo", ticket);
              context.startActivity(intent);
          }
      }
	}

    /**
     * Caches the row's child views so a recycled row skips the `findViewById` lookups.
     */
    private class TicketViewHolder {
        TextView sizeText;
        ImageView providerIcon;
        TextView timeLeftText;
        TimeCountTextView countdownView;
        TextView positionText;
        TextView bidText;
        LinearLayout bidLayout;
        LinearLayout fixLayout;
        LinearLayout colorBar;
        TextView fixText;
        RelativeLayout bidPriceLayout;
        LinearLayout bidTimeLeftLayout;
        TextView textTime;
        RelativeLayout bottomLayout;
        TextView ownerText;
        ImageView arrowIcon;
    }
    
    /**
     * Pauses every countdown ever inflated, visible or not; nothing here restarts them except the
     * `resume` in a later `getView` bind.
     */
    public void stopCountdowns() {
    	for (TimeCountTextView countdownView : countdownViews) {
    		if (countdownView != null) {
    			countdownView.pause();
    		}
    	}
    }
}
