/*
 * Routes three-argument callbacks from a MainFragment to one of three behaviours picked by the
 * kind given at construction. Kind 0 launches a ColorPickerTask and saves its choices, kind 1
 * forwards viewport values to the fragment, and any other kind writes grid settings into the
 * activity's CanvasViewModel, redraws the RenderView and saves those settings. Every branch
 * returns kotlin Unit, so the result carries no data.
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.RenderView;

public final class FragmentCallback2 implements TriConsumer {
    public final MainFragment fragment;
    public final int kind;

    public FragmentCallback2(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        MainFragment fragment = this.fragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                int intValue = (Integer) obj2;
                boolean booleanValue = (Boolean) obj3;
                String str = (String) obj;
                // getClass() on the string throws NullPointerException when it is null, before any
                // task is launched or preference written.
                str.getClass();
                MainFragment mainFragment = fragment;
                // The int picks the last ColorPickerTask argument: 0 passes 0, any other value
                // passes 1.
                if (intValue == 0) {
                    AppUtils.launchInScope(mainFragment, new ColorPickerTask(booleanValue, mainFragment, str, null, 0));
                } else {
                    AppUtils.launchInScope(mainFragment, new ColorPickerTask(booleanValue, mainFragment, str, null, 1));
                }
                AppUtils.savePreferenceBoolean((MainActivity) mainFragment.S(), "", booleanValue);
                AppUtils.savePreferenceInt(intValue, (MainActivity) mainFragment.S(), "");
                break;
            case 1:
                fragment.onViewportChanged((Float) obj, (Float) obj2, (Integer) obj3);
                break;
            default:
                int intValue2 = (Integer) obj;
                int intValue3 = (Integer) obj2;
                int intValue4 = (Integer) obj3;
                ((MainActivity) fragment.S()).getViewModel().bgBoxIndex = intValue2;
                ((MainActivity) fragment.S()).getViewModel().gridX = intValue3;
                ((MainActivity) fragment.S()).getViewModel().gridY = intValue4;
                ((MainActivity) fragment.S()).getViewModel().gridW = intValue3;
                ((MainActivity) fragment.S()).getViewModel().gridH = intValue4;
                CanvasViewModel viewModel = ((MainActivity) fragment.S()).getViewModel();
                ((MainActivity) fragment.S()).getViewModel();
                // Flag 32 wins over flag 16, and with neither the third colour applies: flags 48
                // pick the first colour, flags 16 the second.
                viewModel.gridColor = AppUtils.hasFlag(intValue2, 32) ? 1728053247 : AppUtils.hasFlag(intValue2, 16) ? 872349696 : 856756497;
                // A zero fill is replaced only when flags 8 and 1 are both set, so a fill already
                // chosen is kept.
                if (AppUtils.hasFlag(intValue2, 8) && AppUtils.hasFlag(intValue2, 1) && ((MainActivity) fragment.S()).getViewModel().getBgBox().fillColor == 0) {
                    ((MainActivity) fragment.S()).getViewModel().getBgBox().fillColor = -3355444;
                }
                RenderView renderView = fragment.getRenderView();
                // Spacing is recomputed only when hasFlagOne holds and flag 4 is clear; the view
                // is redrawn either way.
                if (renderView.getActivity().getViewModel().hasFlagOne()) {
                    if (!AppUtils.hasFlag(renderView.getActivity().getViewModel().bgBoxIndex, 4)) {
                        renderView.updateGridSpacing();
                    }
                    renderView.invalidate();
                } else {
                    renderView.invalidate();
                }
                AppUtils.savePreferenceInt(intValue2, (MainActivity) fragment.S(), "key_gf");
                // Saved under the names the view model reads them back from at start.
                AppUtils.savePreferenceInt(intValue3, (MainActivity) fragment.S(), "key_fgx");
                AppUtils.savePreferenceInt(intValue4, (MainActivity) fragment.S(), "key_fgy");
                break;
        }
        return unit;
    }
}
