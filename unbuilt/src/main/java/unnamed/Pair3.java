/*
 * Holds two wp3 values with value equality that needs the exact same class. hashCode is 31 * first
 * + second, which matches equals. toString prints "[a]" when both are equal and "[a, b]"
 * otherwise.
 */
package unnamed;

public final class Pair3 {
    public final wp3 first;
    public final wp3 second;

    public Pair3(wp3 first, wp3 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Pair3.class != o.getClass()) {
            return false;
        }
        Pair3 key = (Pair3) o;
        return this.first.equals(key.first) && this.second.equals(key.second);
    }

    @Override
    public final int hashCode() {
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String firstText = this.first.toString();
        // An empty secondText drops the comma part when second equals first.
        String secondText = this.first.equals(this.second) ? "" : ", ".concat(this.second.toString());
        int length = firstText.length();
        StringBuilder sb = new StringBuilder(StringFormatter.computeCapacity(length + 1, 1, secondText));
        return Interpolation.build(sb, "[", firstText, secondText, "]");
    }
}
