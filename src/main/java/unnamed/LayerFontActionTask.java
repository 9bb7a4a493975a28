/*
 * Runs one of three deletion or permission actions, chosen by kind, against the target given at
 * construction. Kind 0 treats target as a MainFragment and deletes the layer keyed by position
 * from the activity's view model, along with its thumbnail file and matching layerList entries,
 * then refreshes the adapter, count listener, selection and render view. Kind 1 asks the activity
 * for storage read permission. Any other kind treats target as a FontListAdapter and removes the
 * font at row position, both its file and its list entry. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class LayerFontActionTask
        implements Action, LogSink {

    /**
     * Selects the branch in invoke: 0, 1, or anything else for the font branch.
     */
    public final int kind;
    /**
     * Cast to MainFragment for kinds 0 and 1 and to FontListAdapter otherwise, so a mismatched
     * pair throws ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Holds a layerSettings key for kind 0, the first argument of requestPermission for kind 1,
     * and a fonts row index for the font branch.
     */
    public final int position;

    public LayerFontActionTask(
            final Object target,
            final int position,
            final int kind
    ) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int position = this.position;
        Object target = this.target;

        switch (kind) {
            case 0: {
                final MainFragment fragment = (MainFragment)target;

                // The size() > 1 check means the last layer is never deleted, so layerSettings
                // still has a key when the fallback below takes its first one.
                if (((MainActivity)fragment.requireActivity())
                        .getViewModel().layerSettings
                        .containsKey(
                                position
                        ) && ((MainActivity)fragment.requireActivity())
                                .getViewModel().layerSettings
                                .size() > 1) {
                    // Read before remove, because the thumbnail file name is still needed after
                    // the entry is gone.
                    LayerSettings lInfo = (LayerSettings)((MainActivity)fragment.requireActivity())
                                    .getViewModel()
                                    .layerSettings
                                    .get(position);
                    ((MainActivity)fragment.requireActivity())
                            .getViewModel().layerSettings
                            .remove(
                                    position
                            );
                    LayersAdapter layersAdapter = fragment.layerAdapter;

                    if (layersAdapter != null) {
                        Collection<LayerSettings> it = ((MainActivity)fragment.requireActivity())
                                .getViewModel().layerSettings
                                .values();
                        // Dereferences the collection so a null values() fails here with
                        // NullPointerException.
                        it.getClass();
                        layersAdapter.setLayers(
                                CollectionHelper.toList(
                                        it
                                )
                        );
                    }

                    // The listener is told the layer count after removal; a null listener is
                    // skipped.
                    SelectionController updateCount = fragment.actionListener;

                    if (updateCount != null) {
                        updateCount.invoke(
                                ((MainActivity)fragment.requireActivity())
                                        .getViewModel().layerSettings
                                        .size()
                        );
                    }

                    // Thumbnails are stored under the files directory, one file per layer, named as
                    // the layer's settings say.
                    File layersDir = new File(
                            ((MainActivity)fragment.requireActivity()).getFilesDir(),
                            "layer_thumbnails"
                    );
                    String id = lInfo.thumbnail;
                    // Fails fast with NullPointerException if the layer has no thumbnail name,
                    // before any file is touched.
                    id.getClass();

                    if (!layersDir.exists()) {
                        layersDir.mkdir();
                    }

                    // The boolean from delete is not checked, so a thumbnail that is already
                    // missing is skipped silently.
                    new File(
                            layersDir,
                            id
                    )
                            .delete();
                    // Drops the layerList entries that a DrawingByKindQuery built from position
                    // and 3 matches.
                    MutableListHelper.removeAll(
                            ((MainActivity)fragment.requireActivity()).getViewModel()
                                    .layerList,
                            new DrawingByKindQuery(
                                    position,
                                    3
                            )
                    );

                    // The current layer was removed: fall back to the first remaining one
                    if (!((MainActivity)fragment.requireActivity()).getViewModel()
                            .layerSettings
                            .containsKey(
                                    ((MainActivity)fragment.requireActivity()).getViewModel()
                                            .currentLayerId
                            )) {
                        ((MainActivity)fragment.requireActivity()).getViewModel()
                                .currentLayerId = ((Number)CollectionHelper.first(
                                        ((MainActivity)fragment.requireActivity())
                                                .getViewModel().layerSettings
                                                .keySet()
                                )
                        )
                                .intValue();
                        LayersAdapter selectedAdapter = fragment.layerAdapter;
                        if (selectedAdapter != null) {
                            selectedAdapter.select(
                                    ((MainActivity)fragment.requireActivity()).getViewModel()
                                            .currentLayerId
                            );
                        }
                    }

                    ((MainActivity)fragment.requireActivity()).getViewModel()
                            .rebuildLayerMap();
                    // Sets a static flag on CanvasViewModel, so it is shared by every instance.
                    CanvasViewModel.saveChanges = true;
                    fragment.getRenderView()
                            .invalidate();
                    ((MainActivity)fragment.requireActivity()).resumeSession();
                }

                // Unit is returned even when the guard failed and nothing was deleted.
                return unit;
            }

            // Passes position through as the first argument of requestPermission.
            case 1: {
                MainFragment fragment = (MainFragment)target;
                ((MainActivity)fragment.requireActivity()).requestPermission(
                        position,
                        "android.permission.READ_EXTERNAL_STORAGE"
                );
                return unit;
            }

            // Any kind other than 0 or 1 lands here.
            default: {
                FontListAdapter fontAdapter = (FontListAdapter)target;
                // Throws IndexOutOfBoundsException if position is not a valid row of fonts.
                String id = ((FontEntry)fontAdapter.fonts.get(position)).fileName;
                File file = new File(
                        fontAdapter.fragment.requireContext()
                                .getFilesDir(),
                        "fonts"
                );
                // Fails with NullPointerException on a null file name before the fonts directory
                // is touched.
                id.getClass();

                if (!file.exists()) {
                    file.mkdir();
                }

                new File(
                        file,
                        id
                )
                        .delete();
                List<FontEntry> currentFonts = fontAdapter.fonts;
                // The removal is done on a copy, so the list object the adapter held is not
                // changed; setFonts receives the new list.
                List<FontEntry> updatedFonts = (List)(
                    new ArrayList<FontEntry>(
                            currentFonts
                    )
                );
                ((ArrayList<FontEntry>)updatedFonts).remove(
                        position
                );
                fontAdapter.setFonts((ArrayList) updatedFonts);
                // Tells the adapter that exactly one row at position went away, so only that row
                // is animated out and not the whole list.
                fontAdapter.notifyItemRangeRemoved(
                        position, 1
                );
                int index = fontAdapter.selectedPosition;

                // Keeps selectedPosition on the same font: with selectedPosition 5 and position 2
                // it becomes 4; positions at or before the removed row stay.
                if (index > position) {
                    --index;
                    fontAdapter.selectedPosition = index;
                }

                return unit;
            }
        }
    }
}
