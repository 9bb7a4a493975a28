// Stand-in for kotlin.jvm.functions.Function2 under its renamed name: ColorPicker's (color, fromUser) callback.
package unnamed;

public interface ColorChangeListener extends BiCallback {
}
