/*
 * Checks whether the lite game service is usable and returns a Task with the outcome. Each call is
 * reported to analytics first, and a failed access check returns a task already completed with
 * that exception. Only one request runs at a time: GameServiceLiteSession flags the running call,
 * and later callers get a pending task registered with the session instead of sending a second
 * request.
 */
package com.huawei.hms.jos.lite;

import android.app.Activity;

import lib.core.async.tasks.Task;
import lib.core.async.tasks.TaskCompletionSource;
import lib.core.async.tasks.impl.TaskImpl;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.gameservicelite.GameServiceLiteSession;
import com.huawei.hms.jos.games.gameservicelite.GameServiceLiteTaskApiCall;
import com.huawei.hms.support.api.game.util.GameUtils;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONObject;

public class GameServiceLiteChecker extends GamesBaseClientImpl {
    public GameServiceLiteChecker(Activity activity, AuthHuaweiId authHuaweiId) {
        super(activity, authHuaweiId);
    }

    public Task<Void> checkAvailability() {
        String transId = HiAnalyticsClient.reportEntry(getContext(), "game.checkGameServiceLite", GameUtils.getVersion(getContext()));
        // A non-null result means access failed, and no request is sent.
        ApiException apiException = checkAccess();
        if (apiException != null) {
            TaskImpl<Void> taskImpl = new TaskImpl<>();
            // The task is completed by hand under its lock: the exception is stored, threads
            // waiting on the lock are woken, and listeners are notified, so the caller gets a task
            // that has already failed.
            synchronized (taskImpl.lock) {
                // if task not finish then call
                if (taskImpl.complete) {
                    return taskImpl;
                }
                taskImpl.complete = true;
                taskImpl.exception = apiException;
                taskImpl.lock.notifyAll();
                taskImpl.notifyListeners();
                return taskImpl;
            }
        }
        if (GameServiceLiteSession.getInstance().isProcessing()) {
            // a check is already running: wait for its result
            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
            GameServiceLiteSession.getInstance().addTaskCompletionSource(taskCompletionSource);
            return taskCompletionSource.task;
        } else {
            // The flag is set before sending, so callers arriving while this request runs take the
            // pending-task branch above.
            GameServiceLiteSession.getInstance().setProcessing(true);
            JSONObject request = attachBaseRequest(new JSONObject());
            return doWrite(new GameServiceLiteTaskApiCall("game.checkGameServiceLite", request.toString(), transId));
        }
    }
}
