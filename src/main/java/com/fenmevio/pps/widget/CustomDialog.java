/*
 * Builder collects a title, a message and two button texts with listeners, and create() builds the
 * whole dialog in code. The result is a white vertical layout with a centered title, the message
 * below it, and a row in which the negative and positive buttons share the width. Each button
 * calls its listener with the dialog and the DialogInterface constant for its side. create() does
 * not show the dialog; the caller calls show().
 */
package com.fenmevio.pps.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框: a title, a message and a cancel and a confirm button, built by its Builder.
 */
public class CustomDialog extends Dialog {

    /**
     * Used by Builder.create; a dialog made directly this way has no content.
     */
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Used both to resolve the int overloads and to create every view.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * OnClickListener here is DialogInterface.OnClickListener, reached through Dialog
         * implementing DialogInterface.
         */
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The int overloads resolve a string resource through the context and hand it to the
         * String form.
         */
        public Builder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, since a window feature can't be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // These paddings are raw pixels, not dp, so they look smaller on denser screens.
            layout.setPadding(40, 30, 40, 20);
            layout.setBackgroundColor(Color.WHITE);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setPadding(0, 30, 0, 30);
            layout.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            // Width 0 with weight 1 gives each button half the row; when one side is GONE, the
            // other takes the whole row.
            buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }

        private Button button(final CustomDialog dialog, String text, final OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            // A side whose text was never set is hidden; for example, a dialog with only
            // setPositiveButton shows one full-width button.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does not dismiss the dialog by itself, so the listener must do it,
                    // as MainActivity's listeners do.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            return button;
        }
    }
}
