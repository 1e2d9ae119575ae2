package app.dorbeno;

/**
 * Supplies the one already-open asset data source each time the media source asks for one.
 */
public class ClipPlayerSource implements c.d.a.a.l0.d_2.a_2 {

    public final c.d.a.a.l0.c_2 dataSource;

    public ClipPlayerSource(AlphabetAdapter alphabetAdapter, c.d.a.a.l0.c_2 dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public c.d.a.a.l0.d_2 a() {
        return dataSource;
    }
}
