package com.cyrovio.flowpay.database

import android.database.sqlite.SQLiteDatabase

import com.cyrovio.flowpay.config.DbMigration

import io.michaelrocks.paranoid.Obfuscate

/**
 * @fileoverview Describes the database schema.
 */

@Obfuscate
class DatabaseSchema : DbMigration {

    companion object {

        var tableName: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2319)
            private set
        var firstColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2320)
            private set
        var secondColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2321)
            private set
        var thirdColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2322)
            private set
        var fourthColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2323)
            private set
        var fifthColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2324)
            private set
        var sixthColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2325)
            private set
        var seventhColumn: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2326)
            private set

        private var createTableSql: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2327)

        private var dropTableSql: String = io.michaelrocks.paranoid.O000000o_2.O000000o(2328)


        init {
            tableName = io.michaelrocks.paranoid.O000000o_2.O000000o(2329)
            firstColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2330)
            secondColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2331)
            thirdColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2332)
            fourthColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2333)
            fifthColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2334)
            sixthColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2335)
            seventhColumn = io.michaelrocks.paranoid.O000000o_2.O000000o(2336)
            createTableSql = io.michaelrocks.paranoid.O000000o_2.O000000o(2337) +
                    tableName +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2338) +
                    firstColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2339) +
                    secondColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2340) +
                    thirdColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2341) +
                    fourthColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2342) +
                    fifthColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2343) +
                    sixthColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2344) +
                    seventhColumn +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2345) +
                    io.michaelrocks.paranoid.O000000o_2.O000000o(2346)
            dropTableSql = io.michaelrocks.paranoid.O000000o_2.O000000o(2347) + tableName
        }
    }

    override fun createSchema(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    override fun upgradeSchema(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        db.execSQL(dropTableSql)
        createSchema(db)

    }
}
