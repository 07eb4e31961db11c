/*
 * Adapts a static check from IntentSanitizer.Builder to the androidx Predicate interface, with
 * and, or and negate delegated to PredicateDefaults.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }
    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }
    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    /**
     * The result depends only on obj and what IntentSanitizer.Builder.aFwl returns for it.
     */
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.aFwl(obj);
    }
}
