// Stand-in for the renamed library data that ExportCallback receives (no member of it is used).
package unnamed;

public class ConfirmationData {
}
