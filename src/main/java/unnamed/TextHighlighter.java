/*
 * Finds matches in a lowercased copy of the text and puts a colour span and a bold span over each
 * match in the original text.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a text with every occurrence of the search query (any case) in bold colour.
 */
public class TextHighlighter {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#E65100");

    public static void highlight(TextView view, String text, String query) {
        // An empty query must return here: indexOf("") finds the same position every time, so the
        // loop would never advance.
        if (text == null || query == null || query.isEmpty()) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.getDefault());
        String q = query.toLowerCase(Locale.getDefault());
        int start = lower.indexOf(q);
        while (start >= 0) {
            // Lowercasing can change the length, so offsets taken from lower can run past text;
            // end is clamped to text.length().
            int end = Math.min(start + q.length(), text.length());
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end keeps matches apart: "aaa" with query "aa" marks only [0,
            // 2).
            start = lower.indexOf(q, end);
        }
        view.setText(spannable);
    }
}
