/*
 * Reads, deletes and inserts coin tab rows in one SQLite table through a single database handle
 * that is opened once, when the lazily created shared instance is built. Each operation first
 * checks free space with FlowpayDbHelper.hasEnoughSpace and returns an empty list or false if that
 * check fails. The work then runs in a transaction that is always ended in finally. Reads map each
 * row into a CoinTabItemInfo, clearing deletes every row, and inserting writes a list one row at a
 * time. Callers get the instance through getInstance.
 */
package com.cyrovio.flowpay.dao.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.cyrovio.flowpay.api.data.CoinTabItemInfo
import com.cyrovio.flowpay.config.FlowpayDbHelper
import com.cyrovio.flowpay.database.DatabaseSchema

/**
 * 代币管理TAB数据层
 */
class CoinTabDao private constructor(private val database: SQLiteDatabase) {
    /**
     * 获取所有代币TAB
     */
    val coinTabs: List<CoinTabItemInfo>
        get() {
            // Starts empty, so a failed space check returns an empty list, not null.
            var tabList: MutableList<CoinTabItemInfo> = ArrayList<CoinTabItemInfo>()
            if (!FlowpayDbHelper.hasEnoughSpace(database)) {
                return tabList
            }
            database.beginTransaction()
            try {
                var sb: StringBuilder = StringBuilder()
                sb.append("select * from ").append(DatabaseSchema.tableName)
                var cursor: Cursor = database.rawQuery(sb.toString(), null)
                while (cursor.moveToNext()) {
                    // The -1 and empty-string placeholders are overwritten from the row; a missing
                    // column makes getColumnIndex return -1, and the getter then throws into the
                    // catch below.
                    var coinTab: CoinTabItemInfo = CoinTabItemInfo(-1, "", "", -1, -1, "")
                    coinTab.id = cursor.getInt(cursor.getColumnIndex(DatabaseSchema.idColumn))
                    coinTab.itemName = cursor.getString(cursor.getColumnIndex(DatabaseSchema.itemNameColumn))
                    coinTab.linkUrl = cursor.getString(cursor.getColumnIndex(DatabaseSchema.linkUrlColumn))
                    coinTab.obtainClientInfoType = cursor.getInt(cursor.getColumnIndex(DatabaseSchema.obtainClientInfoTypeColumn))
                    coinTab.sortNum = cursor.getInt(cursor.getColumnIndex(DatabaseSchema.sortNumColumn))
                    coinTab.remark = cursor.getString(cursor.getColumnIndex(DatabaseSchema.remarkColumn))
                    tabList.add(coinTab)
                }
                cursor.close()
                database.setTransactionSuccessful()
            } catch (ignored: Exception) {
                // Throws away rows read before the failure, so callers get either every row or
                // none.
                tabList = ArrayList()
            } finally {
                database.endTransaction()
            }
            return tabList
        }

    /**
     * 清空数据库中全部代币管理TAB信息
     */
    fun clearCoinTabs(): Boolean {
        var cleared: Boolean = false
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return cleared
        }
        // Set before the delete, so only an exception turns it back to false.
        cleared = true
        database.beginTransaction()
        try {
            var sb: StringBuilder = StringBuilder()
            sb.append("delete from ").append(DatabaseSchema.tableName)
            // With no where clause, this removes every row in the table.
            database.execSQL(sb.toString())
            database.setTransactionSuccessful()
        } catch (ingorned: Exception) {
            cleared = false
        } finally {
            database.endTransaction()
        }
        return cleared
    }

    /**
     * 将代币管理TAB列表插入数据库中
     *
     * @param data 代币管理TAB列表
     * @return 插入数据库是否成功
     */
    fun insertCoinTabs(data: List<CoinTabItemInfo>): Boolean {
        var inserted: Boolean = false
        if (!FlowpayDbHelper.hasEnoughSpace(database)) {
            return inserted
        }
        database.beginTransaction()
        try {
            val size: Int = data.size
            var i: Int = 0
            while (i < size) {
                var itemValues: ContentValues = ContentValues()
                var coinTab: CoinTabItemInfo = data[i]
                itemValues.put(DatabaseSchema.idColumn, coinTab.id)
                itemValues.put(DatabaseSchema.itemNameColumn, coinTab.itemName)
                itemValues.put(DatabaseSchema.linkUrlColumn, coinTab.linkUrl)
                itemValues.put(DatabaseSchema.obtainClientInfoTypeColumn, coinTab.obtainClientInfoType)
                itemValues.put(DatabaseSchema.sortNumColumn, coinTab.sortNum)
                itemValues.put(DatabaseSchema.remarkColumn, coinTab.remark)
                //将每一条数据的values插入数据库中
                if (database.insert(DatabaseSchema.tableName, null, itemValues) == -1L) {
                    return inserted
                }
                i++
            }
            database.setTransactionSuccessful()
            // Reached only after every insert succeeds; an empty list skips the loop and still
            // returns true.
            inserted = true
        } catch (ignored: Exception) {
            //数据库插入过程中出现异常(如磁盘空间不足等)，则插入数据库失败
        } finally {
            database.endTransaction()
        }
        return inserted
    }

    companion object {
        /**
         * Holds the shared instance; it is set once, inside getInstance.
         */
        private var sInstance: CoinTabDao? = null

        private fun setInstance(instance: CoinTabDao?) {
            sInstance = instance
        }

        private fun peekInstance(): CoinTabDao? {
            return sInstance
        }

        /**
         * 获取CoinTabDao单例对象
         *
         * @return CoinTabDao实例
         */
        fun getInstance(): CoinTabDao {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both passed the outer check from each opening the database.
            if (peekInstance() == null) {
                synchronized(CoinTabDao::class) {
                    if (peekInstance() == null) {
                        val db: SQLiteDatabase = FlowpayDbHelper.openDatabase()
                        CoinTabDao.setInstance(CoinTabDao(db))
                    }
                }
            }
            // Not null here, because the synchronized block has either found or created the
            // instance.
            return peekInstance()!!
        }
    }
}
