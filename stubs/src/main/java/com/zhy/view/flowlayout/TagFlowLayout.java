// Stand-in for FlowLayout (com.zhy.view.flowlayout): a FlowLayout of an adapter's tags; tapping a tag toggles its
// selected state (shown through the view's selected drawable state) and tells the click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) { super(context); }

    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int n = 0; n < adapter.getCount(); n++) {
            final int position = n;
            final View tag = adapter.getView(this, n, adapter.getItem(n));
            boolean on = adapter.setSelected(n, adapter.getItem(n));
            tag.setSelected(on);
            if (on) selected.add(n);
            tag.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // A tap toggles with no limit on how many tags are selected; the library's
                    // TagFlowLayout caps the count with its max_select attribute, and when that
                    // cap is 1 a tap moves the selection to the new tag.
                    tag.setSelected(!tag.isSelected());
                    if (tag.isSelected()) selected.add(position);
                    else selected.remove(position);
                    if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public TagAdapter getAdapter() { return adapter; }

    public void setOnTagClickListener(OnTagClickListener listener) { onTagClickListener = listener; }

    public Set<Integer> getSelectedList() { return new TreeSet<>(selected); }
}
