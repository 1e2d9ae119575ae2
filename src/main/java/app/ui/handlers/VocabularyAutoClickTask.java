package app.ui.handlers;

import com.mivovik.learnswedishfree.VocabularyActivity;

/**
 * Advances auto play by clicking the selected row; a row not laid out stops auto play.
 */
public class VocabularyAutoClickTask implements Runnable {
	public final VocabularyActivity activity;

	public VocabularyAutoClickTask(VocabularyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Click the item at the selected position if it is laid out, otherwise stop
		if (activity.wordList.findViewHolderForAdapterPosition(activity.adapter.selectedPosition) != null) {
			activity.wordList.findViewHolderForAdapterPosition(activity.adapter.selectedPosition).itemView.performClick();
		} else {
			activity.setAutoPlay(false);
		}
	}
}
