/*
 * Holds the post as a vertical LinearLayout inside the scroll view, starting with one hinted text
 * field. Every field made by createEditText records itself in lastFocusEdit when it gains focus,
 * and insertImage works on that field. It cuts the field's text at the cursor, keeps the first
 * half in place, then adds an ImageView tagged with the path and a new field holding the second
 * half. buildEditData walks the children in order, reading text from fields and paths from image
 * tags.
 */
package com.solnenex.view.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor for a post of text and pictures: a column of text fields with images between them.
 * insertImage splits the text field holding the cursor at the cursor and puts the image between
 * the two halves; buildEditData lists the pieces in order.
 */
public class RichTextEditor extends ScrollView {

    /** One piece of the post: either text or the path of an image. */
    public static class EditData {
        public String text;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    /**
     * Set to the first field in the constructor and later moved by focus changes and by
     * insertImage.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("请输入内容");
        allLayout.addView(first);
        lastFocusEdit = first;
    }

    private EditText createEditText(String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The view is always a field made here, since this listener is attached only
                    // in createEditText.
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        return edit;
    }

    /** Puts the image at the cursor of the last focused text field, scaled to width pixels across. */
    public void insertImage(String imagePath, int width) {
        String text = lastFocusEdit.getText().toString();
        // getSelectionStart gives -1 when there is no selection, so the value is clamped into
        // 0..length. A -1 becomes 0, and the whole text moves below the image.
        int cursor = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length()));
        int index = allLayout.indexOfChild(lastFocusEdit);
        lastFocusEdit.setText(text.substring(0, cursor));

        ImageView image = new ImageView(getContext());
        image.setTag(imagePath);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Glide loads the path into the view asynchronously. buildEditData reports the tag, not
        // the image.
        Glide.with(getContext()).load(imagePath).into(image);
        // Using index + 1 and index + 2 places the image, then the new field, directly after the
        // split field. With children [field, image, field] and the cursor in child 2, the image
        // goes to 3 and the second half to 4.
        allLayout.addView(image, index + 1);

        EditText after = createEditText("");
        after.setText(text.substring(cursor));
        allLayout.addView(after, index + 2);
        after.requestFocus();
        // The cursor goes to the start of the second half, so typing continues right after the
        // image.
        after.setSelection(0);
        lastFocusEdit = after;
    }

    /** The pieces of the post in order. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            // Each child yields one EditData with one of its two fields set; a child of any other
            // kind gives an entry with both null. A field emptied by a split at position 0 is
            // still listed, with empty text.
            if (child instanceof EditText) {
                data.text = ((EditText) child).getText().toString();
            } else if (child instanceof ImageView) {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }
}
