/*
 * Drives a contact-search screen: on construction it loads the recent-recipient history and, when
 * READ_CONTACTS is not denied, the device contacts, reporting back through ContactSearchView
 * callbacks. Both loads run on the application's serial pool and register with the hosting
 * activity's AutoCancelController, so the context must be a BaseActivity. verifyPhoneNumber checks
 * typed text as a phone number. scheduleSearch debounces keyword searches that filter the cached
 * contacts by phone-number substring. The contacts field is shared: the async loader replaces it,
 * and the search runnable reads it.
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
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.flowprs.task.ContactLoadTask;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactSearchPresenter {
    private Context context;
    private ContactSearchView view;
    /**
     * Starts empty and is replaced wholesale by the loader's result, so searches run before the
     * load finishes, or after a failed load, match nothing.
     */
    List<LocalContacts> contacts = new ArrayList<>();

    public ContactSearchPresenter(ContactSearchView view, Context context) {
        this.context = context;
        this.view = view;
        init();
    }

    /**
     * Reports through view.onPhoneVerified whether the text holds eleven digits that start with 1
     * and then 3, 4, 5, 7 or 8, written plain, as 3-4-4 with dashes, or as 3-4-4 with spaces. On
     * success the digits are passed with separators removed; otherwise an empty string is passed.
     */
    public void verifyPhoneNumber(CharSequence charSequence) {
        String phoneNumber = "";
        try {
            //带空格的正则表达式: [1][34578]\d{1} \d{4} \d{4}
            //带-的正则表达式: [1][34578]\d{1}-\d{4}-\d{4}
            int length = charSequence.length();
            // Lengths other than 11 or 13 skip the regex and count as invalid. Example:
            // "138-1234-5678" has length 13, matches the first alternative and becomes
            // "13812345678".
            if (length == 11 || length == 13) {
                String phoneRegx = "[1][34578]\\d{1}-\\d{4}-\\d{4}|[1][34578]\\d{9}|[1][34578]\\d{1} \\d{4} \\d{4}";
                Pattern p = Pattern.compile(phoneRegx);
                Matcher m = p.matcher(charSequence);
                if (m.find()) {
                    phoneNumber = m.group(0).replace(" ", "").replaceAll("-", "").toString();
                }
            }
        } catch (Exception e) {
        } finally {
            if (!TextUtils.isEmpty(phoneNumber)) {
                view.onPhoneVerified(true, phoneNumber);
            } else {
                view.onPhoneVerified(false, phoneNumber);
            }
        }
    }

    public void loadRecords() {
        // The cast makes a BaseActivity context a precondition; each call starts a fresh history
        // load.
        new RecordLoadTask(((BaseActivity) context).getAutoCancelController()).executeOnExecutor(AppApplication.instance.getSerialPool());
    }

    /**
     * Reads the MTYPE_ONE history rows off the main thread and hands them to the view. It
     * registers with the controller so the activity can cancel it, and unregisters itself once
     * finished.
     */
    private class RecordLoadTask extends BaseAsyncTask<Void, Void, List<RecentContact>> {
        private AutoCancelController parentController;

        public RecordLoadTask(AutoCancelController parentController) {
            super(parentController);
            if (parentController != null) {
                this.parentController = parentController;
                this.parentController.addTask(this);
            }
        }

        @Override
        protected List<RecentContact> doInBackground(Void... params) {
            return MobileHistoryDao.getInstance().getTasks(MobileHistoryTable.MTYPE_ONE);
        }

        @Override
        protected void onPostExecute(List<RecentContact> result) {
            super.onPostExecute(result);
            if (parentController != null) {
                parentController.removeTask(this);
            }
            view.onRecordsLoaded(result);
        }
    }

    public void init() {
        loadRecords();
        loadContacts();
    }

    public void loadContacts() {
        int perssionStatus = ContextCompat.checkSelfPermission(context,
                //只在用户没有同意获取读写联系人权限的情况下采取处理
                Manifest.permission.READ_CONTACTS);
        // Any status other than denied goes on to load the contacts.
        if (perssionStatus == PackageManager.PERMISSION_DENIED) {
            view.onNoPermission();
        } else {
            new ContactLoadTask(context, ((BaseActivity) context).getAutoCancelController(),
                    new ResultCallback<List<LocalContacts>>() {
                        @Override
                        public void onSuccess(List<LocalContacts> result) {
                            // Only the cached list is replaced and the view is not notified; an
                            // error leaves the previous list in place.
                            contacts = result;
                        }

                        @Override
                        public void onError(Exception e, int errorCode) {
                        }
                    }).executeOnExecutor(AppApplication.instance.getSerialPool());
        }
    }

    public boolean removeRecord(RecentContact taskRecord) {
        boolean success = MobileHistoryDao.getInstance().deleteContact(taskRecord);
        if (success) {
            // The displayed history is reloaded only after a successful delete; the return value
            // reflects the delete alone.
            new RecordLoadTask(((BaseActivity) context).getAutoCancelController()).executeOnExecutor(AppApplication.instance.getSerialPool());
        }
        return success;
    }


    private String searchKeyword;

    /**
     * Each call cancels the pending run and re-posts it 50 ms later, so only the last keyword of a
     * quick burst is searched. Setting the keyword after posting still works because the runnable
     * runs later on this same handler's thread.
     */
    public void scheduleSearch(String keyword) {
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 50);
        this.searchKeyword = keyword;
    }

    /**
     * Bound to the looper of the thread that constructs the presenter.
     */
    private final Handler handler = new Handler();
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            runSearch(searchKeyword);
            handler.removeCallbacks(searchRunnable);
        }
    };

    private void runSearch(String keyword) {
        List<LocalContacts> filteredContacts = filterContacts(contacts, keyword);
        view.onContactsFiltered(filteredContacts);
    }

    /**
     * Keeps contacts whose phone number contains the keyword, so "1234" matches "13812345678". An
     * empty keyword or an empty list returns an empty result, not the full list, and contacts
     * without a number are skipped.
     */
    private List<LocalContacts> filterContacts(List<LocalContacts> contacts, String keyword) {
        List<LocalContacts> filteredContacts = new ArrayList<LocalContacts>();
        if (!TextUtils.isEmpty(keyword) && contacts != null && contacts.size() > 0) {
            for (LocalContacts localContacts : contacts) {
                String phoneNumber = localContacts.getPhoneNumber();
                if (phoneNumber != null && phoneNumber.contains(keyword)) {
                    filteredContacts.add(localContacts);
                }
            }
        }
        return filteredContacts;
    }
}
