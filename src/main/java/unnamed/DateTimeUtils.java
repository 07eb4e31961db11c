/*
 * Static date and time helpers that replace null inputs with defaults: the default chronology, the
 * default zone, or the current time. The current time comes from a swappable MillisProvider held
 * in a volatile field that starts as the system clock. A lazily built, read-only map from common
 * zone abbreviations to zones is shared through an AtomicReference, so all callers see one map
 * instance.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;
import org.joda.time.chrono.ISOChronology;

/**
 * Contains miscellaneous methods used by the date and time library.
 */
public class DateTimeUtils {


    static class SystemMillisProvider implements MillisProvider {
        public long currentMillis() {
            return System.currentTimeMillis();
        }
    }

    public static final MillisProvider SYSTEM_PROVIDER = new SystemMillisProvider();
    /**
     * Volatile, so a provider swapped on one thread is seen by every later getCurrentMillis call
     * on any thread.
     */
    private static volatile MillisProvider millisProvider = SYSTEM_PROVIDER;


    /**
     * Supplies the current millisecond instant.
     */
    public interface MillisProvider {

        /**
         * Gets the current millisecond instant.
         *
         * @return the current millisecond instant
         */
        long currentMillis();

    }

    private static final AtomicReference<Map<String, DateTimeZone>> zoneCache = new AtomicReference<>();

    /**
     * Falls back to the default chronology both when the instant is null and when the instant
     * returns a null chronology.
     */
    public static final Chronology getChronologyFrom(ReadableInstant instant) {
        if (instant == null) {
            return ISOChronology.getInstance();
        } else {
            Chronology chronology = instant.getChronology();
            chronology = (chronology == null ? ISOChronology.getInstance() : chronology);
            return chronology;
        }
    }

    public static final DateTimeZone getZoneOrDefault(DateTimeZone zone) {
        return ( zone == null ? DateTimeZone.getDefault() : zone );
    }

    /**
     * Checks that each field's range unit equals the duration unit of the field before it. For
     * example, [monthOfYear, dayOfMonth] passes because the range unit of dayOfMonth is months,
     * while the reverse order fails. Empty and single-field partials return true, and a null
     * partial throws.
     */
    public static final boolean isContiguous(ReadablePartial partial) {
      if (partial == null) {
          throw new IllegalArgumentException("Partial must not be null");
      }
      DurationFieldType lastType = null;
      for (int i = 0; i < partial.size(); i++) {
          DateTimeField entry = partial.getField(i);
          // The first field has no predecessor, so only its duration type is recorded.
          if (i > 0) {
              if (entry.getRangeDurationField() == null ||
                  entry.getRangeDurationField().getType() != lastType) {
                  return false;
              }
          }
          lastType = entry.getDurationField().getType();
      }
      return true;
    }

    public static final java.text.DateFormatSymbols getDateFormatSymbols(java.util.Locale locale) {
        try {
            // Looks up the static getInstance(Locale) by reflection, so invoke takes null as the
            // receiver. Any failure in the lookup or the call falls back to constructing
            // DateFormatSymbols directly.
            java.lang.reflect.Method method = java.text.DateFormatSymbols.class.getMethod("getInstance", new Class[] {java.util.Locale.class});
            return (java.text.DateFormatSymbols) method.invoke(null, new Object[] {locale});
        } catch (Exception ex) {
            return new java.text.DateFormatSymbols(locale);
        }
    }

    public static final Chronology nonNullChronology(Chronology chronology) {
        return (chronology == null ? ISOChronology.getInstance() : chronology);
    }

    /**
     * Adds the zone with the given name under the id, skipping names that cannot be resolved.
     */
    private static void putZone(Map<String, DateTimeZone> map, String id, String zoneName) {
        // DateTimeZone.forID throws for an unknown id. The exception is swallowed, so that
        // abbreviation is simply missing from the map rather than stopping the load.
        try {
            map.put(id, DateTimeZone.forID(zoneName));
        } catch (RuntimeException ex) {
            // ignore
        }
    }

    private static Map<String, DateTimeZone> loadZones() {
        Map<String, DateTimeZone> map = new LinkedHashMap<String, DateTimeZone>();
        // UT, UTC and GMT map directly to the UTC constant without a lookup, so these three
        // entries are always present.
        map.put("UT", DateTimeZone.UTC);
        map.put("UTC", DateTimeZone.UTC);
        map.put("GMT", DateTimeZone.UTC);
        putZone(map, "EST", "America/New_York");
        putZone(map, "EDT", "America/New_York");
        putZone(map, "CST", "America/Chicago");
        putZone(map, "CDT", "America/Chicago");
        putZone(map, "MST", "America/Denver");
        putZone(map, "MDT", "America/Denver");
        putZone(map, "PST", "America/Los_Angeles");
        putZone(map, "PDT", "America/Los_Angeles");

        // LinkedHashMap keeps insertion order: UT, UTC, GMT, then EST through PDT. Wrapping it
        // makes the shared map read-only.
        return Collections.unmodifiableMap(map);
    }

    public static final Map<String, DateTimeZone> getCachedZones() {
        AtomicReference<Map<String, DateTimeZone>> ref = zoneCache;
        Map<String, DateTimeZone> cachedZones = ref.get();
        if (cachedZones == null) {
            cachedZones = loadZones();
            // If another thread stored its map first, the map built here is discarded and the
            // stored one is returned, so every caller gets the same instance.
            if (!ref.compareAndSet(null, cachedZones)) {
                cachedZones = ref.get();
            }
        }
        return cachedZones;
    }



    /**
     * A null instant means "now", read from the current millis provider.
     */
    public static final long getMillis(ReadableInstant instant) {
        if (instant == null) {
            return getCurrentMillis();
        }
        return instant.getMillis();
    }


    public static final long getCurrentMillis() {
        return DateTimeUtils.millisProvider.currentMillis();
    }
}
