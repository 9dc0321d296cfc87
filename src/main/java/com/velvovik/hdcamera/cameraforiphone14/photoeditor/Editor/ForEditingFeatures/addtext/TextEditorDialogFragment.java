/*
 * Fills the EditText from the AddTextProperties handed to show. Each font or colour pick is
 * written straight into that same object as it is tapped and mirrored on the EditText, so those
 * picks stay in the object even if the dialog closes without Done. Done copies the typed text in,
 * sets the done flag and calls onDone. onDismiss calls onBackButton only while that flag is unset,
 * so one close brings at most one of the two callbacks.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.addtext;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontColor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontStyle;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.FontUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.RecyclerItemClickListener;

import java.util.List;

/**
 * Edits the text, colour and font of a text sticker, at the bottom of the screen above the
 * keyboard. Done hands back the changed properties; closing it any other way is a back.
 */
public class TextEditorDialogFragment extends DialogFragment {
    public static final String TAG = "TextEditorDialogFragment";

    private AddTextProperties addTextProperties;
    private TextEditor textEditor;
    private EditText etEnterFont;
    private View root;
    private boolean done;

    /**
     * The properties live only in this field, not in the arguments, so they are set before show
     * and are gone if the system recreates the fragment.
     */
    public static TextEditorDialogFragment show(AppCompatActivity activity, AddTextProperties addTextProperties) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.addTextProperties = addTextProperties;
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Read only when Done is tapped or the dialog closes, so setting it right after show is early
     * enough.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    /** Keeps the controls above the keyboard, whose height (notch included) is given. */
    public void updateAddTextBottomToolbarHeight(int height) {
        if (root != null) {
            // Negative heights are clamped, so -10 gives a bottom padding of 0; before
            // onCreateView there is no root and the call does nothing.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), Math.max(0, height));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without properties, as after a recreation, the dialog closes at once; the state-loss
        // variant avoids a failure if the state has already been saved.
        if (addTextProperties == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.layout_for_dialog_text, container, false);
        // Returns the bare layout, so no listener is wired to the missing properties.
        if (addTextProperties == null) {
            return root;
        }
        etEnterFont = root.findViewById(R.id.etEnterFont);
        RecyclerView fonts = root.findViewById(R.id.recyclerForFontStyle);
        RecyclerView colors = root.findViewById(R.id.recyclerForFontColor);
        etEnterFont.setText(addTextProperties.getText());
        etEnterFont.setTextColor(addTextProperties.getTextColor());
        List<String> fontNames = FontUtils.getListFonts();
        // Each entry goes through Color.parseColor when tapped, so it must be a colour string that
        // method accepts, such as #RRGGBB.
        String[] colorLabels = getResources().getStringArray(R.array.coloros);
        fonts.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        colors.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        fonts.setAdapter(new Adapter_DisplayFontStyle(requireContext(), fontNames, null, etEnterFont));
        colors.setAdapter(new Adapter_DisplayFontColor(requireActivity(), colorLabels, null, etEnterFont));
        fonts.addOnItemTouchListener(new RecyclerItemClickListener(requireContext(), fonts, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The name is stored bare, while the typeface is loaded from fonts/ plus that
                // name, so the font list and the assets folder must agree.
                addTextProperties.setFontName(fontNames.get(position));
                etEnterFont.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/" + fontNames.get(position)));
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        colors.addOnItemTouchListener(new RecyclerItemClickListener(requireContext(), colors, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int color = Color.parseColor(colorLabels[position]);
                addTextProperties.setTextColor(color);
                etEnterFont.setTextColor(color);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        root.findViewById(R.id.txtFontDone).setOnClickListener(v -> {
            String text = etEnterFont.getText().toString();
            // Blank or whitespace-only text just closes the dialog; done stays false, so onDismiss
            // reports a back.
            if (text.trim().isEmpty()) {
                dismiss();
                return;
            }
            addTextProperties.setText(text);
            // Set before dismiss so that onDismiss sees it and skips onBackButton.
            done = true;
            if (textEditor != null) {
                textEditor.onDone(addTextProperties);
            }
            dismiss();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // super.onStart shows the dialog, so its window exists here, and this full width,
            // wrap-content height and bottom gravity override the window's defaults.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any close without Done, including the back button or the blank-text path, reports a
        // back.
        if (!done && textEditor != null) {
            textEditor.onBackButton();
        }
    }

    /**
     * onDone receives the same object that was given to show, with the new text, font and colour
     * written into it.
     */
    public interface TextEditor {
        void onBackButton();

        void onDone(AddTextProperties addTextProperties);
    }
}
