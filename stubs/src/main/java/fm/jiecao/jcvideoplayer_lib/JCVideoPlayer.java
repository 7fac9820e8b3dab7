// Stand-in for JieCaoVideoPlayer 2.x (fm.jiecao.jcvideoplayer_lib): a player widget without a renderer: it takes the
// url and title, and its start button moves it between normal, playing and paused; one player plays at a time, and
// releaseAllVideos returns the playing one to normal. View ids come from the library's R in the tree.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JCVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5;
    private static JCVideoPlayer current;

    public ImageView ivStart;
    public TextView tvTitle;
    protected String url;
    protected int currentState = CURRENT_STATE_NORMAL;

    public JCVideoPlayer(Context context) { this(context, null); }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        init(context);
        tvTitle = new TextView(context);
        tvTitle.setId(R.id.title);
        tvTitle.setTextColor(Color.WHITE);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ivStart = new ImageView(context);
        ivStart.setId(R.id.start);
        ivStart.setImageResource(android.R.drawable.ic_media_play);
        ivStart.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { onStartClick(); }
        });
        addView(ivStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Adds the views that lie under the title and start button. */
    protected void init(Context context) { }

    public void setUp(String url, String title) {
        if (current == this) current = null;
        this.url = url;
        tvTitle.setText(title);
        setState(CURRENT_STATE_NORMAL);
    }

    public String getUrl() { return url; }

    public int getCurrentState() { return currentState; }

    private void onStartClick() {
        // An empty url does nothing at all here, while the library's player shows a toast saying
        // there is no url.
        if (url == null || url.length() == 0) return;
        if (currentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
            return;
        }
        if (current != null && current != this) current.setState(CURRENT_STATE_NORMAL);
        current = this;
        // This goes straight to playing; the library's player first passes through
        // CURRENT_STATE_PREPARING (1) while the media loads.
        setState(CURRENT_STATE_PLAYING);
    }

    protected void setState(int state) {
        currentState = state;
        ivStart.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public static void releaseAllVideos() {
        if (current != null) current.setState(CURRENT_STATE_NORMAL);
        current = null;
    }
}
