package app.dorbeno;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Supplies the one already-open asset data source each time the media source asks for one.
 */
public class ClipPlayerSource implements DataSource.Factory {

    public final AssetDataSource dataSource;

    public ClipPlayerSource(AlphabetAdapter alphabetAdapter, AssetDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        return dataSource;
    }
}
