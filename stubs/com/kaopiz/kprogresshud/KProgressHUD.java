// Stand-in for KProgressHUD (not served here): a small progress dialog with a spinner, a label and a details label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    private final Dialog dialog;
    private final TextView label;
    private final TextView details;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        label = text(context, box);
        details = text(context, box);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView text(Context context, LinearLayout box) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        box.addView(view);
        return view;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String text) {
        details.setText(text);
        details.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
