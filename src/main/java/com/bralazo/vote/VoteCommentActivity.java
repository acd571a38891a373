/*
 * One comment screen serves two cases, commenting on a topic or replying to a comment, chosen by
 * which extra the intent carries. A topic extra wins over a comment extra, and with neither, a tap
 * on the confirm button sends nothing. Sending needs a signed-in user; without one the login
 * screen opens and the text stays in the field.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.entity.vote.VotesComment;
import com.bralazo.vote.entity.vote.VotesTopic;

import org.nutz.lang.util.NutMap;

/**
 * 话题评论
 *
 */
public class VoteCommentActivity extends Activity {

    private EditText mEditTextText;
    /**
     * When non-null, a posted comment goes to this topic.
     */
    VotesTopic topic;
    /**
     * Comment being replied to, used only when no topic was passed.
     */
    VotesComment comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoteApplication.getInstance().putActivity(this);
        setContentView(R.layout.activity_vote_comment);
        initView();
    }

    private void initView() {
        topic = (VotesTopic) getIntent().getSerializableExtra("VotesTopic");
        comment = (VotesComment) getIntent().getSerializableExtra("VotesComment");
        mEditTextText = (EditText)findViewById(R.id.vote_comment_txt);

        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back hands the typed text to the caller as the "data" extra with
                // RESULT_OK, even when it is empty.
                Intent data = new Intent();
                data.putExtra("data", mEditTextText.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        findViewById(R.id.vote_comment_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast before any request.
                if (mEditTextText.getText().toString().length() > 0) {
                    if (topic != null)
                        addVotesComment(mEditTextText.getText().toString());
                    else if (comment != null)
                        addSecondComment(mEditTextText.getText().toString());
                }else{
                    ToastUtil.show(VoteCommentActivity.this, "请输入评论内容");
                }
            }
        });
    }

    /**
     * Posts the text against the topic id; on success the screen closes, and on error the server's
     * message is shown and the text is kept for another try.
     */
    private void addVotesComment(String commentText) {
        if (AppConfig.getUser(this) == null) {
            // Opens the login screen with the LOGIN flag; nothing is queued, so the comment must
            // be sent again afterwards.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("LOGIN", true);
            startActivity(intent);
        } else {
            NutMap params = new NutMap();
            params.put("userId", AppConfig.getUser(this).getUserId());
            params.put("topicId", topic.getTopicId());
            params.put("commentText", commentText);
            new HttpAsyncTask(this, "vote/addVotesComment.do", params, new HttpAsyncTask.HttpCallBack() {

                @Override
                public void onSuccess(NutMap result) {
                    ToastUtil.show(VoteCommentActivity.this, "评论成功");
                    // Finishing without setResult gives the caller RESULT_CANCELED, unlike the
                    // back button.
                    finish();
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtil.show(VoteCommentActivity.this, error);
                }
            }).execute();
        }
    }

    /**
     * Same flow as addVotesComment, keyed by the comment id and posted to
     * vote/addSecondComment.do.
     */
    private void addSecondComment(String commentText) {
        if (AppConfig.getUser(this) == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("LOGIN", true);
            startActivity(intent);
        } else {
            NutMap params = new NutMap();
            params.put("userId", AppConfig.getUser(this).getUserId());
            params.put("commentId", comment.getCommentId());
            params.put("commentText", commentText);
            new HttpAsyncTask(this, "vote/addSecondComment.do", params, new HttpAsyncTask.HttpCallBack() {

                @Override
                public void onSuccess(NutMap result) {
                    ToastUtil.show(VoteCommentActivity.this, "评论成功");
                    finish();
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtil.show(VoteCommentActivity.this, error);
                }
            }).execute();
        }
    }
}
