// Stand-in for an expression-evaluation library internal that only library roles of FunctionDispatcher
// use; the plainest form that lets that code compile.
package unnamed;

public class NullCheck implements Evaluator {
    public final Evaluator operand;
    public final int isNull;

    public NullCheck(Evaluator operand, int isNull) {
        this.operand = operand;
        this.isNull = isNull;
    }

    @Override
    public Object invoke(Object context) {
        boolean nullValue = operand.invoke(context) == null;
        return Boolean.valueOf(isNull == 1 ? nullValue : !nullValue);
    }
}
