/*
 * Concrete database class that builds its project DAO lazily and reports the setup pieces the base
 * class asks for: an empty auto-migration list, an empty required-converter set, an invalidation
 * tracker over the "Project" table, and an open helper delegate bound to this instance.
 * projectDao() casts whatever the lazy value returns, and that value comes from a factory that was
 * given this database in the constructor.
 */
package com.pellania.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CancelAction;
import unnamed.ClassRefs;
import unnamed.InvalidationPub;
import unnamed.LazyValue;
import unnamed.NoShape;
import unnamed.OpenHelper;
import unnamed.OpenHelperDelegate;
import unnamed.ProjectDao;

public final class AppDb_Impl extends AppDb {
  public final LazyValue _projectDao;

  public AppDb_Impl() {
    // The factory gets this instance, so the DAO it builds can reach the database that owns it.
    CancelAction daoFactory = new CancelAction(this, (byte) 0);
    _projectDao = new LazyValue(daoFactory);
  }

  @Override
  public List getAutoMigrations(final LinkedHashMap specs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public InvalidationPub getInvalidationTracker() {
    final LinkedHashMap _shadowTables = new LinkedHashMap<>();
    final LinkedHashMap _viewTables = new LinkedHashMap<>();
    return new InvalidationPub(this, _shadowTables, _viewTables, "Project");
  }

  @Override
  public OpenHelper createOpenHelper() {
    final OpenHelperDelegate _openCallback = new OpenHelperDelegate(this);
    return _openCallback;
  }

  @Override
  public Set getRequiredTypeConverters() {
    final Set _typeConvertersSet = new LinkedHashSet<>();
    return _typeConvertersSet;
  }

  @Override
  public LinkedHashMap getRequiredTypeConverterInstances() {
    final LinkedHashMap _typeConvertersMap = new LinkedHashMap<>();
    // This map has one entry, keyed by the ProjectDao class ref; it is the only collection among
    // these overrides that is not empty.
    _typeConvertersMap.put(ClassRefs.of(ProjectDao.class), NoShape.INSTANCE);
    return _typeConvertersMap;
  }

  @Override
  public ProjectDao projectDao() {
    return (ProjectDao) _projectDao.getValue();
  }
}
