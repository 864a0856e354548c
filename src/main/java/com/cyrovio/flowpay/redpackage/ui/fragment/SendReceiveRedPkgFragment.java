package com.cyrovio.flowpay.redpackage.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.redpackage.callback.RedPkgFormView;
import com.cyrovio.flowpay.redpackage.presenter.RedPkgSendPresenter;
import com.cyrovio.flowpay.redpackage.ui.view.NumInputView;
import com.cyrovio.flowpay.redpackage.ui.view.RandomContentView;

/**
 * @类描述：根据类型发放红包
 */
public class SendReceiveRedPkgFragment extends BaseFragment implements RedPkgFormView
{

    private Context context;

    private View rootView;
    private RedPkgSendPresenter presenter;

    private NumInputView redPkgInputView;
    private NumInputView coinInputView;

    private int redPkgType = 1;

    private TextView warningTipsView;
    private TextView redWarningTipsView;
    private TextView howToUseView;

    private RandomContentView randomContentView;

    private Button sendButton;
    private TextView coinLeftCountView;
    private TextView redPkgCoinCountView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (presenter == null) {
            presenter = new RedPkgSendPresenter(context, this);
        }

        presenter.resetInputs();
        presenter.loadCoinInfo();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 复用已创建的视图，先从原父容器中移除
        if (rootView != null) {
            ViewGroup parents = (ViewGroup) rootView.getParent();
            if (parents != null) {
                parents.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_red_pkg_main, null);
            initViews(rootView);
            setupInputsByType();

            presenter = new RedPkgSendPresenter(context, this);
        }

        return rootView;
    }

    /**
     * method desc：初始化控件
     */
    private void initViews(View rootView)
    {
        LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_redpkg_main);
        mainLayout.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                return false;
            }
        });

        redPkgInputView = (NumInputView) rootView.findViewById(R.id.red_pkg_num_input);
        redPkgInputView.setMaxLength(3);
        redPkgInputView.replaceTextWatcher(new InputTextWatcher(R.id.red_pkg_num_input));
        redPkgInputView.setEditFocusListener(new InputFocusListener(R.id.red_pkg_num_input));

        coinInputView = (NumInputView) rootView.findViewById(R.id.coin_count_input);
        coinInputView.setMaxLength(3);
        coinInputView.replaceTextWatcher(new InputTextWatcher(R.id.coin_count_input));
        coinInputView.setEditFocusListener(new InputFocusListener(R.id.coin_count_input));

        warningTipsView = (TextView) rootView.findViewById(R.id.warning_tips);
        redWarningTipsView = (TextView) rootView.findViewById(R.id.red_warning_tips);
        randomContentView = (RandomContentView) rootView.findViewById(R.id.random_tips);
        coinLeftCountView = (TextView) rootView.findViewById(R.id.coin_left_count);
        redPkgCoinCountView = (TextView) rootView.findViewById(R.id.red_pkg_coin_count);
        howToUseView = (TextView) rootView.findViewById(R.id.red_pkg_how_to_use);
        howToUseView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                presenter.openHelpPage();
            }
        });

        sendButton = (Button) rootView.findViewById(R.id.send_red_pkg);
        sendButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                presenter.sendRedPkg(redPkgType);
            }
        });
    }

    private void setupInputsByType()
    {
        Bundle bundle = getArguments();
        if (bundle != null) {
            redPkgType = bundle.getInt("type");
        }
        if (redPkgType == 1) {
            setupRedPkgInput(getResources().getString(R.string.red_pkg_count), getResources().getString(R.string.enter_red_pkg_count), getResources().getString(R.string.red_pkg_unit));
            setupCoinInput(getResources().getString(R.string.all_coin_count), getResources().getString(R.string.enter_coin_count), getResources().getString(R.string.coin_unit));
        } else {
            setupRedPkgInput(getResources().getString(R.string.red_pkg_count), getResources().getString(R.string.enter_red_pkg_count), getResources().getString(R.string.red_pkg_unit));
            setupCoinInput(getResources().getString(R.string.coin_count), getResources().getString(R.string.enter_coin_count), getResources().getString(R.string.coin_unit));
        }
    }

    public void setupRedPkgInput(String title, String content, String unit)
    {
        redPkgInputView.setLeftContent(title);
        redPkgInputView.setRightContent(unit);
        redPkgInputView.setNumInputHint(content);
    }

    public void setupCoinInput(String title, String content, String unit)
    {
        coinInputView.setLeftContent(title);
        coinInputView.setRightContent(unit);
        coinInputView.setNumInputHint(content);
    }

    @Override
    public void setLabel(String show)
    {
        redPkgInputView.setNumInputContent(show);
    }

    @Override
    public void setTitle(String show)
    {
        coinInputView.setNumInputContent(show);
    }

    @Override
    public String getContent()
    {
        return redPkgInputView.getNumInputContent();
    }

    @Override
    public String getTitle()
    {
        return coinInputView.getNumInputContent();
    }

    @Override
    public void setSummary(String summary)
    {
        randomContentView.setEditContent(summary);
    }

    @Override
    public void setOptions(SparseArray options)
    {
        randomContentView.setContents(options);
    }

    @Override
    public String getHint()
    {
        return randomContentView.getContent();
    }

    @Override
    public void setHint(String sendButtonText)
    {
        sendButton.setText(sendButtonText);
    }

    @Override
    public void setRequired(Boolean enable)
    {
        sendButton.setEnabled(enable);
        sendButton.setBackgroundDrawable(enable ? ContextCompat.getDrawable(context, R.drawable.btn_red_selector) : ContextCompat.getDrawable(context, R.drawable.redpkg_sendunenable_border));
    }

    @Override
    public void setFooter(String footer)
    {
        coinLeftCountView.setText(footer);
    }

    @Override
    public void setRichText(Spanned spanned)
    {
        redPkgCoinCountView.setText(spanned);
    }

    @Override
    public void setStatus(boolean visible, String msg)
    {
        if (visible) {
            warningTipsView.setVisibility(View.VISIBLE);
        } else {
            warningTipsView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msg)) {
            warningTipsView.setText(msg);
        }
    }

    @Override
    public void setMessage(boolean visible, String msg)
    {
        if (visible) {
            redWarningTipsView.setVisibility(View.VISIBLE);
        } else {
            redWarningTipsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg)) {
            redWarningTipsView.setText(msg);
        }
    }

    @Override
    public int getCount()
    {
        return warningTipsView.getVisibility() == View.VISIBLE || redWarningTipsView.getVisibility() == View.VISIBLE ? 0 : 8;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 3909) {
                    presenter.sendRedPkg(redPkgType);
                }
                break;
        }
    }

    private class InputFocusListener implements View.OnFocusChangeListener
    {
        private int viewId;

        public InputFocusListener(int viewId)
        {
            this.viewId = viewId;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (!hasFocus) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                presenter.validateCoinInput(redPkgType);
            }
        }
    }

    private class InputTextWatcher implements TextWatcher
    {
        private int viewId;

        public InputTextWatcher(int viewId)
        {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (presenter == null) {
                presenter = new RedPkgSendPresenter(context, SendReceiveRedPkgFragment.this);
            }

            presenter.validateInput(redPkgType, viewId);
        }
    }
}
