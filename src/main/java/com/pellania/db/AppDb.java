package com.pellania.db;

import unnamed.MigrationStep;
import unnamed.ProjectDao;
import unnamed.RoomDatabase;

/**
 * Database holder.
 *
 * <p>
 * Exposes the project DAO.
 * </p>
 */
public abstract class AppDb extends RoomDatabase {

    /**
     * Implemented by AppDb_Impl, which reads the DAO from a LazyValue built once per database
     * object.
     */
    public abstract ProjectDao projectDao();

    public static AppDb instance;

    /** Schema migration from version 1 to 2. */
    public static final MigrationStep MIGRATION_1_2 = new MigrationStep(1, 2, (byte) 0);

    /** Schema migration from version 2 to 3. */
    public static final MigrationStep MIGRATION_2_3 = new MigrationStep(2, 3, (byte) 1);
}
