/*
 * Acts as an ExoPlayer DataSource.Factory, and every createDataSource call returns the one
 * AssetDataSource given to the constructor, so all reads share that single instance.
 */
package app.dorbeno;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class VocabularyPlayerSource implements DataSource.Factory {

    public final AssetDataSource dataSource;

    public VocabularyPlayerSource(VocabularyAdapter adapter, AssetDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        // No new source is created here; the same field is returned on each call.
        return dataSource;
    }
}
