/*
 * Bundles seven unrelated two-argument callbacks into one Function2, picked by the type byte given
 * at construction; target holds what the chosen case works on. Case 0 maps fractions inside a
 * square window around the render view's center to canvas units. Case 2 tests whether a point lies
 * within the touch margin of target. Cases 1 and 3 open the contextual menu for a tapped list row.
 * Case 4 folds a coroutine context element by element against the collector's context. Case 5 and
 * the default case find the next match of target's characters or strings in text and return its
 * index and length.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlinx.coroutines.Job;

public final class DispatchFunction implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 5 pick a case, and any other value runs the
     * string-list search.
     */
    public final byte type;
    /**
     * Object the chosen case casts and works on; if its class does not match that cast, invoke
     * throws ClassCastException.
     */
    public final Object target;

    public DispatchFunction(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        String str2;
        Object obj3;
        switch (this.type) {
            case 0:
                ShapeEditor shapeEditor = (ShapeEditor) this.target;
                // obj and obj2 are fractions of the window built below: 0 gives its left or top
                // edge and 1 its right or bottom edge.
                float floatValue = ((Number) obj).floatValue();
                float floatValue2 = ((Number) obj2).floatValue();
                RectF rectF = CanvasViewModel.canvasRect;
                // Every length is divided by the canvas's shorter side, so that side spans 1 and
                // the longer side spans the aspect ratio.
                float min = Math.min(rectF.width(), rectF.height());
                View view = shapeEditor.renderView;
                // Center of the render view, measured from the canvas rect's origin and expressed
                // in those units.
                float width = ((view.getWidth() / 2.0f) - rectF.left) / min;
                float height = ((view.getHeight() / 2.0f) - rectF.top) / min;
                // The window side is a quarter of the view width, capped at 1 so it can never
                // exceed the shorter canvas side.
                float width2 = (view.getWidth() / 4.0f) / min;
                if (width2 > 1.0f) {
                    width2 = 1.0f;
                }
                float f = width2 / 2.0f;
                float f2 = width - f;
                float f3 = height - f;
                float f4 = width + f;
                float f5 = height + f;
                // Since min is the shorter side, width3 and height2 are both at least 1, so the
                // capped window always fits and the clamps below only slide it.
                float width3 = rectF.width() / min;
                float height2 = rectF.height() / min;
                RectF rectF2 = new RectF(f2, f3, f4, f5);
                // Slide the window back inside the canvas on each axis, keeping its size. Example:
                // a 400 by 800 canvas and view give min 400, center (0.5, 1.0) and side 0.25, so
                // the window spans 0.375 to 0.625 across and 0.875 to 1.125 down and needs no
                // shift; input (0.5, 0.5) then returns (0.5, 1.0).
                float f6 = rectF2.top;
                if (f6 < 0.0f) {
                    rectF2.offset(0.0f, -f6);
                } else if (f6 > height2 - rectF2.height()) {
                    rectF2.offset(0.0f, -(rectF2.bottom - height2));
                }
                float f7 = rectF2.left;
                if (f7 < 0.0f) {
                    rectF2.offset(-f7, 0.0f);
                } else if (f7 > width3 - rectF2.width()) {
                    rectF2.offset(-(rectF2.right - width3), 0.0f);
                }
                return new PointF((rectF2.width() * floatValue) + rectF2.left, (rectF2.height() * floatValue2) + rectF2.top);
            case 1:
                Object obj4 = this.target;
                MyDrawingsFragment myDrawingsFragment = (MyDrawingsFragment) obj4;
                // obj is the tapped row view, used as the popup anchor, and obj2 is its list
                // position.
                final View view2 = (View) obj;
                int position = ((Number) obj2).intValue();
                // Calling getClass on a null view throws NullPointerException here, before any
                // state changes.
                view2.getClass();
                DrawingsViewModel drawingsViewModel = (DrawingsViewModel) ((MyDrawingsFragment) obj4).getPresenter();
                // Stored before getSelectedItem is read below, so the menu is built for the tapped
                // row.
                drawingsViewModel.selectedPosition = position;
                ((MainActivity) ((MyDrawingsFragment) obj4).requireMainActivity()).prepareContextualMenu();
                // A drawing that came as a folder with its fonts gets share and delete (both act on
                // the folder); a single file also gets rename between them.
                List listOf = ((DrawingsViewModel) ((MyDrawingsFragment) obj4).getPresenter()).getSelectedItem().document != null ? ListUtil.listOfArray(new MenuItemState(R.id.action_share, R.drawable.ic_share_24, R.string.share), new MenuItemState(R.id.action_delete_drawing, R.drawable.ic_delete_24, R.string.delete)) : ListUtil.listOfArray(new MenuItemState(R.id.action_share, R.drawable.ic_share_24, R.string.share), new MenuItemState(R.id.action_rename_drawing, R.drawable.ic_rename_24, R.string.rename), new MenuItemState(R.id.action_delete_drawing, R.drawable.ic_delete_24, R.string.delete));
                ((MainActivity) ((MyDrawingsFragment) obj4).requireMainActivity()).updateContextualMenu(listOf);
                BindingHolder drawingsBinding = ((MyDrawingsFragment) obj4).binding;
                drawingsBinding.getClass();
                ConstraintLayout constraintLayout = (ConstraintLayout) drawingsBinding.container;
                constraintLayout.getClass();
                // Placement depends on the container, the anchor view and the number of rows, so
                // the menu list must exist first; the three results go to setRecyclerLayout in
                // order.
                PopupPosition computePopupPosition = PopupPosition.of(((MainActivity) ((MyDrawingsFragment) obj4).requireMainActivity()).computePopupPosition(constraintLayout, view2, listOf.size()));
                ((MainActivity) ((MyDrawingsFragment) obj4).requireMainActivity()).setRecyclerLayout(((Number) computePopupPosition.first).intValue(), ((Number) computePopupPosition.second).intValue(), ((Number) computePopupPosition.third).intValue());
                ((MainActivity) ((MyDrawingsFragment) obj4).requireMainActivity()).fragmentCallback = new DrawingsFragmentCallback((MyDrawingsFragment) obj4, (byte) 5);
                return Unit.INSTANCE;
            case 2:
                PointF pointF = (PointF) this.target;
                // Hit test: true only when both axis distances are strictly below touchMargin, so
                // the area is a square. Example: with target (10, 10) and margin 5, (14, 12) hits
                // and (15, 10) misses.
                float abs = Math.abs(pointF.x - ((Number) obj).floatValue());
                float abs2 = Math.abs(pointF.y - ((Number) obj2).floatValue());
                float f8 = CanvasViewModel.touchMargin;
                return Boolean.valueOf(abs < f8 && abs2 < f8);
            case 3:
                MyProjectsFragment myProjectsFragment = (MyProjectsFragment) this.target;
                final View view3 = (View) obj;
                // Same flow as case 1, but for the projects list, reading the selected entry
                // instead of the selected item.
                int position2 = ((Number) obj2).intValue();
                view3.getClass();
                MyProjectsViewModel myProjectsViewModel = (MyProjectsViewModel) ((MyProjectsFragment) this.target).getPresenter();
                myProjectsViewModel.selectedPosition = position2;
                ((MainActivity) ((MyProjectsFragment) this.target).requireMainActivity()).prepareContextualMenu();
                // A folder (no content) gets New project and no duplicate, copy path or share.
                boolean z = ((MyProjectsViewModel) ((MyProjectsFragment) this.target).getPresenter()).getSelectedEntry().thumbName != null;
                // z is true when the entry has a thumbnail name, giving seven actions; otherwise
                // five are offered.
                List listOf2 = !z ? ListUtil.listOfArray(new MenuItemState(R.id.action_new_project, R.drawable.ic_new_file_24, R.string.new_project), new MenuItemState(R.id.action_move_to, R.drawable.ic_move_to_24, R.string.move), new MenuItemState(R.id.action_rename_video, R.drawable.ic_rename_24, R.string.rename), new MenuItemState(R.id.action_delete_video, R.drawable.ic_delete_24, R.string.delete), new MenuItemState(R.id.action_export_project, R.drawable.ic_export_24, R.string.export)) : ListUtil.listOfArray(new MenuItemState(R.id.action_move_to, R.drawable.ic_move_to_24, R.string.move), new MenuItemState(R.id.action_rename_video, R.drawable.ic_rename_24, R.string.rename), new MenuItemState(R.id.action_delete_video, R.drawable.ic_delete_24, R.string.delete), new MenuItemState(R.id.action_duplicate, R.drawable.ic_duplicate_24, R.string.duplicate), new MenuItemState(R.id.action_copy, R.drawable.ic_copy_24, R.string.copy_path), new MenuItemState(R.id.action_share, R.drawable.ic_share_24, R.string.share), new MenuItemState(R.id.action_export_project, R.drawable.ic_export_24, R.string.export));
                ((MainActivity) ((MyProjectsFragment) this.target).requireMainActivity()).updateContextualMenu(listOf2);
                MyProjectsBinding projectsBinding = ((MyProjectsFragment) this.target).binding;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) projectsBinding.container;
                constraintLayout2.getClass();
                PopupPosition computePopupPosition2 = PopupPosition.of(((MainActivity) ((MyProjectsFragment) this.target).requireMainActivity()).computePopupPosition(constraintLayout2, view3, listOf2.size()));
                ((MainActivity) ((MyProjectsFragment) this.target).requireMainActivity()).setRecyclerLayout(((Number) computePopupPosition2.first).intValue(), ((Number) computePopupPosition2.second).intValue(), ((Number) computePopupPosition2.third).intValue());
                ((MainActivity) ((MyProjectsFragment) this.target).requireMainActivity()).fragmentCallback = new ProjectCallback((MyProjectsFragment) this.target, (byte) 0);
                return Unit.INSTANCE;
            case 4:
                // Called once per element while folding the emitting coroutine's context: obj is
                // the running count, obj2 the element, and element2 the entry under the same key
                // in target's context.
                int intValue = ((Number) obj).intValue();
                Element element = (Element) obj2;
                Key key = element.getKey();
                Element element2 = ((CombinedContext) this.target).context.get(key);
                // Jobs are not compared by identity alone, because an emission from a child of the
                // collector's job is accepted.
                if (key == JobKey.KEY) {
                    Job job = (Job) element2;
                    Job job2 = (Job) element;
                    // Walk up the parents of the emitting job until the collector's job or a non-child job is reached
                    while (true) {
                        if (job2 == null) {
                            obj3 = null;
                            break;
                        } else if (job2 == job) {
                            obj3 = job2;
                            break;
                        } else if (!(job2 instanceof Child)) {
                            obj3 = job2;
                            break;
                        } else {
                            Child child = (Child) job2;
                            // The parent handle is read with a volatile read at a fixed field
                            // offset; a missing handle ends the walk with null.
                            ChildHandleNode childHandleNode = (ChildHandleNode) UnsafeAccess.UNSAFE.getObjectVolatile(child, JobFieldOffsets.PARENT_HANDLE);
                            if (childHandleNode != null) {
                                job2 = childHandleNode.getParent();
                            } else {
                                job2 = null;
                            }
                        }
                    }
                    // obj3 is the collector's job, the first non-child ancestor, or null. Any
                    // result other than the collector's job means another coroutine emitted, so
                    // the exception is thrown. If the collector has no job and the chain ends in
                    // null, the check passes but adds nothing to the count.
                    if (obj3 != job) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + obj3 + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb.toString().toString());
                    } else if (job != null) {
                        return Integer.valueOf(intValue + 1);
                    } else {
                        return Integer.valueOf(intValue);
                    }
                } else if (element != element2) {
                    // A differing element under any other key returns Integer.MIN_VALUE; later
                    // elements only add 1 to it, so the final count stays negative.
                    return Integer.MIN_VALUE;
                } else {
                    // A matching element counts 1, so the total equals the number of elements only
                    // when every one matches.
                    return Integer.valueOf(intValue + 1);
                }
            case 5:
                // target holds the characters to look for; obj is the text and obj2 the start
                // index.
                char[] cArr = (char[]) this.target;
                CharSequence charSequence = (CharSequence) obj;
                int intValue2 = ((Number) obj2).intValue();
                charSequence.getClass();
                int indexOfAny = StringUtils.indexOfAny(charSequence, cArr, intValue2, false);
                if (indexOfAny >= 0) {
                    // A single character matched, so the length in the pair is 1; null means no
                    // match from the start index on.
                    obj3 = new Pair(Integer.valueOf(indexOfAny), 1);
                    return obj3;
                }
                return null;
            default:
                // target holds the candidate strings; the result is a pair of match index and
                // matched length, or null.
                List list = (List) this.target;
                CharSequence charSequence2 = (CharSequence) obj;
                int intValue3 = ((Number) obj2).intValue();
                charSequence2.getClass();
                // Find the first of the strings that occurs at or after the start index
                Pair match;
                // A single candidate goes straight to indexOfString instead of the position scan.
                if (list.size() == 1) {
                    int size = list.size();
                    if (size != 0) {
                        if (size != 1) {
                            Logger2.warn("List has more than one element.");
                            return null;
                        }
                        str = (String) list.get(0);
                        int indexOfString = StringUtils.indexOfString(charSequence2, str, intValue3, false, 4);
                        if (indexOfString >= 0) {
                            match = new Pair(Integer.valueOf(indexOfString), str);
                        } else {
                            match = null;
                        }
                    } else {
                        throw new NoSuchElementException("List is empty.");
                    }
                } else {
                    // Only this branch clamps a negative start to 0.
                    if (intValue3 < 0) {
                        intValue3 = 0;
                    }
                    // Positions run from the start to the progression's last value, which the
                    // loops below treat as inclusive.
                    IntProgressionBase intProgressionImpl = new IntProgressionImpl(intValue3, charSequence2.length(), 1);
                    boolean z2 = charSequence2 instanceof String;
                    int i3 = intProgressionImpl.step;
                    int i4 = intProgressionImpl.last;
                    match = null;
                    // Plain Strings use String.regionMatches, other CharSequences use
                    // regionMatchesAt. regionMatches is false when the candidate would run past
                    // the end of the text, so near the end only short candidates can match.
                    if (z2) {
                        if ((i3 > 0 && intValue3 <= i4) || (i3 < 0 && i4 <= intValue3)) {
                            while (true) {
                                // At each position the candidates are tried in list order and the
                                // first match wins, so an earlier position beats a longer string.
                                // Example: list ("ab", "a") on text "xab" from 0 matches "ab" at
                                // 1, giving (1, 2); list ("a", "ab") gives (1, 1).
                                Iterator it = list.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        str2 = null;
                                        break;
                                    }
                                    obj3 = it.next();
                                    str2 = (String) obj3;
                                    if (str2.regionMatches(0, (String) charSequence2, intValue3, str2.length())) {
                                        break;
                                    }
                                }
                                if (str2 != null) {
                                    match = new Pair(Integer.valueOf(intValue3), str2);
                                    break;
                                } else if (intValue3 == i4) {
                                    break;
                                } else {
                                    intValue3 += i3;
                                }
                            }
                        }
                    } else {
                        if ((i3 > 0 && intValue3 <= i4) || (i3 < 0 && i4 <= intValue3)) {
                            while (true) {
                                Iterator it2 = list.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        str2 = null;
                                        break;
                                    }
                                    obj3 = it2.next();
                                    str2 = (String) obj3;
                                    if (StringUtils.regionMatchesAt(str2, 0, charSequence2, intValue3, str2.length(), false)) {
                                        break;
                                    }
                                }
                                if (str2 != null) {
                                    match = new Pair(Integer.valueOf(intValue3), str2);
                                    break;
                                } else if (intValue3 == i4) {
                                    break;
                                } else {
                                    intValue3 += i3;
                                }
                            }
                        }
                    }
                }
                if (match != null) {
                    // Swaps the matched string for its length, so both branches return an index
                    // and a length, as case 5 does.
                    Pair pair = new Pair(match.first, Integer.valueOf(((String) match.second).length()));
                    return pair;
                }
                return null;
        }
    }
}
