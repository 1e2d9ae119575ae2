package app.dorbeno;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Hands the given AssetDataSource back from createDataSource(); the adapter argument is not kept.
 */
public class PhrasePlayerSource implements DataSource.Factory {
    public final AssetDataSource dataSource;

    public PhrasePlayerSource(PhraseAdapter adapter, AssetDataSource dataSource){
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        return dataSource;
    }
}
