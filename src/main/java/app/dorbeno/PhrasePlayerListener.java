package app.dorbeno;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Hands the given AssetDataSource back from createDataSource(); the adapter argument is not kept.
 */
public class PhrasePlayerListener implements DataSource.Factory {
    public final AssetDataSource player;

    public PhrasePlayerListener(PhraseAdapter adapter, AssetDataSource player){
        this.player = player;
    }

    @Override
    public DataSource createDataSource() {
        return player;
    }
}
