/*
 * Does one of two suspend jobs, picked by the constructor used. The rename job compares the new
 * name with the item's name, runs LoadDocumentWork on the IO dispatcher only when they differ,
 * then reports to the callback and dismisses the dialog. The collection job reads projects and
 * folders from the project database and appends ListEntry rows to the caller's outputList. It also
 * writes a width-to-height ratio into widthRef and an id list built by the helper into dataRef.
 * Results go back only through these shared references, so the caller must read them after this
 * job returns.
 */
package unnamed

import com.pellania.fragments.MyProjectsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Runs one of two works: renaming a document (type 0) or collecting
 * the items to export (type 1).
 */
class CollectItemsCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Set only by the constructors. The lateinit fields of the other job are never set, and
     * reading one would throw.
     */
    private val workerType: Byte

    // Rename work
    private lateinit var newName: String
    private lateinit var item: IconDescriptor
    private lateinit var resultCallback: DrawingsFragmentCallback
    private lateinit var dialog: ProjectNameDialog
    private lateinit var store: DocumentFileAccess
    private lateinit var imageHolder: DrawingsViewModel

    // Item collection work
    private lateinit var fragment: MyProjectsFragment
    private var isForFolder = false
    private lateinit var selectedItems: List<FileEntry>
    private lateinit var widthRef: Ref.FloatRef
    private lateinit var outputList: ArrayList<ListEntry>
    private lateinit var helper: MultiTypeWrapper
    private lateinit var dataRef: Ref.ObjectRef<ExportSettings?>

    constructor(
        fragment: MyProjectsFragment,
        isForFolder: Boolean,
        selectedItems: List<FileEntry>,
        widthRef: Ref.FloatRef,
        outputList: ArrayList<ListEntry>,
        helper: MultiTypeWrapper,
        dataRef: Ref.ObjectRef<ExportSettings?>
    ) {
        workerType = 1
        this.fragment = fragment
        this.isForFolder = isForFolder
        this.selectedItems = selectedItems
        this.widthRef = widthRef
        this.outputList = outputList
        this.helper = helper
        this.dataRef = dataRef
    }

    constructor(
        newName: String,
        item: IconDescriptor,
        resultCallback: DrawingsFragmentCallback,
        dialog: ProjectNameDialog,
        store: DocumentFileAccess,
        imageHolder: DrawingsViewModel
    ) {
        workerType = 0
        this.newName = newName
        this.item = item
        this.resultCallback = resultCallback
        this.dialog = dialog
        this.store = store
        this.imageHolder = imageHolder
    }

    /**
     * Any workerType other than 0 runs the collection job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (workerType.toInt()) {
            0 -> {
                if (newName == item.name) {
                    // If the name hasn't changed, just signal completion and close the dialog.
                    resultCallback.invoke(false)
                    dialog.dismiss()
                } else {
                    // Rename the document on a background thread.
                    val renamed = withContext(
                        Dispatchers.IO,
                        LoadDocumentWork(store, item, newName, dialog, imageHolder)
                    )
                    // Signal the result on the main thread and close the dialog.
                    resultCallback.invoke(renamed)
                    dialog.dismiss()
                }
            }

            else -> {
                // Any exception is printed and swallowed. outputList may then hold a partial
                // result and dataRef may stay null, so the caller has to judge the outcome from
                // those.
                try {
                    val appContext = (fragment.requireActivity() as MainActivity).applicationContext
                    val db = VectorDrawableLoader.getDatabase(appContext).projectDao()
                    // For a single project only the first selected entry is used; an empty
                    // selection throws here and is caught below.
                    if (!isForFolder) {
                        val file = selectedItems.get(0)
                        val project = db.getProject(file.id)
                        // Example: a 200 by 100 project gives 2.0. Folder paths never touch
                        // widthRef, so the caller's default stays.
                        widthRef.element = project.width.toFloat() / project.height
                        outputList.add(ListEntry(file.id, file.name ?: "", ""))
                    } else if (selectedItems.size == 1) {
                        val selectedFolderId = selectedItems.get(0).id
                        MultiTypeWrapper.collectPaths(
                            db,
                            selectedFolderId,
                            "",
                            outputList,
                            HashSet<Int>()
                        )
                    } else {
                        // One set is shared by every collectPaths call in this loop, unlike the
                        // single-folder case.
                        val visitedIds = HashSet<Int>()
                        for (file in selectedItems) {
                            // Projects are added directly; folders (ranking above 0) are walked.
                            if (file.ranking == 0) {
                                outputList.add(
                                    ListEntry(
                                        file.id,
                                        file.name ?: file.id.toString(),
                                        ""
                                    )
                                )
                            } else {
                                // Rows collected under this folder get a prefix built from its
                                // name and id, ending in "/".
                                val newPrefix =
                                    (PathHelper.joinPath(file.name, file.id.toString()) + "/")
                                MultiTypeWrapper.collectPaths(
                                    db,
                                    file.id,
                                    newPrefix,
                                    outputList,
                                    visitedIds
                                )
                            }
                        }
                    }
                    // dataRef is written only when something was collected, so an empty result
                    // leaves it null.
                    if (!outputList.isEmpty()) {
                        val ids = outputList.map { it.id }
                        dataRef.element = helper.buildIdList(ids)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
