/*
 * Keeps the user's font and colour picks in fields while they edit, and returns them with the
 * typed text when save is tapped. Both horizontal lists pass their picks through touch listeners,
 * which update the fields and the EditText together, so done returns what the user last saw. The
 * incoming box size is not edited here. It is carried through so the caller gets it back with the
 * result.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontColor;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.adapter.Adapter_DisplayFontStyle;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.FontUtils;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.RecyclerItemClickListener;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.utils.SystemUtil;

import java.util.List;

/**
 * Text entry for a new text sticker. It starts from the extras "text", "fontName" and "tColor",
 * and save returns RESULT_OK with "text", "fontName" (a file under assets/fonts), "tColor" and the
 * box size "wi" and "he" it was given. Empty text or back returns nothing.
 */
public class TextActivity extends AppCompatActivity {
    private EditText etText;
    /**
     * Changes only when a font cell is tapped. It holds the bare file name, and "fonts/" is added
     * only when the typeface is loaded.
     */
    private String fontName;
    private int textColor;
    /**
     * Width and height fall back to SystemUtil.dpToPx(this, 200) when the extras lack them.
     * Neither value is changed on this screen.
     */
    private int boxWidth;
    private int boxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // A launch without extras gets an empty Bundle, so every getString and getInt below falls
        // back to its default instead of failing on null.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        fontName = extras.getString("fontName", "");
        textColor = extras.getInt("tColor", Color.WHITE);
        boxWidth = extras.getInt("wi", SystemUtil.dpToPx(this, 200));
        boxHeight = extras.getInt("he", SystemUtil.dpToPx(this, 200));

        View header = findViewById(R.id.include_text);
        ((TextView) header.findViewById(R.id.txt_header)).setText("Add Text");
        // Back finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        header.findViewById(R.id.img_header_back).setOnClickListener(v -> finish());
        header.findViewById(R.id.img_header_save).setOnClickListener(v -> done());

        etText = findViewById(R.id.etText);
        etText.setText(extras.getString("text", ""));
        etText.setTextColor(textColor);

        List<String> fonts = FontUtils.getListFonts();
        String[] colors = getResources().getStringArray(R.array.coloros);
        RecyclerView rvFonts = findViewById(R.id.rvFonts);
        RecyclerView rvColors = findViewById(R.id.rvColors);
        rvFonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFonts.setAdapter(new Adapter_DisplayFontStyle(this, fonts, null, etText));
        rvColors.setAdapter(new Adapter_DisplayFontColor(this, colors, null, etText));
        rvFonts.addOnItemTouchListener(new RecyclerItemClickListener(this, rvFonts, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the touched cell of rvFonts, so it indexes the same fonts
                // list the adapter was built from.
                fontName = fonts.get(position);
                etText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontName));
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        rvColors.addOnItemTouchListener(new RecyclerItemClickListener(this, rvColors, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so every entry of R.array.coloros must be a colour string such as "#FF0000".
                textColor = Color.parseColor(colors[position]);
                etText.setTextColor(textColor);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    private void done() {
        String text = etText.getText().toString();
        // Text made only of whitespace counts as empty and closes without a result. Any other text
        // is returned untrimmed, so "  hi " comes back with its spaces.
        if (text.trim().isEmpty()) {
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("text", text);
        data.putExtra("fontName", fontName);
        data.putExtra("tColor", textColor);
        data.putExtra("wi", boxWidth);
        data.putExtra("he", boxHeight);
        setResult(RESULT_OK, data);
        finish();
    }
}
