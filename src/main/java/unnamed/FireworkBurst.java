package unnamed;

import java.util.ArrayList;

/** One firework of FireworksExplosion: its centre and the particles still flying; alive until they are gone. */
public final class FireworkBurst {

    public final float x, y;
    public final ArrayList<FireworkParticle> particles = new ArrayList<>();
    public boolean alive = true;

    public FireworkBurst(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
