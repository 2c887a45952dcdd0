/*
 * Builder only collects settings; show() inflates the dialog layout, sets up the optional progress
 * bar and check box, builds the platform AlertDialog and shows it. The returned instance keeps the
 * content view, progress bar and progress label, so callers can change the text or progress while
 * the dialog is on screen. Button callbacks receive that same instance, so they can update or
 * dismiss the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's dialog: a title, a text, Positive/Negative buttons with callbacks, and optionally a
 * progress bar or a check box prompt. Built with {@link Builder}; {@link Builder#show()} gives the
 * shown dialog, whose text and progress can still change.
 */
public class AlertDialogBuilder {

    /** A button's callback: the dialog and which button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    public interface ButtonCallback {
        void onClick(AlertDialogBuilder dialog, int which);
    }

    /**
     * These fields are set only inside Builder.show(), and the private constructor means show() is
     * the only way to get an instance, so they are all filled by the time a caller holds one.
     */
    private AlertDialog dialog;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private int progressMax;

    private AlertDialogBuilder() {
    }

    /**
     * A null content hides the text view rather than leaving an empty gap; any non-null text makes
     * it visible again.
     */
    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }

    /**
     * The label always gets the "progress/max" text, e.g. 40 with max 200 gives "40/200". Whether
     * it can be seen was decided once in show(), so this changes a hidden label when showMinMax
     * was off. Without setProgressStyle, progressMax stays 0 and the label would read "40/0".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressLabel.setText(progress + "/" + progressMax);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private ButtonCallback onPositive;
        private ButtonCallback onNegative;
        private boolean progress;
        private boolean indeterminate;
        private int max;
        private boolean showMinMax;
        private CharSequence checkBoxText;
        private boolean checked;
        private CompoundButton.OnCheckedChangeListener checkListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(int resId) {
            return setPositiveText(context.getText(resId));
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(int resId) {
            return setNegativeText(context.getText(resId));
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /**
         * A progress bar under the text: indeterminate, or from 0 to max (max 0 counts in percent),
         * with the "progress/max" figures when showMinMax.
         */
        public Builder setProgressStyle(boolean indeterminate, int max, boolean showMinMax) {
            this.progress = true;
            this.indeterminate = indeterminate;
            // A max of 0 or below falls back to 100, so setProgressStyle(false, 0, true) gives a
            // 0..100 bar whose label starts at "0/100".
            this.max = max > 0 ? max : 100;
            this.showMinMax = showMinMax;
            return this;
        }

        /** A check box under the text; the listener hears each change. */
        public Builder setCheckBoxPrompt(int resId, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
            this.checkBoxText = context.getText(resId);
            this.checked = checked;
            this.checkListener = listener;
            return this;
        }

        public AlertDialogBuilder show() {
            AlertDialogBuilder result = new AlertDialogBuilder();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_builder, null);
            result.contentView = view.findViewById(R.id.dialog_content);
            result.progressBar = view.findViewById(R.id.dialog_progress);
            result.progressLabel = view.findViewById(R.id.dialog_progress_label);
            // This runs before any style is applied, so a dialog built without content starts with
            // its text view hidden.
            result.setContent(content);
            if (progress) {
                result.progressMax = max;
                result.progressBar.setVisibility(View.VISIBLE);
                result.progressBar.setIndeterminate(indeterminate);
                result.progressBar.setMax(max);
                // The figures are shown only for a determinate bar that asked for them; an
                // indeterminate bar has no meaningful "progress/max".
                result.progressLabel.setVisibility(showMinMax && !indeterminate ? View.VISIBLE : View.GONE);
                result.progressLabel.setText("0/" + max);
            }
            // Without a prompt the check box is left at the layout's own visibility and gets no
            // listener.
            if (checkBoxText != null) {
                CheckBox check = view.findViewById(R.id.dialog_check);
                check.setVisibility(View.VISIBLE);
                check.setText(checkBoxText);
                check.setChecked(checked);
                check.setOnCheckedChangeListener(checkListener);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(view);
            if (positiveText != null) {
                // The lambda captures result, whose dialog field is assigned below before the
                // dialog can take a click. A callback set without button text is never called,
                // because no button is added.
                builder.setPositiveButton(positiveText, (DialogInterface d, int which) -> {
                    if (onPositive != null) onPositive.onClick(result, which);
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (DialogInterface d, int which) -> {
                    if (onNegative != null) onNegative.onClick(result, which);
                });
            }
            // AlertDialog.Builder.show() both creates and displays the dialog, so the returned
            // instance is already on screen.
            result.dialog = builder.show();
            return result;
        }
    }
}
