package trid.world.live;

import builders.ContextScopeBuilder;
import scopes.ContextScope;

final class ContextFactory implements ContextScopeBuilder {
    private final RootScopeImpl outer;

    /**
     * The marker is not stored; only the root is kept.
     */
    ContextFactory(RootScopeImpl outer, AccessMarker marker) {
        this.outer = outer;
    }

    @Override
    public ContextScope createScope() {
        // Each call creates a new ContextScopeImpl on the same root.
        RootScopeImpl root = this.outer;
        return new ContextScopeImpl(root, null);
    }
}
