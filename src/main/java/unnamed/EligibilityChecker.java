/*
 * Decides whether a container's descriptor qualifies by checking that it is a TypedDescriptor
 * whose left and right sides have different ids; isEligible only delegates to that check.
 */
package unnamed;

public final class EligibilityChecker {
    public static final boolean isEligible(DescriptorContainer container) {
        return EligibilityChecker.checkEligible$isOverridable(container);
    }

    public static final boolean checkEligible$isOverridable(DescriptorContainer participant) {
        Descriptor descriptor = participant.getDescriptor();
        TypedDescriptor typed = descriptor instanceof TypedDescriptor ? (TypedDescriptor) descriptor : null;
        // Any other descriptor type, or a null descriptor, is reported as not eligible.
        if (typed == null) {
            return false;
        }
        return typed.getLeft().getId() != typed.getRight().getId();
    }
}
