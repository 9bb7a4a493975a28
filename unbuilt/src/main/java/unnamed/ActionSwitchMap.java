/*
 * Static int table sized by MessageSchema2.valuesOf(16). It maps positions 5, 6 and 9 to 1, 2 and
 * 3, and every other position stays 0.
 */
package unnamed;

public abstract class ActionSwitchMap {
    public static final int[] switchMap;

    static {
        int[] iArr = new int[MessageSchema2.valuesOf(16).length];
        switchMap = iArr;
        try {
            iArr[5] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[6] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[9] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
