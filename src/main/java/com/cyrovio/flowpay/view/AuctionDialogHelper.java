/*
 * Runs the auction bid flow, from the confirmation dialogs through bid submission, and the top-up
 * payment that covers a coin shortfall. The show*Dialog methods pick a bid amount from the ticket
 * info and check the user's cached coin balance. On confirm they start an AuctionBidTask on the
 * application worker pool, passing the caller's callback. When coins are short,
 * showNotEnoughCoinDialog leads to a pay-channel picker, payByChannel creates a recharge order,
 * and one of three nested callbacks launches the matching payment. The static auctionId and
 * bidPrice are written by showBidDialog and showFixedPriceBidDialog and read later by submitBid,
 * so one of those must run before submitBid. The pay-result and auction-result callbacks are built
 * lazily once and reused.
 */
package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AuctionFlowResultActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.PayResult;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.AlipayTask;
import com.cyrovio.flowpay.task.AuctionBidTask;
import com.cyrovio.flowpay.task.AuctionInfoTask;
import com.cyrovio.flowpay.task.CreateRechargeOrderTask;
import com.cyrovio.flowpay.utils.AlipayHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * All state is static and shared by every caller, so the last dialog call that writes auctionId,
 * bidPrice or wxApi wins; the class holds no instance data.
 */
public class AuctionDialogHelper {

    /**
     * Auction id of the most recent bid dialog; submitBid sends it to AuctionInfoTask, so it must
     * be set before a payment finishes.
     */
    private static String auctionId;
    /**
     * Amount that submitBid sends with auctionId; only the dialog methods set it, and the pay flow
     * never changes it.
     */
    private static int bidPrice;

    /**
     * show the bid dialog for user
     * @param context current Activity
     * @param autoCancelController AutoCancelController
     * @param info ticket info
     * @param status dialog type, 17 or 80
     * @param firstPriceCallback callback for a bid below the fixed price
     * @param secondPriceCallback callback for a fixed price bid
     * @param loginInvoked login callback
     */
    public static void showBidDialog(final Context context, final AutoCancelController autoCancelController, final AuctionFlowBaseTicketInfo info, int status, final AuctionBidTask.AuctionBidCallback firstPriceCallback, final AuctionBidTask.AuctionBidCallback secondPriceCallback, EmptyCallback loginInvoked) {
        // An empty title means no over-suggest warning; every branch below replaces it with the
        // result of overSuggestPriceHint.
        String title = "";
        // Nothing is shown when the ticket info is missing or its auction id is blank, and the
        // statics keep their previous values in that case.
        if (info == null || !StringUtils.isNotBlank(info.getAuctionId())) {
            return;
        }
        final String priceText;
        int firstPrice = 0; // price shown to the user
        final int price = info.getCurrentPrice() + AppConstants.bidStep; // current price plus one step
        final int fixedPrice = info.getFixedPrice();
        final int startPrice = info.getStartPrice();
        // One step above the start price; with startPrice 50 and bidStep 10 it is 60. It joins
        // price in the fixed-price test, so the step bid is offered only when both stay under
        // fixedPrice.
        final int price2 = info.getStartPrice() + AppConstants.bidStep;
        // Stored before the coin check, so auctionId changes even when a shortfall stops the
        // dialog from showing.
        auctionId = info.getAuctionId();
        String message = "";
        // No buyer id combined with a numeric buyer mobile counts as an auction nobody has bid on
        // yet, so the opening offer is the start price rather than a step above the current price.
        if (info.getCurrentBuyerId() == 0 && StringUtils.isNumeric(info.getCurrentBuyerMobile())) {
            firstPrice = startPrice;
            bidPrice = firstPrice;
            // A false result stops the flow here; in the shortfall case checkCoinEnough has
            // already put up its own dialog.
            if (!checkCoinEnough(context, firstPrice, loginInvoked)) {
                return;
            }
            priceText = String.valueOf(firstPrice);
            message = priceText + context.getResources().getString(R.string.tv_auctionflow_warning_bid_again_end);
            title = overSuggestPriceHint(firstPrice, info.getTicketCoin(), context);
        } else if ((price < fixedPrice && price2 < fixedPrice) || fixedPrice <= 0) {
            // Worked case: currentPrice 100, startPrice 50, bidStep 10 and fixedPrice 200 give
            // price 110 and price2 60, both under 200, so 110 is offered. A fixedPrice of 0 or
            // less also lands here, so any step bid is allowed.
            firstPrice = price;
            bidPrice = firstPrice;
            if (!checkCoinEnough(context, firstPrice, loginInvoked)) {
                return;
            }
            priceText = String.valueOf(firstPrice);
            message = priceText + context.getResources().getString(R.string.tv_auctionflow_warning_bid_again_end);
            title = overSuggestPriceHint(firstPrice, info.getTicketCoin(), context);
        } else {
            // Reached when a step bid would meet or pass fixedPrice. For example, currentPrice 195
            // and bidStep 10 give 205 against a fixedPrice of 200, so the offer becomes the fixed
            // price and the coin check uses fixedPrice.
            firstPrice = fixedPrice;
            bidPrice = startPrice;
            if (!checkCoinEnough(context, firstPrice, loginInvoked)) {
                return;
            }
            // No priceText is built here; the message is the fixed price followed by the fixed-bid
            // suffix instead of the step-bid suffix.
            message = firstPrice + context.getResources().getString(R.string.tv_auctionflow_warning_fixed_bid_end);
            // The warning title appears only when the offered amount is above the ticket's coin
            // value.
            title = overSuggestPriceHint(firstPrice, info.getTicketCoin(), context);
        }
        // Dialog body: the location, the region name derived from the provider, and the ticket
        // coin value with its unit and ticket label.
        String content = info.getLocation() + AppCommonUtils.getRegionName(info.getProvider()) + info.getTicketCoin() + context.getResources().getString(R.string.unit_m) + context.getResources().getString(R.string.ticket);
        // Each call that passes the coin check creates and registers a fresh IWXAPI into the
        // static wxApi, which WxPayCallback later reuses instead of creating its own.
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.sourceTag, true);
        wxApi.registerApp(AppConstants.sourceTag);
        // Only 17 and 80 produce a dialog; any other status returns after the coin check and wxApi
        // setup with nothing shown.
        if (status == 17) {
            DialogFactory.showPublicNumDialog(context, true, message, content, title, context.getResources().getString(R.string.confirm), new DialogFactory.DialogActionListener() {
                @Override
                public void positiveClicked(View view, Dialog dialog) {
                    //no buyer yet: bid the start price
                    if (info.getCurrentBuyerId() == 0 && StringUtils.isNumeric(info.getCurrentBuyerMobile())) {
                        // Repeats the branch selection from above with the same captured values,
                        // so the amount sent matches the one in the message. The first two
                        // branches report through firstPriceCallback and the fixed-price branch
                        // through secondPriceCallback.
                        new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(startPrice), firstPriceCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    } else if ((price < fixedPrice && price2 < fixedPrice) || fixedPrice <= 0) {
                        //bid one step above the current price
                        new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(price), firstPriceCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    } else {//bid fixed price
                        new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(fixedPrice), secondPriceCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    }
                    // Dismissed right after the task starts; the bid outcome arrives through the
                    // callback, not through this dialog.
                    dialog.dismiss();
                }

                @Override
                public void negativeClicked(View view, Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else if (status == 80) {
            // Same branch logic as the status 17 case, shown as a bottom dialog with explicit
            // confirm and cancel labels.
            DialogFactory.showAuctionBottomDialog(context, true, message, content, title, context.getResources().getString(R.string.confirm), context.getResources().getString(R.string.cancel), 80, new DialogFactory.DialogActionListener() {

                @Override
                public void positiveClicked(View view, Dialog dialog) {
                    //no buyer yet: bid the start price
                    if (info.getCurrentBuyerId() == 0 && StringUtils.isNumeric(info.getCurrentBuyerMobile())) {
                        new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(startPrice), firstPriceCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    } else if ((price < fixedPrice && price2 < fixedPrice) || fixedPrice <= 0) {
                        //bid one step above the current price
                        new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(price), firstPriceCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    } else {//bid fixed price
                        new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(fixedPrice), secondPriceCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    }
                    dialog.dismiss();
                }

                @Override
                public void negativeClicked(View view, Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * show confirm for user
     * @param context current Activity
     * @param autoCancelController  AutoCancelController
     * @param info ticket info
     * @param status dialog type, 17 or 80
     * @param priceBidCallback fixed price callback
     * @param loginInvoked login callback
     */
    public static void showFixedPriceBidDialog(final Context context, final AutoCancelController autoCancelController, final AuctionFlowBaseTicketInfo info, int status, final AuctionBidTask.AuctionBidCallback priceBidCallback, EmptyCallback loginInvoked) {
        String title = "";
        // Fixed-price bidding needs a positive fixed price, so a ticket without one shows nothing.
        if (info == null || !StringUtils.isNotBlank(info.getAuctionId()) || info.getFixedPrice() <= 0) {
            return;
        }

        auctionId = info.getAuctionId();
        // Unlike in showBidDialog, bidPrice here is always the fixed price, so a later submitBid
        // sends that amount.
        bidPrice = info.getFixedPrice();

        //check coin is enough
        if (!showNotEnoughCoinDialog(context, info.getFixedPrice(), autoCancelController, loginInvoked)) {
            // showNotEnoughCoinDialog returns false both when login fails and when it has opened
            // the top-up offer, which can then lead to a recharge order and payment.
            return ;
        }

        // The title warns when the fixed price is above the ticket's coin value.
        title = overSuggestPriceHint(info.getFixedPrice(), info.getTicketCoin(),context);
        String message = info.getFixedPrice() + context.getResources().getString(R.string.tv_auctionflow_warning_fixed_bid_end);
        String content = info.getLocation() + AppCommonUtils.getRegionName(info.getProvider()) + info.getTicketCoin() + context.getResources().getString(R.string.unit_m) + context.getResources().getString(R.string.ticket);
        // As in showBidDialog, refreshes the shared wxApi with this context, so a later top-up
        // through WxPayCallback uses it.
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.sourceTag, true);
        wxApi.registerApp(AppConstants.sourceTag);
        if (status == 17) {
            DialogFactory.showPublicNumDialog(context, true, message, content, title, context.getResources().getString(R.string.confirm), new DialogFactory.DialogActionListener() {
                @Override
                public void positiveClicked(View view, Dialog dialog) {
                    // Only the status 17 path records the fix-confirm stat event; the
                    // bottom-dialog path below sends the same bid without it.
                    StatUtils.trackCustomEvent(context, "auction_fix_confirm", null);
                    new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(info.getFixedPrice()), priceBidCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    dialog.dismiss();
                }

                @Override
                public void negativeClicked(View view, Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else if (status == 80) {
            DialogFactory.showAuctionBottomDialog(context, true, message, content, title, context.getResources().getString(R.string.confirm), context.getResources().getString(R.string.cancel), 80, new DialogFactory.DialogActionListener() {

                @Override
                public void positiveClicked(View view, Dialog dialog) {
                    new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(info.getFixedPrice()), priceBidCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                    dialog.dismiss();
                }

                @Override
                public void negativeClicked(View view, Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns the over-suggest warning text only when suggestPrice is strictly greater than price,
     * otherwise an empty string. A bid of 120 against a ticket value of 100 gets the warning; 100
     * against 100 does not.
     */
    private static String overSuggestPriceHint(int suggestPrice, int price, Context context) {
        if (suggestPrice > price) {
            return context.getResources().getString(R.string.auctionflow_warning_over_suggestprice);
        } else {
            return "";
        }
    }

    /**
     * bid confirm for user
     * @param context current Activity
     * @param autoCancelController AutoCancelController
     * @param firstBid the user's bid price
     * @param info ticket info
     * @param finishNeedCallback open the auction page after confirming
     * @param fixedPriceBidCallback fixed price callback
     * @return true when a warning dialog was shown
     */
    public static boolean checkBidAvailable(Context context, AutoCancelController autoCancelController, int firstBid, AuctionFlowBaseTicketInfo info, boolean finishNeedCallback, AuctionBidTask.AuctionBidCallback firstPriceCallback, AuctionBidTask.AuctionBidCallback fixedPriceBidCallback) {
        // Invalid input returns false, meaning no dialog; the toast shows info.msg only when info
        // itself exists.
        if (context == null || info == null || !StringUtils.isNotBlank(info.getAuctionId()) || firstBid <= 0) {
            if (info != null) {
                ToastUtils.showShort(context, info.msg);
            }
            return false;
        }

        // Without a logged-in user name or a current buyer mobile there is nothing to compare, so
        // no warning is shown.
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userName) || TextUtils.isEmpty(info.getCurrentBuyerMobile())) {
            return false;
        }
        // Auction status 2 with another user as current buyer leads to the someone-else-bid
        // notice; finishNeedCallback decides whether confirming opens the auction page.
        if (!info.getCurrentBuyerMobile().equals(AppApplication.account.userName) && info.getAuctionStatus() == 2) {
            showOtherBidderDialog(context, info, finishNeedCallback);
        } else if (!info.getCurrentBuyerMobile().equals(AppApplication.account.userName) && info.getAuctionStatus() == 1 && (firstBid + AppConstants.bidStep <= info.getCurrentPrice() && ((info.getCurrentPrice() + AppConstants.bidStep) < info.getFixedPrice() || info.getFixedPrice() == 0))) {
            // Worked case: firstBid 100, bidStep 10, currentPrice 120, fixedPrice 200. Since 110
            // <= 120, the user was outbid by at least a step, and 130 < 200 leaves room for
            // another step, so a re-bid at 130 is offered.
            showBidAgainDialog(context, autoCancelController, info, firstPriceCallback);
        } else if (!info.getCurrentBuyerMobile().equals(AppApplication.account.userName) && info.getAuctionStatus() == 1 && (firstBid + AppConstants.bidStep >= info.getFixedPrice() && info.getFixedPrice() != 0)) {
            // Reached when the user's bid plus one step meets a non-zero fixed price, for example
            // firstBid 195, bidStep 10, fixedPrice 200, so the offer is to take the ticket at the
            // fixed price. This test ignores currentPrice.
            showFixedBidAgainDialog(context, autoCancelController, info, fixedPriceBidCallback);
        } else {
            // Covers the user being the current buyer, any other auction status, and outbid cases
            // that match neither price rule.
            return false;
        }
        // True tells the caller that a warning dialog has replaced its normal flow.
        return true;
    }

    /**
     * show dialog if other user bid for the fixed price
     * @param context current Activity
     * @param info ticket info
     * @param finishNeedCallback open the auction page after confirming
     */
    public static void showOtherBidderDialog(final Context context, final AuctionFlowBaseTicketInfo info, final boolean finishNeedCallback) {
        // Shown only when another user holds the current bid; for the current buyer or missing
        // account data it returns silently.
        if (context == null || info == null || AppApplication.account == null || TextUtils.isEmpty(info.getCurrentBuyerMobile()) || TextUtils.isEmpty(AppApplication.account.userName) || info.getCurrentBuyerMobile().equals(AppApplication.account.userName)) {
            return;
        }
        // Inflated from the application context with no parent, so the layout params are set
        // explicitly on the next line.
        View menuView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ticket_present_dialog_view, null);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = (TextView) menuView.findViewById(R.id.dialog_title_tv);
        TextView content = (TextView) menuView.findViewById(R.id.dialog_content_tv);
        title.setText(context.getResources().getString(R.string.tv_auctionflow_warning_otherbided_text));
        // This notice uses only the title; the content line is hidden.
        content.setVisibility(View.GONE);
        // The cancel label is empty and negativeClicked does nothing, so confirming is the only
        // action handled here.
        DialogFactory.showCustomBaseDialog(context, R.style.Auction_Dialog, "", menuView, "", context.getResources().getString(R.string.btn_auctionflow_warning_bid_other_text), -1, AppCommonUtils.dp2px(context, 180.0F), Gravity.BOTTOM, true, true, new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View view, Dialog dialog) {
                // Opens the auction page only when the caller asked for it; otherwise the dialog
                // just closes.
                if (finishNeedCallback) {
                    AppCommonUtils.openAuction(context);
                }
                dialog.dismiss();
            }

            @Override
            public void negativeClicked(View view, Dialog dialog) {

            }
        });
    }

    /**
     * show the dialog for bidding one step above the current price
     * @param context current Activity
     * @param autoCancelController AutoCancelController
     * @param info ticket info
     * @param priceBidCallback callback
     */
    public static void showBidAgainDialog(final Context context, final AutoCancelController autoCancelController, final AuctionFlowBaseTicketInfo info, final AuctionBidTask.AuctionBidCallback priceBidCallback) {
        // Status 0 is rejected here, while checkBidAvailable calls this only for status 1.
        if (context == null || info == null || AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userName) || TextUtils.isEmpty(info.getCurrentBuyerMobile()) || info.getAuctionStatus() == 0) {
            return;
        }

        View menuView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ticket_present_dialog_view, null);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = (TextView) menuView.findViewById(R.id.dialog_title_tv);
        TextView content = (TextView) menuView.findViewById(R.id.dialog_content_tv);
        // The new bid is recomputed from the current price, not from the user's earlier bid. With
        // currentPrice 120 and bidStep 10 it is 130, and this same string is sent on confirm.
        final String priceText = String.valueOf(info.getCurrentPrice() + AppConstants.bidStep);
        title.setText(context.getResources().getString(R.string.tv_auctionflow_warning_bid_again_front) + priceText + context.getResources().getString(R.string.tv_auctionflow_warning_bid_again_end));
        // Unlike showBidDialog, this shows the raw provider value instead of the region name from
        // getRegionName.
        content.setText(info.getLocation() + info.getProvider() + info.getTicketCoin() + context.getResources().getString(R.string.unit_m) + context.getResources().getString(R.string.ticket));
        DialogFactory.showCustomBaseDialog(context, R.style.Auction_Dialog, "", menuView, context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.confirm), -1, AppCommonUtils.dp2px(context, 180.0F), Gravity.BOTTOM, true, true, new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View view, Dialog dialog) {
                // This path sets neither auctionId nor bidPrice, so a later submitBid still uses
                // the values from the last showBidDialog or showFixedPriceBidDialog call.
                new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), priceText, priceBidCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                dialog.dismiss();
            }

            @Override
            public void negativeClicked(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * show fixed price dialog
     * @param context current Activity
     * @param autoCancelController AutoCancelController
     * @param info ticket info
     * @param priceBidCallback callback
     */
    public static void showFixedBidAgainDialog(final Context context, final AutoCancelController autoCancelController, final AuctionFlowBaseTicketInfo info, final AuctionBidTask.AuctionBidCallback priceBidCallback) {
        // Same guards as showBidAgainDialog.
        if (context == null || info == null || AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userName) || TextUtils.isEmpty(info.getCurrentBuyerMobile()) || info.getAuctionStatus() == 0) {
            return;
        }

        View menuView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ticket_present_dialog_view, null);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = (TextView) menuView.findViewById(R.id.dialog_title_tv);
        TextView content = (TextView) menuView.findViewById(R.id.dialog_content_tv);
        // The message is the fixed price followed by the fixed-bid suffix, with no prefix string.
        title.setText(info.getFixedPrice() + context.getResources().getString(R.string.tv_auctionflow_warning_fixed_bid_end));
        content.setText(info.getLocation() + info.getProvider() + info.getTicketCoin() + context.getResources().getString(R.string.unit_m) + context.getResources().getString(R.string.ticket));
        DialogFactory.showCustomBaseDialog(context, R.style.Auction_Dialog, "", menuView, context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.confirm), -1, AppCommonUtils.dp2px(context, 180.0F), Gravity.BOTTOM, true, true, new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View view, Dialog dialog) {
                // Sends the fixed price itself, whatever the user's earlier bid was.
                new AuctionBidTask(autoCancelController, context, "bid", info.getAuctionId(), String.valueOf(info.getFixedPrice()), priceBidCallback, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
                dialog.dismiss();
            }

            @Override
            public void negativeClicked(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * check coin is enough
     * @param context current Activity
     * @param bidPrice bid price
     * @param loginInvoked login callback
     * @return false if not logged in or coin is not enough
     */
    public static boolean checkCoinEnough(final Context context, int bidPrice, EmptyCallback loginInvoked) {
        // checkLogin runs first with loginInvoked, so login is checked before the null-context and
        // non-positive-price checks return false.
        if (!AppCommonUtils.checkLogin(context, loginInvoked) || context == null || bidPrice <= 0) {
            return false;
        }
        FlowPayUserInfo userInfo = null;
        // A failed or absent cached load leaves userInfo null; the coin comparison below is then
        // skipped and the method returns true.
        try {
            userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Equal coins pass: 110 coins against a 110 bid returns true, while 30 coins gives a
        // shortfall of 80 in the message.
        if (userInfo != null && userInfo.getCoin() < bidPrice) {
            String ownCoinText = context.getResources().getString(R.string.tv_auctionflow_not_enough_coin_owncoin) + userInfo.getCoin() + context.getResources().getString(R.string.flow);
            String leftCoinText = context.getResources().getString(R.string.tv_auctionflow_not_enough_coin_leftcoin) + (bidPrice - userInfo.getCoin()) + context.getResources().getString(R.string.flow);
            // A centred dialog of fixed dp size; it reports the balance and the shortfall but
            // starts no payment itself.
            DialogFactory.showNotEnoughCoinDialog(context, R.style.myDialog, ownCoinText, leftCoinText, AppCommonUtils.dp2px(context, 310.0F), AppCommonUtils.dp2px(context, 335.0F), Gravity.CENTER, true,true, new DialogFactory.DialogActionListener() {
                @Override
                public void positiveClicked(View view, Dialog dialog) {
                    // Without network the click is ignored and the dialog stays open; with network
                    // it records the stat events, opens the order tab and dismisses.
                    if (AppCommonUtils.isNetworkAvailable(context)) {
                        StatUtils.trackCustomEvent(context, "nib_not_enough_recharge_click", null);
                        AppCommonUtils.openMainTabOrder(context);
                        dialog.dismiss();
                        StatUtils.trackCustomEvent(context, "auction_bid_pay_fail", null);
                    }
                }

                @Override
                public void negativeClicked(View view, Dialog dialog) {

                }
            });
            // False tells the caller to stop; the shortfall dialog is already on screen.
            return false;
        }
        return true;
    }

    /**
     * show coin is not enough dialog
     * @param context current Activity
     * @param bidPrice bid price
     * @param autoCancelController  AutoCancelController
     * @param loginInvoked login callback
     * @return false if not logged in or coin is not enough
     */
    public static boolean showNotEnoughCoinDialog(final Context context, int bidPrice, final AutoCancelController autoCancelController, EmptyCallback loginInvoked) {

        // Same login, context and price guards as checkCoinEnough.
        if (!AppCommonUtils.checkLogin(context, loginInvoked) || context == null || bidPrice <= 0) {
            return false;
        }
        FlowPayUserInfo userInfo = null;
        try {
            userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userInfo != null && userInfo.getCoin() < bidPrice) {
            // Only the missing coins are bought: a 110 bid with 30 coins gives diffCoin 80.
            final int diffCoin = bidPrice - userInfo.getCoin();
            // The cash figure is the shortfall times thresholdRatio, formatted for the message
            // only; diffCoin itself is what is carried on to the order.
            float cash = diffCoin * AppConstants.thresholdRatio;
            String cashStr = AppCommonUtils.formatMoney(cash);
            String msg = context.getResources().getString(R.string.auctionflow_noenoughcoin_paycash, diffCoin, cashStr);
            DialogFactory.showAuctionBottomDialog(context, true, context.getResources().getString(R.string.exchange_coin_not_enough), msg, "", context.getResources().getString(R.string.pay), context.getResources().getString(R.string.cancel), 80, new DialogFactory.DialogActionListener() {
                @Override
                public void positiveClicked(View view, Dialog dialog) {
                    dialog.dismiss();
                    // The dialog closes before the channel picker opens, and diffCoin, not the
                    // full bid, is passed on as the top-up amount.
                    showPayChannelDialog(context, autoCancelController, diffCoin);
                }

                @Override
                public void negativeClicked(View view, Dialog dialog) {
                    dialog.dismiss();
                }
            });
            // False lets showFixedPriceBidDialog stop; this method never sends the bid itself.
            return false;
        } else {
            return true;
        }
    }

    /**
     * show pay method Dialog
     * @param context current Activity
     * @param autoCancelController AutoCancelController
     * @param bidPrice bid price
     */
    private static void showPayChannelDialog(final Context context, final AutoCancelController autoCancelController, final int bidPrice) {
        // The picker's positive click carries the tapped view, whose id selects the channel.
        DialogFactory.showPayMethodDialog(context, false, R.style.upwardDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View view, Dialog dialog) {
                // Each recognised id maps to its channel code; an unknown id pays nothing but
                // still closes the dialog.
                switch (view.getId()) {
                    case R.id.pay_fzf:
                        payByChannel(2, context, autoCancelController, bidPrice);
                        break;

                    case R.id.pay_wx:
                        payByChannel(4, context, autoCancelController, bidPrice);
                        break;

                    case R.id.pay_zfb:
                        payByChannel(1, context, autoCancelController, bidPrice);
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void negativeClicked(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    // pay by type: 1 = zfb, 2 = fzf, 4 = wx
    private static void payByChannel(final int channel, final Context context, final AutoCancelController autoCancelController, final int bidPrice) {
        // Each channel creates a recharge order for the shortfall with the same user name and
        // empty extra fields; they differ only in the code sent and the callback that handles the
        // order. Other channel codes do nothing.
        switch (channel) {
            case 1:
                // Channel 1 routes the order to RechargeOrderCallback, which runs AlipayTask; its
                // result callback submits the stored bid on status 9000.
                new CreateRechargeOrderTask(autoCancelController, context, 1, 0, AppApplication.account.getUserName(), String.valueOf(bidPrice), "", "", "", new RechargeOrderCallback(context)).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;

            case 2:
                // Channel 2 hands the order's pay info to AlipayHelper through AlipayCallback;
                // nothing in this class submits a bid on that path.
                new CreateRechargeOrderTask(autoCancelController, context, 2, 0, AppApplication.account.getUserName(), String.valueOf(bidPrice), "", "", "", new AlipayCallback(context)).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;

            case 4:
                // Channel 4 goes to WxPayCallback, which sends the pay request through the shared
                // wxApi.
                new CreateRechargeOrderTask(autoCancelController, context, 4, 0, AppApplication.account.getUserName(), String.valueOf(bidPrice), "", "", "", new WxPayCallback(context)).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
        }
    }

    /**
     * Shared with WxPayCallback; set by either bid dialog, or created lazily there if still null.
     */
    private static IWXAPI wxApi;

    /**
     * Built once by getPayResultCallback and reused for every AlipayTask that
     * RechargeOrderCallback starts.
     */
    private static AlipayTask.PayCallback payResultCallback;

    // pay result callback
    private static AlipayTask.PayCallback getPayResultCallback() {
        // The callback captures no Context; each result supplies its own, so one instance serves
        // every caller.
        if (payResultCallback == null) {
            payResultCallback = new AlipayTask.PayCallback() {
                @Override
                public void onPayFinished(final Context context, PayResult payResult, RechargeOrder rechargeOrder) {
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 submits the stored auctionId and bidPrice with fromPay true;
                    // 8000 only shows a toast, and any other status records a fail event and shows
                    // a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        submitBid(context,true);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort(context, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                    } else {
                        StatUtils.trackCustomEvent(context, "auction_fixed_bid_pay_fail", null);
                        ToastUtils.showShort(context, "\u652f\u4ed8\u5931\u8d25");
                    }
                }

            };
        }
        return payResultCallback;
    }

    /**
     * submit the stored bid price for user
     * @param context current Activity
     * @param fromPay is from pay or confirm
     */
    public static void submitBid(Context context, boolean fromPay) {
        // Any failure, including a context that is not a BaseActivity, is caught and turned into a
        // buy-failed toast.
        try {
            // auctionId and bidPrice come from the statics, so a dialog method must have run
            // first; if none has, the null auctionId is sent as it stands.
            new AuctionInfoTask(((BaseActivity) context).getAutoCancelController(), context, auctionId, String
                    .valueOf(bidPrice), getResultCallback(), true, fromPay)
                    .executeOnExecutor(AppApplication.instance.getWorkerPool());
        } catch (Exception e) {
            ToastUtils.showShort(context, context.getResources().getString(R.string.auctionflow_result_buy_fail_text));
        }
    }

    private static AuctionInfoTask.AuctionInfoCallback resultCallback;

    /**
     * Built lazily once, like the pay callback, and also free of any captured Context.
     */
    private static AuctionInfoTask.AuctionInfoCallback getResultCallback() {
        if (resultCallback == null) {
            resultCallback = new AuctionInfoTask.AuctionInfoCallback() {

                @Override
                public void onResult(AuctionFlowBaseTicketInfo result, final Context context) {
                    // A null result starts nothing.
                    if (result != null) {
                        Intent intent = new Intent(context, AuctionFlowResultActivity.class);
                        // A result of 0 opens the result screen in buy-success mode; any other
                        // value opens it in pay-fail mode.
                        if (result.result == 0) {
                            intent.putExtra("intent_auction_flow_result_status", "auction_flow_buy_success");
                        } else {
                            intent.putExtra("intent_auction_flow_result_status", "auction_flow_pay_fail");
                        }
                        // The whole ticket info is passed along for the result screen to render.
                        intent.putExtra("auction_result_ticket_info", result);
                        context.startActivity(intent);
                    }
                }
            };
        }
        return resultCallback;
    }

    // starts the pay task once the recharge order is created
    private static class RechargeOrderCallback implements CreateRechargeOrderTask.RechargeCallback {

        /**
         * Used to start AlipayTask and to show failure toasts; it must be a BaseActivity for the
         * cast in onRechargeSuccess.
         */
        private Context context;

        private RechargeOrderCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onRechargeSuccess(RechargeOrder plaintextOrder) {
            // A null order is ignored silently.
            if (plaintextOrder != null) {
                // Uses the activity's own AutoCancelController rather than the one passed to
                // payByChannel.
                new AlipayTask(context, ((BaseActivity) context).getAutoCancelController(), plaintextOrder, getPayResultCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());
            }
        }

        @Override
        public void onRechargeFailed(String errorMsg) {
            // Shows the server message and records a fail event.
            ToastUtils.showShort(context, errorMsg);
            StatUtils.trackCustomEvent(context, "auction_fixed_bid_pay_fail", null);
        }
    }

    /**
     * Handles channel 2 orders by launching AlipayHelper directly with the order's pay info, so
     * the result does not reach getPayResultCallback from here.
     */
    private static class AlipayCallback implements CreateRechargeOrderTask.RechargeCallback {

        private Context context;

        private AlipayCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onRechargeSuccess(RechargeOrder resp) {
            if (resp != null) {
                // The Activity cast and the launch are both inside the try, so a non-Activity
                // context or a launch error becomes an epay_error toast.
                try {
                    final String orderInfo = resp.getPayInfo();
                    AlipayHelper payHelper = new AlipayHelper((Activity) context);
                    payHelper.launchPay(orderInfo);
                } catch (Exception e) {
                    ToastUtils.showShort(context, context.getResources().getString(R.string.epay_error));
                }
            }
        }

        /**
         * Unlike the other two callbacks, this one records no fail stat event.
         */
        @Override
        public void onRechargeFailed(String errorMsg) {
            ToastUtils.showShort(context, errorMsg);
        }

    }

    /**
     * Handles channel 4 orders through the IWXAPI kept in wxApi.
     */
    private static class WxPayCallback implements CreateRechargeOrderTask.RechargeCallback {

        private Context context;

        private WxPayCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onRechargeSuccess(RechargeOrder resp) {
            if (resp != null) {
                final String orderInfo = resp.getPayInfo();
                // Normally set by a bid dialog; created here only if no dialog has run yet in this
                // process.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(context, AppConstants.sourceTag, true);
                    wxApi.registerApp(AppConstants.sourceTag);
                }

                // The pay request is sent only when checkWxSupported passes; otherwise nothing
                // further happens here.
                if (WxPayHelper.checkWxSupported(context, wxApi)) {
                    WxPayHelper.sendPayRequest(wxApi, orderInfo);
                }
            }
        }

        @Override
        public void onRechargeFailed(String errorMsg) {
            ToastUtils.showShort(context, errorMsg);
            StatUtils.trackCustomEvent(context, "auction_fixed_bid_pay_fail", null);
        }
    }
}
