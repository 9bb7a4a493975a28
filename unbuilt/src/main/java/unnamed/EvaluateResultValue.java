/*
 * Success result of an evaluation: wraps a non-null value and reports neither error nor pending.
 * Equality and hashing both come from that value, so two results with equal values are
 * interchangeable.
 */
package unnamed;

public final class EvaluateResultValue extends EvaluateResult {
    public final EvaluatedValue value;

    public EvaluateResultValue(EvaluatedValue value) {
        super();
        // The getClass call throws NullPointerException on null, which lets hashCode call
        // value.hashCode without a check.
        value.getClass();
        this.value = value;
    }

    @Override
    public final EvaluatedValue getValue() {
        return this.value;
    }

    @Override
    public final boolean isError() {
        return false;
    }

    @Override
    public final boolean isPending() {
        return false;
    }

    @Override
    public final boolean equals(Object objectToCompare) {

        Object thisValue = this;
        if (thisValue == objectToCompare) {
            return true;
        }

        boolean compareCheck = objectToCompare instanceof EvaluateResultValue;
        if (!compareCheck) {
            return false;
        }

        EvaluateResultValue typedObject = (EvaluateResultValue) objectToCompare;
        if (!Checks2.areEqual(this.value, typedObject.value)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("EvaluateResultValue(value=");
        EvaluatedValue value = this.value;
        // Concatenating the builder uses its text, producing EvaluateResultValue(value=...) with
        // the value's own toString.
        return result + value + ")";
    }
}
