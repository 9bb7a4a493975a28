/*
 * Puts an android.os.LocaleList behind the LocaleListWrapper interface. Size, lookup, equality,
 * text and tag queries go to ApiCompat, while hashing and the initial conversion go to
 * LocaleListCasts.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompatWrapper implements LocaleListWrapper {
  public final LocaleList localeList;

  /**
   * The argument is typed Object and converted to a LocaleList by LocaleListCasts.
   */
  public LocaleListCompatWrapper(Object localeList) {
    this.localeList = LocaleListCasts.toLocaleList(localeList);
  }

  @Override
  public Object getLocaleList() {
    return localeList;
  }

  @Override
  public boolean isEmpty() {
    return ApiCompat.isEmpty(localeList);
  }

  @Override
  public int size() {
    return ApiCompat.size(localeList);
  }

  @Override
  public Locale get(int index) {
    return ApiCompat.getLocale(localeList, index);
  }

  @Override
  public boolean equals(Object o) {
    // Compares the underlying locale lists, so any LocaleListWrapper holding an equal list counts
    // as equal.
    return ApiCompat.localeListsEqual(((LocaleListWrapper) o).getLocaleList(), localeList);
  }

  @Override
  public int hashCode() {
    return LocaleListCasts.hash(localeList);
  }

  @Override
  public String toString() {
    return ApiCompat.describe(localeList);
  }

  @Override
  public String toLanguageTags() {
    return ApiCompat.toLanguageTags(localeList);
  }
}
