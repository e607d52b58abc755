package app;

import android.os.AsyncTask;
import android.util.Log;

import com.squareup.picasso.Callback;

/**
 * Picture callback of the detail screens' load task: logs whether the item's picture loaded.
 */
public class NewsImageCallback implements Callback {
    public final AsyncTask<?, ?, ?> task;

    public NewsImageCallback(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        // The tag is the task's runtime class, so the log names the concrete load task rather than
        // this callback.
        Log.d(task.getClass().getSimpleName(), "Picture loaded");
    }

    @Override
    public void onError() {
        Log.d(task.getClass().getSimpleName(), "Picture failed to load");
    }
}
