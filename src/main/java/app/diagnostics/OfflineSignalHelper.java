/*
 * Provides blocking and storage helpers. awaitTask waits for a task and, like the quick path for
 * finished tasks, ends in getTaskResult. computeWaveform smooths, normalizes and squares audio
 * frame values into a 0..1 curve, and fetchSignals waits a bounded time for an eq1 result. The
 * SQLite statistic readers share queryById, which turns an id into a statistic name; each reads
 * only the first row and closes its cursor. With no instance fields, INSTANCE and SHARED behave
 * alike.
 */
package app.diagnostics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import audio.AudioFileReader;

import l6.k_2;
import l6.m;

import o4.aj0;
import o4.aq1;
import o4.ay1;
import o4.co;
import o4.d80;
import o4.eq1;
import o4.gr1;
import o4.kz;
import o4.o92;
import o4.t70;
import o4.z50;

import t4.q0_2;

import u4.qa;

import z4.x1_2;

/**
 * 操作离线信号数据库等工具方法
 */
public final class OfflineSignalHelper implements q0_2, x1_2 {
    public static final int DEFAULT_VALUE;
    public static final OfflineSignalHelper INSTANCE;
    public static final OfflineSignalHelper SHARED;

    static {
        DEFAULT_VALUE = 0;
        INSTANCE = new OfflineSignalHelper();
        SHARED = new OfflineSignalHelper();
    }

    /**
     * 阻塞等待任务完成并返回结果
     */
    public static Object awaitTask(m task) throws InterruptedException, ExecutionException {
        Objects.requireNonNull(task, "Task must not be null");

        boolean complete;
        // A task whose task.c, read under the task.a lock, is already set skips listener setup
        // entirely.
        synchronized (task.a) {
            complete = task.c;
        }
        if (complete) {
            return getTaskResult(task);
        }
        aj0 awaiter = new aj0();
        k_2 executor = l6.d_2.b;
        // Two listeners share one awaiter and executor, with task.e() called after each. The
        // thread then blocks on awaiter.q.
        task.b.a(new l6.g_2(executor, awaiter));
        task.e();
        task.b.a(new l6.f_2(executor, awaiter));
        task.e();
        awaiter.q.await();
        return getTaskResult(task);
    }

    /** 平滑、归一化音频帧数据，并生成多级缩放的波形数据，返回原始比例的一级 */
    public static double[] computeWaveform(AudioFileReader audioFileReader) {
        final int length = audioFileReader.frameCount;
        final int[] frameValues = audioFileReader.frameValues;
        final double[] sampleData = new double[length];
        //与相邻帧取平均做平滑
        if (length == 1) {
            sampleData[0] = frameValues[0];
        } else if (length == 2) {
            sampleData[0] = frameValues[0];
            sampleData[1] = frameValues[1];
        } else if (length > 2) {
            sampleData[0] = frameValues[0] / 2.0 + frameValues[1] / 2.0;
            for (int i = 1; i < length - 1; i++) {
                sampleData[i] = frameValues[i - 1] / 3.0 +
                        frameValues[i] / 3.0 +
                        frameValues[i + 1] / 3.0;
            }
            sampleData[length - 1] = frameValues[length - 2] / 2.0 +
                    frameValues[length - 1] / 2.0;
        }

        // Starting at 1 keeps dnorm at 1 unless the peak exceeds 255; a peak of 510 gives dnorm
        // 0.5.
        double max = 1;
        int ix;
        for (ix = 0; ix < length; ix++) {
            if (sampleData[ix] > max) max = sampleData[ix];
        }

        // Normalize
        final double dnorm = max > 255 ? 255 / max : 1;
        // Make histogram to eliminate spikes
        int[] hist = new int[256];

        // Calc histogram
        double maxSignal = 0;
        for (ix = 0; ix < length; ix++) {
            int idx = (int) (sampleData[ix] * dnorm);
            if (idx < 0) idx = 0;
            if (idx > 255) idx = 255;
            // maxSignal ends at the highest filled bin.
            if (idx > maxSignal) maxSignal = idx;
            hist[idx]++;
        }

        // Find upper and lower bound for signal
        double minSignal = 0;
        int windowSize = 0;
        // Walks up until at least length/20, about 5%, of the samples are counted, ending one past
        // the crossing bin. With length 100 and bins 0 and 1 holding 3 and 4, the count reaches 7
        // and minSignal is 2. Below 20 samples the limit is 0 and minSignal stays 0.
        while (minSignal < 255 && windowSize < (length / 20)) {
            windowSize += hist[(int) minSignal];
            minSignal++;
        }
        windowSize = 0;
        // Walks down until length/100 samples are counted, but never below 2, so rare spikes do
        // not set the scale. Below 100 samples it stays at the top bin.
        while (maxSignal > 2 && windowSize < (length / 100)) {
            windowSize += hist[(int) maxSignal];
            maxSignal--;
        }

        // Normalize with upper and lower bound calculated
        double[] samples = new double[length];
        // At least one bin, so silent or flat audio maps to 0 instead of NaN or full height.
        double smplDiff = Math.max(maxSignal - minSignal, 1);
        for (ix = 0; ix < length; ix++) {
            double tmp = (sampleData[ix] * dnorm - minSignal) / smplDiff;
            if (tmp < 0) tmp = 0;
            if (tmp > 1) tmp = 1;
            // Squaring lowers the quiet parts: with bounds 2 and 130, a scaled 66 maps to 0.5 and
            // then 0.25.
            samples[ix] = tmp * tmp;
        }

        int[] samplesNum = new int[5];
        double[] xStep = new double[5];
        double[][] blockData = new double[5][];

        // 第0级：每个采样点之间插入一个中间点
        samplesNum[0] = 2 * length;
        xStep[0] = 2;
        blockData[0] = new double[samplesNum[0]];
        // Level 0 places a midpoint before each sample, starting from half of sample 0, so 0.2,
        // 0.6 become 0.1, 0.2, 0.4, 0.6.
        if (length > 0) {
            blockData[0][0] = samples[0] * 0.5;
            blockData[0][1] = samples[0];
        }

        for (ix = 1; ix < length; ix++) {
            blockData[0][2 * ix] = (samples[ix - 1] + samples[ix]) * 0.5;
            blockData[0][2 * ix + 1] = samples[ix];
        }

        samplesNum[1] = length;
        xStep[1] = 1;
        blockData[1] = new double[samplesNum[1]];
        for (ix = 0; ix < samplesNum[1]; ix++) {
            blockData[1][ix] = samples[ix];
        }

        // 其余各级由上一级两两取平均得到
        for (int yi = 2; yi < 5; yi++) {
            // Integer halving drops an odd last element: 5 level-1 samples give 2 at level 2 and 1
            // at level 3.
            samplesNum[yi] = samplesNum[yi - 1] / 2;
            blockData[yi] = new double[samplesNum[yi]];
            xStep[yi] = xStep[yi - 1] / 2;
            for (ix = 0; ix < samplesNum[yi]; ix++) {
                blockData[yi][ix] = (blockData[yi - 1][2 * ix] + blockData[yi - 1][2 * ix + 1]) * 0.5;
            }
        }

        return blockData[1];
    }

    /** 等待最多50s获取信号结果，超时或被中断时返回空结果 */
    public static gr1 fetchSignals(Context context, int type, String s, String s2, aq1 ms) {
        eq1 request = new eq1(context, type, s, s2, ms);
        gr1 result;
        try {
            result = request.s.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt reports code 2009 with the exception and then proceeds like a timeout.
            request.b(2009, request.v, e);
            result = null;
        }
        // Code 3004 is reported on every path, with or without a result.
        request.b(3004, request.v, null);
        if (result != null) {
            // Sets the static aq1.e to 3 when the result's r is 7, else 2. With no result it is
            // left as it was.
            aq1.e = result.r == 7 ? 3 : 2;
        }
        return result == null ? new gr1() : result;
    }

    public static Object getTaskResult(m task) throws ExecutionException {
        // If b() is false, the exception stored in task.e, read under the task.a lock, is wrapped
        // in ExecutionException.
        if (task.b()) {
            return task.a();
        }
        Exception e;
        synchronized (task.a) {
            e = task.e;
        }
        throw new ExecutionException(e);
    }

    @Override
    public Object zza_2() {
        // Narrows the value to int and returns it boxed, as DurationFormatter.zza_2 does with K().
        return (int) qa.q.zza().h();
    }

    /** 从统计表中读取一个整数统计值，没有记录时返回0 */
    public static int getIntStatistic(SQLiteDatabase database, int statisticId) {
        Cursor cursor = queryById(database, statisticId);
        int count;
        // Only the first row is read, and no row means 0. The cursor is closed before returning.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            count = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        } else {
            count = 0;
        }
        cursor.close();
        return count;
    }

    /*添加日志监听器*/
    public static void addDebugLogListener(ay1 task, String affix) {
        kz.u(task, new z50(affix), d80.f);
    }

    /** 读取上次成功请求的时间，没有记录时返回0 */
    public static long getLastSuccessfulRequestTime(SQLiteDatabase database) {
        // Id 2 reaches queryById's default branch, last_successful_request_time.
        Cursor cursor = queryById(database, 2);
        long time;
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            time = cursor.getLong(cursor.getColumnIndexOrThrow("value"));
        } else {
            time = 0L;
        }
        cursor.close();
        return time;
    }

    /** 从数据库中读出所有离线信号，无法解析的记录会被跳过 */
    public static ArrayList readOfflineSignals(SQLiteDatabase database) {
        ArrayList contents = new ArrayList();
        // No ordering is requested, so rows arrive in whatever order SQLite returns them.
        Cursor contentCursor =
                database.query("offline_signal_contents", new String[]{"serialized_proto_data"},
                        null, null,
                        null, null, null);
        while (contentCursor.moveToNext()) {
            byte[] blob = contentCursor.getBlob(
                    contentCursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                contents.add(co.E(blob));
            } catch (o92 e) {
                t70.d("Unable to deserialize proto from offline signals database:");
                t70.d(e.getMessage());
            }
        }
        contentCursor.close();
        return contents;
    }

    /** 0：失败请求数，1：请求总数，其他：上次成功请求的时间 */
    public static Cursor queryById(SQLiteDatabase database, int statisticId) {
        String[] columns = {"value"};
        String[] statisticName = new String[1];
        // Every id besides 0 and 1, negatives included, selects last_successful_request_time.
        switch (statisticId) {
            case 0:
                statisticName[0] = "failed_requests";
                break;
            case 1:
                statisticName[0] = "total_requests";
                break;
            default:
                statisticName[0] = "last_successful_request_time";
                break;
        }
        // The name is bound to the ? placeholder rather than spliced into the SQL, and the caller
        // closes the returned cursor.
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", statisticName,
                null, null, null);
    }
}
