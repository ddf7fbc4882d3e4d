/*
 * Collects per-post model scores in memory, appends them to a tab-separated file in the app's
 * files directory, and builds percentile and histogram summaries from the file plus memory.
 * Records wait in pending under lock, and scheduleFlush arranges one delayed flush on the lazily
 * built executor, which moves the queue to the file under fileLock. After enough distinct post ids
 * have been written, flushPending calls trimFile to keep only the most recent posts. loadSummary
 * reads the file through parseRecords, adds matching pending records, and derives count, average,
 * percentiles and bins from the newest posts only.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class PostModelScoreStats {

  /**
   * flushPending writes only records whose generation equals this value and drops the others from
   * the flushed batch; it is read under lock.
   */
  public static long currentEpoch;
  /**
   * Distinct post ids written since the last trim, summed per batch, so an id that appears in two
   * batches counts twice; reset to 0 when a trim starts.
   */
  public static int pendingCount;
  /**
   * Guards pending; the shown code takes it inside fileLock but never takes fileLock while holding
   * it.
   */
  public static final Object lock = new Object();
  /**
   * Serializes reads and writes of the stats file, including the trim that flushPending runs.
   */
  public static final Object fileLock = new Object();
  /**
   * Queue of StoredRecords not yet written; requeued batches go back to its front, so position
   * stays oldest first, which loadSummary relies on when it picks recent posts.
   */
  public static final ArrayList pending = new ArrayList(128);
  /**
   * Set while a delayed flush is scheduled so repeated scheduleFlush calls do not stack tasks.
   */
  public static final AtomicBoolean flushScheduled = new AtomicBoolean(false);
  public static final AtomicLong lastFlushTime = new AtomicLong(System.currentTimeMillis());
  /**
   * Consecutive write failure count, plus the flag that turns persistence off once the count
   * reaches 3.
   */
  public static final FailureState failures = new FailureState();
  /**
   * Holds the scheduled executor, created on first use through SynchronizedLazy.
   */
  public static final SynchronizedLazy executor$delegate;

  static {
    AppState provider = new AppState(4);
    executor$delegate = new SynchronizedLazy(provider);
  }

  /**
   * Reads tab-separated lines into StoredRecords appended to out, skipping blank model keys and
   * scores that do not parse or are NaN or infinite. Three-column lines are id, model, score;
   * two-column lines are model, score. Example: "42\tm1\t0.5" gives id 42, model m1, score 0.5,
   * while "m1\t0.5" gives model m1 with the current synthetic id.
   */
  public static void parseRecords(ItemSequence lines, ArrayList out, String filter) {
    // Synthetic id counter for two-column lines, counting up from the lowest long.
    long sequenceId = Long.MIN_VALUE;
    Iterator iterator = lines.iterator();
    while (iterator.hasNext()) {
      String line = (String) iterator.next();

      // Skip lines whose model column does not match the filter
      if (filter != null) {
        // This early check applies only when a second tab follows the first; two-column lines are
        // parsed first and checked against filter further down.
        int tab = StringUtils.indexOfChar(line, '\t', 0, 6);
        int tabModel = tab + 1;
        int tabBeforeModel = StringUtils.indexOfChar(line, '\t', tabModel, 4);
        if (tab > 0 && tabBeforeModel > tab) {
          int modelLen = tabBeforeModel - tab - 1;
          if (modelLen != filter.length() ||
              !StringPrefixKt.regionMatchesAt(line, tabModel, filter, 0, filter.length(), false)) {
            continue;
          }
        }
      }

      ParsedStoredRecord parsed = null;
      int tab = StringUtils.indexOfChar(line, '\t', 0, 6);
      if (tab > 0) {
        int tabModel = tab + 1;
        int tabBeforeModel = StringUtils.indexOfChar(line, '\t', tabModel, 4);

        String modelKey;
        String scoreRaw;
        long seq;
        boolean isLegacy;

        // Legacy lines have only two columns (model, score) and no id
        if (tabBeforeModel > tab) {
          String seqRaw = line.substring(0, tab);
          Long seqLong = NumberParser2.parseLong(10, seqRaw);
          // An id that does not parse as a base-10 long falls back to the current synthetic id
          // without advancing it.
          seq = seqLong != null ? seqLong.longValue() : sequenceId;
          modelKey = line.substring(tabModel, tabBeforeModel);
          scoreRaw = line.substring(tabBeforeModel + 1);
          isLegacy = false;
        } else {
          modelKey = line.substring(0, tab);
          scoreRaw = line.substring(tabModel);
          seq = sequenceId;
          isLegacy = true;
        }

        if (!StringUtils.isBlank(modelKey)) {
          // The score text is trimmed before parsing, so surrounding spaces are accepted.
          Double score = NumberParser.parseDoubleOrNull(StringUtils.trim(scoreRaw).toString());
          if (score != null) {
            double scoreVal = score;
            if (!Double.isNaN(scoreVal) && !Double.isInfinite(scoreVal)) {
              parsed = new ParsedStoredRecord(new StoredRecord(0L, seq, modelKey, scoreVal), isLegacy);
            }
          }
        }
      }

      if (parsed == null) continue;

      StoredRecord r = parsed.record;
      // Each legacy line gets its own synthetic id
      if (parsed.legacy) sequenceId++;

      // The counter has already advanced for a legacy line, so synthetic ids come out the same
      // whether or not a filter is given.
      if (filter != null && !ObjectUtils.equalsNullSafe(r.modelKey, filter)) {
        continue;
      }
      out.add(r);
    }
  }

  /**
   * Returns false when no context is available (the records go back to the queue) or persistence
   * is disabled (the records are dropped); returns true when nothing was pending, the write
   * succeeded, or a failed batch was requeued.
   */
  public static boolean flushPending() {
    ArrayList flushBatch;
    synchronized(lock) {
      if (pending.isEmpty()) return true;
      // Copy and clear under lock so new records can be queued while the file is written.
      flushBatch = new ArrayList(pending);
      pending.clear();
    }

    Context ctx = HookConfig.context;
    if (ctx == null) {
      synchronized(lock) {
        // Put back at the front so they stay ahead of anything queued meanwhile.
        pending.addAll(0, flushBatch);
      }
      return false;
    }

    File file = new File(ctx.getFilesDir(), "tbhook_model_score_stats.tsv");

    synchronized(fileLock) {
      if (failures.persistenceDisabled) {
        // Once persistence is disabled, every flush discards the whole queue, including records
        // added after the batch was taken.
        synchronized(lock) { pending.clear(); }
        return false;
      }

      ArrayList sameEpochBatch;
      synchronized(lock) {
        sameEpochBatch = new ArrayList();
        Iterator it = flushBatch.iterator();
        while (it.hasNext()) {
          Object obj = it.next();
          // Records from any other generation are dropped here and are not requeued.
          if (((StoredRecord) obj).generation == currentEpoch) {
            sameEpochBatch.add(obj);
          }
        }
      }

      if (sameEpochBatch.isEmpty()) return true;

      Object result;
      Throwable err = null;
      try {
        File parentDir = file.getParentFile();
        if (parentDir != null) {
          parentDir.mkdirs();
        }
        // Records are joined with newlines and appended, so earlier content is kept;
        // FileOutputStream creates the file if it is absent.
        String content = CollectionUtils.joinToString(sameEpochBatch, "\n", "\n", new PostMapCache(2), 26);
        Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        FileOutputStream fos = new FileOutputStream(file, true);
        try {
          FileWriter.writeTo(fos, content, utf8);
        } catch (Throwable t) {
          StreamUtils.closeFinally(fos, t);
          throw t;
        }
        fos.close();
      } catch (Throwable t) {
        err = t;
      }

      result = err == null ? Unit.INSTANCE : new Failure(err);
      Throwable exception = Results.exceptionOrNull(result);
      if (exception != null) {
        // Failures are counted across calls and only a success resets the count, so three failures
        // in a row disable persistence.
        if (++failures.failureCount >= 3) {
          failures.persistenceDisabled = true;
        }

        if (failures.persistenceDisabled) {
          HookLogger.log("[CustomPostModelScoreStats] persistence disabled after " + failures.failureCount + " consecutive failures: " + exception.getMessage());
          synchronized(lock) { pending.clear(); }
          return false;
        }

        synchronized(lock) {
          // The batch is requeued for a later flush; nothing here schedules that flush.
          pending.addAll(0, sameEpochBatch);
        }
        HookLogger.log("[CustomPostModelScoreStats] flush failed (" + failures.failureCount + "/3): " + exception.getMessage());
        return true;
      }

      failures.failureCount = 0;

      HashSet idSet = new HashSet();
      Iterator it = sameEpochBatch.iterator();
      while (it.hasNext()) {
        idSet.add(((StoredRecord) it.next()).postId);
      }
      // Counts distinct post ids within this batch only.
      pendingCount += idSet.size();

      int limit = HookConfig.settings.postModelScoreStatsPostLimit;
      // The trim threshold is 10% of the post limit but at least 50: a limit of 2000 gives 200,
      // and a limit of 300 gives 30, which is raised to 50.
      int trimAt = (int) (limit * 0.1);
      if (trimAt < 50) trimAt = 50;
      if (pendingCount >= trimAt) {
        pendingCount = 0;
        Object trimResult;
        Throwable trimErr = null;
        try {
          // Trim errors are only logged and do not change the return value; the counter is already
          // reset, so the next trim waits for a full threshold again.
          trimFile(file, HookConfig.settings.postModelScoreStatsPostLimit);
        } catch (Throwable t) {
          trimErr = t;
        }
        trimResult = trimErr == null ? Unit.INSTANCE : new Failure(trimErr);
        Throwable trimException = Results.exceptionOrNull(trimResult);
        if (trimException != null) {
          HookLogger.log("[CustomPostModelScoreStats] trim failed: " + trimException.getMessage());
        }
      }

      return true;
    }
  }

  public static ScheduledExecutorService executor() {
    return (ScheduledExecutorService) executor$delegate.getValue();
  }

  /**
   * Interpolates linearly between the two ranks around p*(size-1) in an ascending list, after
   * clampToUnit is applied to p. Example: [10,20,30,40] with p 0.5 gives index 1.5, so
   * 20+0.5*(30-20) = 25; p 1 gives index 3, highIdx stays 3 and the result is 40.
   */
  public static double percentile(ArrayList sorted, double p) {
    if (sorted.isEmpty()) return Double.NaN;
    if (sorted.size() == 1) return ((Number) sorted.get(0)).doubleValue();
    double idx = MathUtils.clampToUnit(p) * (sorted.size() - 1);
    int lowIdx = MathUtils.clamp((int) idx, 0, sorted.size() - 1);
    int highIdx = lowIdx + 1;
    if (highIdx > sorted.size() - 1) highIdx = sorted.size() - 1;
    double frac = idx - lowIdx;
    double lowVal = ((Number) sorted.get(lowIdx)).doubleValue();
    double highVal = ((Number) sorted.get(highIdx)).doubleValue();
    return (highVal - lowVal) * frac + lowVal;
  }

  public static void scheduleFlush() {
    // Only the caller that flips the flag from false to true schedules a flush; while the flag
    // stays true, other calls return at once, so a burst of calls shares one run 1.2 s later.
    if (!flushScheduled.compareAndSet(false, true)) return;
    executor().schedule(new FlushRunnable(1), 1200L, TimeUnit.MILLISECONDS);
  }

  /**
   * Produces the three-column id, model, score form that parseRecords reads as non-legacy.
   */
  public static String toLine(StoredRecord r) {
    return r.postId + "\t" + r.modelKey + "\t" + r.value;
  }

  /**
   * Builds the histogram summary for one model key from the file plus pending records, limited to
   * the most recent postModelScoreStatsPostLimit distinct post ids.
   */
  public static HistogramModel loadSummary(String modelKey) {

    int limit = HookConfig.settings.postModelScoreStatsPostLimit;
    ArrayList records = new ArrayList();

    Context ctx = HookConfig.context;
    if (ctx != null) {
      File file = new File(ctx.getFilesDir(), "tbhook_model_score_stats.tsv");
      if (file.isFile()) {
        synchronized(fileLock) {
          Object result;
          Throwable caughtError = null;
          try {
            Charset utfCharset = java.nio.charset.StandardCharsets.UTF_8;
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, utfCharset);
            Closeable reader = new BufferedReader(isr, 8192);
            try {
              MultiSourceIterable lines = new MultiSourceIterable(2, reader);
              // Records parsed before an error stay in records, so a failed read still yields a
              // partial summary; the error is only logged.
              parseRecords(new OnceSequence(lines), records, modelKey);
            } catch (Throwable t) {
              StreamUtils.closeFinally(reader, t);
              throw t;
            }
            reader.close();
          } catch (Throwable t) {
            caughtError = t;
          }
          result = caughtError == null ? Unit.INSTANCE : new Failure(caughtError);
          Throwable readException = Results.exceptionOrNull(result);
          if (readException != null) {
            HookLogger.log("[CustomPostModelScoreStats] read failed: " + readException.getMessage());
          }
        }
      }
    }

    ArrayList memory;
    synchronized(lock) {
      ArrayList all = pending;
      ArrayList filtered = new ArrayList();
      Iterator it = all.iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        // Pending records are included whatever their generation.
        if (ObjectUtils.equalsNullSafe(((StoredRecord) obj).modelKey, modelKey)) {
          filtered.add(obj);
        }
      }
      memory = filtered;
    }

    ArrayList merged;
    if (records.isEmpty()) {
      merged = memory;
    } else {
      if (memory.isEmpty()) {
        merged = records;
      } else {
        // File records come first and pending ones after, so list position runs from oldest to
        // newest.
        ArrayList newList = new ArrayList(records.size() + memory.size());
        newList.addAll(records);
        newList.addAll(memory);
        merged = newList;
      }
    }

    // Keep only the values of the most recent distinct post ids
    ArrayList filtered;
    if (merged.isEmpty()) {
      filtered = new ArrayList();
    } else {
      LinkedHashSet recentSet = new LinkedHashSet(limit);
      // Walks back from the newest record, collecting distinct post ids until limit is reached; at
      // least one id is always taken. Every value of a collected id is kept afterwards, so a post
      // with several records contributes several values.
      int i = merged.size() - 1;
      if (i >= 0) {
        while (true) {
          int fi = i - 1;
          recentSet.add(((StoredRecord) merged.get(i)).postId);
          if (recentSet.size() >= limit || fi < 0) break;
          i = fi;
        }
      }
      filtered = new ArrayList(recentSet.size());
      Iterator it = merged.iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        StoredRecord r = (StoredRecord) obj;
        if (recentSet.contains(r.postId)) {
          filtered.add(Double.valueOf(r.value));
        }
      }
    }
    ArrayList values = filtered;

    ListSortUtils.sortIfNeeded(values);

    if (values.isEmpty()) {
      return new HistogramModel(0, EmptyList.INSTANCE, null, null, null, null, null, EmptyList.INSTANCE);
    }

    int count = values.size();
    double sum = 0.0;
    Iterator it2 = values.iterator();
    while (it2.hasNext()) {
      double v = ((Number) it2.next()).doubleValue();
      sum += v;
    }
    // values is sorted ascending, so its first and last entries are the minimum and maximum.
    double min = ((Number) CollectionUtils.first(values)).doubleValue();
    double max = ((Number) CollectionUtils.last(values)).doubleValue();
    double average = sum / count;

    LinkedHashMap percentiles = new LinkedHashMap();
    int[] _percentiles = Percentiles.supportedLevels;
    int _i = 0;
    // Only the first four entries of supportedLevels are used; each whole percent maps to a
    // fraction, so 90 becomes percentile(values, 0.9).
    while (_i < 4) {
      int p = _percentiles[_i];
      double frac = p / 100.0;
      double value = percentile(values, frac);
      percentiles.put(p, value);
      _i++;
    }

    double p90 = percentile(values, 0.9);
    // clippedMax is p90 unless p90 does not exceed min, in which case it is max; clippedAvg below
    // holds the plain max.
    double clippedMax = p90 > min ? p90 : max;
    double clippedMin = min;
    double clippedAvg = max;

    List bins;
    if (values.isEmpty()) {
      bins = EmptyList.INSTANCE;
    } else if (clippedAvg - clippedMin <= 0.0) {
      int c = values.size();
      bins = CollectionUtils.singletonList(new HistogramBin(clippedMin, clippedAvg, 1.0, c, c));
    } else {
      double sqrtCount = Math.sqrt(values.size());
      // About 1.5 times the square root of the count, kept within 8..64: 100 values give 15 bins,
      // and 4 values give 3, which is raised to 8.
      int binCount = MathUtils.clamp((int) (sqrtCount * 1.5), 8, 64);
      // p90 becomes the top of the regular range only when it lies strictly between min and max;
      // otherwise the range runs to max and there is no overflow bin.
      double rangeCeil = p90 > clippedMin && p90 < clippedAvg ? p90 : clippedAvg;
      // Values above the 90th percentile go into one extra overflow bin
      boolean hasOverflow = rangeCeil < clippedAvg;
      int regularBins = hasOverflow ? binCount - 1 : binCount;
      int[] counts = new int[binCount];

      double boundMax = rangeCeil;
      double boundMin = clippedMin;
      Iterator it3 = values.iterator();
      while (it3.hasNext()) {
        double v = ((Number) it3.next()).doubleValue();
        int idx;
        if (hasOverflow && v >= boundMax) {
          idx = binCount - 1;
        } else {
          double ratio = (v - boundMin) / (boundMax - boundMin);
          // Clamping puts a value equal to the range top into the last regular bin. Example,
          // values 1..10: p90 is 9.1, giving 8 bins with 7 regular; 10 goes to overflow bin 7, and
          // 9 has ratio 8/8.1, so it lands at index 6.
          idx = MathUtils.clamp((int) (regularBins * ratio), 0, regularBins - 1);
        }
        counts[idx] = counts[idx] + 1;
      }

      double step = (boundMax - boundMin) / regularBins;
      ArrayList bucketList = new ArrayList(binCount);
      int accum = 0;
      int bin = 0;
      while (bin < binCount) {
        int freq = counts[bin];
        double binStart;
        double binEnd;
        if (hasOverflow && bin == binCount - 1) {
          binEnd = clippedAvg;
          binStart = boundMax;
        } else {
          binStart = bin * step + boundMin;
          // The last regular bin ends exactly at boundMax instead of start plus step, so rounding
          // cannot leave a gap at the top.
          binEnd = bin == regularBins - 1 ? boundMax : binStart + step;
        }
        accum += freq;
        // Running total over the count, so the final bin always has fraction 1.
        double cumFraction = (double) accum / values.size();
        bucketList.add(new HistogramBin(binStart, binEnd, cumFraction, freq, accum));
        bin++;
      }
      bins = bucketList;
    }

    // Passes min, max, min again, then clippedMax, in that order.
    return new HistogramModel(count, percentiles, average, clippedMin, clippedAvg, clippedMin, clippedMax, bins);
  }

  /**
   * Rewrites the file to keep only records of the most recent maxPosts distinct post ids, with
   * maxPosts never below 1000. It takes no lock itself; flushPending calls it while holding
   * fileLock. Example: with 1500 distinct ids and maxPosts 1000, every record of the 500 oldest
   * ids is dropped.
   */
  public static void trimFile(File file, int maxPosts) throws IOException {
    if (!file.isFile()) return;

    if (maxPosts < 1000) {
      maxPosts = 1000;
    }

    ArrayList allRecords = new ArrayList();
    Charset charset = java.nio.charset.StandardCharsets.UTF_8;
    InputStreamReader isr = new InputStreamReader(new FileInputStream(file), charset);
    Closeable reader = new BufferedReader(isr, 8192);
    try {
      MultiSourceIterable lines = new MultiSourceIterable(2, reader);
      parseRecords(new OnceSequence(lines), allRecords, null);
    } catch (Throwable t) {
      StreamUtils.closeFinally(reader, t);
      throw t;
    }
    reader.close();

    if (allRecords.isEmpty()) {
      // The file is deleted when no line in it parses, including a file made only of unparseable
      // lines.
      file.delete();
      return;
    }

    LinkedHashSet topIds = new LinkedHashSet(maxPosts);
    int i = allRecords.size() - 1;
    while (true) {
      int fi = i - 1;
      topIds.add(((StoredRecord) allRecords.get(i)).postId);
      if (topIds.size() >= maxPosts) break;
      if (fi < 0) break;
      i = fi;
    }

    ArrayList trimmed = new ArrayList();
    Iterator it = allRecords.iterator();
    while (it.hasNext()) {
      Object obj = it.next();
      if (topIds.contains(((StoredRecord) obj).postId)) {
        trimmed.add(obj);
      }
    }

    // The file is rewritten only when something was dropped, so unparseable lines are removed only
    // on a rewrite.
    if (trimmed.size() != allRecords.size()) {
      String content = CollectionUtils.joinToString(trimmed, "\n", "\n", new PostMapCache(1), 26);
      FileWriter.writeFile(file, content, java.nio.charset.StandardCharsets.UTF_8);
    }
  }
}
