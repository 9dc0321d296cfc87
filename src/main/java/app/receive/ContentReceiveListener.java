/*
 * Pastes received clip data into a text view's editable text. The first item that yields text
 * replaces the current selection, and each later item is appended after a newline at the selection
 * end. A payload whose compat d() value is 2 is returned untouched, so it stays unhandled.
 * Otherwise null is returned, which tells the caller all content was consumed.
 */
package app.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ContentReceiveListener
implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.a.d() == 2) {
            return payload;
        }
        ContentInfoCompat.Compat compat = payload.a;
        ClipData clipData = compat.a();
        int flags = compat.b();
        // The view must be a TextView whose text is Editable, or these casts throw.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        // Only the first item that yields text replaces the selection, and every later item is
        // appended after it.
        boolean replacedSelection = false;
        for (int i = 0; i < clipData.getItemCount(); ++i) {
            ClipData.Item item = clipData.getItemAt(i);
            CharSequence text;
            // Flag bit 1 asks for plain text without styling
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            // An item that coerces to null is skipped and does not use up the replacement.
            if (text == null) continue;
            if (!replacedSelection) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                // Selection offsets can be -1 or reversed, so they are clamped to 0 and ordered,
                // e.g. a start of 5 and an end of 2 replace the range from 2 to 5.
                int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                // Collapses the selection to its end so that later inserts at the selection end
                // land after the replaced text.
                Selection.setSelection(editable, end);
                editable.replace(start, end, text);
                replacedSelection = true;
                continue;
            }
            // A newline separates each extra item from the text before it.
            editable.insert(Selection.getSelectionEnd(editable), "\n");
            editable.insert(Selection.getSelectionEnd(editable), text);
        }
        return null;
    }
}
