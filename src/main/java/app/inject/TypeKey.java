/*
 * Pairs a qualifier class with a type so that both take part in equality, hashing and printing,
 * which suits hash-based lookups.
 */
package app.inject;

/**
 * Key made of a type and the qualifier annotation it is bound with.
 */
public final class TypeKey {
    public final Class qualifier;
    public final Class type;

    public TypeKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /**
     * Fills in Unqualified as the qualifier, which toString then leaves out.
     */
    public static TypeKey of(Class type) {
        return new TypeKey(Unqualified.class, type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && this.getClass() == obj.getClass()) {
                TypeKey other = (TypeKey) obj;
                if (!this.type.equals(other.type)) {
                    return false;
                }
                return this.qualifier.equals(other.qualifier);
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the type hash plus the qualifier hash; a type hash of 2 and a
        // qualifier hash of 5 give 67.
        int result = this.type.hashCode() * 31;
        return result + this.qualifier.hashCode();
    }

    @Override
    public final String toString() {
        Class type = this.type;
        Class qualifier = this.qualifier;
        // Qualified keys print as @, the qualifier name, a space, then the type name.
        if (qualifier == Unqualified.class) {
            return type.getName();
        } else {
            return "@" + qualifier.getName() + " " + type.getName();
        }
    }
}
