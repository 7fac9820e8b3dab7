/*
 * Builds a quantity stepper from code, with a minus button, a number field and a plus button, and
 * keeps the count at 1 or more. The constructors store the start value, then init() creates,
 * styles, nests and wires the child views in that order. The plus and minus clicks and the text
 * watcher all write the shared num field and report changes through OnNumChangeListener. The
 * suppressCallback flag stops the watcher from reporting a click's change a second time when the
 * click handler rewrites the text.
 */
package com.solnenex.view.addsubview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonlineapp.R;

/**
 * Every dimension field is in dp and only turns into pixels in updateLayout; -1 means not set.
 */
public class AddAndSubView extends LinearLayout {

    int layoutHeight;
    int layoutWidth;
    int minimumHeight;
    int height;
    int minimumWidth;
    int minHeight;
    Context context;
    int num;
    OnNumChangeListener numChangeListener;

    LinearLayout wrapperLayout;
    LinearLayout minusLayout;
    LinearLayout editLayout;
    LinearLayout plusLayout;
    Button plusButton;
    Button minusButton;
    TextView editText;
    /**
     * Set by a click just before it rewrites the text, and cleared by the watcher run that this
     * rewrite causes, so each click reports once.
     */
    boolean suppressCallback = false;

    /**
     * Used when the view is inflated from XML; the count starts at 1 because attributes are not
     * read.
     */
    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        num = 1;
        init();
    }

    public AddAndSubView(Context context, int num) {
        super(context);
        this.context = context;
        this.num = num;
        init();
    }

    public AddAndSubView(Context context) {
        super(context);
        this.context = context;
        this.num = 1;
        init();
    }

    /**
     * The order matters: the views must exist before they are styled, and styled before they are
     * nested and get listeners.
     */
    private void init() {
        //初始化默认参数
        resetDimensions();
        createViews();
        configureViews();
        addChildViews();
        bindListeners();
    }

    private int dipToPx(Context mContext, float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 26 dp at density 2.75 gives 71.5 + 0.5 = 72.
        return (int) (dipValue * scale + 0.5f);
    }

    private void resetDimensions() {
        layoutWidth = -1;
        layoutHeight = -1;
        minimumWidth = -1;
        minimumHeight = -1;
        minHeight = -1;
        height = -1;
    }


    private void createViews() {
        wrapperLayout = new LinearLayout(context);
        minusLayout = new LinearLayout(context);
        editLayout = new LinearLayout(context);
        plusLayout = new LinearLayout(context);

        plusButton = new Button(context);
        minusButton = new Button(context);
        editText = new TextView(context);
        plusButton.setText("+");
        minusButton.setText("-");
        // Clicks are told apart by these tags, not the text, because setButtonBgResource clears
        // the button text.
        plusButton.setTag("+");
        minusButton.setTag("-");
        // Caps input at three characters, so typing can give at most 999.
        InputFilter[] filters = {new InputFilter.LengthFilter(3)};
        editText.setFilters(filters);
        editText.setText(String.valueOf(num));
    }

    @SuppressLint("ResourceAsColor")
    private void configureViews() {
        // The same params object goes to both buttons and the text view, so later changes to it
        // reach all three.
        LinearLayout.LayoutParams minusButtonParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 26), DensityUtil.dip2px(context, 26));

        plusButton.setLayoutParams(minusButtonParams);
        minusButton.setLayoutParams(minusButtonParams);
        setButtonBgResource(R.drawable.add_red, R.drawable.minus_gray);

        editText.setLayoutParams(minusButtonParams);
        editText.setGravity(Gravity.CENTER);
        editText.setTextColor(getResources().getColor(R.color.black));
        setEditTextBgResource(R.drawable.icon_edit_bg);
        // Set after the object is already assigned, so it still centres all three views that share
        // it.
        minusButtonParams.gravity =Gravity.CENTER;
        editText.setTextSize(12);
        LayoutParams editLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        editLayoutParams.setMargins(15, 0, 15, 0);
        editLayout.setLayoutParams(editLayoutParams);
        editLayout.setFocusable(true);
        editLayout.setFocusableInTouchMode(true);

        // Weight 1 makes the minus and plus holders share any spare width equally.
        LayoutParams partParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f);

        minusLayout.setLayoutParams(partParams);
        plusLayout.setLayoutParams(partParams);



        LayoutParams wrapperParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        wrapperLayout.setLayoutParams(wrapperParams);
        wrapperLayout.setOrientation(LinearLayout.HORIZONTAL);

    }

    private void addChildViews() {
        // The indices fix the left-to-right order as minus, number, plus.
        wrapperLayout.addView(minusLayout,0);
        wrapperLayout.addView(editLayout,1);
        wrapperLayout.addView(plusLayout,2);
        minusLayout.addView(minusButton);
        editLayout.addView(editText);
        plusLayout.addView(plusButton);
        addView(wrapperLayout);
    }

    private void updateLayout() {
        // Falls back to 80 dp when no minimum width was given.
        if (minimumWidth < 0) minimumWidth = 80;
        editText.setMinimumWidth(dipToPx(context, minimumWidth));
        editLayout.setMinimumWidth(dipToPx(context, minimumWidth));
        if (height > 0) {
            // Raises the height to minHeight. For example, height 20 with minHeight 30 sets the
            // text height to 30 dp.
            if (minHeight >= 0 && minHeight > height)
                height = minHeight;
            editText.setHeight(dipToPx(context, height));
        }

        if (layoutHeight > 0) {
            // Raises the layout height to at least minimumHeight before it is turned into pixels.
            if (minimumHeight > 0 && minimumHeight > layoutHeight)
                layoutHeight = minimumHeight;
            // This is the params object from configureViews, which both buttons also hold unless
            // setButtonLayoutParm replaced theirs, so they get the new size too.
            LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) editText.getLayoutParams();
            layout_params.height = dipToPx(context, layoutHeight);
            editText.setLayoutParams(layout_params);
            editLayout.setLayoutParams(layout_params);
        }
        if (layoutWidth > 0) {
            if (minimumWidth > 0 && minimumWidth > layoutWidth)
                layoutWidth = minimumWidth;
            LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) editText.getLayoutParams();
            layout_params.width = dipToPx(context, layoutWidth);
            editText.setLayoutParams(layout_params);
            editLayout.setLayoutParams(layout_params);
        }
    }

    private void bindListeners() {
        PlusMinusClickListener clickListener = new PlusMinusClickListener();
        plusButton.setOnClickListener(clickListener);
        minusButton.setOnClickListener(clickListener);
        editText.addTextChangedListener(new NumTextWatcher());
    }


    /**
     * ==============================以下函数为对外接口=============================================
     */

    public void setViewsLayoutParm(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dipToPx(context, width), dipToPx(context, height));
        wrapperLayout.setLayoutParams(params);
    }

    /**
     * All four views get one shared params object sized from the dp values.
     */
    public void setButtonLayoutParm(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dipToPx(context, width), dipToPx(context, height));
        plusButton.setLayoutParams(params);
        minusButton.setLayoutParams(params);

        minusLayout.setLayoutParams(params);
        plusLayout.setLayoutParams(params);
    }

    /**
     * Clears the "+" and "-" labels so only the drawables show.
     */
    public void setButtonBgResource(int addBtnDrawbleId, int minusBtnDrawbleId) {
        plusButton.setBackgroundResource(addBtnDrawbleId);
        minusButton.setBackgroundResource(minusBtnDrawbleId);
        plusButton.setText("");
        minusButton.setText("");
    }

    public void setEditTextBgResource(int editTextDrawable) {
        this.editText.setBackgroundResource(editTextDrawable);
    }

    public void setButtonBgColor(int addBtnColor, int minusBtnColor) {
        plusButton.setBackgroundColor(addBtnColor);
        minusButton.setBackgroundColor(minusBtnColor);
    }

    public void setButtonBgDrawable(Drawable addBtnDrawable, Drawable minusBtnDrawble) {
        plusButton.setBackgroundDrawable(addBtnDrawable);
        minusButton.setBackgroundDrawable(minusBtnDrawble);
        plusButton.setText("");
        minusButton.setText("");
    }

    public void setTextSize(int textsize) {
        this.editText.setTextSize(textsize);
    }


    /**
     * The width is kept for later calls and raised to at least the stored minimum width.
     */
    public void setEditTextLayoutWidth(int w) {
        layoutWidth = w;
        updateLayout();
    }

    public void setEditTextLayoutHeight(int h) {
        layoutHeight = h;
        updateLayout();
    }

    public void setEditTextHeight(int h) {
        height = h;
        updateLayout();
    }


    /**
     * Values of 0 or less are ignored; the stored value also limits later layout widths.
     */
    public void setEditTextMinimumWidth(int w) {
        if (w > 0) {
            minimumWidth = w;
            editText.setMinimumWidth(dipToPx(context, w));
        }
    }

    public void setEditTextMinimumHeight(int h) {
        if (h > 0) {
            minimumHeight = h;
            editText.setMinimumHeight(dipToPx(context, h));
        }
    }

    public void setEditTextMinHeight(int h) {
        if (h > 0) {
            minHeight = h;
            editText.setMinHeight(dipToPx(context, h));
        }
    }

    /**
     * The given listener is called through a wrapper, so it must not be null when the field is
     * clicked.
     */
    public void editTextOnClickListener(final OnClickListener listener) {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }


    /**
     * Reads the number from the shown text, not from num, so text typed but not yet handled by the
     * watcher still counts.
     */
    public int getNum() {
        if (editText.getText().toString()!=null)
        return Integer.parseInt(editText.getText().toString());
        else
            return 0;
    }

    /**
     * Setting the text runs the watcher, which can report the change; setNum(0) shows the toast
     * and resets the text to "1".
     */
    public void setNum(int num) {
        this.num = num;
        editText.setText(String.valueOf(num));
    }

    class PlusMinusClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            suppressCallback = true;
            String text = editText.getText().toString();
            // Empty text is reset to 1; the flag set above is then cleared by the watcher run for
            // "1", so no change is reported.
            if (text == null || text.equals("")) {
                num = 1;
                editText.setText("1");
                return;
            }
            if (view.getTag().equals("+")) {
                num++;
                // Only reached when num was 0 or below before the increment.
                if (num < 1) {
                    num--;
                    Toast.makeText(context, "亲，数量至少为1哦~", Toast.LENGTH_SHORT).show();
                    editText.setText("1");
                    return;
                }
                editText.setText(String.valueOf(num));
                if (numChangeListener == null)
                    return;
                numChangeListener.onNumChange(AddAndSubView.this, num);
            } else if (view.getTag().equals("-")) {
                num--;
                // For example, num 1 becomes 0 here, goes back to 1, a toast shows and the text is
                // set back to "1".
                if (num < 1) {
                    num++;
                    Toast.makeText(context, "亲，数量至少为1哦~", Toast.LENGTH_SHORT).show();
                    editText.setText("1");
                    return;
                }
                editText.setText(String.valueOf(num));
                if (numChangeListener == null)
                    return;
                numChangeListener.onNumChange(AddAndSubView.this, num);
            }
        }
    }

    public  void setOnNumChangeListener(OnNumChangeListener numChangeListener){
        this.numChangeListener=numChangeListener;
    }
    /**
     * 数量改变回调
     */
    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    class NumTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // An emptied field sets num to 1 but leaves the text empty, and reports 1 unless a
            // click caused the change.
            if (text == null || text.equals("")) {
                num = 1;
                if (numChangeListener != null) {
                if(suppressCallback){
                    suppressCallback = false;
                    return;
                }
                    numChangeListener.onNumChange(AddAndSubView.this, 1);
                }

                return;
            }
            int number = Integer.parseInt(text);
            // Values below 1 are replaced with "1"; that rewrite runs this method again, which
            // stores 1 and reports it.
            if (number < 1) {
                Toast.makeText(context, "亲，数量至少为1哦~", Toast.LENGTH_SHORT).show();
                editText.setText("1");
            } else {
                num = number;
                if (numChangeListener != null) {
                    if(suppressCallback){
                        suppressCallback = false;
                        return;
                    }
                    numChangeListener.onNumChange(AddAndSubView.this, number);
                }

            }
        }
    }
}
