/*
 * Robolectric tests that drive the alarm screens the way a user would and check what the app hands
 * to the system. The helpers open a screen through its launcher entry, set the time picker and
 * repeat checkbox, and tap the chosen radio option. The tests then read the alarm the shadow
 * AlarmManager recorded, or fire it and check the Wi-Fi, ringer or answering state the receiver
 * leaves behind. The last two tests send phone-state broadcasts and count the headset-hook key
 * presses the app sends back.
 */
package com.belvatec.alarmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmAppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void answeringOff() {
        // The static flag outlives a single test in the same JVM, so it is cleared before each one
        // to keep an earlier answer-on alarm from leaking into later tests.
        Service.pickCall = false;
    }

    /** Starts a screen from its launcher entry, as Android does. */
    private <T extends Activity> T open(Class<T> screen) {
        // Going through the package manager means a screen can only be opened here if the manifest
        // gives it a launcher intent filter; setup() then runs create, start and resume.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        for (ResolveInfo entry : entries) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                Intent intent = new Intent(launcher).setClassName(app, entry.activityInfo.name);
                return Robolectric.buildActivity(screen, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for " + screen);
    }

    /** Picks an option and taps the screen's button, the last view under the options. */
    private static void tap(Activity screen, int option) {
        ((RadioButton) screen.findViewById(option)).setChecked(true);
        // The radio buttons sit in a group whose parent column ends with the button, so this
        // assumes both screens share that layout shape and both contain rdb1.
        ViewGroup column = (ViewGroup) screen.findViewById(R.id.rdb1).getParent().getParent();
        column.getChildAt(column.getChildCount() - 1).performClick();
    }

    private ScheduledAlarm set(int option, boolean daily) {
        Activity1 screen = open(Activity1.class);
        screen.timePicker.setCurrentHour(7);
        screen.timePicker.setCurrentMinute(5);
        ((CheckBox) screen.findViewById(R.id.chkAutosave)).setChecked(daily);
        tap(screen, option);
        // Exactly one alarm must exist at this point, so in fire() the second call expects the
        // first, already fired one-shot alarm to be gone.
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarms.getScheduledAlarms().get(0);
    }

    private void fire(int option) {
        alarms.fireAlarm(set(option, false));
        // Idling the main looper delivers the broadcast the fired alarm sends, so its receiver has
        // run before the caller checks state.
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void setScreenStartsFromLauncherAndSetsDailyAlarm() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Activity1.class.getName(), start.getComponent().getClassName());

        ScheduledAlarm alarm = set(R.id.rdb2, true);
        // The toast pads the minute, so 7 and 5 show as 7:05.
        assertEquals("Time selected: 7:05", ShadowToast.getTextOfLatestToast());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(WiFiDisableReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmWithoutCheckboxIsSilentByDefaultAndDoesNotRepeat() {
        ScheduledAlarm alarm = set(R.id.rdb4, false);
        assertEquals(0, alarm.interval);
        // A one-shot alarm is checked by its intent action rather than by an explicit receiver
        // class.
        assertEquals("com.belvatec.SilentPhoneReceiver", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void setScreenMovesATimeAlreadyPassedTodayToTomorrow() {
        Activity1 screen = open(Activity1.class);
        Calendar now = Calendar.getInstance();
        // The picker keeps no seconds, so the current hour and minute land at or before now. For
        // example, at 14:30:20 today's 14:30:00 has passed, so the alarm must fall tomorrow at
        // 14:30:00, 23h59m40s ahead, which is above now and within one day of it.
        screen.timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        screen.timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        tap(screen, R.id.rdb1);
        long triggerAt = alarms.getScheduledAlarms().get(0).triggerAtTime;
        assertTrue(triggerAt > System.currentTimeMillis());
        assertTrue(triggerAt <= now.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void cancelScreenCancelsOnlyTheChosenAlarm() {
        ScheduledAlarm wifiOn = set(R.id.rdb1, false);
        // A fresh set screen keeps its default time; only the extra ringer alarm matters here.
        tap(open(Activity1.class), R.id.rdb6);
        assertEquals(2, alarms.getScheduledAlarms().size());

        tap(open(Activity2.class), R.id.rdb6);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The survivor is identified by its pending intent, showing the cancel screen matched the
        // alarm by option.
        assertEquals(wifiOn.operation, alarms.getScheduledAlarms().get(0).operation);
    }

    @Test
    public void wifiAlarmsSwitchWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        fire(R.id.rdb2);
        assertFalse(wifi.isWifiEnabled());
        // Off is fired first, so the final check proves rdb1 turns Wi-Fi back on.
        fire(R.id.rdb1);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void ringerAlarmsSwitchRingerMode() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        fire(R.id.rdb4);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        fire(R.id.rdb6);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void answerCallAlarmsSwitchAnswering() {
        fire(R.id.rdb3);
        assertTrue(Service.pickCall);
        fire(R.id.rdb5);
        assertFalse(Service.pickCall);
    }

    private int headsetHooksAfterCall(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(app.getMainLooper()).idle();
        int hooks = 0;
        // The recorded broadcasts pile up over the whole test, including alarm broadcasts, so only
        // media-button key-up headset hooks are counted; a down and up pair counts once.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            KeyEvent key = sent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction()) && key.getAction() == KeyEvent.ACTION_UP
                    && key.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                hooks++;
            }
        }
        return hooks;
    }

    @Test
    public void ringingCallIsAnsweredWhenAnsweringIsOn() {
        fire(R.id.rdb3);
        Service.pickCall = false; // the process was killed before the call
        // With the static flag cleared, the answer must be driven by state other than that field,
        // and exactly one hook is expected.
        assertEquals(1, headsetHooksAfterCall(TelephonyManager.EXTRA_STATE_RINGING));
    }

    @Test
    public void noAnswerWhenAnsweringIsOffOrPhoneIsNotRinging() {
        assertEquals(0, headsetHooksAfterCall(TelephonyManager.EXTRA_STATE_RINGING));
        fire(R.id.rdb3);
        // Counts accumulate across both calls, so zero here also confirms the earlier ringing
        // broadcast sent nothing, and an off-hook state sends none even with answering on.
        assertEquals(0, headsetHooksAfterCall(TelephonyManager.EXTRA_STATE_OFFHOOK));
    }
}
