/*
 * Hosts a NewsCommentsFragment for one news item together with a form to post a comment on it. The
 * item comes in the arg_news_comments extra, which NewsDetailActivity.loadMoreComment fills;
 * without it the activity closes. After a successful send, the new comment is handed to the
 * fragment rather than reloaded. The commenter name is shared with NewsDetailActivity through the
 * KEY_NAME_COMMENT entry in LocalStorage.
 */
package com.solvelix.foopager.gui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.foopager.R;
import com.jalmebex.base.BaseActivity;

import java.util.Calendar;

import unnamed.CommentListResponse;
import unnamed.CountResponse;
import unnamed.FootballApi;
import unnamed.LocalStorage;
import unnamed.NewsCommentsFragment;
import unnamed.NewsListResponse;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public class NewsCommentActivity extends BaseActivity {

    @BindView(R.id.editText_Name)
    EditText mEditTextName;
    @BindView(R.id.editText_Content)
    EditText mEditTextContent;
    @BindView(R.id.button_comment)
    Button mButtonComment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private NewsListResponse.NewsItem news;
    private NewsCommentsFragment commentFragment;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        news = (NewsListResponse.NewsItem) getIntent().getSerializableExtra("arg_news_comments");
        // The field is prefilled with the name saved by the last send on this screen or on
        // NewsDetailActivity.
        mEditTextName.setText(LocalStorage.get().getString("KEY_NAME_COMMENT"));
        // Without the news item there is no id to post to, so the screen closes before the
        // fragment is added.
        if (news == null) {
            finish();
            return;
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(news.title);
        }

        commentFragment = NewsCommentsFragment.newInstance(news);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, commentFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_comments;
    }

    /**
     * The binding class attaches this to button_comment through a debouncing listener.
     */
    @OnClick
    public void sendComment(View v) {
        String name = mEditTextName.getText().toString();
        String content = mEditTextContent.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(R.string.text_warning_empty_name);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.text_warning_empty_content);
            return;
        }
        // The name is stored before the request, so it is kept even when sending fails.
        LocalStorage.get().put("KEY_NAME_COMMENT", name);
        ToastUtils.show(R.string.text_sending_comment);
        FootballApi.sendComment(news.id, name, content, new ResponseCallback<CountResponse>() {
            @Override
            public void onResponse(CountResponse response) {
                super.onResponse(response);
                // Success means the server returned exactly 1; a null response or any other value
                // counts as a failure.
                if (response == null || response.data != 1) {
                    ToastUtils.show(R.string.text_warning_send_comment_failed);
                } else {
                    ToastUtils.show(R.string.text_sent_comment);
                    // Once the screen is destroyed its views are unbound (null): nothing to update.
                    if (mEditTextContent == null) {
                        return;
                    }
                    mEditTextContent.setText("");
                    // Shown locally with id -1 and the current time in seconds instead of
                    // reloading the list.
                    commentFragment.addComment(new CommentListResponse.Comment(-1, news.id, name, content, Calendar.getInstance().getTimeInMillis() / 1000));
                }
            }
        });
    }
}
