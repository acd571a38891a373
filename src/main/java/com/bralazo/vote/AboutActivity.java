/*
 * Shows the about screen. On creation it registers itself with the application-wide
 * VoteApplication instance and inflates its layout, and tapping the title bar's left view finishes
 * it.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoteApplication.getInstance().putActivity(this);
        setContentView(R.layout.activity_about);
        initView();
    }

    private void initView() {
        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
