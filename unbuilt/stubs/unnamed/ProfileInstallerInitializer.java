// Stand-in for androidx.profileinstaller.ProfileInstallerInitializer (renamed), whose role in the merged
// FrameTask class posts the delayed baseline-profile write. Nothing in the app creates it.
package unnamed;

public class ProfileInstallerInitializer {
}
