/*
 * Robolectric tests for the builder-style alert dialog: chained setters fill the title, message,
 * edit field and buttons, show() displays it, and the tests click the buttons through fields they
 * reach directly. Plain positive and negative buttons are expected to call their listener and
 * close the dialog. The nickname button calls its listener but leaves the dialog open, so the
 * typed text can be read with getResult().
 */
package com.solnenex.view.viewmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAlertDialogTest {
    private Activity activity;
    /**
     * Both dialogs of the first test share this list, so its contents record the order of clicks
     * across them.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    @Test
    public void buttonsCallBackAndClose() {
        MyAlertDialog dialog = new MyAlertDialog(activity).builder().setTitle("提示").setMsg("确定取消订单吗？")
                .setNegativeButton("取消", record("negative")).setPositiveButton("确定", record("positive"));
        dialog.show();
        // Kept before the click so that the same dialog can be checked as closed afterwards.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("确定", dialog.positiveButton.getText().toString());
        dialog.positiveButton.performClick();
        assertEquals("[positive]", clicks.toString());
        assertFalse(shown.isShowing());

        MyAlertDialog second = new MyAlertDialog(activity).builder().setTitle("提示")
                .setNegativeButton("返回", record("negative")).setPositiveButton("确定", record("positive"));
        second.show();
        second.negativeButton.performClick();
        assertEquals("[positive, negative]", clicks.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nicknameButtonKeepsDialogOpenAndGivesTypedText() {
        final MyAlertDialog dialog = new MyAlertDialog(activity).builder().setTitle("给自己起个响亮的名字吧").setEditText("请输入昵称");
        final List<String> results = new ArrayList<>();
        dialog.setPositiveButtonSetNickName("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                results.add(dialog.getResult());
            }
        });
        dialog.show();
        // getResult is expected to strip the leading and trailing spaces and return only the text
        // between them.
        dialog.editText.setText("  小明 ");
        dialog.positiveButton.performClick();
        assertEquals("[小明]", results.toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
