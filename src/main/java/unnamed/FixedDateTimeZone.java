/*
 * Joda DateTimeZone whose offsets never vary with the instant. Every overridden method ignores its
 * argument and returns a stored value: nextTransition and previousTransition return the instant
 * unchanged, getOffset and getOffsetFromLocal return offset, getStandardOffset returns
 * standardOffset, and getNameKey returns nameKey.
 */
package unnamed;

import org.joda.time.DateTimeZone;

public final class FixedDateTimeZone extends DateTimeZone {

  private static final long serialVersionUID = -3513011772763289092L;

  private final String nameKey;
  private final int offset;
  private final int standardOffset;

  public FixedDateTimeZone(String instanceId, String nameKey, int offset, int standardOffset) {
    super(instanceId);
    this.nameKey = nameKey;
    this.offset = offset;
    this.standardOffset = standardOffset;
  }

  @Override
  public long nextTransition(long instant) { return instant; }

  @Override
  public boolean isFixed() {
    return true;
  }

  @Override
  public long previousTransition(long instant) {
    return instant;
  }

  @Override
  public int getOffset(long instant) {
    return offset;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof FixedDateTimeZone) {
      FixedDateTimeZone other = (FixedDateTimeZone) object;
      // Equality uses the ID and both offsets. nameKey is left out, so two zones that differ only
      // in nameKey count as equal.
      if (!getID().equals(other.getID()) ||
          standardOffset != other.standardOffset ||
          offset != other.offset) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same three inputs as equals. For example, an ID hash h with standardOffset 1 and
    // offset 2 gives h + 37 + 62; int overflow simply wraps.
    return getID().hashCode()
        + 37 * standardOffset
        + 31 * offset;
  }

  @Override
  public int getStandardOffset(long instant) {
    return standardOffset;
  }

  @Override
  public String getNameKey(long instant) {
    return nameKey;
  }

  @Override
  public int getOffsetFromLocal(long instant) {
    return offset;
  }
}
