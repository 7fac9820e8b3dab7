package com.solnenex.medicalonline.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StandInServer;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.List;

/** Small steps the screen tests share: a logged-in user, taps, the next screen, the next request. */
public final class Screens {
    private Screens() {
    }

    public static UserInfo login() {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tk");
        user.setMobile("13800000000");
        MyApplication.getInstance().saveUserInfo(user);
        return user;
    }

    /** ButterKnife's click listeners take one click per main-looper turn. */
    public static void click(View v) throws InterruptedException {
        Backend.await(() -> true);
        v.performClick();
    }

    public static void clickRow(AdapterView<?> list, int position) throws InterruptedException {
        Backend.await(() -> true);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Lays the list out until a row holding this view shows, and hands back that row. */
    public static View recyclerRow(RecyclerView recycler, int id) throws InterruptedException {
        if (!Backend.await(() -> {
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1080, 1920);
            return recycler.findViewById(id) != null;
        })) throw new AssertionError("no row shows " + recycler.getResources().getResourceEntryName(id));
        View row = recycler.findViewById(id);
        while (row.getParent() != recycler) row = (View) row.getParent();
        return row;
    }

    /** Answers the date picker last shown with this date (month from 0). */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the time picker last shown with this time. */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view with this id shows the text. */
    public static boolean shows(Activity a, int id, String expected) throws InterruptedException {
        return Backend.await(() -> expected.equals(text(a, id)));
    }

    /** The screen the activity asked for last, or null. */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Drags a pull-to-refresh list up from near its bottom, as a finger asks for the next page. */
    public static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, 700 - Math.min(i, 2) * 300, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Drags a pull-to-refresh list down from near its top, as a finger asks for a refresh. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, 100 + Math.min(i, 2) * 300, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The system creates this service and hands its binder to a screen that binds it. */
    public static <T extends Service> T bindable(Class<T> type) {
        T service = Robolectric.setupService(type);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(new Intent()));
        return service;
    }

    /** Starts the screen the activity asked for, the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = started(from);
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Runs the action, then hands back the first request for this URL that the server gets after it. */
    public static StandInServer.Request sent(Backend backend, String url, Action action) throws Exception {
        int before = backend.server.requests().size();
        action.run();
        String path = new URL(url).getPath();
        StandInServer.Request[] found = new StandInServer.Request[1];
        Backend.await(() -> {
            List<StandInServer.Request> all = backend.server.requests();
            for (int i = before; i < all.size() && found[0] == null; i++) {
                if (all.get(i).path.equals(path)) found[0] = all.get(i);
            }
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError("nothing sent to " + path);
        return found[0];
    }

    public interface Action {
        void run() throws Exception;
    }
}
