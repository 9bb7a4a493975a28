// Stand-in for WorkManager's generated Room database class (androidx.work.impl.WorkDatabase_Impl).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package androidx.work.impl;

import unnamed.*;

public class WorkDatabase_Impl {
}
