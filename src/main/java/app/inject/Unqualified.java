package app.inject;

/**
 * Marks a key whose type has no qualifier.
 */
public @interface Unqualified {}
