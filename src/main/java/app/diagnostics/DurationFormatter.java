/*
 * Holds unrelated static helpers plus a small logger: codec init data built from a header,
 * duration and weekday-time text, and a debug-logging update. That update checks a flag and the
 * developer-settings switch before handing a future to OfflineSignalHelper.addDebugLogListener.
 * Other helpers give typed Bundle access and convert between zj1 entries and q3_2. canLog gates
 * debug, verbose and warn under one tag, and with no instance fields INSTANCE, SHARED and DEFAULT
 * behave alike.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import n3.q3_2;

import o4.ay1;
import o4.jr;
import o4.s70;
import o4.t70;
import o4.zj1;

import p3.v0;

import t4.q0_2;

import u4.qa;

import z4.x1_2;

/**
 * 时间格式化等工具方法
 */
public class DurationFormatter implements q0_2, x1_2 {
    public static final DurationFormatter INSTANCE = new DurationFormatter();
    public static final DurationFormatter SHARED = new DurationFormatter();
    public static final DurationFormatter DEFAULT = new DurationFormatter();
    /**
     * Both arrays hold 15 entries. At matching positions ga_session_number and session_number
     * share _sno, and ga_session_id and session_id share _sid.
     */
    public static final String[] USER_PROPERTY_NAMES = {"firebase_last_notification", "first_open_time",
            "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset",
            "first_open_after_install", "lifetime_user_engagement", "session_user_engagement",
            "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number",
            "session_id"};
    public static final String[] USER_PROPERTY_SHORT_NAMES = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi",
            "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};

    /** 头数据、由第10、11字节算出的预跳过时长(ns)，以及固定的预滚动时长(ns) */
    public static List buildCodecInitData(byte[] header) {
        byte high = header[11];
        byte low = header[10];
        ArrayList list = new ArrayList<>(3);
        list.add(header);
        // header needs at least 12 bytes. The & 0xff stops sign extension, so bytes 10 and 11 read
        // as an unsigned little-endian count of 48 kHz samples. Multiplying before dividing keeps
        // precision: bytes 0x38 and 0x01 give 312, and 312 * 1,000,000,000 / 48,000 = 6,500,000
        // ns.
        list.add(toNativeOrderBytes(((high & 0xff) << 8 | low & 0xff) * 1000000000L / 48000L));
        list.add(toNativeOrderBytes(80000000L));
        return list;
    }

    public static void updateDebugLoggingEnablement(Context context) {
        // The cast unboxes the value, so a null throws NullPointerException.
        boolean flagEnabled = (Boolean) jr.a.e();
        int developmentSettings = 0;
        if (flagEnabled) {
            // A failed settings read is logged and treated as off, so the method returns without
            // creating anything.
            try {
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    developmentSettings = 1;
                }
            } catch (Exception e) {
                t70.h("Fail to determine debug setting.", e);
            }
        }
        if (developmentSettings == 0) {
            return;
        }
        boolean enabled;
        // A future is created only while s70.c, read under the s70.b lock, is false.
        synchronized (s70.b) {
            enabled = s70.c;
        }
        if (!enabled) {
            ay1 future = new v0(context).b();
            t70.f("Updating ad debug logging enablement.");
            OfflineSignalHelper.addDebugLogListener(future, "AdDebugLogUpdater.updateEnablement");
        }
    }

    @Override
    public Object zza_2() {
        return (int) qa.q.zza().K();
    }

    public static String formatDuration(long duration) {
        // Milliseconds become whole seconds, truncated toward zero, before the sign is dropped:
        // -90,500 ms gives 90 s, shown as 01:30.
        duration = Math.abs(duration / 1000);
        // Under an hour the text is minutes:seconds, so 59,999 ms gives 00:59. Otherwise unpadded
        // hours lead, so 3,725,400 ms gives 1:02:05.
        if (3600 > duration)
            return String.format(Locale.getDefault(), "%02d:%02d", (duration % 3600) / 60,
                    (duration % 60));
        else
            return String.format(Locale.getDefault(), "%d:%02d:%02d", duration / 3600,
                    (duration % 3600) / 60, (duration % 60));
    }

    public static String formatDateTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Only the weekday and a short time appear, never the date, both in the default locale and
        // time zone.
        String weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                Locale.getDefault());
        DateFormat timeInstance = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        return weekDay + ", " + timeInstance.format(new Date(timeMillis));
    }

    public static final List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }

    /** 返回序号为 index 的取值（1、2、3），找不到时返回1 */
    public static int valueForIndex(int index) {
        // Value v matches index v - 1, so indexes 0, 1 and 2 give 1, 2 and 3. Any other index,
        // such as 5 or -1, gives 1.
        int[] values = {1, 2, 3};
        for (int j = 0; j < 3; j++) {
            int value = values[j];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }

    public static Object getConditionalPropertyValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        // isAssignableFrom admits subclasses, so an Integer passes for type Number. An absent key
        // or a null mapping has already returned defaultValue before this check.
        if (!type.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    public static Object checkProvidedNotNull(Object value) {
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static q3_2 createAdSizeParcel(Context context, List list) {
        ArrayList<h3.f_2> sizes = new ArrayList<>();
        // Each element must be a zj1 or the loop throws ClassCastException. Order is kept, and an
        // empty list gives an empty array. Entries with c set use the shared h3.f_2.p and ignore a
        // and b.
        for (zj1 size : (List<zj1>) list) {
            if (size.c) {
                sizes.add(h3.f_2.p);
                continue;
            }
            sizes.add(new h3.f_2(size.a, size.b));
        }
        h3.f_2[] sizeArray = sizes.toArray(new h3.f_2[sizes.size()]);
        return new q3_2(context, sizeArray);
    }

    public static void putValue(Bundle bundle, Object value) {
        // Double and Long keep their type under "value". Anything else is stored as its
        // toString(), and a null value throws NullPointerException.
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
            return;
        }
        if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
            return;
        }
        bundle.putString("value", value.toString());
    }

    public static zj1 describeAdSize(q3_2 parcel) {
        // With x set, t and q are not read and a fixed entry is returned.
        if (parcel.x) {
            return new zj1(-3, 0, true);
        }
        return new zj1(parcel.t, parcel.q, false);
    }

    public static byte[] toNativeOrderBytes(long value) {
        // On a little-endian device the value 1 becomes 01 followed by seven zero bytes.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    public boolean canLog(int level) {
        // INFO and above always pass; lower levels pass only if the tag is enabled.
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String message) {
        // Debug and verbose output needs the tag to be loggable at that level, while warnings
        // always pass.
        if (canLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void verbose(String message) {
        if (canLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void warn(String message, Throwable e) {
        if (canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }
}
