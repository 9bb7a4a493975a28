package unnamed;

/**
 * One command of SVG path data: its letter (upper case absolute, lower case relative) and the
 * numbers that followed it, in order.
 */
public final class PathCommand {
    public final char command;
    public final float[] args;

    public PathCommand(char command, float[] args) {
        this.command = command;
        this.args = args;
    }
}
