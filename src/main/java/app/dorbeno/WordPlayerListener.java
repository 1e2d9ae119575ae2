package app.dorbeno;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Hands the given data source back from createDataSource(); the adapter argument is ignored.
 */
public class WordPlayerListener implements DataSource.Factory {
    public final AssetDataSource player;

    public WordPlayerListener(ResultsAdapter adapter, AssetDataSource player){
        this.player = player;
    }

    @Override
    public DataSource createDataSource() {
        return player;
    }

}
