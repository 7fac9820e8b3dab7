// Stand-in for JieCaoVideoPlayer 2.x (fm.jiecao.jcvideoplayer_lib): the standard player, with a thumbnail shown
// until it first plays, and a back button (it has no full-screen mode to leave here).
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView ivThumb;
    public ImageView ivBack;

    public JCVideoPlayerStandard(Context context) { super(context); }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void init(Context context) {
        ivThumb = new ImageView(context);
        ivThumb.setId(R.id.thumb);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivBack = new ImageView(context);
        ivBack.setId(R.id.back);
        ivBack.setImageResource(R.drawable.jc_back);
        addView(ivBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.START));
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        ivThumb.setVisibility(state == CURRENT_STATE_NORMAL ? View.VISIBLE : View.GONE);
    }
}
