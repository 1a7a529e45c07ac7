/*
 * Stand-in for TimePickerView of Android-PickerView 3.x (com.contrarywind:Android-PickerView), which no registry
 * serves. show() hands on to Android's DatePickerDialog, starting at today, and for Type.ALL to a 24-hour
 * TimePickerDialog after it; the chosen moment goes to OnTimeSelectListener.onTimeSelect with the picker view.
 * The submit and cancel texts label the dialogs' buttons.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Type type;
    private final String submitText;
    private final String cancelText;

    private TimePickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.type = builder.type;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
    }

    public void show() {
        final Calendar picked = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth);
                if (type == Type.ALL) {
                    showTime(picked);
                } else if (listener != null) {
                    // The view passed on is the dialog's own DatePicker (and the TimePicker for
                    // Type.ALL), whereas the library passes the view given to show(View), which
                    // stays null after a plain show().
                    listener.onTimeSelect(picked.getTime(), view);
                }
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        setButtonTexts(dialog, dialog);
        dialog.show();
    }

    private void showTime(final Calendar picked) {
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime(), view);
                }
            }
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        setButtonTexts(dialog, dialog);
        dialog.show();
    }

    /**
     * Relabels the buttons; the dialog itself stays their click handler, so confirm and cancel act as before.
     */
    private void setButtonTexts(android.app.AlertDialog dialog, DialogInterface.OnClickListener handler) {
        if (submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, handler);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, handler);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private String submitText;
        private String cancelText;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
