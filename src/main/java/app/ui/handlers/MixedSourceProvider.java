/*
 * Data source factory that returns the one AssetDataSource given to its constructor on every
 * createDataSource call, so every request shares that instance.
 */
package app.ui.handlers;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.mivovik.learnswedishfree.VocabularyTestMixed;

public class MixedSourceProvider implements DataSource.Factory {
	public final AssetDataSource source;

	public MixedSourceProvider(VocabularyTestMixed activity, AssetDataSource source) {
		this.source = source;
	}

	@Override
	public DataSource createDataSource() {
		return source;
	}
}
