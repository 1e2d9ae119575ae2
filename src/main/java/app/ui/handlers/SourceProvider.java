package app.ui.handlers;

import c.d.a.a.l0.d_2;

import com.mivovik.learnswedishfree.VocabularyTestMixed;

/**
 * Hands out the source given at construction; the activity argument is accepted but never stored.
 */
public class SourceProvider implements d_2.a_2 {
	public final c.d.a.a.l0.c_2 source;

	public SourceProvider(VocabularyTestMixed activity, c.d.a.a.l0.c_2 source) {
		this.source = source;
	}

	@Override
	public d_2 a() {
		return source;
	}
}
