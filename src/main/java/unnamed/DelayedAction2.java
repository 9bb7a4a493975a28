/*
 * Runnable that, when run, calls refresh(false) on its target if its type is 0, and complete() for
 * any other type value.
 */
package unnamed;

public final class DelayedAction2 implements Runnable {
	public final int type;
	public final ActionController target;

	public DelayedAction2(ActionController controller, int type) {
		this.type = type;
		this.target = controller;
	}

	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				this.target.refresh(false);
				return;
			}
			default: {
				this.target.complete();
				return;
			}
		}
	}
}
