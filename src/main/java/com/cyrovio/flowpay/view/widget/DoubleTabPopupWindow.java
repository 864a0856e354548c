/*
 * Builds a two-tab filter bar in which a type tab and a sort tab each open a ListPopupWindow
 * dropped below the select area. Callers fill each tab with parallel id and name lists through
 * setTypeData and setSortData, which make the first entry current and report it to the listener.
 * Picking a different row in either popup updates the shared currentTypeId/currentSort pair and
 * reports both through onFilterChanged. Opening a popup highlights its tab and fires onTabOpened,
 * while dismissing it restores the tab and fires onTabClosed. The listener must be set before the
 * data setters if their initial callbacks are wanted.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部双筛选下拉view
 */

public class DoubleTabPopupWindow extends LinearLayout {
    public static final String FLOW = "flow";
    public static final String WHOLE = "whole";
    public static final String EXP = "exp";
    public static final String COIN = "coin";
    public static final String NEW = "new";

    private RelativeLayout mTypeArea;
    private TextView mType;
    private ImageView mTypeImg;
    private RelativeLayout mSortArea;
    private TextView mSort;
    private ImageView mSortImg;
    private LinearLayout mSelectArea;
    private ListPopupWindow mTypePopup;
    private ListPopupWindow mSortPopup;
    private Context mContext;
    private OnReturnDoubleTabListener mOnReturnCurrentData;
    /**
     * Id and name lists run in parallel: the row at position i in the popup shows name i and
     * selects id i; these empty defaults stay until the matching setter replaces them.
     */
    private List<Integer> mTypeIdList = new ArrayList<>();
    private List<String> mTypeNameList = new ArrayList<>();
    private List<Integer> mSortList = new ArrayList<>();
    private List<String> mSortNameList = new ArrayList<>();
    /**
     * Both values start at 0 and are always sent together, so a change in one tab also carries the
     * other tab's current value.
     */
    private int currentTypeId = 0;
    private int currentSort = 0;
    private String currentTypeName;
    private String currentSortName;

    public DoubleTabPopupWindow(Context context) {
        super(context);
        // The context has to be stored before initView, which inflates the layout and resolves
        // colours and strings through mContext.
        mContext = context;
        initView();
    }

    public DoubleTabPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public DoubleTabPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @RequiresApi
    public DoubleTabPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating into this view makes the layout its children, so the findViewById calls below
        // search those children.
        View.inflate(mContext, R.layout.view_finance_head, this);
        mSelectArea = (LinearLayout) findViewById(R.id.select_area);
        mTypeArea = (RelativeLayout) findViewById(R.id.type_area);
        mTypeArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type popup only opens with more than one option; with zero or one name a
                // toast appears instead, so a single entry from setTypeData leaves the tab as a
                // fixed label.
                if (mTypeNameList != null && mTypeNameList.size() > 1) {
                    mTypePopup.showAsDropDown(mSelectArea);
                    mType.setTextColor(ContextCompat.getColor(mContext, R.color.flow_color));
                    mTypeImg.setImageResource(R.drawable.arrow_up_coin);
                    if (mOnReturnCurrentData != null) {
                        mOnReturnCurrentData.onTabOpened();
                    }
                } else {
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.no_select_item));
                }
            }
        });
        // The click listener above reads mType and mTypeImg only when tapped, which happens after
        // these lookups have run.
        mType = (TextView) findViewById(R.id.type);
        mTypeImg = (ImageView) findViewById(R.id.type_img);

        mSortArea = (RelativeLayout) findViewById(R.id.sort_area);
        mSortArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sort popup opens on every click, whatever the size of the sort list.
                mSortPopup.showAsDropDown(mSelectArea);
                mSort.setTextColor(ContextCompat.getColor(mContext, R.color.flow_color));
                mSortImg.setImageResource(R.drawable.arrow_up_coin);
                if (mOnReturnCurrentData != null) {
                    mOnReturnCurrentData.onTabOpened();
                }
            }
        });
        mSort = (TextView) findViewById(R.id.sort);
        mSortImg = (ImageView) findViewById(R.id.sort_img);
        // The popup is built with the list reference held now, and setTypeData later hands it the
        // replacement list through setAdapterData.
        mTypePopup = new ListPopupWindow(mContext, mTypeNameList, new ListPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The popup closes before the comparison, so tapping the row that is already
                // current just closes it.
                if (mTypePopup != null && mTypePopup.isShowing()) {
                    mTypePopup.dismiss();
                }
                // Ids are compared by value after unboxing; for example, if currentTypeId is 3,
                // tapping the row whose id is 3 changes nothing and sends no callback.
                if (currentTypeId != mTypeIdList.get(pos)) {
                    currentTypeId = mTypeIdList.get(pos);
                    currentTypeName = mTypeNameList.get(pos);
                    mType.setText(currentTypeName);
                    if (mOnReturnCurrentData != null) {
                        // The sort value is sent along with the new type so the listener receives
                        // the full filter in one call.
                        mOnReturnCurrentData.onFilterChanged(currentTypeId,currentSort);
                    }
                }
            }
        });
        mTypePopup.setmStatus(0);
        // Runs on every close, whether from a row click or from outside, and restores the idle
        // look of black text and a down arrow.
        mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnReturnCurrentData != null) {
                    mOnReturnCurrentData.onTabClosed();
                }
                mType.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mTypeImg.setImageResource(R.drawable.arrow_down_coin);
            }
        });
        mSortPopup = new ListPopupWindow(mContext, mSortNameList, new ListPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                if (mSortPopup != null && mSortPopup.isShowing()) {
                    mSortPopup.dismiss();
                }
                // The same rule as the type tab applies here: only a sort id that differs from the
                // current one updates the label and notifies the listener.
                if (currentSort != mSortList.get(pos)) {
                    currentSort = mSortList.get(pos);
                    currentSortName = mSortNameList.get(pos);
                    mSort.setText(currentSortName);
                    if (mOnReturnCurrentData != null) {
                        mOnReturnCurrentData.onFilterChanged(currentTypeId,currentSort);
                    }
                }
            }
        });
        mSortPopup.setmStatus(0);
        mSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnReturnCurrentData != null) {
                    mOnReturnCurrentData.onTabClosed();
                }
                mSort.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mSortImg.setImageResource(R.drawable.arrow_down_coin);
            }
        });
    }

    /**
     * A single listener slot is used, so each call replaces the previous one; because every
     * callback site checks for null, passing null silences all callbacks.
     */
    public void setOnReturnDoubleTabListener(OnReturnDoubleTabListener onReturnDoubleTabListener) {
        mOnReturnCurrentData = onReturnDoubleTabListener;
    }

    /**
     * 设置类型选项信息
     *
     * @param idList    筛选id列表
     * @param nameList  筛选id对应的名字列表
     */
    public void setTypeData(List<Integer> idList, List<String> nameList) {
        // Both lists must be non-null and non-empty, or the call does nothing and the previous
        // options and selection stay; the lists are kept by reference.
        if (null != idList && !idList.isEmpty() && nameList != null && !nameList.isEmpty()) {
            mTypeIdList = idList;
            mTypeNameList = nameList;
            // The first entry becomes the selection, dropping any earlier choice, and this is
            // reported through onTypeDataChanged rather than onFilterChanged.
            currentTypeId = mTypeIdList.get(0);
            currentTypeName = mTypeNameList.get(0);
            mType.setText(currentTypeName);
            mTypePopup.setAdapterData(mTypeNameList);
            if (null != mOnReturnCurrentData) {
                mOnReturnCurrentData.onTypeDataChanged(currentTypeId, currentTypeName);
            }
        }
    }

    /**
     * 设置排序
     *
     * @param sortList    排序id列表
     * @param nameList  排序一级id对应的名字列表
     */
    public void setSortData(List<Integer> sortList, List<String> nameList) {
        // The same guard as the type data applies: null or empty lists are ignored, and otherwise
        // the first sort entry replaces any earlier choice.
        if (null != sortList && !sortList.isEmpty() && nameList != null && !nameList.isEmpty()) {
            mSortList = sortList;
            mSortNameList = nameList;
            currentSort = mSortList.get(0);
            currentSortName = mSortNameList.get(0);
            mSort.setText(currentSortName);
            mSortPopup.setAdapterData(mSortNameList);
            if (null != mOnReturnCurrentData) {
                mOnReturnCurrentData.onSortDataChanged(currentSort, currentSortName);
            }
        }
    }

    /**
     * 双tab有变更时对应的数据
     */
    public interface OnReturnDoubleTabListener {

        /**
         * 第一层tab确认变更后的对应数据
         *
         * @param typeId   第一层tab的id
         * @param typeName 第一层tab的名称
         */
        void onTypeDataChanged(int typeId, String typeName);

        /**
         * 第二层tab变更后的对应数据
         *
         * @param sortId 第二层tab的id
         * @param sortName 第二层tab的名称
         */
        void onSortDataChanged(int sortId, String sortName);

        /**
         * Fires after either popup is shown from a tab click.
         */
        void onTabOpened();

        /**
         * Fires from either popup's dismiss listener.
         */
        void onTabClosed();

        /**
         * Fires only when the user picks a row whose id differs from the current one, never from
         * setTypeData or setSortData.
         */
        void onFilterChanged(int typeId, int sort);
    }
}
