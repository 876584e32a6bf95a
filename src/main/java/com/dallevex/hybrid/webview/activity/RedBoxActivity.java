/*
 * Shows a source id, message and line number taken from Intent extras, with a button that closes
 * the screen. onCreate reads the extras and finds the views before it sets the click listener and
 * texts, since both of those steps use them.
 */
package com.dallevex.hybrid.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dallevex.hybrid.webview.R;

public class RedBoxActivity extends Activity {

    /**
     * Defaults to 0 when the lineNumber extra is absent; a missing message or sourceId is shown as
     * the text null, because Java string concatenation prints null that way.
     */
    int mLineNumber;
    String mMessage;
    String mSourceId;

    private View mBtnDismiss;
    private TextView mTvLineNumber;
    private TextView mTvMessage;
    private TextView mTvSourceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_box);

        initArgs();
        findView();

        // The dismiss button only finishes this activity and passes back no result.
        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSourceId.setText("SourceId: " + mSourceId);
        mTvMessage.setText("Message: " + mMessage);
        mTvLineNumber.setText("Line: " + mLineNumber);
    }

    private void initArgs() {
        Intent intent = getIntent();
        mLineNumber = intent.getIntExtra("lineNumber", 0);
        mMessage = intent.getStringExtra("message");
        mSourceId = intent.getStringExtra("sourceId");
    }

    private void findView() {
        mBtnDismiss = findViewById(R.id.btn_dimiss);
        mTvLineNumber = (TextView) findViewById(R.id.line_number);
        mTvMessage = (TextView) findViewById(R.id.message);
        mTvSourceId = (TextView) findViewById(R.id.source_id);
    }
}
