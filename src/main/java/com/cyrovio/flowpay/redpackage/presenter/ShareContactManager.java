/*
 * Runs the contact-picking screen for sharing a red package. It reads the red package id, type and
 * share url from the host activity's intent, loads recent and system contacts on a serial
 * background task, and hands the groups, keyed by localized titles, to the adapter. Taps and
 * manually entered numbers flip check flags and adjust a running count. Searches are debounced and
 * filter the full groups. sendShare uploads the distinct checked numbers as JSON and, on success,
 * opens the share-result screen and finishes the activity. The context must be a BaseActivity, and
 * a SecondLevelActivity when sending.
 */
package com.cyrovio.flowpay.redpackage.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.redpackage.callback.RedPkgShareListener;
import com.cyrovio.flowpay.redpackage.task.ContactsUploadTask;
import com.cyrovio.flowpay.redpackage.ui.RedPkgShareResultActivity;
import com.cyrovio.flowpay.redpackage.ui.view.RedPkgShareContactAdapter;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ContactsUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareContactManager {
    private Context context;
    private RedPkgShareContactAdapter adapter;

    private String redId;
    private String redType;
    private String shareUrl;

    /**
     * Latest keyword from scheduleSearch; the debounced runnable reads it when it fires, so only
     * the last keyword typed within the delay is searched.
     */
    private String searchKeyword;
    /**
     * Running count, changed per toggle or added number rather than recounted from the groups.
     */
    private int selectedCount;

    /**
     * Groups keyed by the localized friend and recent titles; replaced as a whole by loading and
     * by selectPhoneNumber, then pushed to the adapter.
     */
    private Map<String, List<LocalContacts>> contactGroups = new HashMap<>();
    private Dialog loadingDialog;
    /**
     * Created on the constructing thread, so debounced searches run there too.
     */
    private final Handler handler = new Handler();

    private RedPkgShareListener view;

    /**
     * Passed to AppCommonUtils.checkLogin when sending.
     */
    private EmptyCallback account;

    public ShareContactManager(RedPkgShareListener view, Context context,EmptyCallback account) {
        this.view = view;
        this.context = context;
        this.account=account;
        // Loading starts inside the constructor, so the view must already accept onSelected and
        // onAdapterReady.
        initFromIntent();
    }

    private void initFromIntent(){
        // Without an intent, redId, redType and shareUrl stay null and are sent on as null.
        Intent intent=((BaseActivity)context).getIntent();
        if(intent!=null){
            redId=intent.getStringExtra("redId");
            redType=intent.getStringExtra("redType");
            shareUrl=intent.getStringExtra("shareUrl");
        }
        String text=context.getString(R.string.redpkg_select_count, 0);
        view.onSelected(text);

        // The adapter starts with the empty map; the load task swaps in the real groups.
        adapter=new RedPkgShareContactAdapter(context,contactGroups);
        view.onAdapterReady(adapter);
        loadContacts();
    }

    public void loadContacts(){
        // No controller is passed, so the task is not registered anywhere; the loading dialog's
        // cancel listener is what stops it. The serial pool makes repeated loads run one after
        // another.
        ContactLoadTask loadTask = new ContactLoadTask(null);
        loadTask.executeOnExecutor(AppApplication.instance.getSerialPool());
    }

    /**
     * A negative count clears check-all and leaves the label alone. Zero shows 0 and ends with
     * check-all false. Any positive count shows the number and sets check-all true; for example, 3
     * shows 3 with check-all on.
     */
    public void updateSelectedCount(int phoneNumCount) {
        if(phoneNumCount>=0){
            String text = context.getString(R.string.redpkg_select_count, phoneNumCount);
            view.onSelected(text);
            view.onCheckedAll(true);
            if(phoneNumCount==0){
                view.onCheckedAll(false);
            }
        }else{
            view.onCheckedAll(false);
        }
    }

    public void sendShare(){
        // The network is checked before login, and only when both pass are the checked numbers
        // collected.
        if(!AppCommonUtils.isNetworkAvailable(context)){
            ToastUtils.showShortRes(context,R.string.toast_text_check_network);
        }else if(AppCommonUtils.checkLogin(context,account)){
            List<String> phones=collectCheckedPhones(contactGroups);
            if(phones!=null&&phones.size()>0){
                String phonesJson = JsonUtils.toJson(phones);
                // The cast requires a SecondLevelActivity. The group map goes along with the JSON
                // list of numbers.
                ContactsUploadTask task=new ContactsUploadTask(
                        ((SecondLevelActivity)context).getAutoCancelController()
                        ,redId
                        ,phonesJson
                        ,contactGroups
                        ,createShareCallback()
                        ,context);
                task.executeOnExecutor(AppApplication.instance.getWorkerPool());
            }else{
                ToastUtils.showShort(context, context.getString(R.string.select_friend));
            }
        }
    }

    /**
     * Puts a manually entered number, checked, at the head of the recent group. With no groups, a
     * map holding only that number is built. Otherwise the recent group is rebuilt with the number
     * first and any older copy of it dropped, the friend group is kept, and groups under other
     * keys are not carried over. Example: recent [A, B] with B entered becomes [B checked, A].
     */
    public void selectPhoneNumber(String phoneNumber) {
        if(contactGroups==null||contactGroups.size()==0){
            contactGroups=buildSinglePhoneGroup(phoneNumber);
            adapter.setContactGroups(contactGroups);
        }else{
            List<LocalContacts> recgroup = new ArrayList<LocalContacts>();
            List<LocalContacts> friendgroup = new ArrayList<LocalContacts>();
            // Set once a recent group has been found and rebuilt.
            boolean isForward = false;
            for(String key : contactGroups.keySet()){
                List<LocalContacts> list = contactGroups.get(key);
                if (context.getString(R.string.rec_contact_title).equals(key)) {
                    LocalContacts obj = new LocalContacts();
                    obj.setCheck(true);
                    obj.setPhoneNumber(phoneNumber);
                    recgroup.add(obj);
                    for (int i = 0; i < list.size(); i++) {
                        if(!phoneNumber.equals(list.get(i).getPhoneNumber())){
                            recgroup.add(list.get(i));
                        }
                    }
                    isForward = true;
                }

                if(context.getString(R.string.contact_friend).equals(key)){
                    friendgroup = contactGroups.get(key);
                }
            }
            // With no recent group, the new recent group holds only the entered number.
            if(isForward == false){
                LocalContacts obj = new LocalContacts();
                obj.setCheck(true);
                obj.setPhoneNumber(phoneNumber);
                recgroup.add(obj);
            }

            Map<String, List<LocalContacts>> newContactGroup = new HashMap<String, List<LocalContacts>>();
            // Empty groups are left out of the new map.
            if(friendgroup!=null&&friendgroup.size()>0){
                newContactGroup.put(context.getString(R.string.contact_friend), friendgroup);
            }
            if(recgroup!=null&&recgroup.size()>0){
                newContactGroup.put(context.getString(R.string.rec_contact_title), recgroup);
            }
            contactGroups=newContactGroup;
            adapter.setContactGroups(contactGroups);
        }
        view.onToggle(false);
        view.onLoadingChanged(false);

        // Each entered number adds one, whatever its earlier state.
        selectedCount++;
        updateSelectedCount(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a map with one checked entry under the recent title.
     */
    private Map<String, List<LocalContacts>> buildSinglePhoneGroup(String phoneNumber){
        Map<String, List<LocalContacts>> map=new HashMap<>();
        List<LocalContacts> phones = new ArrayList<LocalContacts>();
        LocalContacts obj = new LocalContacts();
        obj.setCheck(true);
        obj.setPhoneNumber(phoneNumber);
        phones.add(obj);
        map.put(context.getString(R.string.rec_contact_title), phones);
        return map;
    }

    /**
     * On success, a toast is shown, the result screen opens with redId, redType, "1" and shareUrl,
     * and this activity is finished. On error only a toast appears and the selections stay.
     */
    private ErrorCodeCallback<BaseResponse> createShareCallback(){
        return new ErrorCodeCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils.showShort(context,context.getString(R.string.sms_send_succuss));
                RedPkgShareResultActivity.start(context,redId,redType,"1",shareUrl);
                ((BaseActivity)context).finish();
            }

            @Override
            public void onError(Exception e, int errorCode) {
                ToastUtils.showShort(context,context.getString(R.string.share_failed));
            }
        };
    }

    /**
     * Loads contacts off the main thread. onPreExecute shows a loading dialog, and
     * onContactsLoaded installs the result on the main thread.
     */
    private class ContactLoadTask extends BaseAsyncTask {
        private AutoCancelController parentTask;

        public ContactLoadTask(AutoCancelController parent) {
            super(parent);
            if (parent != null) {
                parentTask = parent;
                parentTask.addTask(this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused by later loads; the empty-state view is hidden
            // while loading.
            if (loadingDialog == null) {
                view.onToggle(false);
                loadingDialog = DialogFactory.showLoadingDialog(context, null, true, true);
            }
            // Cancelling the dialog cancels the task and finishes the activity, so backing out of
            // the load leaves the screen.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                    loadingDialog.dismiss();
                    ((BaseActivity)context).finish();
                }
            });
            loadingDialog.show();
        }

        protected Map<String, List<LocalContacts>> loadContactsInBackground(Void... params) {
            Map<String, List<LocalContacts>> data = new HashMap<String, List<LocalContacts>>();
            try {
                // On any exception, data stays the empty map, so onContactsLoaded shows the empty
                // state instead of failing.
                data = fetchContacts((Activity)context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // BaseAsyncTask is raw-typed here, so these two methods cast between Object and the
            // typed map.
            return loadContactsInBackground((Void[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            Map<String, List<LocalContacts>> data = (Map<String, List<LocalContacts>>)result;
            onContactsLoaded(data);
        }

        protected void onContactsLoaded(Map<String, List<LocalContacts>> contacts) {
            super.onPostExecute(contacts);
            // Removal runs only when a controller was registered in the constructor.
            if (parentTask != null) parentTask.removeTask(this);
            contactGroups = contacts;
            // A null or empty result shows the empty-state view; any groups hide it.
            if(contactGroups==null||contactGroups.isEmpty()){
                view.onToggle(true);
            }else{
                view.onToggle(false);
            }
            adapter.setContactGroups(contactGroups);
            if (loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    };

    public void scheduleSearch(String keyword) {
        // Each call cancels any pending search and schedules one 50 ms later. For example, typing
        // "a" then "ab" within 50 ms runs a single search for "ab". The keyword is stored after
        // posting; the runnable reads it only when it runs.
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 50);
        searchKeyword = keyword;
    }

    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSearchResults(searchKeyword);
            handler.removeCallbacks(searchRunnable);
        }
    };

    private void refreshSearchResults(String keyword) {
        // Filtering always starts from the full contactGroups, not the last result, so both
        // narrowing and widening the keyword work.
        Map<String, List<LocalContacts>> contacts = filterContacts(contactGroups, keyword);
        if (adapter != null) {
            // onLoadingChanged(true) marks no matches for a non-empty keyword. With an empty
            // keyword and no contacts, the flag is left as it was.
            if (contacts != null) {
                adapter.setContactGroups(contacts);
                if (contacts.size() > 0){
                    view.onLoadingChanged(false);
                } else if(!TextUtils.isEmpty(keyword)) {
                    view.onLoadingChanged(true);
                }
            } else if(!TextUtils.isEmpty(keyword)) {
                view.onLoadingChanged(true);
            }
        }
    }

    /**
     * An empty keyword returns the input map itself. Otherwise each group keeps the contacts
     * passing any of four tests, checked in order: the number contains the keyword, the name
     * contains it, the full pinyin starts with it, or the initials start with it. Groups with no
     * matches are dropped.
     */
    private Map<String, List<LocalContacts>> filterContacts(Map<String, List<LocalContacts>> list, String keyword) {
        Map<String, List<LocalContacts>> toDisplay = new HashMap<String, List<LocalContacts>>();

        if (TextUtils.isEmpty(keyword)){
            if( list == null || list.isEmpty()){
                return list;
            }
        } else {
            for (Map.Entry<String, List<LocalContacts>> localContacts : list.entrySet()) {
                List<LocalContacts> localValues = localContacts.getValue();
                List<LocalContacts> listCon = new ArrayList<LocalContacts>();
                // Only the keyword is lowercased; the contact fields are compared as stored.
                keyword = keyword.toLowerCase();
                if (localValues != null && !localValues.isEmpty()) {
                    for (LocalContacts contacts : localValues) {
                        String phoneNumber = contacts.getPhoneNumber();
                        String name = contacts.getName();
                        String simplepy = contacts.getInitials();
                        String fullpy = contacts.getPinyin();

                        //电话号码包含关键字
                        if (phoneNumber != null && phoneNumber.contains(keyword)) {
                            listCon.add(contacts);
                        }
                        //姓名包含关键字
                        else if (name != null && name.contains(keyword)) {
                            listCon.add(contacts);
                        }
                        //全拼以关键字开头
                        else if (fullpy != null && fullpy.startsWith(keyword)) {
                            listCon.add(contacts);
                        }
                        //简拼以关键字开头
                        else if (simplepy != null && simplepy.startsWith(keyword)) {
                            listCon.add(contacts);
                        }
                    }
                }
                if (listCon != null && listCon.size() > 0) {
                    toDisplay.put(localContacts.getKey(), listCon);
                }
            }
            return toDisplay;
        }
        return list;
    }

    public void toggleContactCheck(int groupPosition, int childPosition){
        // Flips the check flag of the adapter's child at these positions; the count never goes
        // below 0. A null child leaves the count unchanged, but the label and list are still
        // refreshed.
        LocalContacts contacts = (LocalContacts)adapter.getChild(groupPosition, childPosition);
        if(contacts!=null) {
            boolean isCheck = contacts.isCheck();
            if(isCheck){
                contacts.setCheck(false);
                selectedCount = selectedCount > 0 ? selectedCount - 1 : 0;
            }else{
                contacts.setCheck(true);
                selectedCount++;
            }
        }
        updateSelectedCount(selectedCount);
        adapter.notifyDataSetChanged();
    }

    private Map<String, List<LocalContacts>> loadDefaultContacts(){
        Map<String, List<LocalContacts>> data = new HashMap<String, List<LocalContacts>>();
        // Asks ContactsUtils.getRecentContacts for history with 20 and MTYPE_THREE, and gives that
        // list to refreshContacts to get the friend list.
        List<LocalContacts> historyContacts=ContactsUtils.getRecentContacts(20, MobileHistoryTable.MTYPE_THREE);
        List<LocalContacts> systemContacts=ContactsUtils.refreshContacts(historyContacts, context);
        // Each list is stored only if non-empty, under the friend or the recent title.
        if (systemContacts != null && systemContacts.size() > 0)
            data.put(context.getString(R.string.contact_friend),systemContacts);
        if (historyContacts != null && historyContacts.size() > 0)
            data.put(context.getString(R.string.rec_contact_title),historyContacts);
        return data;
    }

    /**
     * Called from the background task. Without READ_CONTACTS it returns an empty map and, on
     * Android M or later, asks for the permission with request code 123; this method does not load
     * again after that request.
     */
    public Map<String, List<LocalContacts>> fetchContacts(Activity activity) {
        Map<String, List<LocalContacts>> data = new HashMap<String, List<LocalContacts>>();

        boolean permissionGranted = ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS")
                == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            data=loadDefaultContacts();
        }else{
            if(AppCommonUtils.isAndroidMOrLater()){
                activity.requestPermissions(new String[] {"android.permission.READ_CONTACTS"}, 123);
            }
        }
        return data;
    }

    /**
     * 选中的人的手机号
     */
    private List<String> collectCheckedPhones(Map<String, List<LocalContacts>> m) {
        // Walks every group and keeps each checked number once, in first-seen order, since one
        // number can sit in both the friend and recent groups.
        List<String> friendphones = new ArrayList<String>();
        Collection<List<LocalContacts>> values = m.values();
        for (List<LocalContacts> list : values) {
            for (LocalContacts localContact : list) {
                if (localContact.isCheck() && !containsPhone(friendphones, localContact.getPhoneNumber())) {
                    friendphones.add(localContact.getPhoneNumber());
                }
            }
        }
        return friendphones;
    }

    private boolean containsPhone(List<String> listPhone, String phoneNumber) {
        // A linear scan with equals; empty entries in the list are skipped.
        if(listPhone != null && listPhone.size()>0){
            for (int i = 0; i < listPhone.size(); i++) {
                if(!TextUtils.isEmpty(listPhone.get(i))){
                    if(listPhone.get(i).equals(phoneNumber)){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
