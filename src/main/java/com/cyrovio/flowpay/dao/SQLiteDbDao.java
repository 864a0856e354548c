/*
 * Declares the SQLite data-access contract for recent contacts, timed tasks, friend lists, phone
 * contacts, account records and per-user Wi-Fi accounts. Every method that changes data returns a
 * boolean, and every query returns a List.
 */
package com.cyrovio.flowpay.dao;

import com.cyrovio.flowpay.api.data.Contact;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.data.PhoneContact;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.data.AccountRecord;
import com.cyrovio.flowpay.data.TimedValueBean;

import java.util.List;

public interface SQLiteDbDao {

    boolean deleteContact(RecentContact recentContact);

    boolean saveFriend(TimedValueBean timedValueBean);

    /**
     * The parameter is typed Contact although it is named recentContact, and timer is a plain int.
     */
    boolean updateTask(Contact recentContact, int timer);

    List<RecentContact> getTasksPage(int status, int maxRow);

    List<RecentContact> getTasks(int status);

    boolean insertContact(Contact contact);

    List<Contact> getRecentContacts();

    List<FlpQueryResult> queryFriends(FriendType type, String orderBy, int isFlp);

    boolean insertFriends(List<FlpQueryResult> friends, FriendType type);

    boolean saveFriends(List<FlpQueryResult> friends, FriendType type);

    boolean deleteFriends(FriendType type);

    boolean clearFriends(FriendType type);

    List<PhoneContact> queryContacts();

    boolean insert(AccountRecord record);

    boolean saveAccount(AccountRecord record);

    List<AccountRecord> getAccounts();

    boolean clearAccounts();

    /**
     * Wi-Fi account queries take both a userId and an ssid, while saving takes only the userId
     * with the list.
     */
    List<WifiAccountInfo> queryAccounts(String userId, String ssid);

    boolean saveAccounts(String userId, List<WifiAccountInfo> accounts);

    enum TaskType {
        Top, Recommend
    }

    /**
     * Chooses which friend list the friend query, insert, save, delete and clear methods act on.
     */
    enum FriendType {
        Contacts, TopFriends
    }
}
