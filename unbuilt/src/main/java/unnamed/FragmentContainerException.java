/*
 * Exception for a fragment placed in an unsuitable container: type 1 picks the message about a
 * container that is not a FragmentContainerView, and any other value picks the message about the
 * <fragment> tag.
 */
package unnamed;

import android.view.ViewGroup;

public final class FragmentContainerException extends FragmentException {

    public final ViewGroup container;

    public FragmentContainerException(FragmentHost host, ViewGroup container, int type) {
        super(host, type == 1 ?
                "Attempting to add fragment " + host + " to container " + container + " which is not a FragmentContainerView" :
                "Attempting to use <fragment> tag to add fragment " + host + " to container " + container);
        this.container = container;
    }
}
