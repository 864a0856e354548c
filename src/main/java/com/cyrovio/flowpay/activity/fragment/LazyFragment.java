package com.cyrovio.flowpay.activity.fragment;

/**
 * 用来实现Fragment的延迟加载，实现该类即可
 */

public abstract class LazyFragment extends BaseFragment {

    /**
     * 表示要显示给用户
     */
    protected boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onBecomeVisible();
        }else {
            this.isVisibleToUser = false;
            onBecomeInvisible();
        }
    }

    protected void onBecomeVisible() {
        loadData();
    }

    protected void onBecomeInvisible() {

    }

    protected abstract void loadData();
}
