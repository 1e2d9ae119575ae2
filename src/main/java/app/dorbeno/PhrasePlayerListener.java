package app.dorbeno;

/**
 * Hands the given c_2 instance back from a(); the adapter argument is not kept.
 */
public class PhrasePlayerListener implements c.d.a.a.l0.d_2.a_2 {
    public final c.d.a.a.l0.c_2 player;

    public PhrasePlayerListener(PhraseAdapter2 adapter, c.d.a.a.l0.c_2 player){
        this.player = player;
    }

    @Override
    public c.d.a.a.l0.d_2 a() {
        return player;
    }
}
