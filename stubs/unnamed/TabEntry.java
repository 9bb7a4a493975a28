// Stand-in for material's TabLayout.Tab under the member names of the app's obfuscated copy:
// extends it, with the position and the owning TabLayout as plain fields.
package unnamed;

public class TabEntry extends com.google.android.material.tabs.TabLayout.Tab {
    public int position = -1;
    public TabLayout parent;

    @Override
    public int getPosition() {
        return position;
    }
}
