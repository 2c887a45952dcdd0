/*
 * One scenario over the news tab and comments. The list loads 15 items, pages once to 18, and
 * stops. The third article is opened from its row, and its detail screen is built from the started
 * intent. Posting is checked in this order: an empty name is refused without a request, a blank
 * comment fails at the server, and a real one goes to the top with today's date. The all-comments
 * screen then keeps the name, shows the posted comment first, and adds a new post on top without
 * reloading. A post sent as that screen is destroyed still ends in the success toast.
 */
package com.solvelix.foopager.gui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvelix.foopager.R;
import com.solvelix.foopager.data.models.ItemComment;
import com.solvelix.foopager.data.models.ItemNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import testutil.Wait;
import unnamed.NewsCommentsFragment;
import unnamed.NewsFragment;
import unnamed.NewsListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void commentPostedOnArticleShowsInFullList() {
        MainActivity main = FootballSteps.mainAt(3);
        RecyclerView list = FootballSteps.list(FootballSteps.fragment(main.getSupportFragmentManager(), NewsFragment.class));
        Wait.until(() -> FootballSteps.entries(list, ItemNews.class).size() == 15);
        // A full page asks for the next one; the short second page (3 of 18) ends load-more.
        FootballSteps.scrollToEnd(list, "GET_LIST_NEWS", "index=15");
        // 15 from the first page plus 3 from the second makes 18.
        assertEquals(18, FootballSteps.entries(list, ItemNews.class).size());
        FootballSteps.row(list, 17);
        // Drawing row 17, the last one, asks for no page at index=30: pages go 0, 15, 30, and the
        // short second page ended paging.
        assertEquals(0, FootballSteps.requests("GET_LIST_NEWS", "index=30"));

        // The third article (3 comments, 15500 views) as its row shows it, then opened.
        View row = FootballSteps.row(list, 2);
        // The row shortens 15500 views to "15.5K", while the detail screen below shows the full
        // 15500.
        assertTrue(FootballSteps.texts(row).contains("15.5K"));
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        NewsListResponse.NewsItem item = (NewsListResponse.NewsItem) open.getSerializableExtra("arg_news");
        // Robolectric only records the started intent, so the detail screen is built from it here.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertEquals(item.title, detail.getSupportActionBar().getTitle());
        assertEquals("15500 lượt xem", detail.mTextViewView.getText().toString());
        Wait.until(() -> detail.mLayoutListComment.getChildCount() == 3);
        assertTrue(shadowOf(detail.mWebView).getLastLoadDataWithBaseURL().data.startsWith("<h3>" + item.title + "</h3>"));
        // Hidden while the article has its three comments; after the fourth one is posted it
        // shows.
        assertEquals(View.GONE, detail.mButtonMore.getVisibility());

        // An empty name: a warning, and nothing is sent.
        long sent = FootballSteps.requests("SEND_COMMENT");
        detail.mEditTextName.setText("");
        detail.mEditTextContent.setText("Bình luận thử");
        detail.findViewById(R.id.button_comment).performClick();
        assertEquals("Vui lòng nhập tên của bạn", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, FootballSteps.requests("SEND_COMMENT"));

        // The server refuses a blank comment: the failure is told and the list stays.
        FootballSteps.frames();
        detail.mEditTextName.setText("Tý");
        detail.mEditTextContent.setText("   ");
        detail.findViewById(R.id.button_comment).performClick();
        Wait.until(() -> "Gửi bình luận thất bại".equals(ShadowToast.getTextOfLatestToast()));
        // The failed post leaves the three shown comments untouched.
        assertEquals(3, detail.mLayoutListComment.getChildCount());

        FootballSteps.frames();
        detail.mEditTextContent.setText("Bình luận thử");
        detail.findViewById(R.id.button_comment).performClick();
        Wait.until(() -> detail.mLayoutListComment.getChildCount() == 4);
        assertEquals("Đã gửi bình luận", ShadowToast.getTextOfLatestToast());
        // Child 0 holds the new comment, so new comments are put at the top.
        assertTrue(FootballSteps.texts(detail.mLayoutListComment.getChildAt(0)).contains("Bình luận thử"));
        // The date is formatted as dd/MM/yyyy, the form the comment row is expected to contain.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertTrue(String.join(" ", FootballSteps.texts(detail.mLayoutListComment.getChildAt(0))).contains(today));
        assertEquals(View.VISIBLE, detail.mButtonMore.getVisibility());

        // All comments: the posted one comes back from the server, at the top; the name is kept.
        FootballSteps.frames();
        detail.mButtonMore.performClick();
        // The intent the More button started is fed to NewsCommentActivity; the name typed on the
        // detail screen arrives with it.
        ActivityController<NewsCommentActivity> allScreen = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        NewsCommentActivity all = allScreen.get();
        assertEquals("Tý", all.mEditTextName.getText().toString());
        RecyclerView comments = FootballSteps.list(FootballSteps.fragment(all.getSupportFragmentManager(), NewsCommentsFragment.class));
        Wait.until(() -> FootballSteps.entries(comments, ItemComment.class).size() == 4);
        assertEquals("Bình luận thử", FootballSteps.entries(comments, ItemComment.class).get(0).getData().content);
        assertTrue(FootballSteps.texts(FootballSteps.row(comments, 0)).contains("Tý"));

        // Posting here puts the comment on top without reloading the list.
        long lists = FootballSteps.requests("GET_LIST_COMMENT");
        all.mEditTextContent.setText("Lần hai");
        all.mButtonComment.performClick();
        Wait.until(() -> FootballSteps.entries(comments, ItemComment.class).size() == 5);
        assertEquals("Lần hai", FootballSteps.entries(comments, ItemComment.class).get(0).getData().content);
        assertTrue(String.join(" ", FootballSteps.texts(FootballSteps.row(comments, 0))).contains(today));
        // After sending, the content box is cleared while the name stays.
        assertEquals("", all.mEditTextContent.getText().toString());
        assertEquals(lists, FootballSteps.requests("GET_LIST_COMMENT"));

        // Sent as the screen closes: the reply comes to a destroyed screen and is still told.
        FootballSteps.frames();
        all.mEditTextContent.setText("Lần ba");
        all.mButtonComment.performClick();
        // The screen is destroyed before the reply arrives; the success toast must still appear.
        allScreen.pause().stop().destroy();
        Wait.until(() -> "Đã gửi bình luận".equals(ShadowToast.getTextOfLatestToast()));
    }
}
