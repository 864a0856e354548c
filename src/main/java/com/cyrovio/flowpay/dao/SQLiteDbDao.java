package com.cyrovio.flowpay.dao;

import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.data.TimedValueBean;

import java.util.List;

public interface SQLiteDbDao {

    boolean saveTask(RecentContact recentContact);

    boolean saveFriend(TimedValueBean timedValueBean);

    boolean updateTask(RecentContact recentContact, int timer);

    List<RecentContact> getTasksPage(int status, int maxRow);

    List<RecentContact> getTasks(int status);

    enum TaskType {
        Top, Recommend
    }

    enum FriendType {
        Contacts, TopFriends
    }
}
