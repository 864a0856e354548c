package com.cyrovio.flowpay.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.InternationalWebActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class FunctionGridAdapter extends BaseAdapter {

    /**
     * 界面
     */
    public class ViewHolder {
        public LinearLayout itemArea;
        public TextView textView;
        public ImageView iconView;
    }
    private Context context;

    private List<UpFunction> functions;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private UpFunction currentFunction;
    private EmptyCallback pageCallback;

    public FunctionGridAdapter(Context context,EmptyCallback mPageCallback){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.pageCallback = mPageCallback;
    }

    public void addFunctions(List<UpFunction> ufs){
        if(ufs != null){
            if(functions == null){
                functions = new ArrayList<UpFunction>();
            }
            functions.addAll(ufs);
        }
        notifyDataSetChanged();
    }

    public void clearFunctions(){
        if(functions!=null){
            functions.clear();
        }
    }

    /**
     * 返回行数
     */
    @Override
    public int getCount() {
        return functions!=null?functions.size():0;
    }

    public UpFunction getFunction(int position){
        return functions!=null?functions.get(position):null;
    }

    @Override
    public Object getItem(int position) {
        return getFunction(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup)
    {
        final int theItemPosition = position;
        currentFunction = functions.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wallet_gridview_item, null);
            holder = new ViewHolder();
            holder.itemArea = (LinearLayout)convertView.findViewById(R.id.wallet_item_area);
            holder.textView = (TextView)convertView.findViewById(R.id.wallet_text);
            holder.iconView = (ImageView)convertView.findViewById(R.id.wallet_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.itemArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFunctionClick(theItemPosition);
            }
        });

        if(currentFunction!=null){
            holder.textView.setText(currentFunction.getFunctionName());
            if(!TextUtils.isEmpty(currentFunction.getIcon())){
                ImageLoaderHelper.getInstance().displayImageWithResource(
                        currentFunction.getIcon(),
                        holder.iconView,
                        R.drawable.default_icon_round,-1);
            }else{
                holder.iconView.setImageResource(R.drawable.default_icon_round);
            }
        }


        return convertView;
    }

    private void handleFunctionClick(int position){
        UpFunction f = functions.get(position);
        if ("flowpay://exchange/flow".equals(f.getFunctionId())
                || "flowpay://exchangeFlow".equals(f.getFunctionId()))
        {
            AppCommonUtils.openNiuBExchange(context,pageCallback);
        }
        if ("flowpay://exchange/phoneFare".equals(f.getFunctionId())
                || "flowpay://exchangePhonebills".equals(f.getFunctionId()))
        {
            AppCommonUtils.openTeleFareExchange(context, pageCallback);
        }

        if ("flowpay://exchange/card".equals(f.getFunctionId())
                && AppCommonUtils.checkLogin(context,pageCallback))
        {
            try {
                StatUtils.trackCustomEvent(context,"std_coin_exchange_hwk_click",null);
                FlowPayApi api = new FlowPayApi();
                String url = api.buildPayUrl("");
                Intent intent = new Intent(context, InternationalWebActivity.class);
                intent.putExtra("Url", url);
                intent.putExtra("title","海外卡订购");
                context.startActivity(intent);
            } catch (CancellationException e) {
                e.printStackTrace();
            } catch (FPAPIException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        if("flowpay://wap".equals(f.getFunctionId()) && AppCommonUtils.checkLogin(context,pageCallback)){
            BrowserTaskBean bean = new BrowserTaskBean();
            bean.linkUrl = f.getRedirectUrl();
            bean.name = f.getFunctionName();
            BrowserLauncher.getInstance().launch(context, new UniversalBrowserController(), bean, UniversalBrowserController.class.getSimpleName());
        }

        if("flowpay://oneClickOrder".equals(f.getFunctionId())){
            String target = "https://shop.example/yjdg/module/oneClickOrder/index.jsp";
            if(AppCommonUtils.checkLogin(context,pageCallback)){
                if (AppCommonUtils.isSessionValid()
                        && !TextUtils.isEmpty(AppApplication.account.userName)) {

                    target = "https://shop.example/yjdg/module/oneClickOrder/order_list.jsp?mobile="
                            + AppApplication.account.userName;
                }
                BrowserTaskBean bean = new BrowserTaskBean();
                bean.linkUrl = target;
                bean.name = f.getFunctionName();
                BrowserLauncher.getInstance()
                        .launch(context, new UniversalBrowserController(), bean, UniversalBrowserController.class.getSimpleName());

            }
        }

        if ("flowpay://redbag4/index".equals(f.getFunctionId()) &&
                AppCommonUtils.checkLogin(context,pageCallback))
        {
            RedPkgMainActivity.launch(context);
        }
    }

}
