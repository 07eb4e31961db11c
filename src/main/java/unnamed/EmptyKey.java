package unnamed;

public final class EmptyKey {
}
