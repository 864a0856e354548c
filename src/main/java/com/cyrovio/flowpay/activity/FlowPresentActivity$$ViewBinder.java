/*
 * Binds FlowPresentActivity's recent-contacts ListView and its surrounding LinearLayout from the
 * source view tree through Butter Knife's Finder, and forwards list item clicks to
 * target.onItemClick with only the position. unbind clears both fields so the target no longer
 * holds the views.
 */
package com.cyrovio.flowpay.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;

public class FlowPresentActivity$$ViewBinder<T extends FlowPresentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView uses the description string in its error when the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.flow_present_recent_contact_lv, "field 'mListView' and method 'onItemClick'");
        target.mListView = (ListView) finder.castView(view, R.id.flow_present_recent_contact_lv, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                        AdapterView<?> parent,
                        View itemView,
                        int position,
                        long id
                ) {
                    target.onItemClick(position);
                }
            });
        view = finder.findRequiredView(source, R.id.flow_present_recent_lyt, "field 'mRecentLyt'");
        target.mRecentLyt = (LinearLayout) finder.castView(view, R.id.flow_present_recent_lyt, "field 'mRecentLyt'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.mRecentLyt = null;
    }
}
