/*
 * Wires NewsCommentActivity's two text fields, toolbar and comment button to their views and
 * routes button clicks to sendComment. unbind undoes all of it.
 */
package com.solvelix.foopager.gui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.solvelix.foopager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsCommentActivity_ViewBinding implements Unbinder {
  private NewsCommentActivity target;

  private View sendButtonView;

  public NewsCommentActivity_ViewBinding(NewsCommentActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mButtonComment field and the click handler. sendButtonView keeps
    // its own reference so the listener can still be removed after the field is nulled.
    view = Utils.findRequiredView(source, R.id.button_comment, "field 'mButtonComment' and method 'sendComment'");
    target.mButtonComment = Utils.castView(view, R.id.button_comment, "field 'mButtonComment'", Button.class);
    sendButtonView = view;
    // DebouncingOnClickListener ignores a second click that lands before the main thread
    // re-enables clicks, so a fast double tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment(v);
      }
    });
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.editText_Content, "field 'mEditTextContent'", EditText.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.editText_Name, "field 'mEditTextName'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewsCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonComment = null;
    target.mEditTextContent = null;
    target.mEditTextName = null;
    target.toolbar = null;

    // Removing the listener stops late clicks from calling sendComment on an activity whose fields
    // are now null.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
