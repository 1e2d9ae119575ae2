package app.dorbeno;

/**
 * Supplies the already-open phrase data source to the media source factory.
 */
public class PhrasePlayerSource implements c.d.a.a.l0.d_2.a_2 {

    public final c.d.a.a.l0.c_2 dataSource;

    public PhrasePlayerSource(PhraseAdapter phraseAdapter, c.d.a.a.l0.c_2 dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public c.d.a.a.l0.d_2 a() {
        return dataSource;
    }
}
