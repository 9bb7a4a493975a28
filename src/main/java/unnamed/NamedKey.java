/*
 * Final KeyBase subtype whose constructor just passes its string to KeyBase.
 */
package unnamed;

public final class NamedKey extends KeyBase {
  public NamedKey(String str) {
    super(str);
  }
}
