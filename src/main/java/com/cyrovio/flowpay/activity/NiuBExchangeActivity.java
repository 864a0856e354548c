/*
 * Drives the screen for exchanging coin balance for mobile data: the user picks a target number
 * (the account's own number at start, a typed 11-digit number or a recent contact), the activity
 * checks whether that number may exchange, fetches the offered card types and shows them as a grid
 * of sizes plus a list of flows for the chosen size. Every new number goes through queryCardTypes,
 * which first fills the grid with six placeholder cards and then runs CheckExchangeTask; on
 * success that task's callback starts CardTypeQueryTask. When the query returns, the task picks a
 * default card through selectCardType, which calls selectFlow, which calls updateCoinHint and
 * setConfirmState. These methods share the fields cardTypes, flowList, leftCoin, selectedCardType
 * and selectedFlow, and the confirm button's tag. The confirm click reads those fields and the tag
 * to either open the next step or leave the screen.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn21.android.util.BaseAsyncTask;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CardType;
import com.cyrovio.flowpay.api.data.CardTypeFlow;
import com.cyrovio.flowpay.api.data.CardTypeList;
import com.cyrovio.flowpay.api.data.CheckExchangeInfo;
import com.cyrovio.flowpay.api.data.UserBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.flowprs.ui.FlowContactActivity;
import com.cyrovio.flowpay.flowprs.ui.view.FlowContactMatchAdapter;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.task.CheckExchangeTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ContactsUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.DefinedGridView;
import com.cyrovio.flowpay.view.DefinedListView;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * 牛B流量兑换
 */
public class NiuBExchangeActivity extends SecondLevelActivity
{

    private Context mContext; // 上下文
    /**
     * Starts as the logged-in account's number, read once when the activity is constructed; it is
     * both the first number queried and the first number shown.
     */
    private String userPhone = AppApplication.account.userName;
    private HeadView headView;
    private ListView contactMatchList; // 联系人匹配列表
    private LinearLayout phoneViewLayout, phoneEditLayout, inputBgLayout, phoneGridLayout;
    private RelativeLayout contentArea;
    private TextView telefareText, telefareMsgText, leftCoinText, coinNotEnoughText; // 余额，提示等信息
    private DefinedGridView telefareGrid;
    private DefinedListView memoList; // 流程备注信息
    private LinearLayout memoLayout;
    private FlowContactMatchAdapter contactAdapter;
    private CustomEditView phoneEditView; // 号码输入
    private Button cancelButton, confirmButton;
    private ImageButton contactsButton; // 选择联系人
    private ScrollView telefareScroll;
    /**
     * Created on the first loading state (setViewState 1) and then reused, so every later state
     * only shows or dismisses this one dialog.
     */
    private Dialog progressDialog; // 查询流量交易信息状态

    /**
     * leftCoin is set only from a successful CardTypeQueryTask result and stays 0 until then;
     * lastInputLength and lastSelectionEnd are recorded by the text watcher before each edit.
     */
    private int lastInputLength, leftCoin, lastSelectionEnd;
    /**
     * phoneNumber holds the raw number last queried or the text before an edit; providerName comes
     * from the card query and is passed on to the check screen.
     */
    private String phoneNumber, providerName;
    private CardTypeAdapter cardTypeAdapter;
    private FlowAdapter memoAdapter;
    private List<CardType> cardTypes = new ArrayList<CardType>();
    /**
     * The flows of the currently selected card type; selectFlow indexes into this list, so it must
     * stay the same list the memo adapter shows.
     */
    private List<CardTypeFlow> flowList = new ArrayList<CardTypeFlow>();
    /**
     * Set in onTextChanged and read by the other two watcher callbacks: beforeTextChanged records
     * input state only while it is false, and afterTextChanged queries only while it is true.
     */
    private boolean skipFormat;
    // 用户引导页
    private View guideHeadView, guideBgView;
    /**
     * Together with selectedFlow this is what the confirm click serializes into the intent for the
     * check screen.
     */
    private CardType selectedCardType; // 被选中的牛币
    private CardTypeFlow selectedFlow; // 被选中的流量

    /**
     * Builds the views, which already starts the first query for the account's own number, and
     * then decides whether the one-time guide overlay is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_flow);
        mContext = NiuBExchangeActivity.this;
        initViews();
        showGuideIfNeeded();
    }

    /**
     * Reloads the recent-contacts list on each resume so numbers used on other screens appear
     * without recreating the activity.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        loadContacts();
    }

    /**
     * Fills the grid with six placeholder card types (10 to 60 M) so the layout has content while
     * a real query runs or after one fails. Each placeholder has a single flow costing n*10 coins;
     * for n=3 that is 30 M at 30 coins with price 15. The confirm button is left disabled.
     */
    private void loadDemoCardTypes()
    {
        setConfirmState(0);
        setViewState(1, null, false, false);
        // Replaces the field with a new list, so selection flags set on a previous real list are
        // not touched.
        cardTypes = new ArrayList<>();
        for (int n = 1; n < 7; n++)
        {
            CardType cardtype = new CardType();
            cardtype.setFlow(n * 10);
            List<CardTypeFlow> memolist = new ArrayList<CardTypeFlow>();
            CardTypeFlow flow = new CardTypeFlow();
            flow.setId("315" + n);
            flow.setChangeDesc("兑换价");
            flow.setFlowChargedTime("24小时");
            flow.setFlowEffectiveTime("计费月内有效");
            flow.setInnetScope("2G/3G/4G");
            flow.setLocation("中国");
            flow.setNeedFlow(n * 10);
            flow.setIsDiscount(0);
            flow.setPrice(n * 5);
            flow.setProvider(1);
            flow.setRechargeType("0");
            flow.setMonthCount(0);
            flow.setType(1);
            flow.setSelected(false);
            memolist.add(flow);
            cardtype.setMemoCardTypeFlow(memolist);
            cardTypes.add(cardtype);
        }
        // The memo list is pointed at the first placeholder's flows, but the memo area is hidden
        // at the end of this method.
        cardTypeAdapter.updateCardTypes(cardTypes);
        memoAdapter.updateFlows(cardTypes.get(0).getMemoCardTypeFlow());
        // Position -1 clears every highlight, greys out the confirm button and disables the grid,
        // so nothing can be exchanged against placeholder data.
        selectCardType(-1);
        // Dismisses the dialog opened at the top of this method and hides the loading helper.
        setViewState(0, "", false, false);
        coinNotEnoughText.setText("");
        coinNotEnoughText.setVisibility(View.GONE);
        memoLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog, then asks the server whether this number may exchange. Only a
     * positive answer moves on to the card type query. Any other answer or an error ends in view
     * state 3 with the dialog dismissed.
     */
    private void checkExchange(final String phone)
    {
        setViewState(1, null, false, false);
        new CheckExchangeTask(getAutoCancelController(), mContext, 1, phone, false, new CheckExchangeTask.CheckExchangeCallback()
        {

            @Override
            public void onSuccess(CheckExchangeInfo checkExchangeInfo)
            {
                int isEnableExchange = checkExchangeInfo.getIsEnableExchange();
                int isHavingCardRecharging = checkExchangeInfo.getIsHavingCardRecharging();
                // An enable flag of 1 wins over the recharging flag; the card types are fetched on
                // the shared network pool under the same auto-cancel controller.
                if (isEnableExchange == 1)
                {
                    new CardTypeQueryTask(getAutoCancelController(), phone)
                            .executeOnExecutor(AppApplication.instance.getNetworkPool()); // 查询
                } else if (isHavingCardRecharging == 1)
                {
                    // Both non-enabled branches show the server's restriction text without
                    // placeholder reload; they differ only in the fourth argument.
                    setViewState(3, checkExchangeInfo.getRestriction(), false, true);
                } else
                {
                    setViewState(3, checkExchangeInfo.getRestriction(), false, false);
                }

            }

            // On error the message is both toasted and written into the message line, and view
            // state 3 with loadDefault true repopulates the placeholder grid.
            @Override
            public void onError(String errorMsg)
            {
                ToastUtils.showShort(mContext, errorMsg);
                setViewState(3, null, true, false);
                showMessage(errorMsg);
            }
        }).executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    /**
     * An empty or null message hides the message line instead of leaving a blank gap; the text is
     * set in both branches so stale text never stays behind.
     */
    private void showMessage(String message)
    {
        if (!TextUtils.isEmpty(message))
        {
            telefareMsgText.setText(message);
            telefareMsgText.setVisibility(View.VISIBLE);
        } else
        {
            telefareMsgText.setText(message);
            telefareMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the head bar, the number display and edit areas, the contact list, the card grid and
     * the memo list to the shared listeners, then queries cards for the account number. The
     * adapters must exist before queryCardTypes runs, because the placeholder load calls into both
     * of them.
     */
    private void initViews()
    {
        headView = new HeadView(this);
        headView.h_title.setText(R.string.exchange_flow);
        headView.h_left.setOnClickListener(clickListener);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.VISIBLE);
        headView.h_right.setImageResource(R.drawable.header_wallet_selector);
        headView.h_right.setOnClickListener(clickListener);

        inputBgLayout = (LinearLayout) findViewById(R.id.exchange_input_bg_view);
        telefareScroll = (ScrollView) findViewById(R.id.exchange_telefare);
        guideBgView = findViewById(R.id.exchange_guide_bg_view);
        guideHeadView = findViewById(R.id.exchange_guide_bg_view_head);
        contentArea = (RelativeLayout) findViewById(R.id.content_area);
        contactMatchList = (ListView) findViewById(R.id.exchange_contact_match_lv);
        phoneGridLayout = (LinearLayout) findViewById(R.id.exchange_phone_gv);
        phoneViewLayout = (LinearLayout) findViewById(R.id.exchange_phone_view);
        phoneEditLayout = (LinearLayout) findViewById(R.id.exchange_phone_ev);
        telefareText = (TextView) findViewById(R.id.exchange_telefare_tv);
        telefareMsgText = (TextView) findViewById(R.id.exchange_telefare_tv_msg);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        contactsButton = (ImageButton) findViewById(R.id.ext_btn_contacts);
        phoneEditView = (CustomEditView) findViewById(R.id.exchange_telefare_ev);

        // The edit field holds at most 13 characters: 11 digits plus the two spaces the watcher
        // inserts in 3-4-4 form.
        phoneEditView.setSingleLine(true);
        phoneEditView.addTextChangedListener(phoneTextWatcher); // 号码输入监听
        phoneEditView.setDeleteBtnVisibility(false);
        phoneEditView.getEditView().setLimitedLen(13); // 限制输入11个数字
        phoneEditView.getEditView().setTextSize(26);
        phoneEditView.setNumberInput();
        phoneEditView.setFocus();
        phoneEditView.setEditViewHint(getString(R.string.telphone_hint_text));

        contactAdapter = new FlowContactMatchAdapter(this);
        contactMatchList.setAdapter(contactAdapter);
        // Starts in display mode: the formatted number is shown and the edit layout stays hidden
        // until the number area is tapped.
        telefareText.setText(StringUtils.formatPhone(userPhone));
        phoneGridLayout.setVisibility(View.VISIBLE);
        phoneEditLayout.setVisibility(View.GONE);

        inputBgLayout.setOnClickListener(clickListener);
        phoneViewLayout.setOnClickListener(clickListener);
        phoneGridLayout.setOnClickListener(clickListener);
        contactsButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        guideBgView.setOnClickListener(clickListener);
        contactMatchList.setOnItemClickListener(contactClickListener);

        leftCoinText = (TextView) findViewById(R.id.exchange_left_coin);
        telefareGrid = (DefinedGridView) findViewById(R.id.exchange_telefare_gv);
        memoLayout = (LinearLayout) findViewById(R.id.exchange_memo_view);
        memoList = (DefinedListView) findViewById(R.id.exchange_memo_list);
        confirmButton = (Button) findViewById(R.id.exchange_telefare_confirm);
        coinNotEnoughText = (TextView) findViewById(R.id.coin_not_enough_text);

        // The grid adapter shares the same list object as cardTypes until a query or placeholder
        // load swaps both.
        cardTypeAdapter = new CardTypeAdapter(cardTypes);
        telefareGrid.setAdapter(cardTypeAdapter);
        // A placeholder adapter over an empty list; selectCardType later replaces it with a new
        // adapter for the chosen card.
        memoAdapter = new FlowAdapter(new ArrayList<CardTypeFlow>());
        memoList.setAdapter(memoAdapter);

        telefareGrid.setOnItemClickListener(cardTypeClickListener);
        memoList.setOnItemClickListener(flowClickListener);
        // Must be created before queryCardTypes, since setViewState 0 calls hideLoading on it.
        mLoadingViewHelperController = new LoadingViewHelper(contentArea);
        queryCardTypes(userPhone);
        showLeftCoin();
        telefareScroll.setEnabled(true);
    }

    /**
     * Shows the balance cached in preferences before the server query answers; if reflective
     * loading of the cached object fails, the balance shown is 0.
     */
    private void showLeftCoin()
    {
        int coin = 0;
        try
        {
            UserBean userBean = (UserBean) PrefsHelper.loadObject(UserBean.class);
            coin = userBean.getCoin();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        // A successful card query later overwrites this text with the server's balance.
        leftCoinText.setText("牛币余额" + coin + "牛");
    }

    /**
     * Fetches up to five recent contacts of one history type; an empty or null result hides the
     * match list entirely.
     */
    private void loadContacts()
    {
        List<LocalContacts> contactsList = ContactsUtils.getRecentContacts(5, MobileHistoryTable.MTYPE_TWO);
        if (contactsList != null && contactsList.size() > 0)
        {
            contactAdapter.setContacts(contactsList);
            contactMatchList.setVisibility(View.VISIBLE);
        } else
        {
            contactMatchList.setVisibility(View.GONE);
        }
    }

    /**
     * While the number is being edited, back leaves edit mode instead of finishing the activity.
     */
    @Override
    public void onBackPressed()
    {
        if (phoneEditLayout.getVisibility() == View.VISIBLE)
        {
            hideContactList();
        } else
        {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏联系人列表和键盘
     */
    private void hideContactList()
    {
        // The keyboard is asked to hide at once, and the layout switch back to display mode runs
        // 200 ms later on the UI thread.
        AppCommonUtils.hideKeyboard(mContext);
        phoneGridLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        phoneGridLayout.setVisibility(View.VISIBLE);
                        contactMatchList.setVisibility(View.GONE);
                        phoneEditLayout.setVisibility(View.GONE);
                        telefareScroll.setEnabled(true);
                        inputBgLayout.setVisibility(View.GONE);
                    }
                });

            }
        }, 200);
    }

    /**
     * One listener handles every clickable view on the screen, dispatching on view id; the confirm
     * button gets it only once a flow has been selected in selectFlow.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.m_head_left: // 返回按钮
                finish();
                break;
            case R.id.m_head_right: // 钱包按钮
            {
                StatUtils.trackCustomEvent(mContext, "walletmain_exchange_all_history", null);
                // Opening the history requires a logged-in user; if the check fails the click
                // stops here.
                if (!AppCommonUtils.checkLogin(mContext, onResumeListener))
                {
                    return;
                }
                Intent intent = new Intent(mContext, ExchangeAllHistoryActivity.class);
                startActivity(intent);
            }
                break;
            // Tapping the guide overlay dismisses it for good (the dismissal is persisted) and
            // closes any open keyboard.
            case R.id.exchange_guide_bg_view: // 引导背景
                dismissGuide();
                AppCommonUtils.hideKeyboard(NiuBExchangeActivity.this);
                break;
            // Tapping the dimmed background leaves edit mode and also hides the keyboard through
            // the focused window's token; any failure here is only logged.
            case R.id.exchange_input_bg_view: // 输入框背景
                hideContactList();
                try
                {
                    if (NiuBExchangeActivity.this != null && NiuBExchangeActivity.this.getCurrentFocus() != null)
                    {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(NiuBExchangeActivity.this.getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // Switches to edit mode: scrolling is disabled, the grid area is replaced by the edit
            // field with an emptied text, the keyboard opens, and the recent contacts and the
            // tap-to-close background are shown.
            case R.id.exchange_phone_view: // 号码区域
                dismissGuide();
                telefareScroll.setEnabled(false);
                phoneGridLayout.setVisibility(View.GONE);
                phoneEditLayout.setVisibility(View.VISIBLE);
                phoneEditView.setFocus();
                AppCommonUtils.showKeyboard(mContext, phoneEditView.getEditView()); // 打开系统键盘
                phoneEditView.getEditView().setText("");
                contactMatchList.setVisibility(View.VISIBLE);
                inputBgLayout.setVisibility(View.VISIBLE);
                break;
            // The contact picker is opened only with a network available; otherwise a toast asks
            // the user to check the network.
            case R.id.ext_btn_contacts: // 选择联系人按钮
                if (AppCommonUtils.hasNetworkInfo(NiuBExchangeActivity.this))
                {
                    dismissGuide();
                    StatUtils.trackCustomEvent(mContext, "flow_present_contact", null);
                    FlowContactActivity.startForResult(NiuBExchangeActivity.this, 701);
                } else
                {
                    ToastUtils.showShortRes(NiuBExchangeActivity.this, R.string.toast_text_check_network);
                }

                break;
            case R.id.btn_cancel:
                phoneEditView.getEditView().setText("");
                hideContactList();
                break;
            // The confirm button's tag is set by setConfirmState: tag 1 (shortfall too large)
            // opens the main message tab instead of continuing, and any other tag or no tag opens
            // the check screen.
            case R.id.exchange_telefare_confirm: // 立即兑换下一步
            {

                if (confirmButton.getTag() != null)
                {
                    int tag = (Integer) confirmButton.getTag();
                    if (1 == tag)
                    {
                        AppCommonUtils.openMainTabMessage(mContext);
                        return;
                    }
                }

                Intent _intent = new Intent(NiuBExchangeActivity.this, NiuBExchangeCheckActivity.class);
                Bundle _bundle = new Bundle();
                _bundle.putSerializable("ExchangeCheck", selectedCardType);
                _bundle.putSerializable("ExchangeCheckNeedFlow", selectedFlow);
                // The number is taken from the display text with the formatting spaces removed, so
                // it matches what was last queried.
                _intent.putExtra("toMobile", telefareText.getText().toString().replace(" ", ""));
                _intent.putExtra("leftCoin", leftCoin);
                _intent.putExtra("provider", providerName);
                _intent.putExtras(_bundle);
                startActivity(_intent);
            }
                break;
            default:
                break;
            }
        }

    };

    /**
     * Choosing a recent contact shows that number, leaves edit mode and starts a full query for
     * it.
     */
    private AdapterView.OnItemClickListener contactClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            LocalContacts localContacts = (LocalContacts) contactAdapter.getItem(position); // 获取选中联系人
            telefareText.setText(StringUtils.formatPhone(localContacts.getPhoneNumber()));
            hideContactList();
            queryCardTypes(localContacts.getPhoneNumber());
        }
    };

    /**
     * Keeps the typed number in 3-4-4 form with spaces and starts a query once the formatted text
     * reaches 13 characters. onTextChanged reformats and moves the cursor. beforeTextChanged
     * records the previous state, and afterTextChanged triggers the query.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // An emptied field returns early, so clearing the text never runs the formatting
            // below.
            if (s == null || s.length() == 0)
            {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // before is the number of replaced characters, so with the 13-character limit this
            // sets skipFormat true for edits that replace up to 13 characters.
            if (before <= 13)
            {
                skipFormat = true;
            } else
            {
                skipFormat = false;
            }
            // 按 3-4-4 格式在号码中插入空格
            for (int i = 0; i < s.length(); i++)
            {
                // Spaces are kept only at index 3 or 8; any other space is dropped. Example:
                // typing 13812345678 builds "138 1" at the fourth digit, "138 1234 5" at the
                // eighth, and ends as "138 1234 5678".
                if (i == 3 || i == 8 || (s.charAt(i) != ' '))
                {
                    sb.append(s.charAt(i));
                    // When the built text reaches length 4 or 9 without ending in a space, a space
                    // is inserted before its last character, turning "1381" into "138 1".
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ')
                    {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // A formatted result that is empty leaves edit mode; otherwise the delete button and
            // keyboard stay available.
            if (TextUtils.isEmpty(sb.toString()))
            {
                telefareText.setVisibility(View.VISIBLE);
                phoneEditView.setDeleteBtnVisibility(false);
                hideContactList();
            } else
            {
                phoneEditView.setDeleteBtnVisibility(true);
                phoneEditView.setFocus();
                AppCommonUtils.showKeyboard(mContext, phoneEditView.getEditView()); // 打开系统键盘
            }
            // The text is rewritten only when formatting changed it; an unchanged result avoids
            // re-entering this watcher.
            if (!sb.toString().equals(s.toString()))
            {
                // The cursor goes after the edited character, adjusted for an inserted space.
                // Example: with "138" typed and "1" inserted at start 3 with before 0, the result
                // is "138 1", the character at 3 is a space, so the index becomes 5, after the new
                // digit. A deletion (before 1) moves the index back one instead.
                int index = start + 1;
                if (sb.charAt(start) == ' ')
                {
                    if (before == 0)
                    {
                        index++;
                    } else
                    {
                        index--;
                    }
                } else
                {
                    if (before == 1)
                    {
                        index--;
                    }
                }
                phoneEditView.getEditView().setText(sb.toString());
                phoneEditView.setSelection(index);
            }
        }

        // Records the selection end, the insert length and the previous text only while skipFormat
        // is false. A 13-character text records its full length as lastInputLength.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            if (!skipFormat)
            {
                lastSelectionEnd = phoneEditView.getEditView().getSelectionEnd();
                lastInputLength = after;
                if (s.length() == 13)
                {
                    lastInputLength = s.length();
                }
                phoneNumber = s.toString();
            }
            // An edit that inserts nothing (a pure deletion) hides the delete button, and any
            // insertion shows it.
            if (after == 0)
            {
                phoneEditView.setDeleteBtnVisibility(false);
            } else
            {
                phoneEditView.setDeleteBtnVisibility(true);
            }
        }

        // A complete 13-character entry leaves edit mode. The query runs only when the entry
        // differs from the number already displayed, so retyping the same number does not refetch.
        @Override
        public void afterTextChanged(Editable s)
        {
            String explode = telefareText.getText().toString();
            if (s.length() == 13 && skipFormat)
            {
                hideContactList();
                if (!phoneEditView.getEditViewContent().equals(explode))
                {
                    telefareText.setText(phoneEditView.getEditViewContent());
                    phoneNumber = s.toString().replace(" ", "");
                    queryCardTypes(phoneNumber);
                }
            }
        }
    };

    /**
     * A grid tap selects that card type; the null check guards against taps before the adapter
     * exists.
     */
    private AdapterView.OnItemClickListener cardTypeClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (cardTypeAdapter == null)
            {
                return;
            }
            selectCardType(position);
        }
    };

    /**
     * 标记当前选中的流量卡类型（面值流量）
     */
    private void selectCardType(int position)
    {
        // Only the first flow of each card carries the highlight flag that the grid reads, so
        // clearing index 0 of every card removes all highlights.
        if (cardTypes != null)
        {
            for (CardType cardType : cardTypes)
            {
                cardType.getMemoCardTypeFlow().get(0).setSelected(false);
            }
            // Selecting a real position enables the grid and the white confirm button and then
            // rebuilds the memo list for that card. Because the first flow is selected right away,
            // selectFlow always runs with a valid flow.
            if (position != -1)
            {
                telefareGrid.setEnabled(true);
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(Color.parseColor("#ffffff"));
                selectedCardType = cardTypes.get(position);
                cardTypes.get(position).getMemoCardTypeFlow().get(0).setSelected(true);
                cardTypeAdapter.notifyDataSetChanged();
                // flowList and memoAdapter are replaced together so selectFlow's indexes and the
                // displayed rows refer to the same list.
                flowList = cardTypes.get(position).getMemoCardTypeFlow();
                memoAdapter = new FlowAdapter(flowList);
                memoList.setAdapter(memoAdapter);
                memoAdapter.notifyDataSetChanged();
                selectFlow(0);
            } else
            {
                // Position -1 greys the confirm button and disables both it and the grid.
                confirmButton.setTextColor(Color.parseColor("#BCBCBC"));
                telefareGrid.setEnabled(false);
                confirmButton.setEnabled(false);
            }
        }
    }

    private AdapterView.OnItemClickListener flowClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (memoAdapter == null)
            {
                return;
            }
            selectFlow(position);
        }
    };

    /**
     * 选中某条流量
     */
    private void selectFlow(int position)
    {
        // An index beyond the current flow list is ignored, leaving the previous selection in
        // place.
        if (flowList != null && flowList.size() > position)
        {
            for (CardTypeFlow flow : flowList)
            {
                flow.setSelected(false);
            }
            selectedFlow = flowList.get(position);
            // The coin price of this flow comes from its needFlow value and is compared with the
            // server balance below.
            int needCoin = flowList.get(position).getNeedFlow();

            flowList.get(position).setSelected(true);
            memoAdapter.notifyDataSetChanged();

            // With enough coins, updateCoinHint sees a non-positive shortfall and resets the
            // button to the next-step state. With too few coins the hint is computed only while
            // the confirm button is enabled, which is never the case for placeholder cards.
            if (leftCoin >= needCoin) // 余额够
            {
                coinNotEnoughText.setVisibility(View.GONE);
                updateCoinHint(needCoin, leftCoin, selectedFlow.getProvider(), selectedFlow.getFlow());
            } else if (leftCoin < needCoin) // 余额不足
            {
                if (confirmButton.isEnabled())
                {
                    updateCoinHint(needCoin, leftCoin, selectedFlow.getProvider(), selectedFlow.getFlow());
                } else
                {
                    coinNotEnoughText.setVisibility(View.GONE);
                }
            }
            // The confirm button only reacts to clicks after this listener has been attached here.
            confirmButton.setOnClickListener(clickListener);
        }

    }

    /**
     * Decides between offering to pay the difference in money and blocking the exchange. It maps
     * the provider code to a letter key, checks the shortfall against isFlowEnough's limit, and
     * sets the confirm state and the shortfall text accordingly.
     */
    private void updateCoinHint(int needCoin, int leftCoin, int provider, int flowSize)
    {
        // Shortfall in coins; zero or negative when the balance covers the price, for example need
        // 48 and balance 30 give 18.
        int count = needCoin - leftCoin;
        float price = 0;
        String providerStr = "";
        // Provider codes 1, 2 and 3 become the key letters D, Y and L; any other code leaves an
        // empty prefix that has no entry in isFlowEnough's table.
        switch (provider)
        {
        case 1:
            providerStr = "D";
            break;
        case 2:
            providerStr = "Y";
            break;
        case 3:
            providerStr = "L";
            break;
        default:
            break;
        }
        // A shortfall at or above the table limit blocks the exchange (confirm state 1) with no
        // price text; for example a shortfall of 60 on key D100 fails 60 < 48.
        if (!isFlowEnough(providerStr, flowSize, count))
        {
            coinNotEnoughText.setVisibility(View.GONE);
            setConfirmState(1);
            return;
        } else if (confirmButton.isEnabled())
        {
            // Each missing coin costs 0.2 in money: a shortfall of 18 gives 3.6, shown as the
            // amount to top up, with the button still in next-step state.
            price = count * 0.2f;
            if (price <= 0)
            {
                setConfirmState(0);
                coinNotEnoughText.setText("");
                coinNotEnoughText.setVisibility(View.GONE);
            } else if (price > 0)
            {
                // 1G以上流量价格过高不提示
                if (flowSize > 1024)
                {
                    // Above 1024 MB, a top-up price over 10 blocks the exchange instead of
                    // offering payment; for example a shortfall of 60 gives 12, which blocks.
                    if (price > 10)
                    {
                        coinNotEnoughText.setText("");
                        coinNotEnoughText.setVisibility(View.GONE);
                        setConfirmState(1);
                    } else
                    {
                        coinNotEnoughText.setText("牛币不足，支付" + AppCommonUtils.formatDecimal(price) + "元补足差额");
                        coinNotEnoughText.setVisibility(View.VISIBLE);
                        setConfirmState(0);
                    }
                } else
                {
                    coinNotEnoughText.setText("牛币不足，支付" + AppCommonUtils.formatDecimal(price) + "元补足差额");
                    coinNotEnoughText.setVisibility(View.VISIBLE);
                    setConfirmState(0);
                }
            }
        } else
        {
            coinNotEnoughText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置确认进入下一步按钮状态
     * 
     * @param state
     *            0，下一步； 1，牛币不足
     */
    public void setConfirmState(int state)
    {
        // The tag written here is what the confirm click reads to decide between continuing and
        // leaving; the label changes with it. State values other than 0 and 1 only set the tag.
        if (confirmButton != null)
        {
            confirmButton.setTag(Integer.valueOf(state));
            if (state == 0)
            {
                confirmButton.setText(mContext.getResources().getString(R.string.next_step));
            } else if (state == 1)
            {
                confirmButton.setText(mContext.getResources().getString(R.string.coin_not_enough));
            }

        }
    }

    /**
     * 按运营商和流量大小判断所差牛币是否低于可补差额的上限，无对应记录时返回 true
     */
    private boolean isFlowEnough(String provider, int flowSize, int count)
    {
        // The table key is the provider letter followed by the flow size in MB, for example
        // "D100"; the comparison is strict, so a shortfall equal to the stored value fails.
        boolean result = true;
        try
        {
            Map<String, Integer> flowMap = new HashMap<String, Integer>();
            flowMap.put("D30", 24);
            flowMap.put("D50", 33);
            flowMap.put("D100", 48);
            flowMap.put("D200", 71);
            flowMap.put("D500", 143);
            flowMap.put("D1024", 238);
            flowMap.put("Y10", 14);
            flowMap.put("Y30", 24);
            flowMap.put("Y70", 48);
            flowMap.put("Y150", 95);
            flowMap.put("Y500", 143);
            flowMap.put("Y1024", 238);
            flowMap.put("L20", 15);
            flowMap.put("L50", 30);
            flowMap.put("L200", 75);
            flowMap.put("L500", 150);
            // A missing key makes get return null, and unboxing it throws; the catch below turns
            // that into true, so sizes not in the table never block on this check.
            result = count < flowMap.get(provider + flowSize);
        } catch (Exception e)
        {
            result = true;
        }
        return result;
    }

    /**
     * 将每个卡型的流量大小写入其下的各条流量
     */
    private List<CardType> applyFlowSizes(List<CardType> cardTypeList)
    {
        // Writes each card type's flow size into every one of its flows in place, because
        // updateCoinHint reads the size from the selected flow. Any exception, including a null
        // list, is swallowed, and the list comes back as given.
        try
        {
            for (int i = 0; i < cardTypeList.size(); i++)
            {
                List<CardTypeFlow> memoCardTypeFlow = cardTypeList.get(i).getMemoCardTypeFlow();
                for (int j = 0; j < memoCardTypeFlow.size(); j++)
                {
                    memoCardTypeFlow.get(j).setFlow(cardTypeList.get(i).getFlow());
                }
            }
        } catch (Exception e)
        {
        }
        return cardTypeList;
    }

    /**
     * 流量卡适配器
     */
    private class CardTypeAdapter extends BaseAdapter
    {

        /**
         * Holds the list object it was given rather than a copy, so setting selection flags on
         * cardTypes shows up here after notifyDataSetChanged.
         */
        private List<CardType> cards = new ArrayList<CardType>();
        private LayoutInflater inflater = null;

        public CardTypeAdapter(List<CardType> cardtypes)
        {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cards = cardtypes;
        }

        /**
         * Swaps in the new list and refreshes the grid; callers pass the same list they store in
         * cardTypes.
         */
        public void updateCardTypes(List<CardType> cadrTypes)
        {
            cards = cadrTypes;
            cardTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return cards != null ? cards.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return cards != null ? cards.get(position) : null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Each cell shows the card's size in M. The highlight depends on the first flow's selected
         * flag, matching how selectCardType marks cards.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            CardTypeHolder holder;
            View view = convertView;
            if (view == null)
            {
                holder = new CardTypeHolder();
                view = inflater.inflate(R.layout.listview_item_exchange_fareinfos, null);
                holder.flowText = (TextView) view.findViewById(R.id.exchange_item_tv);
                view.setTag(holder);
            } else
            {
                holder = (CardTypeHolder) view.getTag();
            }
            CardType cardType = cards.get(position);
            holder.flowText.setText(String.valueOf(cardType.getFlow()) + "M");
            if (cardType.getMemoCardTypeFlow().get(0).isSelected())
            {
                holder.flowText.setBackgroundResource(R.drawable.app_small_icon);
                // A selected cell fades in from 10% to full opacity over 500 ms each time it is
                // bound, so every refresh of the grid replays the fade on the selected cell.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                alphaAnimation.setDuration(500);
                holder.flowText.startAnimation(alphaAnimation);
                holder.flowText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else
            {
                holder.flowText.setBackgroundResource(R.drawable.app_small_white);
                holder.flowText.setTextColor(ContextCompat.getColor(mContext, R.color.exchange_content));
            }
            return view;
        }
    }

    /**
     * 流量卡ViewHolder
     */
    private class CardTypeHolder
    {
        public TextView flowText;
    }

    /**
     * 流量适配器
     */
    private class FlowAdapter extends BaseAdapter
    {

        private List<CardTypeFlow> flows = new ArrayList<CardTypeFlow>();
        private LayoutInflater inflater = null;

        public FlowAdapter(List<CardTypeFlow> cardTypeFlows)
        {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            flows = cardTypeFlows;
        }

        public void updateFlows(List<CardTypeFlow> memoFlows)
        {
            flows = memoFlows;
            memoAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return flows != null ? flows.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return flows != null ? flows.get(position) : null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Each row shows the flow's coin price, its area and an optional memo. The check mark
         * shows the selection, and a full divider marks the last row while half dividers separate
         * the others.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            FlowHolder holder;
            View view = convertView;
            if (view == null)
            {
                holder = new FlowHolder();
                view = inflater.inflate(R.layout.listview_item_exchange_memos, null);
                holder.areaLayout = (RelativeLayout) view.findViewById(R.id.exchange_memo_area);
                holder.memoAreaText = (TextView) view.findViewById(R.id.memo_area_tv);
                holder.memoDescText = (TextView) view.findViewById(R.id.memo_desc_tv);
                holder.labelText = (TextView) view.findViewById(R.id.exchange_telefare_dhj_label);
                holder.priceText = (TextView) view.findViewById(R.id.exchange_telefare_dhj);
                holder.checkImage = (ImageView) view.findViewById(R.id.exchange_check);
                holder.halfDivider = view.findViewById(R.id.half_divide);
                holder.lastDivider = view.findViewById(R.id.last_divide);
                view.setTag(holder);
            } else
            {
                holder = (FlowHolder) view.getTag();
            }
            CardTypeFlow cardTypeFlow = flows.get(position);
            holder.priceText.setText(String.valueOf(cardTypeFlow.getNeedFlow()) + "牛");
            // A location equal to the country name is shown as nationwide data; any other location
            // is shown with the data suffix appended.
            if (cardTypeFlow.getLocation().equals("中国"))
            {
                holder.memoAreaText.setText("全国流量");
            } else
            {
                holder.memoAreaText.setText(cardTypeFlow.getLocation() + "流量");
            }
            if (!TextUtils.isEmpty(cardTypeFlow.getMemo()))
            {
                holder.memoDescText.setVisibility(View.VISIBLE);
                holder.memoDescText.setText(cardTypeFlow.getMemo());

            } else
            {
                holder.memoDescText.setVisibility(View.GONE);
            }
            holder.labelText.setText(cardTypeFlow.getChangeDesc() + ": ");
            if (cardTypeFlow.isSelected())
            {
                holder.checkImage.setImageResource(R.drawable.exchange_check);
                holder.priceText.setTextColor(Color.parseColor("#FF7700"));
            } else
            {
                holder.checkImage.setImageResource(R.drawable.exchange_uncheck);
                holder.priceText.setTextColor(Color.parseColor("#333333"));
            }
            // With a single flow there is nothing to choose between, so the check mark is hidden.
            if (flows.size() == 1)
            {
                holder.checkImage.setVisibility(View.GONE);
            } else
            {
                holder.checkImage.setVisibility(View.VISIBLE);
            }
            if (position == flows.size() - 1)
            {
                holder.lastDivider.setVisibility(View.VISIBLE);
                holder.halfDivider.setVisibility(View.INVISIBLE);
            } else
            {
                holder.lastDivider.setVisibility(View.INVISIBLE);
                holder.halfDivider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * 流量备注ViewHolder
         */
        private class FlowHolder
        {
            public RelativeLayout areaLayout;
            public TextView memoAreaText, memoDescText, labelText, priceText;
            public ImageView checkImage;
            public View halfDivider, lastDivider;
        }

    }

    /**
     * 查询可用流量列表
     */
    public class CardTypeQueryTask extends BaseAsyncTask<Void, Void, CardTypeList>
    {

        /**
         * Only set when a controller was passed; the task then unregisters itself when the result
         * arrives.
         */
        private AutoCancelController controller;
        private String phone;
        private Exception exception;

        /**
         * Registers the task with the controller so it can be cancelled along with the activity's
         * other tasks.
         */
        public CardTypeQueryTask(AutoCancelController _controller, String _phone)
        {
            super(_controller);
            if (_controller != null)
            {
                controller = _controller;
                controller.addTask(this);
            }
            phone = _phone;
        }

        /**
         * Fetches card types for the number off the UI thread. API, I/O and cancellation errors
         * are stored in exception and a null list is returned, so onPostExecute decides the
         * outcome from both values.
         */
        @Override
        protected CardTypeList doInBackground(Void... voids)
        {
            FlowPayApi flowPayApi = new FlowPayApi();
            CardTypeList cardTypeList = null;
            try
            {
                cardTypeList = flowPayApi.getCardTypes(phone);
            } catch (CancellationException e)
            {
                exception = e;
                e.printStackTrace();
            } catch (FPAPIException e)
            {
                exception = e;
                e.printStackTrace();

            } catch (IOException e)
            {
                exception = e;
                e.printStackTrace();
            }
            return cardTypeList;
        }

        /**
         * Handles the result before the base class's post-execute step runs.
         */
        @Override
        protected void onPostExecute(CardTypeList cardTypeList)
        {
            onCardTypesLoaded(cardTypeList);
            super.onPostExecute(cardTypeList);
        }

        /**
         * Applies the query result on the UI thread. An error shows a message and view state 3. A
         * result of 0 stores the balance, card types and provider and picks a default card. Any
         * other result shows the server message with placeholder cards.
         */
        protected void onCardTypesLoaded(CardTypeList cardTypeList)
        {
            if (controller != null)
            {
                controller.removeTask(this);
            }
            // A stored exception takes priority over any returned list; view state 3 here does not
            // load placeholders.
            if (exception != null)
            {
                if (exception instanceof FPAPIException)
                {
                    FPAPIException e = (FPAPIException) exception;
                    SmsErrorMessages.getErrorMessage(mContext, e.getErrorCode(), exception.getMessage());
                } else
                {
                    ToastUtils.showShort(mContext, exception.getMessage());
                }
                setViewState(3, "", false, false);
            } else
            {
                // Only result code 0 counts as success; the server balance replaces the cached one
                // shown at start.
                if (cardTypeList != null && cardTypeList.result == 0)
                {
                    leftCoin = cardTypeList.getLeftCoin();
                    leftCoinText.setText("牛币余额" + leftCoin + "牛");
                    // cardTypes is replaced here, so the grid and selection helpers work on the
                    // server list from now on.
                    cardTypes = applyFlowSizes(cardTypeList.getTypeList());
                    providerName = AppCommonUtils.getProviderName(cardTypeList.getLocation(), cardTypeList.getProvider());
                    // 未获取到可用流量信息
                    if (cardTypes == null || cardTypes.size() < 1)
                    {
                        // An empty or missing list falls back to view state 2, which shows
                        // placeholder cards.
                        setViewState(2, "", false, false);
                    } else
                    {
                        memoLayout.setVisibility(View.VISIBLE);
                        cardTypeAdapter.updateCardTypes(cardTypes);
                        memoAdapter.updateFlows(cardTypes.get(0).getMemoCardTypeFlow());
                        // The default card is the last one whose size does not exceed the balance,
                        // which selectCardType then highlights along with its first flow.
                        int position = findCardTypeIndex(cardTypes, cardTypeList.getLeftCoin());
                        selectCardType(position);
                        setViewState(0, "", false, false);
                    }
                    telefareMsgText.setText("");
                    telefareMsgText.setVisibility(View.GONE);
                } else
                {
                    // A failure with a server message shows it in the message line; view state 3
                    // with loadDefault then reloads the placeholder grid.
                    if (cardTypeList != null && !TextUtils.isEmpty(cardTypeList.msg))
                    {
                        telefareMsgText.setVisibility(View.VISIBLE);
                        telefareMsgText.setText(cardTypeList.msg);
                    } else
                    {
                        telefareMsgText.setVisibility(View.GONE);
                    }
                    setViewState(3, "", true, false); // 加载错误状态
                }
            }
        }

    }

    /**
     * 设置当前视图状态
     * 
     * @param status
     *            0 正常、无数据状态；1 加载中；2 无流量信息状态；3 加载错误
     * @param msg
     *            提示信息
     * @param loadDefault
     *            是否加载默认卡型
     */
    public void setViewState(int status, String msg, boolean loadDefault, boolean showMsg)
    {
        // The fourth argument is not read in any branch below.
        switch (status)
        {
        case 0:
            // State 0 dismisses the dialog and hides the loading helper. mContext is only set in
            // onCreate, so the check skips dismissal before that.
            if (mContext != null && progressDialog != null)
            {
                progressDialog.dismiss();
            }
            mLoadingViewHelperController.hideLoading();
            break;
        case 1:
            // The dialog is built once and reused, so repeated loading states never stack dialogs.
            if (progressDialog == null)
            {
                progressDialog = DialogFactory.showLoadingDialog(mContext, null, true, false);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {

                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {

                    }
                });
            }
            progressDialog.show();
            break;
        // loadDemoCardTypes itself shows and then dismisses the dialog; the dismissal after it
        // covers a dialog left open by an earlier state.
        case 2:
            loadDemoCardTypes();
            if (mContext != null && progressDialog != null)
            {
                progressDialog.dismiss();
            }
            break;
        // The message is shown before and again after the optional placeholder load, so it stays
        // visible once state 3 ends.
        case 3:
            showMessage(msg);
            if (mContext != null && progressDialog != null)
            {
                progressDialog.dismiss();
            }
            if (loadDefault)
            {
                loadDemoCardTypes();
            }
            showMessage(msg);
            break;
        }
    }

    /**
     * Returns the last index whose card size is at most coin, or 0 when none qualifies or the list
     * is null. Example: sizes 10, 30, 50 with coin 35 give index 1.
     */
    private int findCardTypeIndex(List<CardType> cards, int coin)
    {
        int index = 0;
        if (cards != null)
        {
            for (int i = 0; i < cards.size(); i++)
            {
                int flow = cards.get(i).getFlow();
                if (flow <= coin)
                {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Entry point for every new number: the placeholder grid appears first, then after a 200 ms
     * pause on the calling thread, an 11-character number is checked on the server. Any other
     * length only shows the prompt to enter a number.
     */
    private void queryCardTypes(String phone)
    {
        loadDemoCardTypes();
        try
        {
            Thread.sleep(200);
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Callers pass the number without formatting spaces, so a full mobile number trims to
        // exactly 11 characters.
        if (phone.trim().length() == 11)
        {
            showMessage("");
            checkExchange(phone);
        } else
        {
            showMessage(getResources().getString(R.string.input_telephone_number));
        }
    }

    /**
     * A contact returned under request code 189 becomes the displayed number and is queried just
     * like a typed number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 189 && resultCode == RESULT_OK)
        {
            Bundle bundle = data.getExtras();
            LocalContacts localContacts = null;
            if (bundle != null)
            {
                localContacts = (LocalContacts) bundle.get("LocalContacts");
            }
            if (localContacts != null)
            {
                hideContactList();
                telefareText.setText(StringUtils.formatPhone(localContacts.getPhoneNumber()));
                phoneNumber = localContacts.getPhoneNumber();
                queryCardTypes(phoneNumber);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Preference key whose stored false value keeps the guide from showing again.
     */
    String guidePrefKey = "flow_dh_tobo_guide";

    /**
     * 显示用户指导
     */
    private void showGuideIfNeeded()
    {
        // A missing key counts as true, so the guide shows until dismissGuide stores false.
        SharedPreferences prefs = PrefsHelper.getPrefs(mContext);
        if (prefs.getBoolean(guidePrefKey, true))
        {
            guideBgView.setVisibility(View.VISIBLE);
            guideHeadView.setVisibility(View.VISIBLE);
        } else
        {
            dismissGuide();
        }
    }

    /**
     * Does nothing unless the guide is visible; otherwise it hides both guide views and commits
     * the flag synchronously so later launches skip the guide.
     */
    private void dismissGuide()
    {
        if (guideBgView.getVisibility() == View.VISIBLE)
        {
            guideBgView.setVisibility(View.GONE);
            guideHeadView.setVisibility(View.GONE);
            SharedPreferences prefs = PrefsHelper.getPrefs(NiuBExchangeActivity.this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(guidePrefKey, false);
            editor.commit();
        }
    }
}
