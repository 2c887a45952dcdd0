/*
 * Row view for one comment. The constructor stores the comment and its list position, inflates
 * item_comment into itself, and fills in the time, author and body. Rows at positions 0, 2, 4 get
 * comment_even_row, and odd positions get white.
 */
package com.solvelix.foopager.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvelix.foopager.R;

import unnamed.AppUtils;
import unnamed.CommentPostResponse;

public class CommentView extends LinearLayout {
    private Context context;
    private CommentPostResponse.CommentDto comment;
    LinearLayout rowLayout;
    TextView timeView;
    TextView authorView;
    TextView bodyView;
    private int position;
    private LayoutInflater inflater;

    public CommentView(Context context, CommentPostResponse.CommentDto comment, int position) {
        super(context);
        this.position = position;
        this.comment = comment;
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // Must run after the fields are set, because bindData reads comment and position.
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout as its children, so the
        // findViewById calls below search it.
        inflater.inflate(R.layout.item_comment, this);
        rowLayout = (LinearLayout) findViewById(R.id.rowLayout);
        timeView = (TextView) findViewById(R.id.time);
        authorView = (TextView) findViewById(R.id.author);
        bodyView = (TextView) findViewById(R.id.body);
        bindData();
    }

    private void bindData() {
        // comment.date must hold a number; any other text makes Long.parseLong throw
        // NumberFormatException.
        timeView.setText(String.format(context.getString(R.string.text_date), AppUtils.formatTimestamp(Long.parseLong(comment.date))));
        authorView.setText(comment.name);
        bodyView.setText(comment.content);
        // Alternate row backgrounds
        if (position % 2 == 0)
            rowLayout.setBackgroundColor(context.getResources().getColor(R.color.comment_even_row));
        else
            rowLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
    }
}
