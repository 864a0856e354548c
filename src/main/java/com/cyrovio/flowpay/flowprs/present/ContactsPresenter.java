/*
 * Loads the device's contacts off the main thread once read-contacts permission is granted, groups
 * them by initial, and hands them to a ContactsView. Later searches and selections work on that
 * stored grouping. The constructor starts the permission check, so loading begins as soon as the
 * presenter exists. The contactsMap field is shared state: it starts empty and is replaced when
 * loading finishes, so a search before then shows the empty view. Search requests are debounced
 * through a Handler, and selecting a contact either shows a toast or opens
 * FlowPresentConfirmActivity.
 */
package com.cyrovio.flowpay.flowprs.present;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentConfirmActivity;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPresenter {

    Context context;

    private ContactsView view;
    /**
     * Replaced as a whole by onContactsLoaded; until then it is an empty map, so
     * findMatchingContacts finds nothing and searches show the empty view.
     */
    private Map<String, List<LocalContacts>> contactsMap = new HashMap<>();

    public ContactsPresenter(ContactsView view, Context context) {
        this.view = view;
        this.context = context;
        // Runs during construction, so the view must already accept callbacks; if permission is
        // denied nothing is loaded and contactsMap stays empty.
        checkContactsPermission();
    }

    /**
     * 检查通讯录权限
     */
    private void checkContactsPermission() {
        int permissionStatus = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS);
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            // 获取通讯录 读 权限 被拒绝
            view.showPermissionDenied();
        } else {
            // 获取通讯录 读 权限 已被授权
            loadContacts();
        }
    }

    public void loadContacts() {
        // A null controller means the task is not registered with any AutoCancelController, so
        // nothing cancels it automatically; it runs on the executor returned by getSerialPool().
        final LoadContactsTask loadContactsTask = new LoadContactsTask(null);
        loadContactsTask.executeOnExecutor(AppApplication.instance.getSerialPool());

    }

    /**
     * Buckets contacts by getInitial(), creating a list the first time an initial is seen; for
     * example, two contacts whose initial is Z end up in one list under key Z. Null entries are
     * skipped, and a null or empty source list yields an empty map.
     */
    private Map<String, List<LocalContacts>> groupContactsByInitial() {
        Map<String, List<LocalContacts>> contactsMap = new HashMap<>();
        List<LocalContacts> list = AppCommonUtils.loadLocalContacts(context);
        if (list != null && list.size() > 0) {
            for (LocalContacts contacts : list) {
                if (contacts != null) {
                    String initial = contacts.getInitial();
                    List<LocalContacts> contactsList;
                    if (contactsMap.get(initial) == null) {
                        contactsList = new ArrayList<>();
                    } else {
                        contactsList = contactsMap.get(initial);
                    }
                    contactsList.add(contacts);
                    contactsMap.put(initial, contactsList);
                }
            }
        }
        return contactsMap;
    }

    /**
     * Latest text passed to scheduleSearch; searchRunnable reads it when it fires.
     */
    private String query;
    private final Handler handler = new Handler();
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            showSearchResult(query);
            handler.removeCallbacks(searchRunnable);
        }
    };

    public void scheduleSearch(String text) {
        // Debounce: each call cancels any pending search and schedules a new one 50 ms ahead, so
        // fast typing searches only the last text. Setting query after posting still comes before
        // the run, since the runnable executes later on the handler's looper thread, as long as
        // this is called on that thread.
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 50);
        query = text;
    }

    private void showSearchResult(String text) {
        // A null or empty result, which includes any search with an empty query, goes to showEmpty
        // instead of listing all contacts.
        List<LocalContacts> contactsList = findMatchingContacts(contactsMap, text);
        if (contactsList != null && contactsList.size() > 0) {
            view.showContacts(contactsList);
        } else {
            view.showEmpty();
        }

    }

    /**
     * 根据拼音姓名或电话号码获取匹配联系人
     */
    private List<LocalContacts> findMatchingContacts(Map<String, List<LocalContacts>> contactsMap, String keywords) {
        // Each contact is tested in order: phone number contains the keyword, name contains it,
        // pinyin starts with it, initials start with it. The else-if chain adds a contact at most
        // once. For keyword 138, phone 13800001111 matches on the first test. Matching is
        // case-sensitive, and results follow HashMap iteration order rather than initial order.
        List<LocalContacts> matchedContacts = new ArrayList<>();
        if (TextUtils.isEmpty(keywords) || contactsMap == null || contactsMap.size() <= 0) {
            return matchedContacts;
        }

        for (Map.Entry<String, List<LocalContacts>> entry : contactsMap.entrySet()) {
            List<LocalContacts> mList = entry.getValue();
            if (mList != null && !mList.isEmpty()) {
                for (LocalContacts contacts : mList) {
                    String mPhoneNum = contacts.getPhoneNumber();
                    String mName = contacts.getName();
                    String mInitials = contacts.getInitials();
                    String mPinyin = contacts.getPinyin();

                    if (mPhoneNum != null && mPhoneNum.contains(keywords)) {
                        matchedContacts.add(contacts);
                    } else if (mName != null && mName.contains(keywords)) {
                        matchedContacts.add(contacts);
                    } else if (mPinyin != null && mPinyin.startsWith(keywords)) {
                        matchedContacts.add(contacts);
                    } else if (mInitials != null && mInitials.startsWith(keywords)) {
                        matchedContacts.add(contacts);
                    }
                }
            }
        }
        return matchedContacts;
    }

    public void selectContact(LocalContacts contacts) {
        // A null contact is ignored. A contact with no phone number, or whose number exactly
        // equals the logged-in account's userName, only gets a toast. Otherwise the confirm screen
        // opens with its number, name and contact id.
        if (contacts != null) {
            final String phoneNumber = contacts.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showShort(context, context.getResources().getString(R.string.contact_no_phone));
            } else {
                // 赠送给自己
                if (phoneNumber.equals(AppApplication.account.userName)) {
                    ToastUtils.showShort(context, context.getResources().getString(R.string.present_error_me));
                } else {
                    // 跳转到填写信息的接口
                    FlowPresentConfirmActivity.start(context, contacts.getPhoneNumber(), contacts.getName(),
                            contacts.getContactsIdString());
                }
            }
        }
    }

    private class LoadContactsTask extends BaseAsyncTask<Void, Void, Map<String, List<LocalContacts>>> {

        /**
         * Set only when a controller is passed; loadContacts passes null, so it stays null there
         * and no removeTask happens.
         */
        private AutoCancelController parentController;

        public LoadContactsTask(AutoCancelController autoCancelController) {
            super(autoCancelController);
            if (autoCancelController != null) {
                parentController = autoCancelController;
                parentController.addTask(this);
            }
        }

        @Override
        protected Map<String, List<LocalContacts>> doInBackground(Void... params) {
            Map<String, List<LocalContacts>> contactsMap = new HashMap<>();
            // Any exception while loading is printed and the empty map is returned instead, which
            // onContactsLoaded shows as the no-contacts state.
            try {
                contactsMap = groupContactsByInitial();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contactsMap;
        }

        @Override
        protected void onPostExecute(Map<String, List<LocalContacts>> contactsMap) {
            super.onPostExecute(contactsMap);

            onContactsLoaded(contactsMap);
        }

        protected void onContactsLoaded(Map<String, List<LocalContacts>> contactsMap) {
            if (parentController != null) {
                parentController.removeTask(this);
            }
            // Stores the result for later searches, even when it is empty.
            ContactsPresenter.this.contactsMap = contactsMap;
            if (contactsMap == null || contactsMap.isEmpty()) {
                // 联系人为空
                view.showState(2);
            } else {
                // 有联系人
                view.showState(0);
                view.showGroupedContacts(contactsMap);
            }
        }

    }
}
