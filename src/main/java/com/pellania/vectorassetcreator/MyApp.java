/*
 * Installs multidex support at startup when the VM lacks it natively, using the APK source and
 * data directories from the application info.
 */
package com.pellania.vectorassetcreator;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import unnamed.MultiDexSupport;

public class MyApp extends Application {
    public MainActivity mainActivity;

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (MultiDexSupport.vmSupportsMultidex) {
            return;
        }
        ApplicationInfo applicationInfo = null;
        try {
            try {
                // If the info cannot be read, installation is silently skipped; any exception from
                // install itself is rethrown as a RuntimeException carrying its message.
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException unused) {
            }
            if (applicationInfo != null) {
                MultiDexSupport.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            }
        } catch (Exception e) {
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
    }
}
