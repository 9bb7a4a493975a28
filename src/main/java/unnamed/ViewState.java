package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One firework burst: its centre and its particles; no longer active once all have faded. */
public class ViewState {
    public final float x;
    public final float y;
    public final List<Particle> particles = new ArrayList<>();
    public boolean active = true;

    public ViewState(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
