/*
 * Three shared instances serve as a ValueSource that returns FlagHolder's supplied value. Static
 * helpers tag a view with a LifecycleOwner, turn recording file names into display text and repeat
 * a field-updater compare-and-set.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.github.weltebex.callrecorder.R;

import flags.FlagHolder;

import app.diagnostics.DurationFormatter;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sources.ValueSource;

import suppliers.ValueSupplier;

public final class LifecycleOwnerHolder implements ValueSource, ValueSupplier
{
  static public final LifecycleOwnerHolder primary = new LifecycleOwnerHolder();
  static public final LifecycleOwnerHolder secondary = new LifecycleOwnerHolder();
  static public final LifecycleOwnerHolder tertiary = new LifecycleOwnerHolder();

  public static void setLifecycleOwner(View view, final LifecycleOwner lifecycleOwner) {
    view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
  }

  /**
   * Null or empty input is returned as is. "Recorder_12345.wav" loses ".wav" and "Recorder_", and
   * 12345 goes to formatDateTime; for "Recorder_abc" the parse fails, the exception is swallowed
   * and "Recorder_abc" comes back.
   */
  public static String formatRecordingName(String rawName)
  {
    String recorderName = rawName;
    if(TextUtils.isEmpty(recorderName))
      return recorderName;

   recorderName = recorderName.replace(".wav", "");

    if(recorderName.startsWith("Recorder_")){
      String strTime = recorderName.replace("Recorder_", "");
      try {
        recorderName = DurationFormatter.formatDateTime(Long.parseLong(strTime));
      } catch (Exception e) {
      }
    }

    return recorderName;
  }
  

  @Override
  public Object getValue()
  {
    return FlagHolder.supplier.get().value();
  }

  /**
   * Returns true on a successful swap and false once the field holds a reference other than
   * expect; while the field still holds expect, it retries.
   */
  public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, Object obj, Object expect, Object update)
  {
    while (true)
    {
      if (updater.compareAndSet(obj, expect, update)) {
        return true;
      }

      if (updater.get(obj) != expect) {
        return false;
      }
    }
  }
}
