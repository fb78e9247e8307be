/*
 * A match node whose result is fixed when it is built: it is matched when some ancestor, reached
 * through a chain of AncestorHolder parent links, reports isMatched. The constructor sets the
 * parent before computing, because checkAncestors reads getParent, and the node always reports
 * itself as valid.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public class AncestorMatchNode extends MatchNode implements Matcher {
    /**
     * Computed once, so later changes in any ancestor's match state are not reflected.
     */
    public final boolean ancestorsMatch;

    public AncestorMatchNode(@Nullable ParentNode parent) {
        super(true);
        this.setParent(parent);
        this.ancestorsMatch = this.checkAncestors();
    }

    @Override
    public boolean isMatched() {
        return this.ancestorsMatch;
    }


    // Walks up the holder chain until an ancestor reports a match.
    public final boolean checkAncestors() {
        ParentLink parentLink = this.getParent();
        // The walk ends with false at the first parent link that is not an AncestorHolder, or at a
        // holder whose node is null.
        AncestorHolder holder = parentLink instanceof AncestorHolder ? (AncestorHolder) parentLink : null;
        if (holder == null) {
            return false;
        } else {
            MatchNode ancestor = (MatchNode) holder.node;
            if (ancestor != null) {
                // Example: parent A is unmatched and A's holder points to a matched B, so the loop
                // moves to B and returns true.
                while(!ancestor.isMatched()) {
                    ParentLink ancestorParent = ancestor.getParent();
                    holder = ancestorParent instanceof AncestorHolder ? (AncestorHolder) ancestorParent : null;
                    if (holder == null) {
                        return false;
                    }

                    ancestor = (MatchNode) holder.node;
                    if (ancestor == null) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isAlwaysValid() {
        return true;
    }
}
