/*
 * Immutable holder of six detector settings, read back through a to f: streaming mode, multiple
 * objects, classification, acceleration, a classification confidence threshold and a per-object
 * label cap. equals compares them with any j_2 through those accessors, and hashCode folds them
 * with a multiply-by-1000003 and XOR chain. toString lists them with a customClassifierLocalModel
 * entry printed as null.
 */
package f.d.e.b.d;

public final class m_2 extends j_2 {


    public final boolean a_4;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final float e;
    public final int f_4;

    /**
     * Values are stored as given with no range checks, so any threshold or label count, including
     * negative ones, is kept.
     */
    public m_2(boolean streamingMode, boolean multipleObjectsEnabled,
                            boolean classificationEnabled, boolean accelerationEnabled,
                            float classificationConfidenceThreshold,
                            int maxPerObjectLabelCount) {
        this.a_4 = streamingMode;
        this.b = multipleObjectsEnabled;
        this.c = classificationEnabled;
        this.d = accelerationEnabled;
        this.e = classificationConfidenceThreshold;
        this.f_4 = maxPerObjectLabelCount;

    }

    /**
     * Returns whether detector is in streaming mode.
     */
    @Override
    public final boolean a() {
        return this.a_4;
    }

    /**
     * Returns whether multiple objects detection is enabled.
     */
    @Override
    public final boolean b() {
        return this.b;
    }

    /**
     * Returns whether classification is enabled.
     */
    @Override
    public final boolean c() {
        return this.c;
    }

    /**
     * Returns whether acceleration is enabled.
     */
    @Override
    public final boolean d() {
        return this.d;
    }

    /**
     * Returns the classification confidence threshold.
     */
    @Override
    public final float e() {
        return this.e;
    }

    /**
     * Returns the maximum number of labels per object.
     */
    @Override
    public final int f() {
        return this.f_4;
    }

    @Override
    public final String toString() {
        boolean streamingMode = this.a_4;
        boolean multipleObjectsEnabled = this.b;
        boolean classificationEnabled = this.c;
        boolean accelerationEnabled = this.d;
        float classificationConfidenceThreshold = this.e;
        int maxPerObjectLabelCount = this.f_4;
        // valueOf is the literal "null", so customClassifierLocalModel always prints as null. Its
        // length of 4 also feeds the builder size.
        String valueOf = "null";
        int length = valueOf.length();
        // 4 + 247 gives an initial capacity of 251 chars. The builder grows if the text runs
        // longer, so this value only affects reallocation.
        StringBuilder sb = new StringBuilder(length + 247);
        sb.append("VkpObjectDetectorOptions{streamingMode=");
        sb.append(streamingMode);
        sb.append(", multipleObjectsEnabled=");
        sb.append(multipleObjectsEnabled);
        sb.append(", classificationEnabled=");
        sb.append(classificationEnabled);
        sb.append(", accelerationEnabled=");
        sb.append(accelerationEnabled);
        sb.append(", classificationConfidenceThreshold=");
        sb.append(classificationConfidenceThreshold);
        sb.append(", maxPerObjectLabelCount=");
        sb.append(maxPerObjectLabelCount);
        return f.a.a.a.a.N(sb, ", customClassifierLocalModel=", valueOf, "}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any j_2 is accepted, so an object of another j_2 subclass equals this one when its six
        // accessors return the same values.
        if (!(obj instanceof j_2)) {
            return false;
        }
        j_2 other = (j_2) obj;
        // Comparing floatToIntBits treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // matching the bits hashCode uses.
        if (this.a_4 == other.a()
                && this.b == other.b()
                && this.c == other.c()
                && this.d == other.d()
                && Float.floatToIntBits(this.e)
                == Float.floatToIntBits(other.e())
                && this.f_4 == other.f()) {
            // g is called on the other object after a match. In m_2 its body is empty.
            other.g();
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
    }

    @Override
    public final int hashCode() {
        boolean streamingMode = this.a_4;
        int i;
        // Each boolean contributes 1231 when true and 1237 when false, as Boolean.hashCode does.
        // With streamingMode false, the starting value is (1237 ^ 1000003) * 1000003.
        int hash = ((!streamingMode ? 1237 : 1231) ^ 1000003) * 1000003;
        if (true == this.b) {
            i = 1231;
        } else {
            i = 1237;
        }

        int hash2 = (hash ^ i) * 1000003;
        if (true == this.c) {
            i = 1231;
        } else {
            i = 1237;
        }
        // The float enters by its bits and the int directly. The trailing ^ 0 leaves the value
        // unchanged, so two m_2 instances that equals accepts always hash alike.
        return ((((((((hash2 ^ i) * 1000003) ^ (true != this.d ? 1237 : 1231))
                * 1000003) ^ Float.floatToIntBits(this.e))
                * 1000003) ^ this.f_4) * 1000003) ^ 0;
    }
}
