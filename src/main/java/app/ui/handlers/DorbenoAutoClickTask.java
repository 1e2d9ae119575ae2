package app.ui.handlers;

import com.mivovik.learnswedishfree.DorbenoActivity;

/**
 * Advances auto play by clicking the selected row; a row not laid out stops auto play.
 */
public class DorbenoAutoClickTask implements Runnable {
	public final DorbenoActivity activity;

	public DorbenoAutoClickTask(DorbenoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Click the item at the selected position if it is laid out, otherwise stop
		if (activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.selectedPosition) != null) {
			activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter
					.selectedPosition).itemView.performClick();
		} else {
			activity.setAutoPlay(false);
		}
	}
}
