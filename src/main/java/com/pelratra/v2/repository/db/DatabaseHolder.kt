/*
 * Keeps one process-wide Room database. init must run before database() or clearDatabase(),
 * because the lateinit field throws UninitializedPropertyAccessException until it is set. init
 * builds the database file on the application context and registers every migration from version 1
 * to 10.
 */
package com.pelratra.v2.repository.db

import android.content.Context
import androidx.room.Room
import kotlin.jvm.JvmStatic

object DatabaseHolder {

    // holds database
    private lateinit var database: PelratraDatabase

    /*
     * initializes database builder
     *
     * */
    @JvmStatic
    fun init(context: Context) {
        database = Room.databaseBuilder(context.applicationContext, PelratraDatabase::class.java, "pelratra-database.db")
            .addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_2_3)
            .addMigrations(MIGRATION_3_4)
            .addMigrations(MIGRATION_4_5)
            .addMigrations(MIGRATION_5_6)
            .addMigrations(MIGRATION_6_7)
            .addMigrations(MIGRATION_7_8)
            .addMigrations(MIGRATION_8_9)
            .addMigrations(MIGRATION_9_10)
            .build()
    }

    /*
     * database getter
     *
     * */
    fun database(): PelratraDatabase {
        return database
    }

    fun clearDatabase() {
        // clearAllTables empties every entity table but keeps the schema, and Room refuses to run
        // it on the main thread.
        database.clearAllTables()
    }
}
