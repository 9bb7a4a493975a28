/*
 * One ActionCallback type whose invoke behaviour is selected by kind, using the three objects
 * captured at construction and the argument passed to invoke. Kind 0 either launches a result's
 * PendingIntent through the session's launcher or completes the callback directly. Kind 1 forwards
 * a lifecycle event to a fragment's view lifecycle. Kind 2 records a project name in a
 * recent-files preference store. Any other kind builds and shows a folder picker from a list of
 * file entries. The second constructor always builds kind 2.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.pellania.vectorassetcreator.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

public final class MultiActionCallback implements ActionCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionCallback(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Stores the project name in second and the path in first, matching the reads in case 2.
     */
    public MultiActionCallback(RecentFiles recentFiles, String str, String str2, Key key) {
        this.kind = (byte) 2;
        this.second = str;
        this.first = str2;
        this.third = key;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (b) {
            case 0: {
                ProjectSession session = (ProjectSession) obj4;
                String str3 = (String) obj3;
                Callback callback = (Callback) obj2;
                PendingIntent pendingIntent = ((ResultData) obj).pendingIntent;
                // Without a PendingIntent, the result is built from the name and delivered at
                // once. Otherwise the name, the callback and both flags are set on the session
                // before the launch.
                if (pendingIntent != null) {
                    session.pendingName = str3;
                    session.pendingCallback = callback;
                    Flags.resumeEnabled = false;
                    Flags.externalActivityLaunched = true;
                    Launcher launcher = (Launcher) session.senderLauncher;
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0), null);
                } else {
                    callback.invoke(session.buildResult(str3));
                }
                return unit;
            }
            case 1: {
                ParentFragment fragment = (ParentFragment) obj4;
                ViewModelHolder holder = (ViewModelHolder) obj3;
                Resolver resolver = (Resolver) obj2;
                // A null event does nothing. Otherwise owner.initialize() runs before the registry
                // is read, and the event from eventProvider is handled only when the state is at
                // or past CREATED in LifecycleState order.
                if ((Event) obj != null) {
                    LifecycleOwnerHolder owner = fragment.getViewLifecycle();
                    owner.initialize();
                    LifecycleStateTracker registry = owner.registry;
                    if (registry.currentState.compareTo(LifecycleState.CREATED) >= 0) {
                        registry.handleEvent((LifecycleEvent) holder.eventProvider.invoke(resolver));
                    }
                }
                return unit;
            }
            case 2: {
                String projectName = (String) obj3;
                String projectPath = (String) obj4;
                Key targetKey = (Key) obj2;
                PreferenceEditor editor = (PreferenceEditor) obj;
                Long zero = 0L;
                Key countKey = RecentFiles.countKey;
                Key lastNameKey = RecentFiles.lastNameKey;
                String smallestKeyName = "";
                // Re-adding the most recent name creates no new entry. If it sits under a key
                // other than projectPath, it is removed there and added to targetKey, while the
                // count and last name stay as they are.
                if (((String) PrefUtils.getOrDefault(editor, lastNameKey, "")).equals(projectName)) {
                    Key currentKey = RecentFiles.findKeyContaining(editor, projectName);
                    if (currentKey != null && !currentKey.name.equals(projectPath)) {
                        RecentFiles.removeName(editor, projectName);
                        Collection collection = (Collection) PrefUtils.getOrDefault(editor, targetKey, new HashSet<>());
                        HashSet names = new HashSet<>(collection);
                        names.add(projectName);
                        editor.set(targetKey, names);
                    }
                } else {
                    long count = (Long) PrefUtils.getOrDefault(editor, countKey, zero);
                    // At the limit, drop the lexicographically smallest stored name
                    if (count + 1L == 30L) {
                        long currentCount = (Long) PrefUtils.getOrDefault(editor, countKey, zero);
                        Set smallestSet = new HashSet<>();
                        String smallestName = null;
                        for (Map.Entry entry : (Set<Map.Entry>) editor.asMap().entrySet()) {
                            if (entry.getValue() instanceof Set) {
                                Set value = (Set) entry.getValue();
                                for (String name : (Set<String>) value) {
                                    // Only strictly smaller names replace the candidate, so among
                                    // equal names the first one met in map order is removed.
                                    if (smallestName != null && smallestName.compareTo(name) <= 0) {
                                        continue;
                                    }
                                    smallestKeyName = ((Key) entry.getKey()).name;
                                    smallestName = name;
                                    smallestSet = value;
                                }
                            }
                        }
                        // The set is copied, and the trimmed copy is written back under the key
                        // where the smallest name was found.
                        HashSet trimmed = new HashSet<>(smallestSet);
                        trimmed.remove(smallestName);
                        editor.set(new Key(smallestKeyName), trimmed);
                        count = currentCount - 1L;
                        editor.set(countKey, count);
                    }
                    // A new set is built from the stored one and passed to editor.set, so the
                    // collection that was read is not changed.
                    Collection collection = (Collection) PrefUtils.getOrDefault(editor, targetKey, new HashSet<>());
                    HashSet names = new HashSet<>(collection);
                    names.add(projectName);
                    editor.set(targetKey, names);
                    editor.set(countKey, count + 1L);
                    editor.set(lastNameKey, projectName);
                }
                // Unlike the other cases, this returns null rather than Unit.
                return null;
            }
            default: {
                MainActivity activity = (MainActivity) obj4;
                String currentPath = (String) obj3;
                FolderListener listener = (FolderListener) obj2;
                ArrayList list = (ArrayList) obj;
                int i = MainActivity.loadingCounter;
                BrowseFolderDialog browseFolderDialog = new BrowseFolderDialog();
                // The root "/" item sits at id 0 with parent -1 and is marked as having children
                // whenever the list is non-empty.
                FolderInfo folderItem = new FolderInfo(0, -1, 0, "/", list.size() > 0);
                ArrayList arrayList = browseFolderDialog.items;
                arrayList.add(folderItem);
                int size = list.size();
                int index = 0;
                while (index < size) {
                    FileEntry fileEntry = (FileEntry) list.get(index);
                    index++;
                    // An entry has children when another entry names it as parent
                    boolean hasChildren = false;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (((FileEntry) iterator.next()).parentId == fileEntry.id) {
                            hasChildren = true;
                            break;
                        }
                    }
                    // For entries A (id 1, parent 0) and B (id 2, parent 1), A is added with
                    // hasChildren true and B with false. The nested scan makes this quadratic in
                    // list size.
                    arrayList.add(new FolderInfo(fileEntry.id, fileEntry.parentId, fileEntry.depth, fileEntry.name, hasChildren));
                }
                ListUtils.sortInPlace(arrayList);
                browseFolderDialog.storageLocation = activity.getVm().storage.location;
                browseFolderDialog.currentPath = currentPath;
                browseFolderDialog.listener = listener;
                // The dialog is fully configured before showDialog adds it under the tag
                // BrowseFolderDialog.
                browseFolderDialog.showDialog(activity.fragmentManager(), "BrowseFolderDialog");
                return unit;
            }
        }
    }
}
