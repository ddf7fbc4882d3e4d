/*
 * Immutable holder of two values, either possibly null, with value-based equals and hashCode. Two
 * pairs are equal only when both components match through ObjectUtils.areEqual. The hash is 31
 * times the first hash plus the second, with null counting as 0.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {

  public final Object first;
  public final Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Pair)) {
      return false;
    } else {
      Pair other = (Pair) o;
      if (!ObjectUtils.areEqual(this.first, other.first)) {
        return false;
      } else {
        return ObjectUtils.areEqual(this.second, other.second);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Example: component hashes 2 and 3 give 2 * 31 + 3 = 65.
    int result = this.first == null ? 0 : this.first.hashCode();
    result *= 31;
    Object secondValue = this.second;
    return result + (secondValue == null ? 0 : secondValue.hashCode());
  }

  @Override
  public final String toString() {
    return "(" + this.first + ", " + this.second + ")";
  }
}
