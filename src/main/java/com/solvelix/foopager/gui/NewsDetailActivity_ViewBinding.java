/*
 * Connects NewsDetailActivity's text fields, web view, toolbar, comment layout and more button to
 * their views. Clicks on button_More go to loadMoreComment and clicks on button_comment go to
 * sendComment. Every lookup is required, so the layout must contain all these ids with matching
 * types. unbind nulls the fields and detaches both click listeners.
 */
package com.solvelix.foopager.gui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View moreButtonView;

  private View sendButtonView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.editText_Content, "field 'mEditTextContent'", EditText.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.editText_Name, "field 'mEditTextName'", EditText.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_Date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.textView_Desc, "field 'mTextViewDesc'", TextView.class);
    target.mTextViewView = Utils.findRequiredViewAsType(source, R.id.textView_ViewCount, "field 'mTextViewView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_Main, "field 'mWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The more button is both a field and a click target, so one lookup feeds both; moreButtonView
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.button_More, "field 'mButtonMore' and method 'loadMoreComment'");
    target.mButtonMore = Utils.castView(view, R.id.button_More, "field 'mButtonMore'", Button.class);
    moreButtonView = view;
    // Debouncing drops a second click that arrives before the main thread re-enables clicks, so
    // one quick double tap opens one comments screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadMoreComment(v);
      }
    });
    target.mLayoutListComment = Utils.findRequiredViewAsType(source, R.id.layout_listCommentPreview, "field 'mLayoutListComment'", LinearLayout.class);
    // The send button has no field in the activity, so sendButtonView is the only reference to it
    // and is needed to remove its listener later.
    view = Utils.findRequiredView(source, R.id.button_comment, "method 'sendComment'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextContent = null;
    target.mEditTextName = null;
    target.mTextViewDate = null;
    target.mTextViewDesc = null;
    target.mTextViewView = null;
    target.mWebView = null;
    target.toolbar = null;
    target.mButtonMore = null;
    target.mLayoutListComment = null;

    // Listeners are detached so a late click cannot call into the activity after its fields are
    // null.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
