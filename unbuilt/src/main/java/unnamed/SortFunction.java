/*
 * Query function named "sort" that orders a list with a KeyComparator built from its keys and the
 * element context; describe renders it as the name followed by the comma-joined keys in
 * parentheses, and equality compares both keys and config.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SortFunction extends QueryFunction {
  public static final SortFunction DEFAULT;
  public final SortKey[] keys;

  public SortFunction(SortKey[] sortKeys, FunctionConfig functionConfig) {
    super("sort", functionConfig);
    this.keys = sortKeys;
  }

  @Override
  public final ElementSource apply(QueryContext queryContext) {
    ElementSource source = ArrayExtensions.asSequence(this.keys);
    SwitchingFunction function = new SwitchingFunction(queryContext, 29);
    return new TransformingSource(source, function, 1);
  }

  @Override
  public final String describe() {
    String str = this.name;
    QueryTask queryTask = new QueryTask(14);
    return str + "(" + ArrayExtensions.joinToString(this.keys, ",", queryTask, 30) + ")";
  }

  @Override
  public final List sort(ElementContext elementContext, List list) {
    return CollectionHelper.sortedWith(list, new KeyComparator(this.keys, elementContext));
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SortFunction)) {
      return false;
    }
    SortFunction sortFunction = (SortFunction) obj;
    if (!Arrays.equals(this.keys, sortFunction.keys) || !Equality.areEqual(this.config, sortFunction.config)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = Arrays.hashCode(this.keys) * 31;
    // getClass throws NullPointerException when config is null; the hash then adds a fixed key's
    // hash instead of the config's, so functions that are equal still hash alike.
    this.config.getClass();
    return ConfigConstants.KEY.hashCode() + hash;
  }

  static {
    KeyExpression keyExpression = KeyExpression.IDENTITY;
    // DEFAULT sorts by the identity expression in ascending order under the default config.
    DEFAULT = new SortFunction(new SortKey[]{new SortKey(keyExpression, SortOrder.ASCENDING)}, FunctionConfig.DEFAULT);
  }
}
