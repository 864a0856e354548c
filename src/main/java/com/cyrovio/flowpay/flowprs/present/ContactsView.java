package com.cyrovio.flowpay.flowprs.present;

import com.cyrovio.flowpay.redpackage.bean.LocalContacts;

import java.util.List;
import java.util.Map;

public interface ContactsView {

    void showState(int state);

    void showEmpty();

    void showContacts(List<LocalContacts> list);

    void showGroupedContacts(Map<String, List<LocalContacts>> list);

    void showPermissionDenied();
}
