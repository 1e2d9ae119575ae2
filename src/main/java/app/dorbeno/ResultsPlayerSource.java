package app.dorbeno;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Hands the given data source back from createDataSource(); the adapter argument is ignored.
 */
public class ResultsPlayerSource implements DataSource.Factory {
    /**
     * Returned unchanged from every createDataSource call, so all reads share this single
     * instance.
     */
    public final AssetDataSource dataSource;

    public ResultsPlayerSource(ResultsAdapter adapter, AssetDataSource dataSource){
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        return dataSource;
    }

}
