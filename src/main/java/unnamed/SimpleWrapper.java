package unnamed;

public final class SimpleWrapper extends DelegatingTask {

	public SimpleWrapper(UiConstants uiConstants) {
	super(uiConstants);
	}
}
