/*
 * Formats date and time arguments by building a java.util.Formatter pattern from "%", the flags,
 * 't' or 'T' and the conversion character, then handing it to String.format under
 * Formatting.LOCALE.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeConversion extends FormatSpecifier {
  public final ConversionSpec spec;

  public DateTimeConversion(final DateTimeFlags flags, final int index, final ConversionSpec spec) {
    super(flags, index);
    this.spec = spec;
    final StringBuilder pattern = new StringBuilder("%");
    flags.appendFlags(pattern);
    pattern.append(flags.isUpperCase() ? 'T' : 't').append(spec.conversionChar);
  }

  @Override
  public final void format(final Formatter formatter, final Object arg) {
    final DateTimeFlags flags = (DateTimeFlags) this.options;
    final ConversionSpec spec = this.spec;
    final StringBuilder s = (StringBuilder) formatter.output;
    // Accepts only Date, Calendar and Long, three of the types String.format takes for %t.
    // Anything else, null included, is written through Formatter.appendInvalid with the lowercase
    // %t form.
    if ((arg instanceof Date) || (arg instanceof Calendar) || (arg instanceof Long)) {
      final StringBuilder pattern = new StringBuilder("%");
      flags.appendFlags(pattern);
      pattern.append(flags.isUpperCase() ? 'T' : 't').append(spec.conversionChar);
      s.append(String.format(Formatting.LOCALE, pattern.toString(), arg));
      return;
    }
    Formatter.appendInvalid(s, arg, "%t" + spec.conversionChar);
  }
}
