// Stand-in for a piece of AndroidX ProfileInstaller internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ProfileInstallState {
    public final AssetManager assets;
    public final Executor executor;
    public final InstallCallback callback;
    public final String apkName;
    public final File targetFile;
    public byte[] desiredVersion;
    public boolean deviceSupported;
    public ProfileEntry[] profile;
    public byte[] transcodedProfile;

    public ProfileInstallState(AssetManager assets, Executor executor, InstallCallback callback, String apkName, File target) {
        this.assets = assets;
        this.executor = executor;
        this.callback = callback;
        this.apkName = apkName;
        this.targetFile = target;
    }

    public void report(int code, Object data) {
        callback.onResult(code, data);
    }

    public FileInputStream openAsset(AssetManager assets, String name) throws IOException {
        return assets.openFd(name).createInputStream();
    }
}
