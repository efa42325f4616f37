/*
 * A button that draws the state of a Fetch download and turns clicks into StateListener calls.
 * updateDownload keeps the latest Download and sets the text and background for its status.
 * onClick reads that same kept Download, so the two switches must stay in step: a queued or
 * running download pauses, a paused one resumes, a failed one retries, a completed one finishes,
 * and anything else, including no download, starts one. The owner must register the button as its
 * own click listener and supply the listener and activity.
 */
package com.renbedor.retrosaga_retroland.arp004.arp001;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.renbedor.retrosaga_retroland.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

/**
 * The download button of a game: it shows the state of the game's download and, as its own click
 * listener, tells its StateListener what the user asked for in that state.
 */
public class ProgressButton extends AppCompatButton implements View.OnClickListener {

    /**
     * Each callback is named for the action a click asks for in the current state.
     */
    public interface StateListener {
        void onDownloading();

        void onPauseDownload();

        void onResumeDownload();

        void onRetryDownload();

        void onFinished();
    }

    /**
     * The last value passed to updateDownload, or null until one arrives; onClick decides from it.
     */
    private Download download;
    private StateListener stateListener;
    private Activity activity;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws the idle state at once, so the button starts with the download label instead of
        // the layout's text.
        updateDownload(null);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStateChangeListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Shows the download's state; null means nothing has been downloaded yet.
     */
    public void updateDownload(Download download) {
        this.download = download;
        // A negative progress is shown as 0.
        int progress = download == null ? 0 : Math.max(download.getProgress(), 0);
        // Null maps to Status.NONE and so falls to the default branch, like every status not
        // listed.
        switch (download == null ? Status.NONE : download.getStatus()) {
            case QUEUED:
            case DOWNLOADING:
                // With progress 42, the downloading string gets 42 as its format argument.
                show(getContext().getString(R.string.downloading, progress), Color.rgb(25, 118, 210));
                break;
            case PAUSED:
                show(getContext().getString(R.string.paused, progress), Color.rgb(245, 124, 0));
                break;
            case FAILED:
                show(getContext().getString(R.string.retry), Color.rgb(211, 47, 47));
                break;
            case COMPLETED:
                show(getContext().getString(R.string.downloaded), Color.rgb(56, 142, 60));
                break;
            default:
                show(getContext().getString(R.string.download), Color.rgb(63, 81, 181));
        }
    }

    private void show(String text, int color) {
        setText(text);
        // The text is white in every state; each state has its own background color.
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped when no listener is set or the activity is finishing; a null activity
        // does not block them.
        if (stateListener == null || (activity != null && activity.isFinishing())) {
            return;
        }
        // This is the same mapping as updateDownload, so the action always matches the label the
        // user saw.
        switch (download == null ? Status.NONE : download.getStatus()) {
            case QUEUED:
            case DOWNLOADING:
                stateListener.onPauseDownload();
                break;
            case PAUSED:
                stateListener.onResumeDownload();
                break;
            case FAILED:
                stateListener.onRetryDownload();
                break;
            case COMPLETED:
                stateListener.onFinished();
                break;
            default:
                stateListener.onDownloading();
        }
    }
}
