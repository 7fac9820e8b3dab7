// Stand-in for Umeng share SDK: com.umeng.socialize.media.WBShareCallBackActivity, the screen Weibo
// returns a share result to. No Weibo app exists here, so there is never a result: it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
