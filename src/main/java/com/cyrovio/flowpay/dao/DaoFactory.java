package com.cyrovio.flowpay.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.flowpay.api.data.ActivityTaskInfo;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.api.data.PuzzleItem;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.config.FlowpayDbHelper;
import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;
import com.cyrovio.flowpay.redpkg.bean.RedInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DaoFactory {

    public static SQLiteDbDao getSQLiteDbDao() {
        return MobileHistoryDao.getInstance();
    }

    /** 打开数据库，建好各表 */
    public static void init() {
        FlowpayDbHelper.openDatabase();
    }

    /**
     * 列表缓存：推荐应用(按列表类型和排序类型)、游戏、功能入口、活动、拼图和红包，每项存为一行 JSON。
     */
    public static class AppRecommendDao {
        private static final String TABLE = "app_recommend";
        /** 游戏/猜你喜欢列表的列表类型 */
        public static final int LIST_GAME = 4;

        private static AppRecommendDao instance;
        private final SQLiteDatabase database;
        private final Gson gson = new Gson();

        public AppRecommendDao(SQLiteDatabase database) {
            this.database = database;
        }

        public static synchronized AppRecommendDao getInstance() {
            if (instance == null) {
                instance = new AppRecommendDao(FlowpayDbHelper.openDatabase());
            }
            return instance;
        }

        /** 按类型取应用列表 */
        public List<RecommendApp> getApps(String type) {
            return load("app2", 0, type, null, 0, 0, RecommendApp.class);
        }

        public boolean saveApps(String type, List<RecommendApp> apps) {
            return replace("app2", 0, type, apps, true);
        }

        /** 分页取推荐应用；status 小于 0 时不按任务状态过滤 */
        public List<AppInfo> queryList(int listType, int status, int pageSize, int page, int type) {
            return load("app", listType, String.valueOf(type), status < 0 ? null : String.valueOf(status), pageSize, page, AppInfo.class);
        }

        /** 保存一页推荐应用，clear 为 true 时先清空该列表 */
        public boolean saveList(int listType, int type, List<AppInfo> apps, boolean clear) {
            return replace("app", listType, String.valueOf(type), apps, clear);
        }

        public boolean updateItem(int listType, String appId, String taskStatus, String count, String nextSignDay) {
            List<AppInfo> found = loadWhere("kind=? AND list_type=? AND item_id=?", new String[]{"app", String.valueOf(listType), appId}, AppInfo.class);
            boolean ok = !found.isEmpty();
            for (AppInfo app : found) {
                app.setTaskStatus(taskStatus);
                app.setExecuteCount(count);
                app.setNextSignDay(nextSignDay);
                ok &= update("app", appId, app, taskStatus);
            }
            return ok;
        }

        public List<UpFunction> queryFunctions(int typeId) {
            return load("function", 0, String.valueOf(typeId), null, 0, 0, UpFunction.class);
        }

        public boolean saveFunctions(String typeId, List<UpFunction> functions) {
            return replace("function", 0, typeId, functions, true);
        }

        public List<ActivityTaskInfo> getActivityTasks(int pageSize, int page) {
            return load("activity", 0, "", null, pageSize, page, ActivityTaskInfo.class);
        }

        public boolean clearActivityTasks() {
            return delete("kind=?", new String[]{"activity"});
        }

        public boolean saveActivityTasks(List<ActivityTaskInfo> tasks) {
            return replace("activity", 0, "", tasks, false);
        }

        public List<PuzzleItem> getPuzzles() {
            return load("puzzle", 0, "", null, 0, 0, PuzzleItem.class);
        }

        public boolean saveAll(List<?> items) {
            if (items == null || items.isEmpty()) {
                return true;
            }
            return replace(items.get(0) instanceof RedInfo ? "red" : "puzzle", 0, "", items, false);
        }

        public List<RedInfo> getAll() {
            return load("red", 0, "", null, 0, 0, RedInfo.class);
        }

        /** 清空拼图和红包缓存 */
        public boolean clearAll() {
            return delete("kind=? OR kind=?", new String[]{"puzzle", "red"});
        }

        public boolean updateStatus(String puzzleId, String isClose, String rushCoin, String goods, boolean rushed) {
            List<PuzzleItem> found = loadWhere("kind=? AND item_id=?", new String[]{"puzzle", puzzleId}, PuzzleItem.class);
            for (PuzzleItem item : found) {
                item.setIsClose(Integer.parseInt(isClose));
                item.setRushCoin(rushCoin);
                item.setGoods(goods);
                if (rushed) {
                    item.setRushCounts(item.getRushCounts() + 1);
                }
                update("puzzle", puzzleId, item, null);
            }
            return !found.isEmpty();
        }

        /** 按类别和键保存一组对象，clear 为 true 时先删除同类同键的旧数据 */
        public synchronized boolean replace(String kind, int listType, String type, List<?> items, boolean clear) {
            if (!FlowpayDbHelper.hasEnoughSpace(database)) {
                return false;
            }
            boolean ok = true;
            database.beginTransaction();
            try {
                if (clear) {
                    database.delete(TABLE, "kind=? AND list_type=? AND type=?", new String[]{kind, String.valueOf(listType), type});
                }
                if (items != null) {
                    for (Object item : items) {
                        ContentValues values = new ContentValues();
                        values.put("kind", kind);
                        values.put("list_type", listType);
                        values.put("type", type);
                        values.put("item_id", idOf(item));
                        values.put("status", item instanceof AppInfo ? ((AppInfo) item).getTaskStatus() : null);
                        values.put("json", gson.toJson(item));
                        database.insert(TABLE, null, values);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            } finally {
                database.endTransaction();
            }
            return ok;
        }

        /** 按类别和键读取，pageSize 大于 0 时只取第 page 页(从 1 开始) */
        public <T> List<T> load(String kind, int listType, String type, String status, int pageSize, int page, Class<T> clazz) {
            String where = "kind=? AND list_type=? AND type=?" + (status == null ? "" : " AND status=?");
            String[] args = status == null ? new String[]{kind, String.valueOf(listType), type}
                    : new String[]{kind, String.valueOf(listType), type, status};
            String limit = pageSize > 0 ? (Math.max(page, 1) - 1) * pageSize + "," + pageSize : null;
            return query(where, args, limit, clazz);
        }

        private <T> List<T> loadWhere(String where, String[] args, Class<T> clazz) {
            return query(where, args, null, clazz);
        }

        private synchronized <T> List<T> query(String where, String[] args, String limit, Class<T> clazz) {
            List<T> list = new ArrayList<T>();
            if (!FlowpayDbHelper.hasEnoughSpace(database)) {
                return list;
            }
            Cursor cursor = null;
            try {
                cursor = database.query(TABLE, new String[]{"json"}, where, args, null, null, "id", limit);
                while (cursor.moveToNext()) {
                    list.add(gson.fromJson(cursor.getString(0), clazz));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }

        private synchronized boolean update(String kind, String itemId, Object item, String status) {
            if (!FlowpayDbHelper.hasEnoughSpace(database)) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("json", gson.toJson(item));
            if (status != null) {
                values.put("status", status);
            }
            try {
                return database.update(TABLE, values, "kind=? AND item_id=?", new String[]{kind, itemId}) > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        private synchronized boolean delete(String where, String[] args) {
            if (!FlowpayDbHelper.hasEnoughSpace(database)) {
                return false;
            }
            try {
                database.delete(TABLE, where, args);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        private static String idOf(Object item) {
            if (item instanceof AppInfo) {
                return ((AppInfo) item).getId();
            } else if (item instanceof PuzzleItem) {
                return ((PuzzleItem) item).getPuzzleId();
            } else if (item instanceof ActivityTaskInfo) {
                return ((ActivityTaskInfo) item).getTaskId();
            } else if (item instanceof UpFunction) {
                return ((UpFunction) item).getFunctionId();
            }
            return null;
        }
    }
}
