/*
 * WrapperBase subclass that only passes its owner to the base constructor.
 */
package unnamed;

public final class SettingsWrapper extends WrapperBase {
	public SettingsWrapper(OwnerBase owner) {
		super(owner);
	}
}
