/*
 * Shows one news item, passed in the arg_news extra, with its date, view count and description,
 * then fetches the article HTML and the comments that come with it. Sending a comment checks name
 * and content, posts it, and on success inserts it at the top of the local list and redraws.
 * refreshComments is the one place that rebuilds the comment views and decides whether the more
 * button shows. The more button opens NewsCommentActivity with the same item, and the commenter
 * name is kept in LocalStorage under KEY_NAME_COMMENT.
 */
package com.solvelix.foopager.gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.foopager.R;
import com.solvelix.foopager.util.CommentView;
import com.jalmebex.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CommentPostResponse;
import unnamed.CountResponse;
import unnamed.DataDecoder;
import unnamed.FootballApi;
import unnamed.LocalStorage;
import unnamed.NewsListResponse;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.textView_Date)
    TextView mTextViewDate;
    @BindView(R.id.textView_Desc)
    TextView mTextViewDesc;
    @BindView(R.id.textView_ViewCount)
    TextView mTextViewView;
    @BindView(R.id.webView_Main)
    WebView mWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editText_Name)
    EditText mEditTextName;
    @BindView(R.id.editText_Content)
    EditText mEditTextContent;
    @BindView(R.id.button_More)
    Button mButtonMore;
    @BindView(R.id.layout_listCommentPreview)
    LinearLayout mLayoutListComment;

    /**
     * The list starts empty so refreshComments works before the content arrives; the content
     * response replaces it.
     */
    private List<CommentPostResponse.CommentDto> comments = new ArrayList<>();

    private NewsListResponse.NewsItem news;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        news = (NewsListResponse.NewsItem) getIntent().getSerializableExtra("arg_news");
        // Every later step reads news, so a missing extra closes the screen at once.
        if (news == null) {
            finish();
            return;
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(news.title);
        }
        // The UTF-8 default and single-column layout apply to the HTML loaded later by
        // loadDataWithBaseURL.
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mEditTextName.setText(LocalStorage.get().getString("KEY_NAME_COMMENT"));

        mTextViewDate.setText(String.format(
                getString(R.string.text_posted_news),
                AppUtils.formatTimestamp((long) news.date.intValue())));
        mTextViewView.setText(String.format(
                getString(R.string.text_view_count),
                news.view.intValue()));
        mTextViewDesc.setText(news.desc);

        FootballApi.getNewsContent(news.id, new ResponseCallback<CommentPostResponse>() {
            @Override
            public void onResponse(CommentPostResponse response) {
                super.onResponse(response);
                // mWebView is null once the views are unbound, so a response that arrives after
                // the screen is gone is dropped.
                if (response == null || mWebView == null) {
                    return;
                }

                // A null base URL makes WebView use about:blank, so relative links in the HTML
                // have nothing to resolve against.
                mWebView.loadDataWithBaseURL(null, response.data, "text/html", "UTF-8", null);
                // This replaces the list, so a comment added locally before the content arrived
                // disappears from view.
                comments = response.comments;
                refreshComments();
            }
        });

        DataDecoder.trackView();
    }

    private void refreshComments() {
        // Example: 3 comments hide the more button, while 4 or more show it.
        if (comments.size() >= 4) {
            mButtonMore.setVisibility(View.VISIBLE);
        } else {
            mButtonMore.setVisibility(View.GONE);
        }

        int index;
        // Clearing first lets repeated calls redraw without duplicating views; each CommentView
        // gets its position in the list.
        mLayoutListComment.removeAllViews();
        for (index = 0; index < comments.size(); index++) {
            mLayoutListComment.addView(new CommentView(this, comments.get(index), index));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @OnClick
    public void loadMoreComment(View v) {
        Intent intent = new Intent(this, NewsCommentActivity.class);
        // The key must match what NewsCommentActivity reads, or that screen closes on start.
        intent.putExtra("arg_news_comments", news);
        startActivity(intent);
    }

    @OnClick
    public void sendComment(View v) {
        final String name = mEditTextName.getText().toString();
        final String content = mEditTextContent.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(R.string.text_warning_empty_name);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.text_warning_empty_content);
            return;
        }
        LocalStorage.get().put("KEY_NAME_COMMENT", name);
        ToastUtils.show(R.string.text_sending_comment);
        FootballApi.sendComment(news.id, name, content, new ResponseCallback<CountResponse>() {
            @Override
            public void onResponse(CountResponse response) {
                super.onResponse(response);
                // If the activity is finishing, the failure toast shows whatever the server
                // returned, and no views are touched.
                if (isFinishing() || response == null || response.data != 1) {
                    ToastUtils.show(R.string.text_warning_send_comment_failed);
                } else {
                    mEditTextContent.setText("");
                    ToastUtils.show(R.string.text_sent_comment);

                    // Inserted at index 0 with id -1 and a timestamp in seconds as a string. The
                    // list grows locally, so 3 previews plus 1 sent comment reach 4 and show the
                    // more button.
                    comments.add(0, new CommentPostResponse.CommentDto(-1, news.id, name, content, "" + Calendar.getInstance().getTimeInMillis() / 1000));
                    refreshComments();
                }
            }
        });
    }
}
