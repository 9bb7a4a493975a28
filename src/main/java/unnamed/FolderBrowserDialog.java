/*
 * Shows a folder tree, held as a flat list of FolderInfo nodes linked by parentId, in a dialog
 * with a RecyclerView, OK and cancel buttons and a preview of the selected folder's path. The
 * caller must set allNodes, selectedId, listener and optionally title before onViewCreated runs.
 * That method builds visibleNodes from the first node and the top-level nodes, expands each
 * ancestor of the selection so it is on screen, and hands the list to FolderAdapter.
 * insertChildren splices a node's direct children into visibleNodes, while the recursive helpers
 * walk parentId links upward to build the path text and answer ancestry checks.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.vectorassetcreator.R;

import java.util.ArrayList;

public final class FolderBrowserDialog extends AppDialogFragment {
    /**
     * Receives the chosen folder; when it is null, onViewCreated closes the dialog at once.
     */
    public FolderSelectionListener listener;
    /**
     * Holds the views found in onCreateView and is reset to null in onDestroyView, so it is only
     * valid between those calls.
     */
    public DialogBinding binding;
    public FolderAdapter adapter;
    public String title;
    /**
     * Id of the folder marked on open; onViewCreated expands its ancestors and builds the path
     * preview from it.
     */
    public int selectedId;
    /**
     * Every folder as a flat list linked by parentId; element 0 is shown first as the root, and it
     * is also what findNodeById returns for an unknown id.
     */
    public final ArrayList allNodes;
    /**
     * Rows currently shown, in display order; handed to FolderAdapter and grown in place by
     * insertChildren.
     */
    public final ArrayList visibleNodes;

    /**
     * Scratch list of titles, root first, refilled by each buildPathString call; pathIds below
     * holds ancestor ids topmost first, filled by collectAncestorIds.
     */
    public final ArrayList pathParts;

    public final ArrayList pathIds;

    public FolderBrowserDialog() {
        super();
        this.allNodes = new ArrayList();
        this.visibleNodes = new ArrayList();
        this.pathParts = new ArrayList();
        this.pathIds = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.diag_folder_browser, viewGroup, false);
        // n tracks the id being looked up, so the failure message below names the first view that
        // was missing.
        int n = R.id.cancel;
        ImageButton cancel = (ImageButton) ViewFinder.find(view, R.id.cancel);
        if (cancel != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            n = R.id.ok;
            ImageButton ok = (ImageButton) ViewFinder.find(view, R.id.ok);
            if (ok != null) {
                n = R.id.path_preview;
                TextView path_preview = (TextView) ViewFinder.find(view, R.id.path_preview);
                if (path_preview != null) {
                    n = R.id.path_preview_cont;
                    HorizontalScrollView path_preview_cont = (HorizontalScrollView) ViewFinder.find(view, R.id.path_preview_cont);
                    if (path_preview_cont != null) {
                        n = R.id.recycler_view;
                        RecyclerView recycler_view = (RecyclerView) ViewFinder.find(view, R.id.recycler_view);
                        if (recycler_view != null) {
                            n = R.id.rv_container;
                            HorizontalScrollView rv_container = (HorizontalScrollView) ViewFinder.find(view, R.id.rv_container);
                            if (rv_container != null) {
                                n = R.id.title;
                                TextView title = (TextView) ViewFinder.find(view, R.id.title);
                                if (title != null) {
                                    this.binding = new DialogBinding(cancel, constraintLayout, ok, path_preview, recycler_view, title, 3);
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone, so the fragment keeps none of the
        // destroyed hierarchy.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Without a listener there is nowhere to deliver a choice, so the dialog closes instead of
        // showing.
        if (this.listener == null) {
            this.dismissDialog(false, false);
            return;
        }
        // With no folders yet, the work is deferred to a runnable posted on the view, and none of
        // the setup below runs.
        if (this.allNodes.isEmpty()) {
            view.post(new IndexedRunnable(this, 14));
            return;
        }
        // The OK and cancel click listeners share this action and differ only in the index they
        // carry, 0 and 1.
        IndexedAction action = new IndexedAction(this, 9);
        ((ImageButton) this.binding.okButton).setOnClickListener(new IndexedClickListener(action, 0));
        ((ImageButton) this.binding.cancelButton).setOnClickListener(new IndexedClickListener(action, 1));
        if (this.title != null) {
            ((TextView) this.binding.titleView).setVisibility(View.VISIBLE);
            ((TextView) this.binding.titleView).setText(this.title);
        }
        // The root row comes first and is marked expanded, because the top-level nodes appended
        // next follow it.
        if (this.allNodes.size() > 0) {
            Object o = this.allNodes.get(0);
            ((FolderInfo) o).shrunken = false;
            this.visibleNodes.add(this.allNodes.get(0));
        }
        for (Object next : this.allNodes) {
            FolderInfo folderInfo = (FolderInfo) next;
            if (folderInfo.parentId == 0) {
                this.visibleNodes.add(folderInfo);
            }
        }
        // When the selection is nested, each ancestor is expanded from the top down without
        // adapter notifications, because the adapter does not exist yet. For the chain 1 > 5 > 9
        // with 9 selected, pathIds is [1, 5], so 1's children are inserted before 5 looks up its
        // own row.
        if (this.findNodeById(this.selectedId).parentId != 0) {
            collectAncestorIds(this, this.findNodeById(this.selectedId).parentId);
            for (Object id : this.pathIds) {
                this.insertChildren(((Number) id).intValue(), false);
            }
        }
        String pathString = this.buildPathString(this.selectedId);
        ((TextView) this.binding.pathPreview).setText(pathString);
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        this.adapter = new FolderAdapter(recyclerView, this.visibleNodes);
        // indexOf gives -1 if the selected node is not among the visible rows.
        int indexOf = this.visibleNodes.indexOf(this.findNodeById(this.selectedId));
        FolderAdapter adapter = this.adapter;
        if (adapter == null) {
            Checks2.throwUninitialized("adapter");
            throw null;
        }
        adapter.selectedIndex = indexOf;
        FolderAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.itemCallback = new IndexedCallback(this, 6);
            RecyclerView recyclerView2 = (RecyclerView) this.binding.recyclerView;
            FolderAdapter adapter3 = this.adapter;
            if (adapter3 == null) {
                Checks2.throwUninitialized("adapter");
                throw null;
            }
            recyclerView2.setAdapter(adapter3);
            ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
            Dialog dialog = super.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.selector_diag_bg);
                }
            }
            return;
        }
        Checks2.throwUninitialized("adapter");
        throw null;
    }

    /**
     * Expands node n by splicing its direct children into visibleNodes just after its row;
     * grandchildren stay hidden until they are expanded in turn. Pass b as true only once the
     * adapter exists, because that mode refreshes the parent row and reports each insertion.
     */
    public final void insertChildren(int n, boolean b) {
        FolderInfo nodeById = this.findNodeById(n);
        nodeById.shrunken = false;
        if (b) {
            FolderAdapter adapter = this.adapter;
            if (adapter == null) {
                Checks2.throwUninitialized("adapter");
                throw null;
            }
            adapter.refreshItem(this.visibleNodes.indexOf(nodeById));
        }
        ArrayList list = new ArrayList();
        for (Object next : this.allNodes) {
            FolderInfo folderInfo = (FolderInfo) next;
            if (folderInfo.parentId == n) {
                list.add(folderInfo);
            }
        }
        // Every child goes in at the same index and pushes earlier ones down, so children [A, B,
        // C] end up shown as C, B, A. If n's row is not visible, indexOf is -1 and insertion
        // starts at 0.
        int n2 = this.visibleNodes.indexOf(nodeById) + 1;
        for (Object next2 : list) {
            next2.getClass();
            this.visibleNodes.add(n2, (FolderInfo) next2);
            if (b) {
                FolderAdapter adapter2 = this.adapter;
                if (adapter2 == null) {
                    Checks2.throwUninitialized("adapter");
                    throw null;
                }
                adapter2.notifyItemRangeInserted(n2, 1);
            }
        }
    }

    /**
     * Recurses up to the node whose parentId is -1, then adds titles while unwinding, so pathParts
     * ends up root first.
     */
    public final void collectPathParts(int n) {
        FolderInfo nodeById = this.findNodeById(n);
        String title = nodeById.title;
        if (nodeById.parentId == -1) {
            this.pathParts.add(title);
        } else {
            this.collectPathParts(nodeById.parentId);
            this.pathParts.add(title);
        }
    }

    /**
     * Linear scan by id; an unknown id falls back to the first node, and an empty allNodes makes
     * get(0) throw.
     */
    public final FolderInfo findNodeById(int n) {
        for (Object next : this.allNodes) {
            FolderInfo folderInfo = (FolderInfo) next;
            if (folderInfo.id == n) {
                return folderInfo;
            }
        }
        Object o = this.allNodes.get(0);
        o.getClass();
        return (FolderInfo) o;
    }

    /**
     * Titles equal to "/" are skipped, and each remaining title is added after a slash: ["/",
     * "Docs", "Icons"] gives "/Docs/Icons", and a root-only path gives "/".
     */
    public final String buildPathString(int n) {
        this.pathParts.clear();
        this.collectPathParts(n);
        String s = "";
        for (Object next : this.pathParts) {
            String str = (String) next;
            if (str.equals("/")) {
                continue;
            }
            s = BuilderAppender.concat(s, "/", str);
        }
        if (s.length() == 0) {
            return "/";
        }
        return s;
    }

    /**
     * Walks n's parent chain and returns true once a parent id equals n2, stopping with false at a
     * parentId of 0 or -1. For 9 with parent 5 and grandparent 1, isDescendantOf(9, 1) checks 5,
     * then 1, and returns true. Because equality is tested first, a top-level node checked against
     * 0 also returns true.
     */
    public final boolean isDescendantOf(int n, int n2) {
        int parentId = this.findNodeById(n).parentId;
        if (parentId == n2) {
            return true;
        }
        if (parentId != 0) {
            if (parentId == -1) {
                return false;
            }
            return this.isDescendantOf(parentId, n2);
        }
        return false;
    }

    /**
     * Appends ancestor ids topmost first, because the recursion runs before the add. A node whose
     * parentId is 0 or less ends the recursion and is added itself, unless its id is -1.
     */
    public static final void collectAncestorIds(FolderBrowserDialog folderBrowserDialog, int n) {
        FolderInfo nodeById = folderBrowserDialog.findNodeById(n);
        ArrayList list = folderBrowserDialog.pathIds;
        int parentId = nodeById.parentId;
        if (parentId > 0) {
            collectAncestorIds(folderBrowserDialog, parentId);
            list.add(n);
        } else if (n != -1) {
            list.add(n);
        }
    }
}
