package com.cyrovio.flowpay.flowprs.present;

import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;

import java.util.List;

public interface ContactSearchView {
    void onNoPermission();
    void onRecordsLoaded(List<RecentContact> result);
    void onPhoneVerified(boolean verified, String phoneNumber);
    void onContactsFiltered(List<LocalContacts> filteredContacts);
}
